/*
 * Runs the email registration screen. The user enters an email address, requests a verification
 * code, types a password twice, adds an invite code that is not checked, accepts the terms and
 * submits. Clicks from the bound views all arrive in onViewClicked, which routes them by id to the
 * code request, the registration request, the password visibility toggles, the agreement toggle or
 * navigation. Both network calls go through ApiClient with RxSchedulers and report their results
 * by toast. The registration subscription is kept so onDestroyView can dispose it before the views
 * are unbound.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltefen.creator.JianQingkeProtocolActivity;
import com.daltefen.creator.LoginActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.MyWebActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.RegisterInfo2;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.RegisterInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.util.VerifyCodeTimer;
import com.daltefen.creator.view.ColorClickableSpan;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegisterByEmailFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @InjectView(R.id.llt_get_verification_code_email)
    TextView mLltGetVerificationCode;
    @InjectView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @InjectView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @InjectView(R.id.et_login_pwd_confirm)
    EditText mEtLoginPwdConfirm;
    @InjectView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @InjectView(R.id.tv_go_register)
    TextView mTvGoRegister;
    @InjectView(R.id.tv_go_around)
    TextView mTvGoAround;
    @InjectView(R.id.btn_register)
    Button mBtnRegister;
    @InjectView(R.id.iv_check)
    ImageView ivCheck;
    @InjectView(R.id.tv_terms_of_services)
    TextView tvTermsOfServices;
    @InjectView(R.id.llt_services)
    LinearLayout lltServices;
    @InjectView(R.id.iv_eye)
    ImageView mIvEye;
    @InjectView(R.id.iv_eye2)
    ImageView mIvEye2;
    /**
     * Starts true, so the terms count as accepted until the user taps the check icon. register
     * refuses to submit while this is false.
     */
    private boolean agreed = true;
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * Set when a link span is clicked and cleared by the next click on the terms text view. This
     * stops a tap on a link from also opening the protocol screen.
     */
    private boolean spanClicked = false;
    /**
     * Only the registration request is kept here; the subscription from the code request is not
     * stored.
     */
    private Disposable registerDisposable;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_by_email, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        String s3 = tvTermsOfServices.getText().toString();
        //为服务条款文字中的用户协议和隐私政策两段设置可点击链接
        if (s3.length() >= 20) {
            SpannableStringBuilder style = new SpannableStringBuilder(s3);

            style.setSpan(new ColorClickableSpan(getActivity(),
                            getResources().getColor(R.color.colorMain), false) {
                        @Override
                        public void onClick(View v) {
                            //用户协议
                            spanClicked = true;
                            Intent intent = new Intent(getActivity(), MyWebActivity.class);
                            intent.putExtra("title", "用户协议");
                            intent.putExtra("url", "https://api.app-host.example/user/agreement");
                            startActivity(intent);
                        }
                    }, 7, 13,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ColorClickableSpan(getActivity(),
                            getResources().getColor(R.color.colorMain), false) {
                        @Override
                        public void onClick(View v) {
                            //隐私政策
                            spanClicked = true;
                            Intent intent = new Intent(getActivity(), MyWebActivity.class);
                            intent.putExtra("title", "隐私政策");
                            intent.putExtra("url", "https://api.app-host.example/privacy");
                            startActivity(intent);
                        }
                    }, 14, 20,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the clickable spans never receive touches. The text
            // view's own click handler opens a protocol screen only when no link was tapped.
            tvTermsOfServices.setMovementMethod(LinkMovementMethod.getInstance());
            tvTermsOfServices.setText(style);
        }

    }

    /**
     * The ids listed here are the same ones the injector wires to this method, and each case below
     * handles one of them.
     */
    @OnClick({R.id.fl_eye, R.id.fl_eye2, R.id.iv_check, R.id.llt_get_verification_code_email, R.id.tv_go_register, R.id.tv_terms_of_services, R.id.btn_register, R.id.tv_go_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_eye:
                passwordVisible = !passwordVisible;
                setPasswordVisible(mEtLoginPwd, mIvEye, passwordVisible);
                break;
            case R.id.fl_eye2:
                confirmPasswordVisible = !confirmPasswordVisible;
                setPasswordVisible(mEtLoginPwdConfirm, mIvEye2, confirmPasswordVisible);
                break;
            case R.id.tv_go_register:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.llt_get_verification_code_email:
                sendVerificationCode();
                break;
            case R.id.iv_check:
                toggleAgreement();
                break;
            case R.id.tv_terms_of_services:
                // A link span already handled this tap, so the flag is only cleared and no screen
                // is opened.
                if (spanClicked) {
                    spanClicked = false;
                    break;
                }
                //用户协议
                startActivity(new Intent(getContext(), JianQingkeProtocolActivity.class));
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_go_around:
                break;
        }
    }

    /**
     * Flips agreed and loads the matching check image into ivCheck through Glide, so the icon
     * follows the new state.
     */
    public void toggleAgreement() {
        agreed = !agreed;
        if (agreed) {
            Glide.with(RegisterByEmailFragment.this).load(R.mipmap.xuanz).into(ivCheck);
        } else {
            Glide.with(RegisterByEmailFragment.this).load(R.mipmap.check_sel).into(ivCheck);
        }
    }

    /**
     * 邮箱注册
     */
    @SuppressLint("CheckResult")
    public void register() {
        // Every field is trimmed. Input made only of spaces therefore counts as empty, and spaces
        // around the passwords are dropped before they are compared and sent.
        String phone = mEtPhoneNumber.getText().toString().trim();
        String vCode = mEtVerificationCode.getText().toString().trim();
        String password = mEtLoginPwd.getText().toString().trim();
        String passwordConfirm = mEtLoginPwdConfirm.getText().toString().trim();
        String inviteCode = mEtInviteCode.getText().toString().trim();
        // The checks run in this order: email, code, password, confirmation, match, agreement. The
        // first one that fails shows a toast and stops. The invite code is never checked and is
        // sent even when empty.
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(AppConstants.context, "邮箱不能为空");
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            UiUtils.showToast(AppConstants.context, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            UiUtils.showToast(AppConstants.context, "密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            UiUtils.showToast(AppConstants.context, "确认密码不能为空");
            return;
        }
        if (!TextUtils.equals(password, passwordConfirm)) {
            UiUtils.showToast(AppConstants.context, "两次输入的密码不一致");
            return;
        }
        if(!agreed) {
            UiUtils.showToast(AppConstants.context, "请勾选服务条款");
            return;
        }
        // The password goes through CryptoUtils.encrypt before it is sent. The email, the code and
        // the invite code are sent as entered.
        registerDisposable = ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .registerByEmail(phone, CryptoUtils.encrypt(password), vCode, inviteCode)
                .compose(RxSchedulers.<RegisterInfo>applySchedulers())
                .subscribe(new Consumer<RegisterInfo>() {
                    @Override
                    public void accept(RegisterInfo registerInfo) {
                        hideLoading();
                        // Success depends on the status flag in the response body, not only on the
                        // call completing. A false status shows the error message that came back
                        // in the response.
                        if (registerInfo.isStatus()) {
                            SpHelper.putString(AppConstants.context, "phone", phone);
                            UiUtils.showToast(AppConstants.context, "注册成功，请登录");
                            // The trimmed email and the unencrypted password are passed to the
                            // login screen under the extras "acount" and "password".
                            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("acount", phone).putExtra("password", password));
                        } else {
                            UiUtils.showToast(AppConstants.context, registerInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request or parsing errors arrive here. A generic failure toast is shown,
                        // followed by the message that ErrorHandler builds from the throwable.
                        hideLoading();
                        UiUtils.showToast(AppConstants.context, "注册失败");
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RegisterByEmailFragment.this));
                    }
                });


    }

    /**
     * Replaced with a new timer on each code request. It is built on the get-code view, and the
     * error path reads it to stop the countdown.
     */
    private VerifyCodeTimer countDownTimer;

    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    public void sendVerificationCode() {
        String phone = mEtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(AppConstants.context, "邮箱不能为空");
            return;
        }
        // The countdown starts before the request returns. Its arguments are 60 * 1000 = 60000 ms
        // in total with a 1000 ms interval, which gives about 60 steps.
        countDownTimer = new VerifyCodeTimer(mLltGetVerificationCode, 60 * 1000, 1000);
        countDownTimer.start();
        showLoadingMessage("发送中", "请稍候...");

        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .send_reg_email_msg(phone)
                .compose(RxSchedulers.<RegisterInfo2>applySchedulers())
                .subscribe(new Consumer<RegisterInfo2>() {
                    @Override
                    public void accept(RegisterInfo2 allProductBeans) {
                        hideLoading();
                        if (allProductBeans.isStatus()) {
                            UiUtils.showToast(AppConstants.context, "验证码发送成功，请耐心接收！");
                        } else {
                            UiUtils.showToast(AppConstants.context, allProductBeans.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // cancel stops the countdown, and onFinish is then called directly so the
                        // timer's finishing step runs now rather than after the full 60 seconds.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RegisterByEmailFragment.this));
                    }
                });
    }

    /**
     * Both request error paths use this to show the message that ErrorHandler produced.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is bound right away, so the annotated fields are set
        // before this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed first so the registration callback cannot run after reset
        // below has nulled the views.
        if (registerDisposable != null) {
            registerDisposable.dispose();
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * When z is true the characters are shown and one icon is set; when false they are masked and
     * the other icon is set.
     */
    private void setPasswordVisible(EditText editText, ImageView imageView, boolean z) {
        if (z) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.xianshi);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.guanbimima);
        }
        // The cursor is placed at the trimmed length of the text. For example, "abc  " is 5
        // characters long, so the cursor goes to position 3.
        Editable text = editText.getText();
        Selection.setSelection(text, text.toString().trim().length());
    }

    /**
     * Required by Refreshable; this screen has nothing to reload, so the method is empty.
     */
    @Override
    public void refresh() {

    }
}
