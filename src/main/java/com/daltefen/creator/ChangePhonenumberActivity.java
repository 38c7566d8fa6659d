/*
 * Screen that edits a single phone number and sends it with updateShopPhone. It pre-fills the text
 * field from the phone intent extra. The save click trims the input and sends it. On a true status
 * it returns RESULT_OK and closes; otherwise it shows the server's error_msg. No loading dialog is
 * shown around the request.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 更改手机号码
 */
public class ChangePhonenumberActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_change_signature)
    EditText mEtChangeSignature;
    @InjectView(R.id.llt_change_signature)
    LinearLayout mLltChangeSignature;
    @InjectView(R.id.btn_save)
    Button mBtnSave;

    @Override
    public void refresh() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_phonenumber);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("更改手机");
        // A missing extra gives null, which setText shows as an empty field. The guard below then
        // skips the selection, since phone.length() would fail on null.
        String phone=getIntent().getStringExtra("phone");
        mEtChangeSignature.setText(phone);
        // Puts the cursor after the text. For example, an 11-digit number places it at 11.
        if (!TextUtils.isEmpty(phone))
            mEtChangeSignature.setSelection(phone.length());
    }

    /**
     * Same two-id switch as the signature screen: back closes the screen, and save sends the
     * number.
     */
    @OnClick({R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_save:
                setTransparentStatusBar();
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        // Only emptiness is checked after trimming. The text is sent as typed, with no format
        // check.
        String content = mEtChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(AppConstants.context, "请输入手机号码！");
            return;
        }
        ApiClient.getInstance(this).create(ApiService.class)
                .updateShopPhone(content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            // RESULT_OK is set before finish so that it is delivered when the
                            // screen closes.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            UiUtils.showToast(ChangePhonenumberActivity.this, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhonenumberActivity.this));
                    }
                });
    }

    /**
     * Unlike the other screens, this toast uses the activity itself as its context.
     */
    public void showToast(String msg) {
        UiUtils.showToast(this, msg);
    }
}
