/*
 * A forgot-password screen. The user enters a phone number and requests an SMS code, then submits
 * the phone number and code. On success the server returns an edit-password token, which is handed
 * to ResetPwdActivity before this screen closes. Click handling refreshes the shared phoneNumber
 * field before dispatching. sendSmsCode relies on that, while resetPassword re-reads both inputs
 * itself. Each send request creates a new countdown timer that drives the send-code text view, and
 * failure paths reset it.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.ChangePwdBean;
import com.daltefen.creator.bean.ForgetPwsBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.util.VerifyCodeTimer;

import io.reactivex.functions.Consumer;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_input_phone_number)
    EditText mEtInputPhoneNumber;
    @InjectView(R.id.et_input_sms_code)
    EditText mEtInputSmsCode;
    @InjectView(R.id.tv_send_verification_code)
    TextView mTvSendVerificationCode;
    @InjectView(R.id.btn_next_step)
    Button mBtnNextStep;
    /**
     * Replaced on every send request. Both the failure response and the error consumer cancel it
     * and call onFinish to restore the send-code view straight away.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Set from the trimmed phone input at the start of every click. sendSmsCode reads only this
     * field, so calling it from anywhere else would use whatever value the last click stored.
     */
    private String phoneNumber;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_find_pwd);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("忘记密码");
    }

    @Override
    public void refresh() {

    }

    /**
     * Toasts through the application context held in AppConstants. The error consumers use it to
     * show the message built by ErrorHandler.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @OnClick({R.id.rlt_back, R.id.tv_send_verification_code, R.id.btn_next_step})
    public void onViewClicked(View view) {
        // Read before the switch, for every button, so sendSmsCode sees the current text. Trimming
        // makes input of only spaces count as empty.
        phoneNumber = mEtInputPhoneNumber.getText().toString().trim();
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_verification_code://发送验证码
                sendSmsCode();
                break;
            case R.id.btn_next_step://下一步
                setTransparentStatusBar();

                break;
        }
    }

    /**
     * Checks the phone number first, then the code. It shows the toast for the first empty field
     * and stops there. resetPassword runs only when both are non-empty.
     */
    public void setTransparentStatusBar() {
        String phoneNumber = mEtInputPhoneNumber.getText().toString().trim();
        String smsCode = mEtInputSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            UiUtils.showToast(AppConstants.context, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            UiUtils.showToast(AppConstants.context, "验证码不能为空");
            return;
        }
        resetPassword();
    }

    @SuppressLint("CheckResult")
    private void sendSmsCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            UiUtils.showToast(AppConstants.context, "手机号不能为空");
            return;
        }
        // Started before the request is sent, so the view counts down while the call is in flight.
        // 60000 ms total with 1000 ms ticks gives 60 one-second ticks.
        countDownTimer = new VerifyCodeTimer(mTvSendVerificationCode, 60000, 1000);
        countDownTimer.start();
        showLoadingMessage("发送验证码", "请稍候...");
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .sendForgetPasswordSms(phoneNumber)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ForgetPwsBean>() {
                    @Override
                    public void accept(ForgetPwsBean forgetPwsBean) {
                        hideLoading();

                        // A false status means the server refused the request. The timer is
                        // stopped and reset so the user can ask again, and the server's error_msg
                        // is shown.
                        if (forgetPwsBean.isStatus()) {
                            UiUtils.showToast(AppConstants.context, "验证码发送成功！");
                        } else {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();//重置Button
                            UiUtils.showToast(AppConstants.context, forgetPwsBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Covers failures that produce no response bean. The countdown is reset in
                        // the same way as for a refused request, and ErrorHandler turns the
                        // throwable into a message.
                        hideLoading();
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                    }
                });
    }

    /**
     * 通过手机短信验证密码
     */
    @SuppressLint("CheckResult")
    private void resetPassword() {
        String phoneNumber = mEtInputPhoneNumber.getText().toString().trim();
        String smsCode = mEtInputSmsCode.getText().toString().trim();
        showLoadingMessage("加载中", "请稍候...");
        // Sends the fixed value 1 with the trimmed phone number and SMS code. The loading dialog
        // is hidden in both consumers, so it closes on either outcome.
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .verifyForgetPassword(1, phoneNumber, smsCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ChangePwdBean>() {
                    @Override
                    public void accept(ChangePwdBean changePwdBean) {
                        hideLoading();
                        if (changePwdBean.isStatus()) {
                            // The token from the response data is the only value passed to
                            // ResetPwdActivity, under the key "edit_password_token". finish()
                            // removes this screen, so going back from the reset screen does not
                            // return here.
                            String editPasswordToken = changePwdBean.getData().getEdit_password_token();
                            Intent intent = new Intent(getApplicationContext(), ResetPwdActivity.class);
                            intent.putExtra("edit_password_token", editPasswordToken);
                            startActivity(intent);
                            finish();
                        } else {
                            // A false status keeps the user on this screen with the server's error
                            // message, and the inputs are left as they are for another try.
                            UiUtils.showToast(AppConstants.context, changePwdBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FindPwdActivity.this));
                    }
                });
    }
}
