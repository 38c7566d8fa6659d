/*
 * Shows a non-cancelable agreement prompt and reports the user's choice through ChoiceListener.
 * Its second paragraph carries two tinted, clickable titles, and each one opens MyWebActivity with
 * a title and url extra. The host calls setChoiceListener and then showAgreement, which stores the
 * context the link intents are built from and opens the fragment once, guarded by isShowing.
 * createView inflates the layout and initData fills the injected views. onCreateDialog sets the
 * style and disables cancelling, and onStart sizes the window and, in landscape, resizes the card
 * and its text. A button click dismisses the dialog, then calls the listener with 1 for cancel or
 * 2 for ok.
 */
package com.daltefen.creator.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.daltefen.creator.MyWebActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;
import com.daltefen.creator.util.UiUtils;

@SuppressLint("NonConstantResourceId")
public class AgreementAlertDialog extends BaseDialogFragment implements View.OnClickListener {

    @InjectView(R.id.dialog_common_type1_layout)
    RelativeLayout dialogCommonType1Layout;
    @InjectView(R.id.tv_dialog_common_title)
    TextView       tvDialogCommonTitle;
    @InjectView(R.id.tv_dialog_common_content)
    TextView       tvDialogCommonContent;
    @InjectView(R.id.tv_dialog_common_content1)
    TextView       tvDialogCommonContent1;
    @InjectView(R.id.tv_dialog_common_cancel)
    TextView       tvDialogCommonCancel;
    @InjectView(R.id.tv_dialog_common_ok)
    TextView       tvDialogCommonOk;
    @InjectView(R.id.layout_bottom)
    LinearLayout   layoutBottom;

    private ChoiceListener choiceListener;
    /**
     * Set only by showAgreement, and used as the package context of both link intents.
     */
    private Context        context;
    /**
     * True from showAgreement's show call until dismiss. It stops a second showAgreement from
     * adding the fragment again and makes repeated dismiss calls do nothing.
     */
    private boolean        isShowing;
    /**
     * Holds the layout inflated in createView until dismiss clears it.
     */
    private View           rootView;

    /**
     * Must contain both bracketed titles that initData searches for. Each marker is six characters
     * long, which fixes the span length used there.
     */
    private String agreementText = "       欢迎使用Lumora APP，我们依据相关法律制定了Lumora《用户协议》和《隐私政策》，请您在点击同意前仔细阅读并充分理解相关条款，了解我们对您个人信息的处理规则。";
    private String privacyText   = "       当您点击“同意”按钮后代表您同意该规则，我们承诺会不断完善安全技术和制度措施，确保您个人信息的安全。";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_agreement_alert, container, false);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dialogCommonType1Layout.setVisibility(View.VISIBLE);
        tvDialogCommonTitle.setText("用户协议和隐私政策");
        tvDialogCommonContent.setText(privacyText);
        // indexOf returns where each bracketed title starts. If a marker were missing it would
        // return -1, and the setSpan calls below would throw, since a span can't start before
        // index 0.
        final int len1 = agreementText.indexOf("《用户协议》");
        final int len2 = agreementText.indexOf("《隐私政策》");
        SpannableStringBuilder agreementBuild = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#35b4b1"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#35b4b1"));
        // Each title is six UTF-16 units (two book-title brackets plus four characters), so the
        // range len to len + 6 covers exactly the bracketed text. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span. Two separate colour span objects are needed
        // because setting the same span object again only moves it.
        agreementBuild.setSpan(span, len1, len1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuild.setSpan(span1, len2, len2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span over the first title opens MyWebActivity with the agreement title and
        // url. startActivity here is the fragment's, so the fragment must still be attached when
        // the link is tapped.
        agreementBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://api.lumora.example/user/agreement");
                startActivity(intent);
            }
        }, len1, len1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the span above, but over the second title and pointing at the privacy url.
        agreementBuild.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://api.lumora.example/privacy");
                startActivity(intent);
            }
        }, len2, len2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // the titles would not react to taps.
        tvDialogCommonContent1.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogCommonContent1.setText(agreementBuild);
        // A fully transparent highlight (alpha 00) keeps a tapped link from showing a coloured
        // background.
        tvDialogCommonContent1.setHighlightColor(Color.parseColor("#00000000"));

        // Both buttons share onClick, which tells them apart by view id.
        tvDialogCommonCancel.setOnClickListener(this);
        tvDialogCommonOk.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle runs before super.onCreateDialog so the no-frame style and theme apply to the
        // dialog it builds.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        dialog = super.onCreateDialog(savedInstanceState);
        // Neither an outside touch nor back can close the dialog, so it closes only through
        // dismiss, which keeps isShowing in step.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the dialog stored in onCreateDialog, which runs before onStart, so the window
        // exists by this point.
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //横屏时调整布局尺寸和字号
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, margins and heights go through UiUtils.dp2px, while the text sizes
            // below are raw pixels and so ignore the user's font scale.
            ViewGroup.LayoutParams layoutParams = dialogCommonType1Layout.getLayoutParams();
            layoutParams.width = UiUtils.dp2px(getActivity(), 268f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogCommonType1Layout.setLayoutParams(layoutParams);

            // The cast requires the title's parent in the layout to be a RelativeLayout; any other
            // parent type throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvDialogCommonTitle.getLayoutParams();
            layoutParams1.setMargins(0, UiUtils.dp2px(getActivity(), 16f), 0, 0);
            tvDialogCommonTitle.setLayoutParams(layoutParams1);
            tvDialogCommonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 64f);

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) tvDialogCommonContent.getLayoutParams();
            // Margins are given in the order left, top, right, bottom.
            contentParams.setMargins(UiUtils.dp2px(getActivity(), 20f), UiUtils.dp2px(getActivity(), 24f), UiUtils.dp2px(getActivity(), 20f), UiUtils.dp2px(getActivity(), 34f));
            tvDialogCommonContent.setLayoutParams(contentParams);
            tvDialogCommonContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56f);

            ViewGroup.LayoutParams layoutParams2 = layoutBottom.getLayoutParams();
            layoutParams2.height = UiUtils.dp2px(getActivity(), 51f);
            layoutBottom.setLayoutParams(layoutParams2);

            tvDialogCommonCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 64f);
            tvDialogCommonOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, 64f);
        }
    }

    @Override
    public void dismiss() {
        // Only the first dismiss after showAgreement reaches super.dismiss. Later calls, such as
        // the inner dismiss calls in onClick, return without effect.
        if (isShowing) {
            super.dismiss();
            isShowing = false;
            rootView = null;
        }
    }

    public void showAgreement(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShowing) {
            show(manager, "AgreementAlertDialog");
            isShowing = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss runs before the listener is called, so the dialog is already closing when
        // onChoice fires, and the inner dismiss calls below find isShowing false.
        dismiss();
        if (id == R.id.tv_dialog_common_cancel) {
            if (this.choiceListener != null) {
                dismiss();
            }
            choiceListener.onChoice(1);
        } else if (id == R.id.tv_dialog_common_ok) {
            if (this.choiceListener != null) {
                dismiss();
            }
            choiceListener.onChoice(2);
        }
    }

    /**
     * onClick calls onChoice without a null check, so the listener must be set before either
     * button is tapped.
     */
    public interface ChoiceListener {
        //1:取消 2:确定
        public void onChoice(int choice);
    }

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * Adds nothing to the superclass; the landscape sizing is applied only in onStart.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
