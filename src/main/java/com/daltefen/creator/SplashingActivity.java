/*
 * Splash screen that sends four requests at start, none of which waits for another. A
 * review-control check sets the user role, a version check sets AppConfig.debugMode, and a
 * payment-control check sets AppConfig.showHint. A login check saves user flags and opens
 * MainActivity. Only the login request moves on to another screen, and it does so on success and
 * on failure alike. Results reach the rest of the app through AppConfig, UserRole and SpHelper
 * preferences.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.AppHideBean;
import com.daltefen.creator.bean.UpdataApkInfo;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.config.UserRole;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.IsLoginInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.AppUtils;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class SplashingActivity extends BaseActivity {


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_splashing);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //请求审核开关
        checkVersionControl();
        //请求版本开关
        checkAppVersion();
        //微信支付开关
        loadAppHideControl();
        // This call performs the login check that leads to MainActivity, and it is made after the
        // other three requests are sent.
        setTransparentStatusBar();
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // popup is an inherited field; any dialog it holds is closed when the screen returns to
        // the front.
        if (popup != null) {
            popup.dismiss();
        }
    }


    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        ApiClient.getInstance(this).create(ApiService.class).checkLogin().compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<IsLoginInfo>() {
                    @Override
                    public void accept(IsLoginInfo is_userInfo) {
                        if (is_userInfo.getData().getIs_user() == 0){
                            // Either branch stores is_user and opens MainActivity; only the Context
                            // passed differs.
                            SpHelper.putInt(SplashingActivity.this,"isuser",is_userInfo.getData().getIs_user());
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }else {
                            SpHelper.putInt(SplashingActivity.this,"isuser",is_userInfo.getData().getIs_user());
                            startActivity(new Intent(SplashingActivity.this, MainActivity.class));
                        }
                      // levelId is read from preferences with -1 when unset; only levels 0 and 1
                      // set isDistribution to false, so a missing value (-1) or a level of 2 sets
                      // it true.
                      int   levelId = SpHelper.getInt(SplashingActivity.this,"levelId",-1);
                        if (levelId == 0 || levelId == 1) {
                            SpHelper.putBoolean(SplashingActivity.this, "isDistribution", false);
                        } else {
                            SpHelper.putBoolean(SplashingActivity.this, "isDistribution", true);
                        }

                        // The parent_user_id preference is a flag: true only when the server's
                        // parent value is exactly 1, and false for 0 or any other value.
                        if (is_userInfo.getData().getParent() == 1){
                            SpHelper.putBoolean(SplashingActivity.this, "parent_user_id", true);
                        } else {
                            SpHelper.putBoolean(SplashingActivity.this, "parent_user_id", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a failed login check the user is stored as is_user 0 and MainActivity
                        // still opens, so the flow leaves the splash either way.
                        int is_user = 0;
                        SpHelper.putInt(SplashingActivity.this,"isuser",is_user);
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SplashingActivity.this));
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void checkAppVersion() {
        ApiClient.getInstance(MyApplication.getInstance())
                .create(ApiService.class)
                .getCurrentAppVersion("2")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UpdataApkInfo>() {
                    @Override
                    public void accept(UpdataApkInfo updataApkInfo) {
                        // Any exception while reading the version codes or the response data is
                        // caught, leaving debugMode unchanged.
                        try {
                            int currentVersionCode = AppUtils.getVersionCode(MyApplication.getInstance());
                            int newVersionCode = updataApkInfo.getData().getVersion();
                            LogUtils.info("localVersionCode = " + currentVersionCode + " --  newVersionCode = " + newVersionCode);
                            // debugMode becomes true only when the server version is strictly
                            // newer; e.g. local 12 and server 13 gives true, while 12 and 12 gives
                            // false.
                            if (newVersionCode > currentVersionCode) {
                                AppConfig.debugMode = true;
                            } else {
                                AppConfig.debugMode = false;
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request only logs, so debugMode keeps whatever value it had.
                        LogUtils.errorTagged("", "更新失败!");

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadAppHideControl() {
        // Seeds showHint from the cached value so it has a setting before the response arrives,
        // and keeps that setting if the request fails.
        AppConfig.showHint = SpHelper.isWechatPay();
        ApiClient.getInstance(MyApplication.getInstance())
                .create(ApiService.class)
                .getWechatPayControl()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AppHideBean>() {
                    @Override
                    public void accept(AppHideBean appVersionInfo) {
                        // A control value of 1 gives true and anything else false; the result is
                        // cached for the next launch.
                        AppConfig.showHint = (appVersionInfo.getData().getControl() == 1);
                        SpHelper.setWechatPay(AppConfig.showHint);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.errorTagged("", "更新失败!");

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkVersionControl() {
        // Sends the installed version code; the role changes only when the response status is
        // true, otherwise the previous role stays.
        ApiClient.getInstance(MyApplication.getInstance()).create(ApiService.class).getAndroidCheckControl(AppUtils.getVersionCode(this))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AppHideBean>() {
                    @Override
                    public void accept(AppHideBean appVersionInfo) {
                        if (appVersionInfo.isStatus()) {
                            UserRole.setRole(appVersionInfo.getData().getControl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.errorTagged("", "版本检测失败!");
                    }
                });
    }

    /**
     * Shows the toast with AppConstants.context rather than this activity's Context.
     */
    public void showToast(String text) {
        UiUtils.showToast(AppConstants.context, text);
    }

}
