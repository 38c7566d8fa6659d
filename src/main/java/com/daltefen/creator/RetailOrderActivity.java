/*
 * Shows retail orders as tabs over a ViewPager, with the tab set chosen from the levelId stored
 * through SpHelper. initData picks the titles and sizes the fragments array. setupViewPager then
 * fills that array and hands the titles, fragments and pager to a TabPagerBinder. Levels 2 to 5
 * get a fifth, cancelled-orders tab. Levels 0 and 1 may also open on a tab index taken from the
 * Intent's position extra.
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
import com.daltefen.creator.fragment.AllRetailOrderFrament2;
import com.daltefen.creator.fragment.CancelAllRetailOrderFrament;
import com.daltefen.creator.fragment.WaitDeliverGoodsRetailOrderFrament;
import com.daltefen.creator.fragment.WaitPayRetailOrderFrament;
import com.daltefen.creator.fragment.WaitTakeGoodsRetailOrderFrament;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.widget.tab.TabPagerBinder;

public class RetailOrderActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    private String[] tabTitles;
    private Fragment[] fragments;
    /**
     * Stays 0 unless levelId is 0 or 1, where the position extra sets it.
     */
    private int startPosition;
    private int levelId = -1;
    private AllRetailOrderFrament2 allOrderFragment;
    private WaitPayRetailOrderFrament waitPayFragment;
    private WaitDeliverGoodsRetailOrderFrament waitDeliverFragment;
    private WaitTakeGoodsRetailOrderFrament waitTakeFragment;
    private CancelAllRetailOrderFrament cancelFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("零售订单");
        levelId = SpHelper.getInt(this, "levelId", -1);
        // These level checks must match the one in setTransparentStatusBar: the five-element array
        // is made only for levels 2 to 5, which is also the only case that writes index 4.
        if (levelId == 0 || levelId == 1) {
            tabTitles = new String[]{"全部", "待付款", "待发货", "已发货",};
            fragments = new Fragment[4];
            startPosition = getIntent().getIntExtra("position", 0);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            tabTitles = new String[]{"全部", "待付款", "待发货", "已发货", "已取消"};
            fragments = new Fragment[5];

        } else {
            tabTitles = new String[]{"全部", "待付款", "待发货", "已发货",};
            fragments = new Fragment[4];
        }

        // Any other levelId, including the -1 default, gets the four tabs and opens on the first.
        setupViewPager();
    }

    private void setupViewPager() {
        // The array must be filled before setFragments receives it; until then every slot is null.
        setTransparentStatusBar();
        TabPagerBinder binder = new TabPagerBinder();
        binder.setTabLayout(tableLayout);
        binder.setViewPager(viewPager);
        binder.setFragments(fragments);
        binder.setTitles(tabTitles);
        binder.setFragmentManager(getSupportFragmentManager());
        // Selected last, after the binder has linked the pager and tabs.
        viewPager.setCurrentItem(startPosition);
    }

    // Creates the order list fragments and fills the pager array
    public void setTransparentStatusBar() {

        // Each fragment is created only if its field is still null, so a repeat call puts the same
        // instances back into the array.
        if (allOrderFragment == null) {
            allOrderFragment = new AllRetailOrderFrament2();
        }
        if (waitPayFragment == null) {
            waitPayFragment = new WaitPayRetailOrderFrament();
        }
        if (waitDeliverFragment == null) {
            waitDeliverFragment = new WaitDeliverGoodsRetailOrderFrament();
        }
        if (waitTakeFragment == null) {
            waitTakeFragment = new WaitTakeGoodsRetailOrderFrament();
        }
        fragments[0] = allOrderFragment;
        fragments[1] = waitPayFragment;
        fragments[2] = waitDeliverFragment;
        fragments[3] = waitTakeFragment;
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            if (cancelFragment == null) {
                cancelFragment = new CancelAllRetailOrderFrament();
            }
            fragments[4] = cancelFragment;
        }
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only the back row is wired to this handler, so any other id is ignored.
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }

    @Override
    public void refresh() {

    }
}
