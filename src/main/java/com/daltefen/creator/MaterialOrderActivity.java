/*
 * Shows material orders in four tabs: all, waiting to ship, shipped and completed. It fills a
 * four-slot fragment array and hands it to TabPagerBinder along with matching titles, the
 * TabLayout, the ViewPager and the fragment manager. The back area closes the screen.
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
import com.daltefen.creator.fragment.AllMaterialOrderFrament;
import com.daltefen.creator.fragment.CompleteMaterialOrderFrament;
import com.daltefen.creator.fragment.WaitDeliverGoodsMaterialOrderFrament;
import com.daltefen.creator.fragment.WaitTakeGoodsMaterialOrderFrament;
import com.daltefen.creator.widget.tab.TabPagerBinder;

/**
 * 功能:物料订单
 */
public class MaterialOrderActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout_material)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager_material)
    ViewPager viewPager;
    /**
     * Index i holds the fragment for tabTitles[i], so the two arrays must keep the same length and
     * order.
     */
    private Fragment[] fragments = new Fragment[4];
    private String[] tabTitles = new String[]{"全部", "待发货", "已发货", "已完成"};
    private AllMaterialOrderFrament allOrderFragment;
    private WaitDeliverGoodsMaterialOrderFrament waitDeliverFragment;
    private WaitTakeGoodsMaterialOrderFrament waitTakeFragment;
    private CompleteMaterialOrderFrament completeFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("物料订单");
        initTabs();
    }

    /**
     * The fragments are created first, so the array is full when the binder receives it.
     */
    private void initTabs() {
        setTransparentStatusBar();
        TabPagerBinder tabPagerBinder = new TabPagerBinder();
        tabPagerBinder.setTabLayout(tableLayout);
        tabPagerBinder.setViewPager(viewPager);
        tabPagerBinder.setFragments(fragments);
        tabPagerBinder.setTitles(tabTitles);
        tabPagerBinder.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Each fragment is created only while its field is still null, so a second call reuses the
     * same instances and only rewrites the array slots in tab order.
     */
    public void setTransparentStatusBar() {
        // 全部订单
        if (null == allOrderFragment) {
            allOrderFragment = new AllMaterialOrderFrament();
        }
        // 待发货
        if (null == waitDeliverFragment) {
            waitDeliverFragment = new WaitDeliverGoodsMaterialOrderFrament();
        }
        // 待收货
        if (null == waitTakeFragment) {
            waitTakeFragment = new WaitTakeGoodsMaterialOrderFrament();
        }
        // 已完成
        if (null == completeFragment) {
            completeFragment = new CompleteMaterialOrderFrament();
        }
        fragments[0] = allOrderFragment;
        fragments[1] = waitDeliverFragment;
        fragments[2] = waitTakeFragment;
        fragments[3] = completeFragment;
    }

    /**
     * Only the back area is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * Left empty; nothing on this screen reloads through refresh.
     */
    @Override
    public void refresh() {

    }
}
