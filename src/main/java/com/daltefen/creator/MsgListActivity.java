/*
 * Hosts two message tabs under a common title bar, each backed by its own fragment. initData fills
 * the fragments array through setTransparentStatusBar and hands it, with the matching titles, to
 * TabPagerBinder, which connects the TabLayout, the ViewPager and the support fragment manager.
 * The tab at index 0 shows StoreMsgFragment and index 1 shows SystemNoticeFragment.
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
import com.daltefen.creator.fragment.StoreMsgFragment;
import com.daltefen.creator.fragment.SystemNoticeFragment;
import com.daltefen.creator.widget.tab.TabLayoutHelper;
import com.daltefen.creator.widget.tab.TabPagerBinder;

public class MsgListActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;

    /**
     * Filled by setTransparentStatusBar; the index order must match titles.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] titles = {"商城消息", "系统公告"};

    private StoreMsgFragment storeMsgFragment;
    private SystemNoticeFragment systemNoticeFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_info_list);
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("消息列表");
        // Posted so the indicator margins are applied after the TabLayout has been laid out.
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setIndicatorMargin(tableLayout, 50, 50);
            }
        });
        // Fills the fragments array that is handed to the binder just below.
        setTransparentStatusBar();

        TabPagerBinder binder = new TabPagerBinder();
        binder.setTabLayout(tableLayout);
        binder.setViewPager(viewPager);
        binder.setFragments(fragments);
        binder.setTitles(titles);
        binder.setFragmentManager(getSupportFragmentManager());
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }

    /**
     * Creates each fragment only once, reuses the instances on later calls, and stores them in the
     * shared array.
     */
    public void setTransparentStatusBar() {
        if (storeMsgFragment == null)
            storeMsgFragment = new StoreMsgFragment();
        if (systemNoticeFragment == null)
            systemNoticeFragment = new SystemNoticeFragment();
        fragments[0] = storeMsgFragment;
        fragments[1] = systemNoticeFragment;
    }
}
