/*
 * Shows a paged, searchable list of learning-center items for the id passed in the intent, fetched
 * through ApiService.getHelps. initData reads the intent extras and starts the first load, and
 * onLayoutReady wires item clicks, pull-to-refresh, load-more and the keyboard and search
 * listeners. Every path ends in loadData, which reads the shared pageNum and searchKeyword fields
 * and writes dataList, lastPage and appliedKeyword back. A search is applied when the soft
 * keyboard hides with text that differs from appliedKeyword, and it is cleared through the search
 * button.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.LearningCenterListAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.StoreGoodsBean;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.listener.KeyboardHeightWatcher;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LearningCenterListActivity extends BaseActivity {

    /**
     * Read from the intent extra "id", or -1 when the extra is absent, and sent with every
     * getHelps request.
     */
    private int learningCenterId;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_learning_center_list)
    RecyclerView mRlvLearningCenterList;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LearningCenterListAdapter adapter;
    /**
     * One-based page to request. Fresh loads set it to 1, load-more increments it, and a failed
     * load-more decrements it again so the next attempt asks for the same page.
     */
    private int pageNum;
    /**
     * Last page number reported by the most recent successful response. It stays 0 until then, so
     * a load-more before the first response makes pageNum 2, which is greater than 0 and shows the
     * no-more toast.
     */
    private int lastPage;
    /**
     * Item clicks index into this list, so it must hold the same items the adapter was last given.
     */
    private List<StoreGoodsBean.ListBean.DataBeanX> dataList;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout mRltSearchFriendcircle;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.llt_learning_center)
    LinearLayout mLltLearningCenter;
    @InjectView(R.id.iv_delete)
    ImageView mIvDelete;
    private String itemTitle = "";
    /**
     * Keyword sent with the next request; null means no filter.
     */
    private String searchKeyword = null;
    /**
     * Keyword of the last successful load, compared with searchKeyword so that hiding the keyboard
     * over unchanged text sends no request.
     */
    private String appliedKeyword = null;
    private KeyboardHeightWatcher.KeyboardListener searchListener = new KeyboardHeightWatcher.KeyboardListener() {

        @Override
        public void onKeyboardShown(int keyboardHeight) {
            // Moves the cursor to the length of the trimmed text when the keyboard opens.
            String inputContent = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(inputContent)) {
                mEtSearch.setSelection(inputContent.length());
            }
        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            // Trimming makes whitespace-only input count as empty, so it is stored as null rather
            // than sent as a keyword.
            String inputContent = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(inputContent)) {
                searchKeyword =  null;
            } else {
                searchKeyword = inputContent;
            }

            // Example: appliedKeyword is null and the user types "abc", then hides the keyboard;
            // the values differ, so page 1 is reloaded with "abc". Hiding the keyboard again over
            // "abc" finds them equal and sends nothing. TextUtils.equals treats two nulls as
            // equal.
            if (!TextUtils.equals(appliedKeyword, searchKeyword)) {
                // Turns the search button into a clear control; its click handler resets the
                // search.
                mTvSearch.setText("取消");
                mTvSearch.setEnabled(true);
                pageNum = 1;
                loadData(null);
            }
        }
    };

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learning_center_list);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        itemTitle = getIntent().getStringExtra("item_title");
        learningCenterId = getIntent().getIntExtra("id", -1);
        pageNum = 1;
        mTvTitle.setText(itemTitle);
        dataList = new ArrayList<>();

        // The request starts before the adapter is created below, and its success callback calls
        // adapter.setItems, so the callback must not run before the adapter is assigned.
        loadData(null);

        mRlvLearningCenterList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new LearningCenterListAdapter(activity);
        mRlvLearningCenterList.setAdapter(adapter);


        //header
        BezierRadarHeader mBezierRadarHeader = new BezierRadarHeader(this).setEnableHorizontalDrag(true);
        refreshLayout.setRefreshHeader(mBezierRadarHeader);
        //footer
        BallPulseFooter mBallPulseFooter = new BallPulseFooter(this);
        refreshLayout.setRefreshFooter(mBallPulseFooter
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        adapter.setOnItemClickListener(new IntListener() {
            @Override
            public void onValue(int position) {
                // The position comes from the adapter and indexes dataList, which loadData passes
                // to the adapter on every success.
                int helpId = dataList.get(position).getId();
                Intent intent = new Intent(activity, LearningCenterListDetailActivity.class);
                intent.putExtra("itemTitle", itemTitle);
                intent.putExtra("id", helpId);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // Resetting to page 1 makes loadData replace the list instead of appending to it.
                pageNum = 1;
                loadData(layout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout layout) {
                // Example: with lastPage 3 and pageNum 3, the increment gives 4, which is greater
                // than 3, so the footer is finished and a toast is shown. pageNum stays at 4 until
                // a refresh or a search resets it to 1.
                pageNum++;
                if (pageNum > lastPage) {
                    layout.finishLoadMore(2000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(layout);
                }
            }
        });

        KeyboardHeightWatcher.watch(this, searchListener);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The icon is hidden only when the raw text is empty. Whitespace-only text fails
                // the first check, so the icon stays visible.
                if (TextUtils.isEmpty(charSequence) && TextUtils.isEmpty(charSequence.toString().trim())) {
                    mIvDelete.setVisibility(View.GONE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public void refresh() {

    }

    @SuppressLint("CheckResult")
    public void loadData(final RefreshLayout layout) {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getHelps(learningCenterId, pageNum, searchKeyword)
                .compose(RxSchedulers.<StoreGoodsBean>applySchedulers())
                .subscribe(new Consumer<StoreGoodsBean>() {
                    @Override
                    public void accept(StoreGoodsBean storeGoodsBean) {
                        hideLoading();
                        // The empty view replaces the list only when page 1 comes back empty. An
                        // empty later page leaves the existing list visible.
                        if (pageNum == 1 && storeGoodsBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        // appliedKeyword is set only on success, so after a failed search the
                        // keyword still differs and hiding the keyboard again retries it.
                        if (TextUtils.isEmpty(searchKeyword)) {
                            appliedKeyword = null;
                        } else {
                            appliedKeyword = searchKeyword;
                        }

                        if (pageNum == 1) {
                            // Page 1 takes the response list object itself as dataList; later
                            // pages are appended to that same object.
                            dataList = storeGoodsBean.getList().getData();
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            dataList.addAll(storeGoodsBean.getList().getData());
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        adapter.setItems(dataList);
                        // Stored after every success so that load-more can compare the next page
                        // number against it.
                        lastPage = storeGoodsBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageNum == 1) {
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                            // Rolls back the increment from onLoadMore. A failure on page 1 leaves
                            // pageNum at 1 and the current list untouched.
                            pageNum--;
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), LearningCenterListActivity.this));

                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(this, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler below to the inflated views.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.tv_search, R.id.rlt_back, R.id.iv_delete, R.id.llt_learning_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears the text and the keyword, hides and disables the button, and reloads page 1
            // without a filter. appliedKeyword becomes null when that load succeeds.
            case R.id.tv_search:
                mEtSearch.setText("");
                searchKeyword = null;
                mTvSearch.setText("");
                mTvSearch.setEnabled(false);
                pageNum = 1;
                loadData(null);
                break;
            case R.id.iv_delete:
                // Clears only the text. The keyword changes when the keyboard next hides.
                mEtSearch.setText("");
                break;
            case R.id.llt_learning_center:
                UiUtils.showKeyboard(this, mEtSearch);
                break;
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

}
