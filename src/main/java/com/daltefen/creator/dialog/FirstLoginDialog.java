/*
 * Shows a centred, frameless first-login dialog with one confirm area, and notifies a
 * ConfirmListener when that area is tapped. The host sets the listener and then calls
 * showFirstLogin, which opens the fragment only while isShowing is false. The click handler calls
 * the listener and then dismiss, which reaches the fragment only while isShowing is set.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.OnClick;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;

public class FirstLoginDialog extends BaseDialogFragment {

    private boolean isShowing;
    private Context context;
    private ConfirmListener confirmListener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_login, container, false);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog so that it applies.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_dialog_stytle);
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        if (isShowing) {
            super.dismiss();
            isShowing = false;
        }
    }

    public void showFirstLogin(Context context, FragmentManager manager) {
        this.context = context;
        if (!isShowing) {
            // The fragment tag is "CommonAlertDialog", not this class's name, so a lookup by tag
            // must use that string.
            show(manager, "CommonAlertDialog");
            isShowing = true;
        }
    }

    @OnClick(R.id.layout_login_ok)
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.layout_login_ok){
            if (this.confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
