/*
 * Shows friend-circle promotion material in tabs and lets the user filter it by keyword. Loading
 * starts in initData: loadMaterials requests the categories. On success, showTabs prepends an
 * all-categories entry, builds one FriendsCircleFragment per entry and hands fragments and titles
 * to TabPagerBinder to link the tab strip and pager. Search does not filter here; onClick stores
 * the trimmed keyword and postFilterEvent broadcasts a SearchEvent on EventBus. The lists are
 * shared state filled once the response arrives, and postFilterEvent refuses to post before then.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.event.SearchEvent;
import com.daltefen.creator.fragment.FriendsCircleFragment;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.tab.TabPagerBinder;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendCircleMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout mRltSearchFriendcircle;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * One fragment per tab, index-aligned with materials and tabNames.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Categories as shown in the tabs, with the all-categories entry at index 0 once loaded; it
     * stays the initial empty list until then, which postFilterEvent checks.
     */
    private List<FriendCircleMaterialTopBean.ListBean> materials = new ArrayList<>();
    /**
     * Server categories only, filled before the all-categories entry is inserted, so each index
     * here is one lower than the matching tab position.
     */
    private List<FriendCircleMaterialTopBean.ListBean> allMaterials = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Last submitted search text, already trimmed; empty means no keyword.
     */
    private String searchKeyword = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_friend_circle_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("朋友圈推广");
        loadMaterials();
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is hidden only when the field is entirely empty; text of only spaces
                // fails the first check and keeps the icon shown.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Holds the most recently created fragment; each pass of the loop in setTransparentStatusBar
     * overwrites it.
     */
    FriendsCircleFragment circleFragment;

    private void postFilterEvent() {
        // Before the categories arrive, or after a failed load, materials is empty, so a search
        // only shows a retry toast.
        if (materials == null || materials.size() == 0) {
            UiUtils.showToast(this, "数据加载异常，请刷新重试！");
            return;
        }
        LogUtils.errorTagged("onClick;;", tableLayout.getSelectedTabPosition() + "");
        // Tab 0 is the all-categories entry, so its event carries no category id. For other tabs
        // the tab position indexes materials directly. With server categories A and B, tab 2 sends
        // B's id, because the entry at index 0 shifts each category up by one.
        if (tableLayout.getSelectedTabPosition() == 0) {
            EventBus.getDefault().post(new SearchEvent(tableLayout.getSelectedTabPosition(), searchKeyword));
        } else {
            EventBus.getDefault().post(new SearchEvent(tableLayout.getSelectedTabPosition(), materials.get(tableLayout.getSelectedTabPosition()).getId(), searchKeyword));
        }
    }


    /**
     * Appends one fragment per entry in materials, including the all-categories entry. Each gets
     * its tab index as currTab and its category id, which is 0 for the all-categories entry. It
     * also gets, as type, the server category list without that entry.
     */
    public void setTransparentStatusBar() {

        if (materials != null && materials.size() > 0) {

            for (int i = 0; i < materials.size(); i++) {
                circleFragment = new FriendsCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currTab", i);
                bundle.putInt("id", materials.get(i).getId());
                bundle.putSerializable("type", (Serializable) allMaterials);
                circleFragment.setArguments(bundle);
                fragments.add(circleFragment);
            }
        }
    }

    @Override
    public void refresh() {

    }

    public void showTabs(FriendCircleMaterialTopBean topData) {
        // The response list itself becomes materials and is changed by the insert below, so
        // allMaterials is filled first to hold the categories without the all-categories entry.
        materials = topData.getList();
        allMaterials.clear();
        allMaterials.addAll(materials);
        // The all-categories entry with id 0 goes to index 0, which makes tab 0 the unfiltered
        // view and lines tab positions up with materials indexes.
        materials.add(0, new FriendCircleMaterialTopBean.ListBean(0, "全部", 0));
        for (int i = 0; i < materials.size(); i++) {
            tabNames.add(materials.get(i).getName());
        }
        setTransparentStatusBar();
        TabPagerBinder mTabPagerHelper = new TabPagerBinder();
        mTabPagerHelper.setTabLayout(tableLayout);
        mTabPagerHelper.setViewPager(viewPager);
        mTabPagerHelper.setFragments(fragments);
        mTabPagerHelper.setTitles(tabNames);
        mTabPagerHelper.setFragmentManager(getSupportFragmentManager());

    }

    @SuppressLint("CheckResult")
    public void loadMaterials() {
        // The loading dialog opened here is closed in both the success and the error callback.
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
                .getFriendNewsCategories()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean friendCircleMaterialBean) {
                        hideLoading();
                        showTabs(friendCircleMaterialBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // ErrorHandler turns the failure into a user message. No tabs are built,
                        // so materials stays empty and later searches show the retry toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                    }
                });

    }

    @OnClick({R.id.rlt_back, R.id.tv_search, R.id.iv_delete, R.id.rlt_search_friendcircle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // Tapping the search bar area opens the keyboard on the text field.
            case R.id.rlt_search_friendcircle:
                UiUtils.showKeyboard(FriendCircleMaterialActivity.this, mEtSearch);
                break;
            case R.id.tv_search:
                // The keyword changes only when the search button is pressed, not while typing.
                searchKeyword = mEtSearch.getText().toString().trim();
                postFilterEvent();
                break;
            case R.id.iv_delete:
                // Clearing also re-posts the event for the selected tab with an empty keyword.
                mEtSearch.setText("");
                searchKeyword = "";
                postFilterEvent();
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled. Statistics are reported for AppConfig.selectedAreaId
        // only when it is 0 or more, and the response body is not read.
        if (requestCode == 200) {
            if (AppConfig.selectedAreaId >= 0) {
                ApiClient.getInstance(activity.getApplicationContext())
                        .create(ApiService.class)
                        .postNewsStatistics(
                                AppConfig.selectedAreaId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendCircleMaterialActivity.this));
                            }
                        });
            }
        }

    }

    /**
     * Toasts through AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
