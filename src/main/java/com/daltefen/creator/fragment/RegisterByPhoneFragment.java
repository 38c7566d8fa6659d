/*
 * Phone-number registration screen: it collects a phone number, an SMS code, a password entered
 * twice and an invite code, checks them locally, and sends them through ApiService calls run with
 * RxJava. Every click enters onViewClicked, which dispatches by view ID to sending the code,
 * opening login, toggling the agreement checkbox, toggling password visibility or submitting.
 * Three booleans hold UI state shared between handlers: agreementChecked gates submission, and
 * pwdVisible and pwdConfirmVisible track each password field's mask. View fields are bound in
 * onCreateView and cleared in onDestroyView, and the pending registration request is disposed
 * before they are cleared.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * 手机号注册界面
 */
public class RegisterByPhoneFragment extends BaseFragment implements Refreshable{

  /**
   * Starts true, so the agreement counts as accepted until the user taps the checkbox.
   * submitRegister refuses to proceed while this is false.
   */
  private boolean agreementChecked=true;
  /**
   * Flipped before setPasswordVisible is called, so each flag holds the state just applied to its
   * field.
   */
  private boolean pwdVisible =false;
  private boolean pwdConfirmVisible =false;
  @InjectView(R.id.et_phone_number)
  EditText mEtPhoneNumber;
  @InjectView(R.id.llt_get_verification_codes)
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
  @InjectView(R.id.tv_terms_of_services)
  TextView tvTermsOfServices;
  @InjectView(R.id.iv_check)
  ImageView ivCheck;
  @InjectView(R.id.llt_services)
  LinearLayout lltServices;
  @InjectView(R.id.iv_eye)
  ImageView mIvEye;
  @InjectView(R.id.iv_eye2)
  ImageView mIvEye2;

  /**
   * A new instance replaces this on every send request, and the error path cancels only the latest
   * one.
   */
  private VerifyCodeTimer countDownTimer;
  /**
   * Only the registration request is kept here, so that onDestroyView can dispose it.
   */
  private Disposable registerDisposable;

  @Override protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_register_by_phone, parent, /* attachToRoot */false);
  }

  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    // The two clickable ranges are fixed offsets into the layout's text, 7 to 13 and 14 to 20 with
    // the end excluded. setSpan would throw for end index 20 on a shorter text, so anything under
    // 20 characters is left plain. For a 20-character text the spans cover characters 7–12 and
    // 14–19, which leaves character 13 unlinked between them.
    String serviceContent = tvTermsOfServices.getText().toString();
    if(serviceContent.length()>=20){
      SpannableStringBuilder builder=new SpannableStringBuilder(serviceContent);
      // Both spans open the same web activity and pass a title and a url as extras; only the
      // values differ.
      ColorClickableSpan protocolClick=new ColorClickableSpan(getActivity(),getResources().getColor(R.color.colorMain),false) {
        @Override
        public void onClick(View widget) {
          //打开用户协议
          Intent intent = new Intent(getActivity(), MyWebActivity.class);
          intent.putExtra("title", "用户协议");
          intent.putExtra("url", "https://api.company.example/user/agreement");
          startActivity(intent);
        }
      };
      ColorClickableSpan privicyClick=new ColorClickableSpan(getActivity(),getResources().getColor(R.color.colorMain),false) {
        @Override
        public void onClick(View widget) {
          //打开隐私政策
          Intent intent = new Intent(getActivity(), MyWebActivity.class);
          intent.putExtra("title", "隐私政策");
          intent.putExtra("url", "https://api.company.example/privacy");
          startActivity(intent);
        }
      };
      builder.setSpan(protocolClick,7,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(privicyClick,14,20,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      // LinkMovementMethod is what routes touches on the text to the spans' onClick; without it
      // the spans are only drawn in color.
      tvTermsOfServices.setMovementMethod(LinkMovementMethod.getInstance());
      tvTermsOfServices.setText(builder);
    }
  }

  @OnClick({R.id.llt_get_verification_codes, R.id.tv_go_register, R.id.tv_go_around,R.id.iv_check,R.id.fl_eye,R.id.fl_eye2, R.id.btn_register})
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's ID. The ID list in @OnClick and the cases here must stay in
    // step for a click to reach its action.
    switch (view.getId()) {
      case R.id.llt_get_verification_codes:
        sendVerificationCode();
        break;
      case R.id.tv_go_register:
        //跳到登录界面
        Intent intent=new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
        break;
      case R.id.iv_check:
        toggleCheck();
        break;
      case R.id.btn_register:
        submitRegister();
        break;
      case R.id.fl_eye:
        //切换密码是否可见
        pwdVisible=!pwdVisible;
        setPasswordVisible(mEtLoginPwd,mIvEye,pwdVisible);
        break;
      case R.id.fl_eye2:
        //切换密码是否可见
        pwdConfirmVisible=!pwdConfirmVisible;
        setPasswordVisible(mEtLoginPwdConfirm,mIvEye2,pwdConfirmVisible);
        break;
    }
  }

  /**
   * Flips the flag first and then loads, through Glide, the icon for the new state: xuanz when
   * checked and check_sel when unchecked.
   */
  public void toggleCheck(){
    agreementChecked=!agreementChecked;
    if(agreementChecked){
      Glide.with(this).load(R.mipmap.xuanz).into(ivCheck);
    }else{
      Glide.with(this).load(R.mipmap.check_sel).into(ivCheck);
    }
  }

  @SuppressLint("CheckResult")
  public void submitRegister(){
    final String phone=mEtPhoneNumber.getText().toString().trim();
    final String identifyingCode=mEtVerificationCode.getText().toString().trim();
    final String pwd=mEtLoginPwd.getText().toString().trim();
    String confirmPwd=mEtLoginPwdConfirm.getText().toString().trim();
    String inviter=mEtInviteCode.getText().toString().trim();
    if(TextUtils.isEmpty(phone)){
      UiUtils.showToast(AppConstants.context,"手机号不能为空");
      return;
    }
    if(TextUtils.isEmpty(identifyingCode)){
      UiUtils.showToast(AppConstants.context,"验证码不能为空");
      return;
    }
    if(TextUtils.isEmpty(pwd)){
      UiUtils.showToast(AppConstants.context,"密码不能为空");
      return;
    }
    if(TextUtils.isEmpty(confirmPwd)){
      UiUtils.showToast(AppConstants.context,"确认密码不能为空");
      return;
    }
    if(!TextUtils.equals(pwd,confirmPwd)){
      UiUtils.showToast(AppConstants.context,"两次输入的密码不一致");
      return;
    }
    if(!agreementChecked){
      UiUtils.showToast(AppConstants.context,"请勾选服务条款");
      return;
    }
    // The password goes through CryptoUtils.encrypt before sending, while the phone, code and
    // invite code are sent as trimmed. The Disposable is stored so onDestroyView can cancel the
    // request.
    registerDisposable = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
            .registerByPhone(phone, CryptoUtils.encrypt(pwd),identifyingCode,inviter)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new Consumer<RegisterInfo>() {
              @Override
              public void accept(RegisterInfo info) {
                hideLoading();
                // On success the phone is saved under "phone" through SpHelper, and the login
                // screen opens with the phone as "acount" and the trimmed password as "password".
                // When status is false, the server's error_msg is shown instead.
                if(info.isStatus()){
                  SpHelper.putString(AppConstants.context, "phone", phone);
                  UiUtils.showToast(AppConstants.context,"注册成功，请登录");
                  Intent intent=new Intent(getContext(),LoginActivity.class);
                  intent.putExtra("acount",phone);
                  intent.putExtra("password",pwd);
                  startActivity(intent);
                }else{
                  UiUtils.showToast(AppConstants.context,info.getError_msg());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                hideLoading();
                // A failure shows two toasts: a fixed message first, then the message ErrorHandler
                // derives from the throwable.
                UiUtils.showToast(AppConstants.context,"注册失败");
                showToast(ErrorHandler.INSTANCE.toMessage(throwable,
                        MyApplication.getInstance(), RegisterByPhoneFragment.this));
              }
            });
  }

  @SuppressLint("CheckResult")
  public void sendVerificationCode(){
    String phone=mEtPhoneNumber.getText().toString().trim();
    if(TextUtils.isEmpty(phone)){
      UiUtils.showToast(AppConstants.context,"手机号不能为空");
      return;
    }
    countDownTimer = new VerifyCodeTimer(mLltGetVerificationCode,60000L,1000L);
    countDownTimer.start();
    showLoadingMessage("发送中","请稍候...");
    ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
            .sendRegisterSms(phone)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new Consumer<RegisterInfo2>() {
              @Override
              public void accept(RegisterInfo2 info) {
                hideLoading();
                if(info.isStatus()){
                  UiUtils.showToast(AppConstants.context,"验证码发送成功，请耐心接收！");
                }else{
                  UiUtils.showToast(AppConstants.context,info.getError_msg());
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                hideLoading();
                // cancel stops further ticks, and onFinish is then called directly so its finish
                // handling runs at once instead of after the full minute.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable,
                        MyApplication.getInstance(), RegisterByPhoneFragment.this));
              }
            });
  }

  /**
   * Required by Refreshable and left empty, so a refresh request leaves this screen unchanged.
   */
  @Override public void refresh() {

  }

  /**
   * Shows the message through the context held in AppConstants rather than through the fragment's
   * own context.
   */
  public void showToast(final String message) {
    UiUtils.showToast(AppConstants.context,message);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @InjectView fields and the @OnClick handler to the view just built; the fields
    // stay null until this runs.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // Disposing first stops a registration response from arriving after the view is torn down. The
    // field stays null until the first submit, hence the check.
    if (registerDisposable != null) {
      registerDisposable.dispose();
    }
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  /**
   * Swaps the field's transformation: HideReturnsTransformationMethod shows the characters and
   * PasswordTransformationMethod masks them. The icon switches to xianshi or guanbimima to match.
   */
  private void setPasswordVisible(EditText editText, ImageView imageView, boolean isVisible){
    if(isVisible){
      editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      imageView.setImageResource(R.mipmap.xianshi);
    }else{
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      imageView.setImageResource(R.mipmap.guanbimima);
    }
    // The cursor is placed at the length of the trimmed text. For "abc  " (length 5) it lands at
    // 3, before the trailing spaces.
    Editable etable = editText.getText();
    Selection.setSelection(etable, etable.toString().trim().length());
  }
}
