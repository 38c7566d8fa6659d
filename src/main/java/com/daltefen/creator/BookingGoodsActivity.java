/*
 * Shows the goods-ordering screen as two tabs, promotion bundles and normal ordering, each backed
 * by a fragment. initData reads intent extras, creates both fragments, and hands them with the tab
 * titles to a TabPagerBinder. It then selects a starting tab. Goods passed in by the caller go
 * only to the normal-ordering fragment.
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
import com.daltefen.creator.fragment.NormalBookingFragment;
import com.daltefen.creator.fragment.PromotionSuitFragment;
import com.daltefen.creator.widget.tab.TabLayoutHelper;
import com.daltefen.creator.widget.tab.TabPagerBinder;

/**
 * 进货页面
 */
public class BookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    /**
     * Indexes match tabTitles: slot 0 holds the promotion fragment and slot 1 the normal fragment.
     * Both slots are filled before the array reaches the binder.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] tabTitles = new String[]{"促销套装", "普通订货"};
    private PromotionSuitFragment promotionFragment;
    private NormalBookingFragment normalFragment;

    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_booking_goods);
    }

    @Override
    protected void initData(Bundle paramBundle) {
        mTvTitle.setText("进货");
        // true opens the second tab, normal ordering; false or a missing extra opens the first.
        boolean is_normal = getIntent().getBooleanExtra("change_booking_normal", false);
        setupTabs();
        if (is_normal) {
            if (tableLayout != null) {
                tableLayout.getTabAt(1).select();
            }
        } else {
            tableLayout.getTabAt(0).select();
        }
    }

    private void setupTabs() {
        // The indicator margins are applied through post, so they run after the current setup
        // finishes on the main thread.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setIndicatorMargin(tableLayout, 50, 50);
            }
        });
        // This runs before the binder is configured, so the array passed to setFragments already
        // holds both fragments.
        setTransparentStatusBar();
        TabPagerBinder tabPagerBinder = new TabPagerBinder();
        tabPagerBinder.setTabLayout(tableLayout);
        tabPagerBinder.setViewPager(viewPager);
        tabPagerBinder.setFragments(fragments);
        tabPagerBinder.setTitles(tabTitles);
        tabPagerBinder.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Existing fragments are reused when the fields are already set, so repeat calls do not
     * replace them. Only the normal fragment receives arguments.
     */
    public void setTransparentStatusBar() {
        if (promotionFragment == null) {
            promotionFragment = new PromotionSuitFragment();
        }
        if (normalFragment == null) {
            normalFragment = new NormalBookingFragment();
        }
        if (getIntent().getSerializableExtra("goods") != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("name", getIntent().getSerializableExtra("goods"));
            normalFragment.setArguments(bundle);
        }
        // If both extras are present, this second setArguments replaces the first bundle, so the
        // fragment sees only the "nameS" key.
        if (getIntent().getSerializableExtra("goods_list") != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("nameS", getIntent().getSerializableExtra("goods_list"));
            normalFragment.setArguments(bundle1);
        }
        fragments[0] = promotionFragment;
        fragments[1] = normalFragment;

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only the back view is wired here, and it closes the screen.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
