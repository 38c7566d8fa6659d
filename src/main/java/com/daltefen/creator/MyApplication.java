/*
 * Application entry point that keeps a static reference to itself, installs multidex and sets up
 * network clients and SDKs. onCreate stores the instance only in the main process, resets the
 * StrictMode VM policy, and calls initSdks unless SpHelper reports a first login. initSdks is
 * public, so it can run later once that is no longer the case. It restores the saved user into
 * AppConfig, configures ApiClient and HttpClient, registers the static wxApi, starts push, and
 * loads emoji data on a background thread.
 */
package com.daltefen.creator;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.picsel.PictureSelectorConfig;
import com.daltefen.creator.util.AppInitializer;
import com.daltefen.creator.util.EmojiManager;
import com.daltefen.creator.util.SpHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
    /**
     * Set only in the main process; in any other process getInstance returns null.
     */
    private static MyApplication instance;

    private boolean initialized = false;

    public static MyApplication getInstance() {
        return instance;
    }

    //是否调试
    public static boolean isDebug = false;

    private Map<String, Object> dataMap = new HashMap<>();

    private List<Activity> activities = null;
    public static IWXAPI wxApi;

    public void onCreate() {

        super.onCreate();
        final String processName = getProcessName(this, android.os.Process.myPid());
        // A process whose name differs from the package name, such as a separate service process,
        // leaves instance unset.
        if (processName.equals(getPackageName())) {
            instance = this;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        //不是第一次启动应用
        if(!SpHelper.isFirstLogin()){
            initSdks();
        }
    }

    public void initSdks(){
        // the user LoginActivity stored, for a returning launch
        AppConfig.userId = SpHelper.getInt(this, "userId", 0);
        AppConfig.nickname = SpHelper.getString(this, "nickname");
        ApiClient.getInstance(this).newBuilder().applyDefaults().setBaseUrl("https://api.app.example");
        HttpClient.getInstance(this).newBuilder().applyDefaults().setBaseUrl("https://storage.app.example/agreement/APP/");
        ApiClient.getInstance(this).newBuilder().applyDefaults().setBaseUrl("https://api.app.example");
        ApiClient.getInstance(this).newBuilder().setBaseUrl("https://api.app.example");

        initWxApi();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);            // 初始化 JPush

        // The push registration id is only logged here, not stored.
        String rid = JPushInterface.getRegistrationID(this);
        Log.e("jiguang", "regID : " + rid);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Emoji loading runs on its own thread so it does not hold up startup. It reads
                // the static instance, which is set only in the main process.
                EmojiManager.getInstance().init(MyApplication.getInstance());
            }
        }).start();
        PictureSelectorConfig.init(this);

        AppInitializer.getInstance().init(getApplicationContext());
    }


    private void initWxApi() {

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate runs, so classes in secondary dex files can load on API
        // levels without built-in multidex support.
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Scans the running processes for the given pid and returns that process's name. It returns an
     * empty string when no entry matches, and in that case onCreate leaves instance unset.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == pid) {
                return proInfo.processName;
            }
        }
        return "";
    }
}
