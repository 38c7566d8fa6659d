/*
 * Builds a bottom-anchored plain Dialog around a pay view that shows a balance, an amount to pay
 * and a confirm button. A caller creates a Builder and calls setPayContent first to inflate the
 * view. It may then set a height resource, a theme, outside-touch cancelling and click listeners
 * on views inside it, and finally calls build. The private constructors copy the builder's values,
 * and the themed one is chosen only when a theme was set. onCreate attaches the view and applies
 * gravity, height and full width to the window.
 */
package com.daltefen.creator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daltefen.creator.R;

public class CustomDialog extends Dialog {
    private Context    context;
    private int        height, width;
    private boolean    cancelOnTouchOutside;
    private View       contentView;

    /**
     * The only way to create a CustomDialog, since both of its constructors are private.
     */
    public static final class Builder {
        private Context          context;
        private int              height, width;
        private boolean          cancelOnTouchOutside;
        private View             contentView;
        /**
         * -1 means no theme was set, and build then uses the one-argument Dialog constructor, so
         * the context's default dialog theme applies.
         */
        private int              themeResId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置支付对话框的View
         *
         * @param layout
         *            对话框View UI
         */
        public Builder setPayContent(int layout, String simpleMessage, String totalMoney, int type) {
            // Inflated with a null root, so the root's layout params in the layout file are
            // dropped and the window attributes set in onCreate decide the size.
            contentView = LayoutInflater.from(context).inflate(layout, null);
            //设置账户余额
            ((TextView) contentView.findViewById(R.id.tv_balance_account)).setText(simpleMessage);
            //设置需要支付的金额
            ((TextView) contentView.findViewById(R.id.tv_need_pay)).setText(totalMoney);
            Button btnConfirmPay = ((Button) contentView.findViewById(R.id.btn_confirm_pay));
            // Type 0 labels the button as a confirm and type 1 as a top-up prompt; any other value
            // keeps the label from the layout.
            if (type == 0) {
                btnConfirmPay.setText("确认");
            } else if (type == 1) {
                btnConfirmPay.setText("去充值");
            }
            return this;
        }

        /**
         * 按尺寸资源设置对话框高度
         */
        public Builder setHeightRes(int height) {
            // getDimensionPixelOffset converts the dimension to pixels and truncates, so 120.6 px
            // becomes 120. Without this call the height stays 0, and onCreate writes that value to
            // the window.
            this.height = context.getResources().getDimensionPixelOffset(height);
            return this;
        }

        public Builder setFullWidth(int width) {
            this.width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置Dialog theme 不设置，默认系统默认
         *
         * @param themeResId
         */
        public Builder setTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * 设置Dialog 是否可以点击外部取消
         *
         * @param cancel
         */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * 为指定控件设置点击监听
         *
         * @param id
         * @param listener
         */
        public Builder setButtonClickListener(int id, View.OnClickListener listener) {
            // The id is looked up inside contentView, so setPayContent must run first and the id
            // must exist in that layout; otherwise findViewById returns null and this line throws.
            contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            if (themeResId != -1) {
                return new CustomDialog(this, themeResId);
            }
            return new CustomDialog(this);
        }
    }

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.contentView = builder.contentView;
    }

    private CustomDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
        this.contentView = builder.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so all builder calls must be finished before the dialog
        // is shown.
        setContentView(contentView);
        this.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom, always spans the full width, and takes its height from
        // setHeightRes.
        params.gravity = Gravity.BOTTOM;
        params.height = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

}
