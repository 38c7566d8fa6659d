/*
 * Shows self-pickup orders as five tabs over a view pager, one fragment per order status. initData
 * sets the title and calls initTabs. initTabs first fills the fragments array through
 * setTransparentStatusBar, which creates any missing fragment, and then gives the tab layout,
 * pager, fragments, titles and fragment manager to a TabPagerBinder. Slot i of fragments is paired
 * with tabTitles[i], so both arrays must stay in the same order and length.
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
import com.daltefen.creator.fragment.AllSelflOrderFrament;
import com.daltefen.creator.fragment.CancelAllSelfOrderFrament;
import com.daltefen.creator.fragment.WaitSelfCheckOrderFrament;
import com.daltefen.creator.fragment.WaitSelfDeliverGoodsOrderFrament;
import com.daltefen.creator.fragment.WaitSelfTakeGoodsOrderFrament;
import com.daltefen.creator.widget.tab.TabPagerBinder;

/***
 * 我的发货列表
 */
public class MyDeliverGoodsActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    private AllSelflOrderFrament allOrderFragment;
    private WaitSelfDeliverGoodsOrderFrament waitDeliverFragment;
    private WaitSelfTakeGoodsOrderFrament waitTakeFragment;
    private WaitSelfCheckOrderFrament waitCheckFragment;
    private CancelAllSelfOrderFrament cancelOrderFragment;
    /**
     * Five slots filled in setTransparentStatusBar; slot i sits under tab title i.
     */
    private Fragment[] fragments = new Fragment[5];
    /**
     * Titles in the same order as the fragments array: all, awaiting shipment, shipped, awaiting
     * review, cancelled.
     */
    private String[] tabTitles = new String[]{"全部", "待发货", "已发货", "待审核", "已取消"};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_deliver_goods);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("自提订单");
        initTabs();
    }

    @Override
    public void refresh() {

    }

    /***
     * tab用于切换状态的订单
     */
    private void initTabs(){
        // Fills every slot of fragments before the array goes to the binder.
        setTransparentStatusBar();

        TabPagerBinder tabPagerBinder = new TabPagerBinder();
        tabPagerBinder.setTabLayout(tableLayout);
        tabPagerBinder.setViewPager(viewPager);
        tabPagerBinder.setFragments(fragments);
        tabPagerBinder.setTitles(tabTitles);
        tabPagerBinder.setFragmentManager(getSupportFragmentManager());
    }

    public void setTransparentStatusBar() {
        // Each fragment is created only when its field is null, so repeated calls reuse the same
        // instances.
        if (allOrderFragment == null) {
            allOrderFragment = new AllSelflOrderFrament();
        }

        if (waitDeliverFragment == null) {
            waitDeliverFragment = new WaitSelfDeliverGoodsOrderFrament();
        }

        if (waitTakeFragment == null) {
            waitTakeFragment = new WaitSelfTakeGoodsOrderFrament();
        }

        if (waitCheckFragment == null) {
            waitCheckFragment = new WaitSelfCheckOrderFrament();
        }

        if (cancelOrderFragment == null) {
            cancelOrderFragment = new CancelAllSelfOrderFrament();
        }

        // These indices must match the positions in tabTitles.
        fragments[0] = allOrderFragment;
        fragments[1] = waitDeliverFragment;
        fragments[2] = waitTakeFragment;
        fragments[3] = waitCheckFragment;
        fragments[4] = cancelOrderFragment;
    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // The handler is bound only to rlt_back, so that is the one case handled.
        switch (view.getId()){
            case R.id.rlt_back:
                this.finish();
                break;
        }
    }
}
