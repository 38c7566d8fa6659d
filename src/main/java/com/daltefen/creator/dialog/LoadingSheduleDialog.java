/*
 * Shows a centred, dimmed progress dialog whose text shows a percentage. The host opens it with
 * showSchedule, which shows the fragment only while isShowing is false, and pushes values through
 * setProgress. dismiss closes it only while isShowing is set. onDismiss clears the flag however
 * the dialog closes, so a later showSchedule can open it again.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.InjectView;

import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseDialogFragment;

public class LoadingSheduleDialog extends BaseDialogFragment{

    @InjectView(R.id.tv_loading_number)
    TextView loadNumberTv;

    private boolean isShowing;
    private Context context;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_shedule, container, false);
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
        // The dialog can still be closed by an outside touch; onDismiss resets isShowing on that
        // path.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        // Background and dim are set on the window built in onCreateDialog; 0.3 is the dim amount
        // on a 0-to-1 scale.
        window.setBackgroundDrawableResource(R.drawable.dialog_load_she_loading);
        window.setDimAmount(0.3f);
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

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // super.onDismiss still runs so the fragment finishes its own dismissal, and the flag
        // reset follows it.
        super.onDismiss(dialogInterface);
        isShowing = false;
    }

    public void showSchedule(Context context, FragmentManager manager) {
        this.context = context;
        // A call made while the dialog is showing only replaces the stored context.
        if (!isShowing) {
            show(manager, "LoadingSheduleDialog");
            isShowing = true;
        }
    }

    /**
     * Writes the value followed by a percent sign, so 42 shows as "42%". It uses the injected
     * view, so it works only once the dialog's view exists.
     */
    public void setProgress(int progress){
        loadNumberTv.setText(progress+"%");
    }

}
