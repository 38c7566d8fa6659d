/*
 * Shows a centered, frameless reward dialog whose only action is the obtain button. Pressing the
 * button notifies an optional OnObtainListener, shows a success toast and closes the dialog.
 * onCreateDialog applies the style and keeps the dialog in the base class's dialog field, which
 * onStart later reads to center the window and size it to its content. Closing goes through a
 * one-shot gate: dismiss() does nothing until onClick opens the gate, and the gate shuts again
 * once the dialog is dismissed.
 */
package com.daltefen.creator.act.act_1.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;
import com.daltefen.creator.util.ToastUtil;

public class ActADialog extends BaseDialogFragment {

    private OnObtainListener listener;
    private boolean dismissAllowed;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_act_a, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getArguments();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_obtain})
    public void onClick(View view) {
        // The listener is notified and the toast shown, then the gate is opened for dismiss().
        if (view.getId() == R.id.btn_obtain) {
            if (listener != null) {
                listener.onObtain();
            }
            ToastUtil.showToast("领取成功");
            dismissAllowed = true;
            dismiss();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, because the dialog is built with
        // whatever style is set at that moment.
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_stytle);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        // Taps outside the window do not close the dialog, so the obtain button stays the way out.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // A no-op while dismissAllowed is false.
        if (dismissAllowed) {
            super.dismiss();
            // Closing the gate again means any later dismiss() is ignored until the next button
            // press.
            dismissAllowed = false;
        }
    }

    public interface OnObtainListener {
        void onObtain();
    }
}
