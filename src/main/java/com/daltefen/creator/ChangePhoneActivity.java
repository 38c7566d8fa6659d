/*
 * Screen for moving the account to a new phone number through two verifications. On start it loads
 * the user info to learn the current phone, which it shows and keeps in currentPhone. The user
 * requests a code for the current phone and one for the new number. The change click then verifies
 * the old code against currentPhone and passes the returned token, with the new number and new
 * code, to updatePhone. Each request shows a loading dialog, hides it in both callbacks and turns
 * errors into a toast through ErrorHandler.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBeanTwo;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.RegisterInfo;
import com.daltefen.creator.httplib.bean.VerifySmsInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 更改手机号
 */
public class ChangePhoneActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    /**
     * Phone number taken from the user info load. It keeps its initial empty value if that load
     * fails or returns a false status, and changePhone sends it as it is to verifySms.
     */
    private String currentPhone = "";

    @InjectView(R.id.tv_now_phone)
    TextView tvNowPhone;

    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText activityEditBindPhoneCode;
    @InjectView(R.id.activity_edit_bind_email)
    EditText activityEditBindEmail;
    @InjectView(R.id.activity_edit_bind_new_phone_code)
    EditText activityEditBindNewPhoneCode;

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_phone_num);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("更换手机");
        // Runs on each initData. The later verify step depends on the number this call fetches.
        loadPhoneInfo();
    }

    @SuppressLint("CheckResult")
    private void loadPhoneInfo() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getUserInfo().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<MyInfos>() {
            @Override
            public void accept(MyInfos myInfos) {

                hideLoading();
                // A false status, or an empty phone below, leaves the label unchanged and shows no
                // message.
                if (myInfos.isStatus()) {
                    currentPhone = myInfos.getData().getPhone();

                    if (!TextUtils.isEmpty(currentPhone)) {
                        tvNowPhone.setText("当前手机: " + currentPhone);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
            }
        });
    }

    /**
     * The four bound ids map, in order, to closing, requesting a code for the current phone,
     * requesting a code for the new phone, and submitting the change.
     */
    @OnClick({R.id.rlt_back, R.id.tv_send_phone_code, R.id.tv_send_new_phone_code, R.id.tv_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_send_phone_code:
                setTransparentStatusBar();
                break;
            case R.id.tv_send_new_phone_code:
                sendNewPhoneCode();
                break;
            case R.id.tv_change_phone:
                changePhone();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        showLoadingMessage("加载中", "请稍候...");
        // sendPhoneSms is called with no argument. A false status shows the reply's error_msg
        // instead of the success text.
        ApiClient.getInstance(this).create(ApiService.class).sendPhoneSms().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
            @Override
            public void accept(GetPhoneCodeBeanTwo getPhoneCodeBeanTwo) {
                hideLoading();
                if (getPhoneCodeBeanTwo.isStatus()) {
                    UiUtils.showToast(ChangePhoneActivity.this, "验证码发送成功，请耐心接收");
                } else {
                    UiUtils.showToast(ChangePhoneActivity.this, getPhoneCodeBeanTwo.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void sendNewPhoneCode() {
        // The new number is read from the activityEditBindEmail field, the same field changePhone
        // reads it from. After trimming, a blank entry stops here with a toast and no request.
        String newPhone = activityEditBindEmail.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            UiUtils.showToast(AppConstants.context, "新手机号不能为空");
            return;
        }
        showLoadingMessage("加载中", "请稍候...");
        // The reply is a RegisterInfo, and only its status and error_msg are used.
        ApiClient.getInstance(this).create(ApiService.class).sendNewPhoneSms(newPhone).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<RegisterInfo>() {
            @Override
            public void accept(RegisterInfo getPhoneCodeBean) {
                hideLoading();
                if (getPhoneCodeBean.isStatus()) {
                    UiUtils.showToast(ChangePhoneActivity.this, "验证码发送成功，请耐心接收");
                } else {
                    UiUtils.showToast(ChangePhoneActivity.this, getPhoneCodeBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
            }
        });
    }

    /**
     * Checks the old code, the new number and the new code in that order, stopping at the first
     * empty one with its own toast. No request is sent unless all three are filled. It then
     * verifies the old code, and only on success submits the new number.
     */
    @SuppressLint("CheckResult")
    private void changePhone() {
        String oldCode = activityEditBindPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(oldCode)) {
            UiUtils.showToast(AppConstants.context, "请输入旧验证码");
            return;
        }
        // Declared final because the success callback below captures it for submitNewPhone, as it
        // does newCode.
        final String newPhone = activityEditBindEmail.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            UiUtils.showToast(AppConstants.context, "新手机号不能为空");
            return;
        }
        final String newCode = activityEditBindNewPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(newCode)) {
            UiUtils.showToast(AppConstants.context, "请输入新验证码");
            return;
        }
        showLoadingMessage("加载中", "请稍候...");
        // Verifies against currentPhone, not a typed number. The reply must carry edit_phone_token
        // for the change to go on.
        ApiClient.getInstance(this).create(ApiService.class).verifySms(currentPhone, oldCode).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<VerifySmsInfo>() {
            @Override
            public void accept(VerifySmsInfo verifySmsInfo) {
                hideLoading();
                if (verifySmsInfo.isStatus()) {
                    // A true status with an empty token is still treated as a wrong code and stops
                    // before submitNewPhone.
                    String token = verifySmsInfo.getData().getEdit_phone_token();
                    if (TextUtils.isEmpty(token)) {
                        UiUtils.showToast(ChangePhoneActivity.this, "验证码错误");
                        return;
                    }
                    // The loading dialog was hidden just above; submitNewPhone shows a new one for
                    // the second request.
                    submitNewPhone(newPhone, newCode, token);
                } else {
                    UiUtils.showToast(ChangePhoneActivity.this, verifySmsInfo.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
            }
        });
    }

    /**
     * Second request of the change, sending the new number, its code and the token from verifySms.
     * Success shows a toast and closes the screen without setting a result. Failure keeps the
     * screen open and shows the server message.
     */
    @SuppressLint("CheckResult")
    private void submitNewPhone(String newPhone, String newCode, String token) {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).updatePhone(newPhone, newCode, token).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo getPhoneCodeBean) {
                        hideLoading();
                        if (getPhoneCodeBean.isStatus()) {
                            UiUtils.showToast(ChangePhoneActivity.this, "更换手机成功");
                            finish();
                        } else {
                            UiUtils.showToast(ChangePhoneActivity.this, getPhoneCodeBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePhoneActivity.this));
                    }
                });
    }

    /**
     * Toasts with AppConstants.context and is used for the error messages from ErrorHandler.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
