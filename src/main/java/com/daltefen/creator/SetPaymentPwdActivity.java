/*
 * Screen where a user sets a payment password after verifying with an SMS or email code. At
 * startup it fetches the user's info and shows a phone tab and an email tab depending on which
 * contacts are on file. phoneMode records the active tab, and both the send-code request and the
 * submit request read it. The two password fields take no keyboard input: clicking one opens a
 * PasswordView whose finish callback copies the entered value into the field. Submit checks the
 * code and both entries before it posts the encrypted password, and every request closes its
 * loading dialog in both its success and error callbacks.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.GetPhoneCodeBean;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.ResponseInfo3;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.functions.Consumer;

/**
 * initLayout, initData, onLayoutReady and refresh override BaseActivity, which decides when they
 * run.
 */
public class SetPaymentPwdActivity  extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.view_phone_line)
    View mTvPhoneLine;
    @InjectView(R.id.tv_email)
    TextView mTvEmail;
    @InjectView(R.id.view_email_line)
    View mTvEmailLine;
    @InjectView(R.id.tv_now_phone)
    TextView mTvNowPhone;
    @InjectView(R.id.activity_edit_bind_phone_code)
    EditText ecitCode;
    @InjectView(R.id.tv_send_phone_code)
    TextView sendCode;
    @InjectView(R.id.activity_edit_pay_pwd)
    EditText oneNewPwd;
    @InjectView(R.id.activity_edit_bind_new_pay_pwd)
    EditText oneTwoPwd;
    @InjectView(R.id.passwordview)
    PasswordView mPasswordview;
    @InjectView(R.id.passwordviews)
    PasswordView mPasswordviews;
    @InjectView(R.id.layout_email)
    LinearLayout layoutEmail;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @InjectView(R.id.layout_title_top)
    LinearLayout mLayoutTitleTop;
    @InjectView(R.id.tv_send_phone_code_line)
    TextView mTvSendPhoneCodeLine;
    @InjectView(R.id.tv_change_pay_pwd)
    TextView mTvChangePayPwd;

    /**
     * phoneNumber and email are filled only when loadUserInfo succeeds; until then they hold null.
     * The send-code checks and the contact label read them.
     */
    private String phoneNumber;
    private String email;

    /**
     * submitPayPwd sets this to phone or email from phoneMode just before the update request.
     */
    private String verifyType;

    @OnClick({R.id.rlt_back, R.id.layout_phone,R.id.layout_email, R.id.tv_send_phone_code,R.id.tv_change_pay_pwd,R.id.activity_edit_pay_pwd,R.id.activity_edit_bind_new_pay_pwd,R.id.activity_edit_bind_phone_code})
    public void onClick(View view) {
        // One handler serves every view bound for clicks, and it chooses its action by id.
        switch (view.getId()) {
            case R.id.rlt_back: {
                finish();
                break;
            }
            case R.id.layout_phone: {
                switchToPhone();
                break;
            }

            case R.id.layout_email: {
                switchToEmail();
                break;
            }
            case R.id.tv_send_phone_code: {
                //发送验证码
                setTransparentStatusBar();
                break;
            }
            case R.id.tv_change_pay_pwd: {
                //提交
                submitPayPwd();
                break;
            }

            // Toggles the first-entry PasswordView. Closing it also clears its input and restores
            // full window alpha; opening it dims the window to 0.8. hideKeyboard is given
            // ecitCode, the one input field here whose input type lets the soft keyboard open.
            case R.id.activity_edit_pay_pwd: {
                UiUtils.hideKeyboard(ecitCode);
                if (mPasswordview.isShown()) {
                    mPasswordview.setVisibility(View.GONE);
                    mPasswordview.clear();
                    UiUtils.setWindowAlpha(this, 1f);
                } else {
                    mPasswordview.setVisibility(View.VISIBLE);
                    UiUtils.setWindowAlpha(this, 0.8f);
                }

                break;
            }
            // Same toggle for the confirmation PasswordView.
            case R.id.activity_edit_bind_new_pay_pwd: {
                UiUtils.hideKeyboard(ecitCode);
                if (mPasswordviews.isShown()) {
                    mPasswordviews.setVisibility(View.GONE);
                    mPasswordviews.clear();
                    UiUtils.setWindowAlpha(this, 1f);
                } else {
                    mPasswordviews.setVisibility(View.VISIBLE);
                    UiUtils.setWindowAlpha(this, 0.8f);
                }

                break;
            }
            // A click on the code field closes whichever PasswordView is open, clears it and
            // restores the alpha.
            case R.id.activity_edit_bind_phone_code: {
                if (mPasswordview.isShown()) {
                    mPasswordview.setVisibility(View.GONE);
                    mPasswordview.clear();
                    UiUtils.setWindowAlpha(this, 1f);
                }

                if (mPasswordviews.isShown()) {
                    mPasswordviews.setVisibility(View.GONE);
                    mPasswordviews.clear();
                    UiUtils.setWindowAlpha(this, 1f);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and attaches the @OnClick handler, so no field can be read
        // before this call.
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_set_payment_pwd);
    }

    /**
     * true means the phone tab is active. It starts true, and only switchToPhone and switchToEmail
     * change it.
     */
    private boolean phoneMode = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("设置支付密码");

        // TYPE_NULL keeps the soft keyboard from opening on these fields. Their values arrive only
        // through the PasswordView finish callbacks, which switch the field to a masked text type
        // before filling it.
        this.oneNewPwd.setInputType(InputType.TYPE_NULL);
        this.oneTwoPwd.setInputType(InputType.TYPE_NULL);

        // The user info decides which tabs are visible and which one is active.
        loadUserInfo();
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // When the first entry finishes, the pad hides and its value is written into oneNewPwd.
        mPasswordview.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                mPasswordview.setVisibility(View.GONE);
                String strPassword = mPasswordview.getStrPassword();
                oneNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oneNewPwd.setText(strPassword);
            }

        });

        mPasswordviews.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                // The confirmation is compared with the trimmed first entry. On a mismatch a toast
                // is shown and the pad stays visible, but the value is still written into
                // oneTwoPwd, so submitPayPwd runs its own equality check.
                String strPassword = mPasswordviews.getStrPassword();
                //判断两个是否相同
                if (!TextUtils.equals(oneNewPwd.getText().toString().trim(), strPassword)) {
                    UiUtils.showToast(AppConstants.context, "两次密码不一致");
                    mPasswordviews.setVisibility(View.VISIBLE);

                } else {
                    mPasswordviews.setVisibility(View.GONE);
                }
                oneTwoPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                oneTwoPwd.setText(strPassword);
            }
        });

        // The hide callbacks do what the closing branch of onClick does: hide the pad, restore the
        // alpha and clear the input.
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                final PasswordView mPasswordvieww = mPasswordview;
                mPasswordvieww.setVisibility(View.GONE);
                UiUtils.setWindowAlpha(SetPaymentPwdActivity.this, 1f);
                mPasswordvieww.clear();
            }
        });

        mPasswordviews.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                final PasswordView mPasswordvieww = mPasswordviews;
                mPasswordvieww.setVisibility(View.GONE);
                UiUtils.setWindowAlpha(SetPaymentPwdActivity.this, 1f);
                mPasswordvieww.clear();
            }
        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity while a focused view has a window token hides and
        // clears both pads and restores the alpha.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.getCurrentFocus() != null
                        && this.getCurrentFocus().getWindowToken() != null) {


                    mPasswordview.setVisibility(View.GONE);

                    mPasswordviews.setVisibility(View.GONE);


                    mPasswordview.clear();
                    mPasswordviews.clear();

                    UiUtils.setWindowAlpha(this, 1f);

                }
                break;
            default:
                break;
        }
        // The base handling still runs, and its result is what this method returns.
        return super.onTouchEvent(event);
    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {

        // In phone mode an empty phoneNumber returns without a request, and the toast appears only
        // when email is empty too. In email mode an empty email shows a toast and returns.
        if (phoneMode) {
            if (TextUtils.isEmpty(phoneNumber)) {
                if (TextUtils.isEmpty(email)) {
                    UiUtils.showToast(AppConstants.context, "请先绑定手机");
                }
                return;
            }

            showLoadingMessage("加载中", "请稍候...");
            // RxSchedulers.applySchedulers is used so the callbacks run on the main thread, where
            // hideLoading and the toasts touch the UI.
            ApiClient.getInstance(activity.getApplicationContext())
                    .create(ApiService.class)
                    .sendPayPasswordSms()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<GetPhoneCodeBean>() {
                        @Override
                        public void accept(GetPhoneCodeBean bean) {
                            hideLoading();

                            // A false status means the server answered but refused, and its
                            // error_msg is shown instead.
                            if (bean.isStatus()) {
                                UiUtils.showToast(SetPaymentPwdActivity.this, "发送验证码成功");
                            } else {
                                UiUtils.showToast(SetPaymentPwdActivity.this, bean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();

                            // Any error from the request stream is turned into text by
                            // ErrorHandler and shown through showToast.
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));

                        }
                    });
        } else {
            if (TextUtils.isEmpty(email)) {

                UiUtils.showToast(AppConstants.context, "请先绑定邮箱");


                return;
            }


            showLoadingMessage("加载中", "请稍候...");
            // The email path works like the SMS path but receives a ResponseInfo3.
            ApiClient.getInstance(activity.getApplicationContext())
                    .create(ApiService.class)
                    .sendPayPasswordEmail()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<ResponseInfo3>() {
                        @Override
                        public void accept(ResponseInfo3 responseInfo3) {
                            hideLoading();

                            if (responseInfo3.isStatus()) {
                                UiUtils.showToast(SetPaymentPwdActivity.this, "发送验证码成功");
                            } else {
                                UiUtils.showToast(SetPaymentPwdActivity.this, responseInfo3.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();

                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));

                        }
                    });
        }

    }


    @SuppressLint("CheckResult")
    public void submitPayPwd() {
        //判断是不是有数据，判断短信验证码
        String code = ecitCode.getText().toString().trim();
        String newPassword = oneNewPwd.getText().toString().trim();
        String repeatedPassword = oneTwoPwd.getText().toString().trim();


        if (TextUtils.isEmpty(code)) {
            UiUtils.showToast(AppConstants.context, "验证码不为空");
            return;
        }


        if (TextUtils.isEmpty(code)) {
            UiUtils.showToast(AppConstants.context, "验证码不为空");
            return;
        }


        if (TextUtils.isEmpty(newPassword)) {

            UiUtils.showToast(AppConstants.context, "新密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(repeatedPassword)) {

            UiUtils.showToast(AppConstants.context, "第二次密码不能为空");
            return;
        }


        if (!TextUtils.equals(newPassword, repeatedPassword)) {
            UiUtils.showToast(AppConstants.context, "密码不一致");
            return;
        }
        showLoadingMessage("加载中", "请稍候...");

        // verifyType tells the server which channel issued the code, and it follows the tab that
        // is active at submit time.
        if (phoneMode) {
            verifyType = "phone";
        } else {
            verifyType = "email";
        }


        // Only the new password is sent, after CryptoUtils.encrypt; the repeated entry is used
        // only for the local comparison.
        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .updatePayPassword(code, verifyType, CryptoUtils.encrypt(newPassword))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo3>() {
                    @Override
                    public void accept(ResponseInfo3 responseInfo3) {
                        hideLoading();

                        // On a false status the loading dialog is closed, the server's message is
                        // shown, and the screen stays open.
                        if (responseInfo3.isStatus()) {
                            UiUtils.showToast(SetPaymentPwdActivity.this, "设置成功");
                            // RESULT_OK tells the calling screen that the password was set.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            UiUtils.showToast(SetPaymentPwdActivity.this, responseInfo3.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));

                    }
                });
    }


    //切换成手机
    public void switchToPhone() {
        // Highlights the phone label and underline and greys the email ones. It then sets the hint
        // and the contact line, and clears the code and both password fields so that values
        // entered under the other channel are not submitted.
        mTvPhone.setTextColor(getResources().getColor(R.color.colorMain));
        mTvEmail.setTextColor(getResources().getColor(R.color.gray));

        mTvPhoneLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        mTvEmailLine.setBackgroundColor(getResources().getColor(R.color.gray));


        ecitCode.setHint("输入短信验证码");
        mTvNowPhone.setText("手机: " + this.phoneNumber);


        this.phoneMode = true;

        ecitCode.setText("");
        oneNewPwd.setText("");
        oneTwoPwd.setText("");

    }

    //切换邮箱
    public void switchToEmail() {
        // Works like switchToPhone but for email, and it leaves phoneMode false.
        mTvEmail.setTextColor(getResources().getColor(R.color.colorMain));
        mTvPhone.setTextColor(getResources().getColor(R.color.gray));

        mTvEmailLine.setBackgroundColor(getResources().getColor(R.color.colorMain));
        mTvPhoneLine.setBackgroundColor(getResources().getColor(R.color.gray));

        ecitCode.setHint("输入邮箱验证码");
        mTvNowPhone.setText("邮箱: " + this.email);

        this.phoneMode = false;

        ecitCode.setText("");
        oneNewPwd.setText("");
        oneTwoPwd.setText("");


    }


    private void loadUserInfo() {
        // On a true status, stores the phone and email and sets the tab visibility. Email is
        // handled before phone, so when both exist the last call, switchToPhone, leaves the phone
        // tab active. With only an email the email tab is active. With neither, both tabs are
        // hidden and phoneMode keeps its value. A false status only closes the dialog.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        hideLoading();
                        if (myInfos.isStatus()) {


                            phoneNumber = myInfos.getData().getPhone();

                            email = myInfos.getData().getEmail();


                            if (TextUtils.isEmpty(email)) {
                                //隐藏邮箱

                                layoutEmail.setVisibility(View.GONE);
                            } else {
                                //切换成邮箱
                                layoutEmail.setVisibility(View.VISIBLE);
                                switchToEmail();
                                mTvNowPhone.setText("邮箱: " + email);
                            }

                            if (TextUtils.isEmpty(phoneNumber)) {
                                //隐藏手机

                                mLayoutPhone.setVisibility(View.GONE);

                            } else {

                                mLayoutPhone.setVisibility(View.VISIBLE);
                                //切换成手机
                                mTvNowPhone.setText("手机: " + phoneNumber);
                                switchToPhone();
                            }


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SetPaymentPwdActivity.this));

                    }
                });

    }

    @Override
    public void refresh() {
        
    }

    public void showToast(String msg){
        // Shows the message through the context held in AppConstants rather than through this
        // activity. The error callbacks use it.
        UiUtils.showToast(AppConstants.context,msg);

    }
}
