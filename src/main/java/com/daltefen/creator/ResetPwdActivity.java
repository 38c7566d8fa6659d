/*
 * Lets the user set a new password using a token handed over in the launching Intent. initData
 * stores that token and sets the title. Tapping confirm runs submitNewPassword, which checks the
 * two inputs locally, then sends the encrypted password and the token through the API client and
 * opens LoginActivity when the response reports success. Any failure, from the response's status
 * flag or from the request itself, ends in a toast and leaves the user on this screen.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.RegisterInfo2;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class ResetPwdActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_input_new_pwd)
    EditText mEtInputNewPwd;
    @InjectView(R.id.et_input_new_pwd_again)
    EditText mEtInputNewPwdAgain;
    @InjectView(R.id.btn_confirm_change)
    Button mBtnConfirmChange;

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_find_pwd2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("重置密码");
        // getStringExtra gives null if the extra is absent, and that value is passed unchanged to
        // submitForgetPassword.
        newPasswordToken = getIntent().getStringExtra("edit_password_token");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.btn_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_confirm_change:
                submitNewPassword();
                break;
        }
    }

    private String newPasswordToken;

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void submitNewPassword() {

        // Both values are trimmed first, so whitespace-only input counts as empty, and " abc "
        // matches "abc".
        String etInputNewPwdStr = mEtInputNewPwd.getText().toString().trim();
        String etInputNewPwdAgainStr = mEtInputNewPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(etInputNewPwdStr)){
            UiUtils.showToast(AppConstants.context,"请输入第一次新密码");
            return;
        }
        if (TextUtils.isEmpty(etInputNewPwdAgainStr)){
            UiUtils.showToast(AppConstants.context,"请输入第二次新密码");
            return;
        }
        // Only the first password is encrypted and sent; the second one exists for this equality
        // check alone.
        if (!TextUtils.equals(etInputNewPwdStr, etInputNewPwdAgainStr)) {
            UiUtils.showToast(AppConstants.context,"新密码不一致");
            return;
        }
        showLoadingMessage("加载中", "请稍候...");
        ApiService api = ApiClient.getInstance(getApplicationContext()).create(ApiService.class);
        // The schedulers transformer wraps the call before the two consumers attach, and its type
        // argument must be RegisterInfo2 to match the response.
        api.submitForgetPassword(2, CryptoUtils.encrypt(etInputNewPwdStr), newPasswordToken)
                .compose(RxSchedulers.<RegisterInfo2>applySchedulers())
                .subscribe(new Consumer<RegisterInfo2>() {
                    @Override
                    public void accept(RegisterInfo2 s) {
                        // hideLoading comes first in both consumers, so the dialog opened above
                        // closes on every outcome.
                        hideLoading();
                        if (s.isStatus()) {
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        } else {
                            UiUtils.showToast(AppConstants.context,s.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(e, MyApplication.getInstance(), ResetPwdActivity.this));
                    }
                });


    }

    public void showToast(String msee){
        UiUtils.showToast(AppConstants.context,msee);
    }

}
