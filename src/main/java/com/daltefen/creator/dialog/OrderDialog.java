/*
 * Shows a centered popup with a names text and cancel and confirm buttons, which report 0 for
 * cancel and 1 for confirm to an OrderListener. The texts are set through the setters before
 * show(). show() inflates a fresh layout into the single AlertDialog made in the constructor and
 * sizes it to 80% of the screen width. Button clicks only report the choice, and the popup stays
 * open until the caller invokes dismiss().
 */
package com.daltefen.creator.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltefen.creator.R;

public class OrderDialog {

    public Context context;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    /**
     * Placed as given into tv_names; a null value leaves that text view empty.
     */
    public String names;
    public String confirmText;
    public String cancelText;
    private boolean shown;

    public void setNames(String names) {
        this.names = names;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public OrderListener listener;


    /**
     * The one dialog made here is reused by every later show() call.
     */
    public OrderDialog(OrderListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
    }


    public void show() {
        shown = true;
        View view = View.inflate(context, R.layout.dialog_order, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_names);
        tvContent.setText(names);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvCheck = (TextView) view.findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            tvCheck.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Each call replaces the dialog's content with a newly inflated layout, so texts changed
        // since the last show() appear.
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The width is 80% of the display, so a 720 px wide display gives 576 px; the height wraps
        // the content. The size is applied only after show().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here; the listener has to call dismiss() itself.
                if (listener != null) {
                    listener.onSelect(0);
                }
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(1);
                }
            }
        });
    }

    /**
     * The shown check makes a second call do nothing. A popup closed by a touch outside keeps
     * shown set, since nothing here resets it.
     */
    public void dismiss() {
        if (dialog != null && shown) {
            shown = false;
            dialog.dismiss();
        }
    }

    public interface OrderListener {
        void onSelect(int position);
    }
}
