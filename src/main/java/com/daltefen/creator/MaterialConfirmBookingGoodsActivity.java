/*
 * Shows a centred confirmation dialog over a screen whose title comes from the launching intent.
 * Confirming opens SetPaymentPwdActivity for a result. A successful result is passed back to this
 * activity's caller, and the activity then finishes. The dialog is offered from both initData and
 * onResume; mConfirmDialog keeps a second copy from opening while one is on screen.
 */
package com.daltefen.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltefen.creator.base.BaseActivity;

public class MaterialConfirmBookingGoodsActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the last dialog created, so repeat calls do nothing while it is still showing.
     */
    private AlertDialog mConfirmDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_confirm_booking);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String stringExtra = getIntent().getStringExtra("title");
        // The title extra selects one of two titles. Any other value, including a missing extra,
        // leaves the layout's own title in place.
        if (TextUtils.equals("发货", stringExtra)) {
            mTvTitle.setText("确认发货");
        } else if (TextUtils.equals("进货", stringExtra)) {
            mTvTitle.setText("确认进货");
        }
        setTransparentStatusBar();
    }

    @Override
    public void refresh() {

    }

    /**
     * Despite its name, this builds and shows the confirmation dialog. A call made while that
     * dialog is visible returns at once; after it is dismissed, the next call creates a new one.
     */
    public void setTransparentStatusBar() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        mConfirmDialog = dialog;
        View view = View.inflate(this, R.layout.dialog_order2, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//可设置dialog的位置
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is set after show() so it applies to the window the dialog has built. For
        // example, a 1080-pixel-wide display gives an 864-pixel-wide dialog with height fitted to
        // its content.
        dialog.show();

        WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp =
                dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MaterialConfirmBookingGoodsActivity.this, SetPaymentPwdActivity.class);
                // Sends request code 1, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the result is forwarded and this screen closes. Any other result leaves the
        // screen open, and onResume then shows the dialog again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTransparentStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
