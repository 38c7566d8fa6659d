/*
 * Base for the app's activities: it makes the status bar transparent, lets the subclass set its
 * layout, injects views, registers the screen with AppManager and defers data loading until the
 * first layout pass. After the content view's first global layout the hooks run once, in the order
 * initData, onLayoutCompleted, onLayoutFinished, onLayoutReady. It also offers a loading dialog
 * and fragment switching through createFragment. A floating window's actions route back to
 * MainActivity or open customer-service chat, and getResources pins the font scale to 1.
 */
package com.daltefen.creator.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.m7.imkfsdk.utils.permission.callback.OnRequestCallback;
import com.moor.imkf.requesturl.RequestUrl;
import com.daltefen.creator.MainActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.dialog.LoadingDialog;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.qimo.PermissionHelper;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.floating.FloatingWindow;

/**
 * 此基类页面为沉浸式状态栏，因此若无刻意需求，子类Layout应声明fitsSystemWindow:true
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements Refreshable, FloatingWindow.ActionListener {
    /**
     * Runs from onCreate before super.onCreate, only when Build.BRAND equals "xiaomi" exactly; the
     * comparison is case-sensitive and the base does nothing.
     */
    public void applyXiaomiFix() {
    } // 子类重写

    private static final String TAG = "a";
    protected Activity activity;
    /** The same page as activity, for screens that read it as a Context. */
    protected Context mContext;
    protected FragmentManager fragmentManager;
    protected LoadingDialog loadingDialog;
    /**
     * Created by showPopup; onDestroy dismisses it and clears the field.
     */
    protected FloatingWindow popup;
    protected WindowManager windowManager;
    /**
     * Type last passed to a successful switchFragment, -1 until then.
     */
    protected int currentFragmentIndex = -1;
    private KfStartHelper kfHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (TextUtils.equals(Build.BRAND, "xiaomi")) {
            this.applyXiaomiFix();
        }

        // 沉浸式状态栏
        setTransparentStatusBar();

        // ButterKnife.inject looks views up in the activity, so initLayout has to have set the
        // content view before the inject call that follows it.
        super.onCreate(savedInstanceState);

        initLayout();
        ButterKnife.inject(this);

        activity = this;
        mContext = this;
        loadingDialog = new LoadingDialog(this);
        fragmentManager = this.getSupportFragmentManager();
        // Added here and removed again in onDestroy, so AppManager holds this screen for its
        // lifetime.
        AppManager.getInstance().addActivity(this);

        SpHelper.getInt(activity,"isuser",0);

        final View contentView = this.findViewById(android.R.id.content);
        // initData and the three layout hooks wait for the first global layout. The listener
        // removes itself before calling them, so they run once; removeGlobalOnLayoutListener
        // covers API levels below 16.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        initData(savedInstanceState);
                        onLayoutCompleted(savedInstanceState);
                        onLayoutFinished(savedInstanceState);
                        onLayoutReady(savedInstanceState);
                    }
                });

        //初始化 客服界面
        kfHelper = new KfStartHelper(this);
        //请求地址
        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST);
    }

    /**
     * Each call creates a fresh FloatingWindow with wrap-content width and a 160dp height. It also
     * passes 85% of screen width and 45% of screen height, which on a 1080x1920 screen are 918 and
     * 864. Its actions come back through onAction.
     */
    public void showPopup(){
        int w = UiUtils.getScreenWidth(this);
        int h = UiUtils.getScreenHeight(this);

        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        popup = new FloatingWindow(windowManager);
        popup.show(
                activity,
                WindowManager.LayoutParams.WRAP_CONTENT,
                UiUtils.dp2px(activity, 160),
                (int)(w * 0.85),
                (int)(h * 0.45),
                true);
        popup.setListener(this);
    }

    @Override
    public void onAction(int action) {
        // levelId comes from SharedPreferences with -1 as default; for -1 or any value above 5
        // neither branch matches and MainActivity starts with no positions extra.
        int levelId = SpHelper.getInt(BaseActivity.this, "levelId", -1);
        // Action 1 sends positions 0 when levelId is 0 or 1 and positions 1 when it is 2 to 5;
        // action 2 sends one more, so levelId 3 gives positions 2.
        switch (action) {
            case 1:
                Intent intent1 = new Intent(this, MainActivity.class);
                if (levelId == 0 || levelId == 1){
                    intent1.putExtra("positions", 0);
                }else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5){
                    intent1.putExtra("positions", 1);
                }
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, MainActivity.class);
                if (levelId == 0 || levelId == 1){
                    intent2.putExtra("positions", 1);
                }else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5){
                    intent2.putExtra("positions", 2);
                }
                startActivity(intent2);
                break;
            case 3: // 在线客服
                // A tap that UiUtils.isFastClick flags is ignored. Chat starts only after the
                // storage write permission is granted, using "暂无昵称" as the name when
                // AppConfig.nickname is empty, and the user id as a string.
                if (!UiUtils.isFastClick()) {
                    PermissionXUtil.checkPermission(this, new OnRequestCallback() {
                        @Override
                        public void requestSuccess() {
                            kfHelper.initSdkChat("YOUR_KF_ACCESS_ID", TextUtils.isEmpty(AppConfig.nickname) ? "暂无昵称" : AppConfig.nickname, "" +AppConfig.userId );
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    protected abstract void initLayout();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 沉浸式支持
     */
    private void setTransparentStatusBar() {
        // Below Lollipop nothing changes; from Lollipop the layout flags let content draw behind
        // the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 将状态栏设置成透明的
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    /**
     * The isShowing checks keep repeated calls from showing the dialog twice; showLoadingMessage
     * leaves the old message in place if the dialog is already up.
     */
    protected void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingMessage(String title, String message) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(title, message);
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Setup split in two, for screens whose initData(Bundle) calls initView and then initListener.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    /**
     * Loader that a screen may override; the base class never calls it.
     */
    protected void initData() {
    }

    protected void onLayoutReady(Bundle savedInstanceState) {
    }

    protected void onLayoutCompleted(Bundle savedInstanceState) {
    }

    protected void onLayoutFinished(Bundle savedInstanceState) {
    }

    /**
     * Subclasses map a type number to a new fragment here; returning null, as the base does, makes
     * switchFragment do nothing.
     */
    protected Fragment createFragment(int reqType) {
        return null;
    }

    /**
     * Switches with no back stack entry and no custom animation, since zero enter and exit fail
     * the animation check.
     */
    protected void switchToFragment(int containerResId, int reqType) {
        switchFragment(containerResId, reqType, false, null, 0, 0, 0, 0);
    }

    /**
     * Activity切换容器中的Fragment
     *
     * @param containerResId 容器id
     * @param fragmentType   由createFragment创建的fragment类型
     * @param addToBackStack 是否加入返回栈
     * @param backStackName  返回栈名称
     * @param enter          进入页面的动画
     * @param exit           退出页面的动画
     * @param popEnter       pop进入动画
     * @param popExit        pop退出动画
     */
    protected void switchFragment(int containerResId, int fragmentType,
                                  boolean addToBackStack, String backStackName,
                                  int enter, int exit, int popEnter,
                                  int popExit) {
        // The transaction is begun before the null check; when createFragment returns null it is
        // dropped uncommitted. Otherwise replace removes whatever the container held.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = createFragment(fragmentType);
        if (fragment == null) {
            return;
        }

        // 设置Fragment切换动画
        if (enter != 0 && exit != 0) {
            // Custom animations apply only when both enter and exit are nonzero; the pop
            // animations are passed along and may be zero.
            fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }

        // 切换Fragment
        fragmentTransaction.replace(containerResId, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(backStackName);
        }
        fragmentTransaction.commit();

        // Recorded only after commit, so it names the type of the last fragment switched in.
        currentFragmentIndex = fragmentType;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from AppManager and dismisses any floating window before the platform
        // teardown.
        AppManager.getInstance().removeActivity(activity);
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are also forwarded to PermissionHelper, so requests made through it
        // receive their outcome.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.infoTagged(TAG, "rltCode:" + resultCode + ", reqCode:"
                + requestCode);
    }

    /* (non-Javadoc)
         * 修复某些手机的系统字体大小影响应用程序，导致界面布局混乱的问题
         * @see android.app.Activity#getResources()
         */
    @Override
    public Resources getResources() {
        // Forces fontScale back to 1 so the system font size does not resize text; a device set to
        // 1.3 gets resources built with 1.0. On API 17 and above a configuration context supplies
        // the resources and scaledDensity is reset to density; below that the configuration is
        // updated in place.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1) { // 非默认值
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(config).getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }
}
