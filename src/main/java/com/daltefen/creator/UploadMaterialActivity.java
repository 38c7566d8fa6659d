/*
 * Shows the user's uploaded material split into category tabs, with a search box whose keyword is
 * broadcast to the tab fragments. initData calls loadMaterialTop, which fetches the categories and
 * passes them to onMaterialTopLoaded. That method keeps the server categories in materialList,
 * prepends an "all" entry to materialTabs, builds one UploadMaterialFragment per tab and hands
 * tabs, pager, fragments and titles to TabPagerBinder. Finishing composition, the done key, the
 * delete icon and the tv_search click update searchKeyword and call searchMaterials, which posts a
 * SearchEvent on EventBus for the selected tab. Until the categories are loaded, both searching
 * and the tv_my_booking click only show a toast.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.fragment.UploadMaterialFragment;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.listener.KeyboardHeightWatcher;
import com.daltefen.creator.event.SearchEvent;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.SoftInputUtil;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.tab.TabPagerBinder;
import com.daltefen.creator.widget.customview.TextEditTextView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadMaterialActivity extends BaseActivity {

    /**
     * Fields annotated with InjectView are filled by UploadMaterialActivity$$ViewInjector when
     * ButterKnife.inject runs in onCreate, and are null before that.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.et_search)
    TextEditTextView mEtSearch;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout mRltSearchFriendcircle;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.llt_search)
    LinearLayout mLltSearch;
    @InjectView(R.id.view)
    View mView;
    @InjectView(R.id.tablayout)
    TabLayout tableLayout;
    @InjectView(R.id.tab_viewpager)
    ViewPager viewPager;
    @InjectView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Filled by createFragments in the same order as materialTabs and tabNames, so page i of the
     * pager matches tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Ends up holding the last fragment built by createFragments.
     */
    private UploadMaterialFragment currentFragment;
    /**
     * After onMaterialTopLoaded this holds the "all" entry at index 0 followed by the server
     * categories, so its indices equal tab positions.
     */
    private List<FriendCircleMaterialTopBean.ListBean> materialTabs = new ArrayList<>();
    /**
     * Server categories without the "all" entry, so tab position p > 0 maps to index p - 1 here.
     * It is also passed to the fragments and to the detail screen as the "type" extra.
     */
    private List<FriendCircleMaterialTopBean.ListBean> materialList = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    /**
     * Last keyword actually searched, trimmed; empty means no filter. It is checked before a blank
     * search so that an already empty keyword does not post the same search twice.
     */
    private String searchKeyword = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the InjectView fields and the OnClick handler through the generated ViewInjector;
        // the listeners and setters in onLayoutReady and initData dereference these fields.
        ButterKnife.inject(this);
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The search row and the divider view start hidden, and tv_my_booking is shown with fixed
        // text, making that header slot the entry that opens UploadMaterialDetailActivity in
        // onClick.
        mLltSearch.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mTvMyBooking.setVisibility(View.VISIBLE);
        mTvMyBooking.setText("上传素材");
        // keyboardListener is an instance field initialised at construction, so it is already set
        // when passed here.
        KeyboardHeightWatcher.watch(this, keyboardListener);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon shows only while the text has non-whitespace content; a field
                // holding just spaces counts as empty.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearch.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void onFinishComposing() {
                // A non-blank entry becomes the trimmed keyword and is searched. A blank entry
                // clears an earlier keyword and searches once more to drop the filter, and does
                // nothing if the keyword is already empty. For example, with keyword "red" and the
                // field cleared, the keyword becomes "" and one event is posted; a second blank
                // finish posts nothing.
                mIvDelete.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mEtSearch.getText()) && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    searchKeyword = mEtSearch.getText().toString().trim();
                    searchMaterials();
                } else {
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        searchKeyword = "";
                        searchMaterials();
                    }

                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key applies the same keyword rules as onFinishComposing; other editor
                // actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mIvDelete.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mEtSearch.getText()) && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        searchKeyword = mEtSearch.getText().toString().trim();
                        searchMaterials();
                    } else {
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            searchKeyword = "";
                            searchMaterials();
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the done key still runs.
                return false;
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的素材");
        loadMaterialTop();
    }

    /**
     * Mirrors the keyboard state in the UI. While the keyboard is shown, tv_search changes its
     * text and the delete icon follows the field content; when it hides, tv_search changes back
     * and the icon is hidden. So the tv_search label tracks the same state its click handler tests
     * through SoftInputUtil.
     */
    private KeyboardHeightWatcher.KeyboardListener keyboardListener = new KeyboardHeightWatcher.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            mTvSearch.setText("取消");
            if (!TextUtils.isEmpty(mEtSearch.getText()) && !TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIvDelete.setVisibility(View.GONE);
            }

        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            mTvSearch.setText("搜索");
            mIvDelete.setVisibility(View.GONE);
        }
    };

    private void searchMaterials() {

        // With no categories loaded, no event is posted and a toast is shown instead.
        if (materialTabs != null && materialTabs.size() != 0) {
            LogUtils.errorTagged("onClick;;", "" + tableLayout.getSelectedTabPosition());
            // Tab 0 sends only the position and keyword, while other tabs also send a category id.
            // For example, server categories [A, B] give tabs [all, A, B]; selecting tab 2 posts
            // B's id from materialList.get(1).
            if (tableLayout.getSelectedTabPosition() == 0) {
                EventBus.getDefault().post(new SearchEvent(tableLayout.getSelectedTabPosition(), searchKeyword));
            } else {
                // tab 0 is the "all" entry, so real categories are shifted by one
                EventBus.getDefault().post(new SearchEvent(tableLayout.getSelectedTabPosition(), materialList.get(tableLayout.getSelectedTabPosition() - 1).getId(), searchKeyword));
            }
        } else {
            UiUtils.showToast(this, "数据加载异常，请刷新重试！");
        }


    }

    @Override
    public void refresh() {
    }

    /**
     * Builds one fragment per entry of materialTabs. Each gets its tab index as currTab, the
     * category id as id (0 for the "all" entry added in onMaterialTopLoaded) and materialList as
     * type. Fragments are appended to fragments, which this method does not clear.
     */
    public void createFragments() {
        if (materialTabs != null && materialTabs.size() > 0) {
            for (int i = 0; i < materialTabs.size(); i++) {
                currentFragment = new UploadMaterialFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("currTab", i);
                bundle.putInt("id", materialTabs.get(i).getId());
                bundle.putSerializable("type", (Serializable) materialList);
                currentFragment.setArguments(bundle);
                fragments.add(currentFragment);
            }
        }
    }

    public void onMaterialTopLoaded(FriendCircleMaterialTopBean info) {
        materialTabs = info.getList();

        // materialList is filled before the "all" entry is inserted, so it holds only server
        // categories; the p - 1 lookup in searchMaterials and the extra sent to the detail screen
        // depend on this order.
        materialList.clear();
        materialList.addAll(materialTabs);

        // Prepending makes materialTabs indices equal tab positions: a server list [A, B] becomes
        // [all, A, B], and tabNames then receives three names in that order.
        materialTabs.add(0, new FriendCircleMaterialTopBean.ListBean(0, "全部", 0));
        for (int i = 0; i < materialTabs.size(); i++) {
            tabNames.add(materialTabs.get(i).getName());
        }

        // Fragments and titles are built before the binder is configured, so both lists line up
        // with the tab entries.
        createFragments();
        TabPagerBinder tabHelper = new TabPagerBinder();
        tabHelper.setTabLayout(tableLayout);
        tabHelper.setViewPager(viewPager);
        tabHelper.setFragments(fragments);
        tabHelper.setTitles(tabNames);
        tabHelper.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Shows a loading message, then requests the category list; each callback hides it again. A
     * response with status true fills the tabs, status false shows the server's error_msg, and a
     * thrown error shows a message produced by ErrorHandler.
     */
    @SuppressLint("CheckResult")
    public void loadMaterialTop() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(AppConstants.context)
                .create(ApiService.class)
                .getFriendNewsCategoriesNoGsdt()
                .compose(RxSchedulers.<FriendCircleMaterialTopBean>applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterialTopBean>() {
                    @Override
                    public void accept(FriendCircleMaterialTopBean info) throws Exception {
                        hideLoading();
                        if (info.isStatus()) {
                            onMaterialTopLoaded(info);
                        } else {
                            UiUtils.showToast(AppConstants.context, info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialActivity.this));
                    }
                });
    }

    /**
     * The ViewInjector wires these same five ids to this method, and the switch tells them apart
     * by view id.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_search_friendcircle, R.id.tv_search, R.id.tv_my_booking, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_search_friendcircle:
                UiUtils.showKeyboard(this, mEtSearch);
                break;
            case R.id.tv_search:
                // tv_search toggles. With the keyboard hidden, it opens it. Otherwise it closes it
                // and clears the field, and if a keyword was active it clears that too and
                // searches again without the filter.
                if (!SoftInputUtil.isKeyboardVisible(this)) {
                    SoftInputUtil.showSoftInput(this);
                } else {
                    SoftInputUtil.hideSoftInput(this);
                    mEtSearch.setText("");
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        searchKeyword = "";
                        searchMaterials();
                    }
                }
                break;
            case R.id.iv_delete:
                // Unlike tv_search, the delete icon always posts a search, even when the keyword
                // was already empty.
                mEtSearch.setText("");
                searchKeyword = "";
                searchMaterials();
                break;
            case R.id.tv_my_booking:
                // Opens the detail screen only once categories are loaded, passing materialList as
                // "type"; request code 1351 is matched in onActivityResult.
                if (materialList.size() != 0) {
                    startActivityForResult(new Intent(this, UploadMaterialDetailActivity.class).putExtra("type", (Serializable) materialList), 1351);
                } else {
                    UiUtils.showToast(this, "网络异常，请重试！");
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 200, a selectedAreaId of zero or more posts a statistics request for that area,
        // while a negative id sends nothing. Both callbacks hide the loading message, and only a
        // failure shows a toast.
        if (requestCode == 200) {
            if (AppConfig.selectedAreaId >= 0) {
                ApiClient.getInstance(activity.getApplicationContext())
                        .create(ApiService.class)
                        .postNewsStatistics(AppConfig.selectedAreaId)
                        .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo info) throws Exception {
                                hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), UploadMaterialActivity.this));
                            }
                        });
            }
        } else if (requestCode == 1351) {
            // After a successful return from the detail screen, jumps to tab 0, the "all" tab,
            // without a smooth scroll; the null check guards a pager field that was never bound.
            if (resultCode == Activity.RESULT_OK) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0, false);
                }
            }
        }
    }


    /**
     * Toasts through the application context held in AppConstants rather than through this
     * activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
