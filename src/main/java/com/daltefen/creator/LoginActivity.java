/*
 * Validates the form and logs in by e-mail or by phone, depending on whether the account contains
 * "@". On success it chains a second request for the profile. The loading dialog stays up across
 * both requests, and every way out of the chain hides it. The profile response is written to
 * SpHelper, for later starts, and to AppConfig, for the running process; then every activity is
 * closed and MainActivity is rebuilt for the new level. Register and forgotten-password open their
 * own screens.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.LoginInfo;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 登录: a phone number or an e-mail address (anything with "@") and the password. The extras
 * "acount" and "password" pre-fill the form after registration. After the login the profile is
 * read once and the flags the other screens check ("isuser", "levelId", ...) are stored.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        // Each field is pre-filled only when its extra is non-empty, so a missing extra leaves the
        // field as the layout defines it.
        String account = getIntent().getStringExtra("acount");
        String password = getIntent().getStringExtra("password");
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
        if (!TextUtils.isEmpty(password)) {
            etPassword.setText(password);
        }
        // All four clicks go to the single onClick switch, keyed by view id.
        findViewById(R.id.rlt_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                // The title bar's back button goes through onBackPressed, so it follows the same
                // task-root rule as the system back key.
                onBackPressed();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Callers clear every screen before opening this one; leaving without logging in goes
        // back to the main screen instead of closing the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @SuppressLint("CheckResult")
    private void login() {
        // Both values are trimmed, so spaces at either end are not part of the account or of the
        // password that is encrypted.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        ApiService api = ApiClient.getInstance(this).create(ApiService.class);
        // The server checks the same digest that registration sent.
        Observable<LoginInfo> request = account.contains("@")
                ? api.loginByEmail(account, CryptoUtils.encrypt(password))
                : api.loginByPhone(account, CryptoUtils.encrypt(password));
        // The dialog is shown only after validation, so the empty-field toasts never open it.
        showLoadingMessage("登录中", "请稍候...");
        request.compose(RxSchedulers.<LoginInfo>applySchedulers())
                .subscribe(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo loginInfo) {
                        // A status of false means the server refused the login: the dialog is
                        // hidden and the server's message is shown. On success the dialog stays up
                        // for the profile request.
                        if (!loginInfo.isStatus()) {
                            hideLoading();
                            showToast(loginInfo.getError_msg());
                            return;
                        }
                        // Both callbacks of loadUserInfo hide the dialog that login opened.
                        loadUserInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), LoginActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        ApiClient.getInstance(this).create(ApiService.class).getUserInfo()
                .compose(RxSchedulers.<MyInfos>applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        hideLoading();
                        MyInfos.DataBean user = myInfos.getData();
                        int levelId = user.getLevel_id();
                        // A value of 1 marks the user as logged in; MainActivity sets it back to 0
                        // when a request is refused for a missing login.
                        SpHelper.putInt(LoginActivity.this, "isuser", 1);
                        // MainActivity reads this value when it is created to choose its tab set,
                        // so it must be stored before MainActivity is started below.
                        SpHelper.putInt(LoginActivity.this, "levelId", levelId);
                        // Same rules as SplashingActivity: levels 0 and 1 start in the retail view.
                        SpHelper.putBoolean(LoginActivity.this, "isDistribution", !(levelId == 0 || levelId == 1));
                        // Under this key only a flag is stored, true when the user has a parent id
                        // other than 0; AppConfig.parentUserId keeps the id itself.
                        SpHelper.putBoolean(LoginActivity.this, "parent_user_id", user.getParent_user_id() != 0);
                        // The AppConfig values serve the current process; the SpHelper copies keep
                        // them across restarts.
                        AppConfig.userId = user.getId();
                        AppConfig.nickname = user.getUsername();
                        SpHelper.putInt(LoginActivity.this, "userId", user.getId());
                        SpHelper.putString(LoginActivity.this, "nickname", user.getUsername());
                        AppConfig.parentUserId = user.getParent_user_id();
                        showToast("登录成功");
                        // The tabs depend on the level, so every screen is rebuilt.
                        AppManager.getInstance().finishAllActivity();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // If the profile fails after a successful login, the user stays on this
                        // screen with a toast, and none of the flags are stored.
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), LoginActivity.this));
                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void refresh() {

    }
}
