/*
 * Shows a full-screen, frameless fragment dialog that an outside touch can close, and sets a fixed
 * string on its title view. onCreateDialog applies the style before building the dialog. onStart
 * stretches the window over the screen and records isShowing, and dismiss forwards to the fragment
 * only while that flag is set.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.InjectView;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;

public class CodeDialog extends BaseDialogFragment {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private boolean isShowing;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_code, container, false);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("商城设置");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or it does not take
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // Requested on the freshly built dialog before the fragment's view becomes its content, as
        // requestWindowFeature must come before any content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT on both axes makes the window cover the whole screen, while the other
        // fragment dialogs here wrap their content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void dismiss() {
        // isShowing is set true in onStart(), so dismiss() only reaches super.dismiss() while the dialog is showing.
        if (isShowing) {
            super.dismiss();
            isShowing = false;
        }
    }

}
