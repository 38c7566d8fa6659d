/*
 * Binds three fixed booking-list fragments to a TabLayout and a ViewPager through TabPagerBinder.
 * The titles come from tabTitles, in the same order as the fragments, and the "tab" extra then
 * selects the page shown first.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.fragment.MyPlaceBookingFailureFragment;
import com.daltefen.creator.fragment.MyPlaceBookingSuccessFragment;
import com.daltefen.creator.fragment.MyPlaceBookingWaitPayFragment;
import com.daltefen.creator.widget.tab.TabPagerBinder;

/**
 * 我的场地: my venue bookings in three tabs, waiting for payment, booked and failed. The extra
 * "tab" picks the tab shown first (PlaceBookingDetailActivity sends 1 after a booking).
 */
public class MyPlaceBookingActivity2 extends BaseActivity {

    /**
     * The order must match the fragment array passed to the binder, because titles and fragments
     * are paired by index.
     */
    private String[] tabTitles = {"待支付", "预约成功", "预约失败"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_place_booking2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("我的场地");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        TabPagerBinder pagerBinder = new TabPagerBinder();
        pagerBinder.setTabLayout((TabLayout) findViewById(R.id.tablayout));
        pagerBinder.setViewPager(viewPager);
        pagerBinder.setFragments(new Fragment[]{new MyPlaceBookingWaitPayFragment(),
                new MyPlaceBookingSuccessFragment(), new MyPlaceBookingFailureFragment()});
        pagerBinder.setTitles(tabTitles);
        pagerBinder.setFragmentManager(getSupportFragmentManager());
        // Runs after the binder has wired the pager. Without the extra the index is 0, which shows
        // the waiting-for-payment tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    @Override
    public void refresh() {

    }
}
