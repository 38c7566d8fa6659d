/*
 * Shows a centered notice fragment dialog whose title, HTML content and optional copyable text
 * come from its arguments under "title", "content" and "fast_copy". Confirm and cancel clicks
 * notify a NoticeListener and close the dialog, while tapping the copy text or its row puts that
 * text on the clipboard. The shown flag links showDialog, dismiss and onDismiss so the fragment is
 * added at most once at a time and closed only while shown.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;
import com.daltefen.creator.util.ToastUtil;
import com.daltefen.creator.widget.customview.AlignTextView;

public class NoticeDialog extends BaseDialogFragment {

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_content)
    AlignTextView tvContent;

    @InjectView(R.id.tv_fast_copy)
    TextView tvFastCopy;

    @InjectView(R.id.ll_copy)
    LinearLayout llCopy;

    private NoticeListener listener;
    private Context context;
    private boolean shown;
    /**
     * Starts empty, so copyToClipboard does nothing when no arguments were given.
     */
    private String fastCopyText = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_notice, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments, the views keep the layout's defaults and the copy row stays visible.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            fastCopyText = getArguments().getString("fast_copy");
            tvTitle.setText(title);
            // The content is parsed as HTML, so tags such as bold or line breaks are rendered
            // instead of shown literally.
            tvContent.setText(Html.fromHtml(content));
            // Missing or empty copy text hides both the row and the text view, so no copy click
            // can be made.
            if (TextUtils.isEmpty(fastCopyText)) {
                llCopy.setVisibility(View.GONE);
                tvFastCopy.setVisibility(View.GONE);
                tvFastCopy.setText("");
            } else {
                tvFastCopy.setText(fastCopyText);
            }
        }
    }

    @OnClick({R.id.tv_obtain_not, R.id.btn_obtain, R.id.tv_fast_copy, R.id.ll_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons notify the listener first, if one is set, and then close the dialog
            // either way.
            case R.id.tv_obtain_not:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_obtain:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_fast_copy:
            case R.id.ll_copy:
                copyToClipboard(fastCopyText);
                break;

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Kept in the inherited dialog field, which onStart later uses to reach the window.
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        DisplayMetrics metrics = new DisplayMetrics();
        // On a 1080 x 1920 screen, the window becomes 810 x 1536 pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //设置dialog宽度为屏幕的0.75 高度为0.8
        window.setLayout((int) (metrics.widthPixels * 0.75), (int) (metrics.heightPixels * 0.8));
    }

    @Override
    public void dismiss() {
        // Only a dialog marked shown is closed, so a second call is ignored.
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        shown = false;
    }

    /**
     * Adds the fragment under the class's simple name, and only while it is not already shown, so
     * repeated calls do not stack copies.
     */
    public void showDialog(Context context, FragmentManager manager) {
        this.context = context;
        if (!shown) {
            super.show(manager, NoticeDialog.class.getSimpleName());
            shown = true;
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }


    public interface NoticeListener {
        void onConfirm();

        void onCancel();
    }

    public void copyToClipboard(String pwd) {
        // Empty text and the literal strings "--" and "***" are neither copied nor toasted.
        if (TextUtils.isEmpty(pwd) || "--".equals(pwd) || "***".equals(pwd)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", pwd);
        clipboard.setPrimaryClip(clip);
        // After the copy, a toast shows a confirmation followed by the copied text.
        ToastUtil.showToast("复制成功：" + pwd);
    }


}
