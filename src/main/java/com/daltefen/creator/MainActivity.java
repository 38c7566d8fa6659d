/*
 * Hosts the main tabs. It builds three tab views from a tab set chosen by the stored levelId and
 * maps each tab position to a fragment type, which BaseActivity's switchToFragment, createFragment
 * and currentFragmentIndex work with. EventBus is registered in initLayout and unregistered in
 * onDestroy. Through it, the screen rebuilds the shown fragment after a retail/distribution switch
 * and opens the login screen once when requests are refused. onNewIntent and selectTab let callers
 * jump to a tab by its position.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.event.DistributionEvent;
import com.daltefen.creator.event.NoLoginEvent;
import com.daltefen.creator.fragment.MakerFragment;
import com.daltefen.creator.fragment.RetailFragment;
import com.daltefen.creator.fragment.StoreFragment;
import com.daltefen.creator.fragment.StudyFragment;
import com.daltefen.creator.util.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab host. Levels 2 to 5 get the maker centre as an extra first tab, so the store and the
 * personal centre sit at 1 and 2 for them and at 0 and 1 for everyone else (see
 * BaseActivity.onAction). The int extra "positions" picks the tab; without it the store opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fragment type ids, passed to createFragment and compared with currentFragmentIndex; they are
     * not tab positions. For example, in USER_TABS, position 0 holds TYPE_STORE, which is 1.
     */
    private static final int TYPE_MAKER = 0;
    private static final int TYPE_STORE = 1;
    private static final int TYPE_RETAIL = 2;
    private static final int TYPE_STUDY = 3;

    /**
     * Both sets have three entries, matching the three tab views, and tabs[position] gives the
     * fragment type for a position.
     */
    private static final int[] AGENT_TABS = {TYPE_MAKER, TYPE_STORE, TYPE_RETAIL};
    private static final int[] USER_TABS = {TYPE_STORE, TYPE_RETAIL, TYPE_STUDY};

    private TextView[] tabViews;
    /**
     * Fragment types in tab order, chosen from the stored level when the screen is created.
     */
    private int[] tabs;
    /**
     * The position of the store tab, used both as the default and as the fallback for a bad
     * "positions" value.
     */
    private int storeIndex;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
        // Registering here and unregistering in onDestroy keeps events from reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
    }

    /**
     * The personal centre switched a level-1 user between retail and distribution (stored as
     * "isDistribution"); the tabs read it when they are built, so the shown tab is built again.
     */
    @Subscribe
    public void onDistributionChanged(DistributionEvent event) {
        // No thread mode is given, so EventBus calls this on the thread that posted the event.
        switchToFragment(R.id.flt_main_container, currentFragmentIndex);
    }

    /** Set once a refused request has opened the login screen, until this screen is shown again. */
    private boolean loggingIn;

    /**
     * A request was refused because the login is missing or expired (httplib.error.ErrorHandler
     * posts this): the stored login no longer holds, and the user logs in again, once for all
     * the requests that one expired login has refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoLogin(NoLoginEvent event) {
        // The handler runs on the main thread, as is onResume, so the flag is checked and set
        // without overlapping calls.
        if (loggingIn) return;
        loggingIn = true;
        // The stored login flag is cleared before the login screen opens; LoginActivity sets it
        // back to 1 after a successful login.
        SpHelper.putInt(this, "isuser", 0);
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the login screen: a later refusal opens it again
        loggingIn = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 means no level has been stored, which gives the user tab set. Only levels 2 to 5 get
        // the agent tabs.
        int levelId = SpHelper.getInt(this, "levelId", -1);
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            tabs = AGENT_TABS;
            storeIndex = 1;
        } else {
            tabs = USER_TABS;
            storeIndex = 0;
        }
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_0),
                (TextView) findViewById(R.id.tv_tab_1),
                (TextView) findViewById(R.id.tv_tab_2)};
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setText(tabTitle(tabs[i]));
            // The tag holds the tab position, which onClick passes to showTab.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
        }
        selectTab(getIntent());
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        // 悬浮窗: 商城 / 个人中心 / 在线客服, handled by BaseActivity.onAction
        showPopup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent can arrive before the first layout pass has built the tabs.
        if (tabs != null) {
            selectTab(intent);
        }
    }

    private void selectTab(Intent intent) {
        // For example, an agent opened without the extra gets position 1, the store. A user sent
        // position 5 falls back to 0, because only 0 to 2 exist.
        int position = intent.getIntExtra("positions", storeIndex);
        if (position < 0 || position >= tabs.length) {
            position = storeIndex;
        }
        showTab(position);
    }

    private void showTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == position
                    ? ContextCompat.getColor(this, R.color.colorMain)
                    : ContextCompat.getColor(this, R.color.gray));
        }
        // Choosing the tab that is already shown only recolours the titles and does not rebuild
        // its fragment.
        if (tabs[position] != currentFragmentIndex) {
            switchToFragment(R.id.flt_main_container, tabs[position]);
        }
    }

    @Override
    public void onClick(View v) {
        showTab((Integer) v.getTag());
    }

    @Override
    protected Fragment createFragment(int reqType) {
        switch (reqType) {
            case TYPE_MAKER:
                return new MakerFragment();
            case TYPE_STORE:
                return new StoreFragment();
            case TYPE_RETAIL:
                return new RetailFragment();
            case TYPE_STUDY:
                return new StudyFragment();
        }
        // Any type other than the four gives null.
        return null;
    }

    private String tabTitle(int type) {
        switch (type) {
            case TYPE_MAKER:
                return "创客中心";
            case TYPE_STORE:
                return "商城";
            case TYPE_RETAIL:
                return "个人中心";
            default:
                // The default also covers TYPE_STUDY, the only other type the tab sets hold.
                return "学习中心";
        }
    }

    /**
     * Empty, so a refresh request from the base class does nothing here.
     */
    @Override
    public void refresh() {

    }
}
