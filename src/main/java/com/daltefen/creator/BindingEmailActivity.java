/*
 * Lets the user attach an email to the account or replace the current one, with each step
 * confirmed by codes sent by email. initData fetches the user profile and checks whether its email
 * is empty. It then adjusts the labels and sets mMode to 1 (bind) or 2 (change), and onClick uses
 * mMode to pick between the bind and change request pairs. Every server call goes through
 * ApiClient's ApiService with RxSchedulers.applySchedulers and reports errors as toasts built by
 * ErrorHandler. Until the profile request succeeds mMode stays 0, so the send-new-code and confirm
 * buttons do nothing.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.BindEmailInfo;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBean;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBeanTwo;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 邮箱绑定页面
 */
public class BindingEmailActivity extends BaseActivity {

    /**
     * These fields are filled by BindingEmailActivity$$ViewInjector.inject; their ids must exist
     * in activity_binding_email.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_now_email)
    TextView mTvNowEmail;
    @InjectView(R.id.et_email_code)
    EditText mEtEmailCode;
    @InjectView(R.id.tv_send_phone_code_line)
    TextView mTvSendPhoneCodeLine;
    @InjectView(R.id.tv_send_email_code)
    TextView mTvSendEmailCode;
    @InjectView(R.id.rlt_email_code)
    RelativeLayout mRltEmailCode;
    @InjectView(R.id.et_email_new)
    EditText mEtEmailNew;
    @InjectView(R.id.et_email_code_new)
    EditText mEtEmailCodeNew;
    @InjectView(R.id.tv_send_new_phone_code_line)
    TextView mTvSendNewPhoneCodeLine;
    @InjectView(R.id.tv_send_new_phone_code)
    TextView mTvSendNewPhoneCode;
    @InjectView(R.id.tv_bind_email)
    TextView mTvBindEmail;
    //1,绑定邮箱，2，更换新邮箱
    private int mMode;

    /**
     * refresh is empty, so calling it does not reload the profile or reset the form.
     */
    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_binding_email);
    }

    @Override
    protected void initData(Bundle paramBundle) {
        // The method called here loads the user profile and configures the form for bind or change
        // mode. It does not touch the status bar itself.
        setTransparentStatusBar();
    }
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // No other code sets mMode, so if this request fails the form keeps its layout defaults
        // and mMode stays 0.
        ApiClient.getInstance(this).
                create(ApiService.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
            @Override
            public void accept(MyInfos paramT) throws Exception {
                // An email that is null or "" selects bind mode, with hints for a single address
                // and code. A stored email is shown in mTvNowEmail, the old-code row mRltEmailCode
                // is revealed, and change mode is selected.
                if(TextUtils.isEmpty(paramT.getData().getEmail())){
                    //绑定新邮箱
                    mTvTitle.setText("绑定邮箱");
                    mEtEmailNew.setHint("输入邮箱");
                    mEtEmailCodeNew.setHint("输入邮箱验证码");
                    mTvBindEmail.setText("确认绑定");
                    mMode=1;
                }else{
                    mTvTitle.setText("更改邮箱");
                    //更换邮箱
                    mEtEmailNew.setHint("输入新邮箱");
                    mEtEmailCodeNew.setHint("输入新邮箱验证码");
                    // These two views are only made visible here, so in bind mode they keep
                    // whatever visibility the layout gives them.
                    mRltEmailCode.setVisibility(View.VISIBLE);
                    mTvNowEmail.setVisibility(View.VISIBLE);
                    mTvNowEmail.setText("当前邮箱："+paramT.getData().getEmail());
                    mTvBindEmail.setText("确认更换");
                    mMode=2;
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable paramThrowable) throws Exception {
                // On failure this only shows a toast; no loading indicator was shown for this
                // request, so none is hidden.
                showMessage(ErrorHandler.INSTANCE.toMessage(paramThrowable, MyApplication.getInstance(), BindingEmailActivity.this));
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.tv_send_email_code, R.id.tv_send_new_phone_code, R.id.tv_bind_email})
    public void onClick(View v) {
        // One handler serves the four views wired by the injector, distinguished by id.
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // The old-email code request needs nothing from the form, so it is sent without
            // validation.
            case R.id.tv_send_email_code:
                sendOldEmailCode();
                break;
            case R.id.tv_send_new_phone_code:
                // Both modes require a non-empty trimmed new address before asking for a code.
                // Bind mode calls the add-email endpoint and change mode calls the new-email
                // endpoint. With mMode 0 neither branch runs.
                if(mMode==1){
                    if(TextUtils.isEmpty(mEtEmailNew.getText().toString().trim())){
                        UiUtils.showToast(this, "邮箱不能为空");
                        return;
                    }
                    sendBindEmailCode();
                }else if(mMode==2){
                    if(TextUtils.isEmpty(mEtEmailNew.getText().toString().trim())){
                        UiUtils.showToast(this, "新邮箱不能为空");
                        return;
                    }
                    sendNewEmailCode();
                }
                break;
            case R.id.tv_bind_email:
                // The confirm button follows the same mode split, and the field checks happen
                // inside the submit methods.
                if(mMode==1){
                    submitBindEmail();
                }else if(mMode==2){
                    submitChangeEmail();
                }
                break;
        }
    }
    /**
     * 更换邮箱
     */
    @SuppressLint("CheckResult")
    private void submitChangeEmail() {
        // Change mode needs three inputs: the new address, the code sent to it, and the code sent
        // to the current email.
        String email = mEtEmailNew.getText().toString().trim();
        String new_code = mEtEmailCodeNew.getText().toString().trim();
        String auth_code = mEtEmailCode.getText().toString().trim();

        // Checks stop at the first empty field, so at most one toast appears, in the order
        // address, new code, old code.
        if (TextUtils.isEmpty(email)) {
            UiUtils.showToast(AppConstants.context, "邮箱不为空");
            return;
        }
        if (TextUtils.isEmpty(new_code)) {
            UiUtils.showToast(AppConstants.context, "新邮箱验证码不为空");
            return;
        }
        if (TextUtils.isEmpty(auth_code)) {
            UiUtils.showToast(AppConstants.context, "旧邮箱验证码不为空");
            return;
        }
        // updateEmail takes the current-email code before the new-address code, which is not the
        // order the locals were read in.
        ApiClient.getInstance(this).create(ApiService.class).updateEmail(email,auth_code,new_code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BindEmailInfo>() {
                    @Override
                    public void accept(BindEmailInfo bindEmailInfo) throws Exception {
                        hideLoading();
                        // When status is true the activity closes without setting a result. When
                        // it is false the server's error_msg is shown and the form stays open for
                        // another try.
                        if (bindEmailInfo.isStatus()) {
                            UiUtils.showToast(BindingEmailActivity.this, "更换邮箱成功！");
                            finish();
                        } else {
                            UiUtils.showToast(BindingEmailActivity.this, bindEmailInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });

    }

    /**
     * 以 Toast 展示消息
     */
    public void showMessage(String message) {
        // Used by the error callbacks to show the message ErrorHandler produces.
        UiUtils.showToast(this, message);
    }
    /**
     * 绑定邮箱
     */
    @SuppressLint("CheckResult")
    private void submitBindEmail() {
        // Bind mode has no current-email code, so its code comes from the field next to the new
        // address.
        String email = mEtEmailNew.getText().toString().trim();
        String auth_code = mEtEmailCodeNew.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            UiUtils.showToast(AppConstants.context, "邮箱不为空");
            return;
        }
        if (TextUtils.isEmpty(auth_code)) {
            UiUtils.showToast(AppConstants.context, "验证码不为空");
            return;
        }
        ApiClient.getInstance(this).create(ApiService.class).bindEmail(email,auth_code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BindEmailInfo>() {
                    @Override
                    public void accept(BindEmailInfo bindEmailInfo) throws Exception {
                        hideLoading();
                        if (bindEmailInfo.isStatus()) {
                            UiUtils.showToast(BindingEmailActivity.this, "绑定邮箱成功！");
                            // RESULT_OK tells a caller that started this screen for a result that
                            // an email was bound; the change flow finishes without setting one.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            UiUtils.showToast(BindingEmailActivity.this, bindEmailInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }

    /**
     * 请求绑定邮箱验证码
     */
    @SuppressLint("CheckResult")
    private void sendBindEmailCode() {
        // showLoading is paired with hideLoading in both callbacks, so the indicator clears on
        // success, on a server refusal and on a request error.
        showLoading();
        // The address is read again at call time; onClick has already rejected an empty value.
        ApiClient.getInstance(this).
                create(ApiService.class).sendAddEmailMsg(mEtEmailNew.getText().toString().trim())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetPhoneCodeBean>() {
            @Override
            public void accept(GetPhoneCodeBean getPhoneCodeBean) throws Exception {
                hideLoading();
                // Only the boolean status is checked, so a refusal shows a fixed message rather
                // than the server's text.
                if (getPhoneCodeBean.isStatus()) {
                    UiUtils.showToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                } else {
                    UiUtils.showToast(BindingEmailActivity.this, "验证码发送失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                        BindingEmailActivity.this));
            }
        });
    }

    /**
     * 请求旧邮箱验证码
     */
    @SuppressLint("CheckResult")
    private void sendOldEmailCode() {
        // Unlike the other two code requests, this one sends no address from the form.
        showLoading();
         ApiClient.getInstance(this).
                create(ApiService.class).sendEmailMsg()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
            @Override
            public void accept(GetPhoneCodeBeanTwo getPhoneCodeBean) throws Exception {
                hideLoading();
                if (getPhoneCodeBean.isStatus()) {
                    UiUtils.showToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                } else {
                    UiUtils.showToast(BindingEmailActivity.this, "验证码发送失败");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoading();
                showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                        BindingEmailActivity.this));
            }
        });
    }

    /**
     * 请求新邮箱验证码
     */
    @SuppressLint("CheckResult")
    private void sendNewEmailCode() {
        showLoading();
        // Same flow as sendBindEmailCode, but it calls sendNewEmailMsg and parses the reply as
        // GetPhoneCodeBeanTwo.
        ApiClient.getInstance(this).
                create(ApiService.class).sendNewEmailMsg(mEtEmailNew.getText().toString().trim())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<GetPhoneCodeBeanTwo>() {
                    @Override
                    public void accept(GetPhoneCodeBeanTwo getPhoneCodeBean) throws Exception {
                        hideLoading();
                        if (getPhoneCodeBean.isStatus()) {
                            UiUtils.showToast(BindingEmailActivity.this, "验证码发送成功，请耐心接收");
                        } else {
                            UiUtils.showToast(BindingEmailActivity.this, "验证码发送失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                BindingEmailActivity.this));
                    }
                });
    }
}
