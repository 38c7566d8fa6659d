/*
 * Attaches a phone number to the account in two server steps. sendCode asks for an SMS code for
 * the typed number and, on success, starts a countdown on the send-code view. bindPhone then sends
 * the number with the typed code and, when the server accepts it, closes the screen with
 * RESULT_OK. Both steps read the inputs again and check them for emptiness before any request. The
 * only state between the steps is the timer, which onDestroy cancels.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.util.VerifyCodeTimer;

import io.reactivex.functions.Consumer;

/**
 * 绑定手机: for an account without a phone. Sends an SMS code to the new number, then binds the
 * number with that code.
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    /**
     * Holds the most recent countdown. It is null until the first successful send, which is why
     * onDestroy checks it.
     */
    private VerifyCodeTimer timer;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        // The activity itself listens for the back, send-code and bind taps, and onClick tells
        // them apart by view id.
        tvSendCode.setOnClickListener(this);
        findViewById(R.id.rlt_back).setOnClickListener(this);
        findViewById(R.id.btn_bind_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.btn_bind_phone:
                bindPhone();
                break;
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void sendCode() {
        // The input is trimmed, so a number made only of spaces counts as empty and no request is
        // sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        ApiClient.getInstance(this).create(ApiService.class).sendAddPhoneSms(phone)
                .compose(RxSchedulers.<GetPhoneCodeBean>applySchedulers())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean bean) {
                        // A reply can arrive without a transport error and still be refused; a
                        // false status shows the server's error_msg instead of starting the
                        // countdown.
                        if (bean.isStatus()) {
                            showToast("验证码发送成功，请耐心接收");
                            // A new timer is built on every successful send, given the send-code
                            // view and 60000 and 1000 as its arguments.
                            timer = new VerifyCodeTimer(tvSendCode, 60000, 1000);
                            timer.start();
                        } else {
                            showToast(bean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request failures go to ErrorHandler, which turns the throwable into the
                        // toast text.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), BindPhoneActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindPhone() {
        // Both fields are trimmed and checked in order, phone first, so only one message shows per
        // tap.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        // Only emptiness is checked here; whether the code matches the number is left to the
        // server's status.
        ApiClient.getInstance(this).create(ApiService.class).verifyPhone(phone, code)
                .compose(RxSchedulers.<GetPhoneCodeBean>applySchedulers())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
                    @Override
                    public void accept(GetPhoneCodeBean bean) {
                        if (bean.isStatus()) {
                            showToast("绑定手机成功");
                            // RESULT_OK is set before finish so the caller receives it in
                            // onActivityResult.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(bean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), BindPhoneActivity.this));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown, if a send ever succeeded, before the activity is torn down.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        // Uses AppConstants.context rather than this activity as the toast's context.
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void refresh() {

    }
}
