/*
 * Shows a centered confirmation popup that lists goods to deliver, with cancel and confirm buttons
 * that report 0 or 1 to a DeliverGoodsListener. Each show() call first closes any earlier popup,
 * builds a new AlertDialog from the stored builder, inflates the layout and fills its RecyclerView
 * through setupList. It then sizes the window to 80% of the screen width. The shown flag is shared
 * by show() and dismiss(), so each showing is dismissed at most once.
 */
package com.daltefen.creator.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltefen.creator.R;
import com.daltefen.creator.adapter.DeliverGoodsCountAdapter;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;

import java.util.List;

public class DeliverGoodsDialog {


    public Context context;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;

    /**
     * Button labels; when null or empty, the layout's own text stays.
     */
    public String confirmText;
    public String cancelText;
    private boolean shown;
    public DeliverGoodsListener listener;
    private RecyclerView recyclerView;

    /**
     * The constructor already creates a dialog so dismiss() has a non-null one to check, but
     * show() replaces it on every call.
     */
    public DeliverGoodsDialog(DeliverGoodsListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        builder = new AlertDialog.Builder(context);
        dialog = builder.create();
    }

    /**
     * Needs recyclerView, which only show() assigns from the inflated layout, so calling this
     * before the first show() hits a null field. Each call installs a new adapter over the given
     * list.
     */
    public void setupList(List<ConfirmDeliverGoodsBean.ListBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DeliverGoodsCountAdapter adapter =
                new DeliverGoodsCountAdapter(context, R.layout.rlv_item_dialog_confirm_delivery, list);
        recyclerView.setAdapter(adapter);
    }


    public void show(List<ConfirmDeliverGoodsBean.ListBean> list) {
        // Closing first keeps an earlier popup from staying on screen once its dialog reference is
        // replaced below.
        dismiss();
        dialog = builder.create();
        shown = true;
        View view = View.inflate(context, R.layout.dialog_deliver_goods_confirm, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvCheck = (TextView) view.findViewById(R.id.tv_confirm);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (!TextUtils.isEmpty(confirmText)) {
            tvCheck.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        setupList(list);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // A color of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The size is written after show(): the width is 80% of the display (a 1080 px wide
        // display gives 864 px) and the height follows the content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a click does nothing and does not even close the popup.
                if (listener != null) {
                    // The popup is closed before the callback runs, so the listener always sees it
                    // already dismissed.
                    dismiss();
                    listener.onSelect(0);
                }
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onSelect(1);
                }
            }
        });
    }

    /**
     * Guarded by shown, so repeated calls, such as one from a button and one from the next show(),
     * reach dialog.dismiss() only once per showing.
     */
    public void dismiss() {
        if (dialog != null && shown) {
            shown = false;
            dialog.dismiss();
        }
    }

    public interface DeliverGoodsListener {
        void onSelect(int position);
    }
}
