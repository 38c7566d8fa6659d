/*
 * Shows the distribution orders in two tabs, "transaction success" and "expired", over a
 * ViewPager. initData sets the title and calls initTabs. initTabs queues an indicator-margin
 * change on the tab layout, fills the fragment array through setTransparentStatusBar, and then
 * hands the array, titles, views and fragment manager to TabPagerBinder. The array is filled
 * before it is handed over.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.fragment.OverdueFragment;
import com.daltefen.creator.fragment.TransactionSuccessFragment;
import com.daltefen.creator.widget.tab.TabLayoutHelper;
import com.daltefen.creator.widget.tab.TabPagerBinder;

public class DistributionOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.tablayout)
    TabLayout tableLayout;

    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    /**
     * Index 0 holds the success fragment and index 1 the expired fragment, in the same order as
     * tabTitles.
     */
    private Fragment fragments[] = new Fragment[2];
    private String[] tabTitles = {"交易成功", "已过期"};

    private TransactionSuccessFragment transactionSuccessFragment;
    private OverdueFragment overdueFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("分销订单");
        initTabs();
    }

    private void initTabs() {
        // The margin change of 50 on each side is queued with post, so it runs after the current
        // pass instead of at once.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setIndicatorMargin(tableLayout, 50, 50);
            }
        });
        setTransparentStatusBar();
        TabPagerBinder pagerBinder = new TabPagerBinder();
        pagerBinder.setTabLayout(tableLayout);
        pagerBinder.setViewPager(viewPager);
        pagerBinder.setFragments(fragments);
        pagerBinder.setTitles(tabTitles);
        pagerBinder.setFragmentManager(getSupportFragmentManager());
    }

    //创建两个页签的Fragment
    public void setTransparentStatusBar() {

        // Existing instances are reused, so calling this again puts the same two fragment objects
        // back into the array.
        if (transactionSuccessFragment == null) {
            transactionSuccessFragment = new TransactionSuccessFragment();
        }

        if (overdueFragment == null) {
            overdueFragment = new OverdueFragment();
        }

        fragments[0] = transactionSuccessFragment;
        fragments[1] = overdueFragment;
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only rlt_back is bound, so the switch has one case.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    public void refresh() {

    }
}
