/*
 * Shows two contract tabs, one to sign and one already signed, in a TabLayout paired with a
 * ViewPager. initData reads the optional "check_status" extra and builds the tabs.
 * setTransparentStatusBar creates the two fragments into the shared array, which TabPagerBinder
 * then binds together with the titles. A non-empty check_status, or a CustomerServiceEvent with
 * data received while registered with EventBus, switches to the signed tab.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.event.CustomerServiceEvent;
import com.daltefen.creator.fragment.HasSignContractFragment;
import com.daltefen.creator.fragment.SignContractFragment;
import com.daltefen.creator.widget.tab.TabLayoutHelper;
import com.daltefen.creator.widget.tab.TabPagerBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignContractActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    @Override
    public void refresh() {
    }

    /**
     * Index 0 holds the sign fragment and index 1 the signed one, matching the order of tabTitles.
     */
    private Fragment[] fragments = new Fragment[2];
    private SignContractFragment contractFragment;
    private HasSignContractFragment signedFragment;
    private String[] tabTitles = new String[]{"签署合同", "已签署"};

    private String checkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("签署合同");
        checkStatus = getIntent().getStringExtra("check_status");
        initTabs();
    }

    private void initTabs() {
        // Posted so the indicator margin is applied later on the UI thread, after this method
        // returns.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setIndicatorMargin(tableLayout, 50, 50);
            }
        });
        // Must come before setFragments, because it fills the array that the binder receives.
        setTransparentStatusBar();
        TabPagerBinder binder = new TabPagerBinder();
        binder.setTabLayout(tableLayout);
        binder.setViewPager(viewPager);
        binder.setFragments(fragments);
        binder.setTitles(tabTitles);
        binder.setFragmentManager(getSupportFragmentManager());
        // Any non-empty status opens tab 1, the "已签署" tab.
        if(!TextUtils.isEmpty(checkStatus)&&tableLayout!=null){
            tableLayout.getTabAt(1).select();
        }
    }
    /**
     * Uses the default thread mode, so it runs on the thread that posts the event; null event data
     * leaves the tab unchanged.
     */
    @Subscribe
    public void customererviceEvent(CustomerServiceEvent event) {
        if (event.getData() != null) {
            if(tableLayout!=null){
                tableLayout.getTabAt(1).select();
            }
        }
    }
    /**
     * Creates each fragment only once and reuses it on later calls, then stores both in fragments.
     */
    public void setTransparentStatusBar() {
        if (contractFragment == null) {
            contractFragment = new SignContractFragment();
        }
        if (signedFragment == null) {
            signedFragment = new HasSignContractFragment();
        }
        fragments[0] = contractFragment;
        fragments[1] = signedFragment;
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

}
