/*
 * Lists article materials page by page, with two sort tabs, pull-to-refresh and load-more.
 * initViews opens a loading dialog, styles the default tab and requests page 1. loadArticles sends
 * the request, and on success it replaces the list for page 1 or appends for later pages, then
 * reapplies the current tab's ordering in the adapter. onPostLayout installs refresh and load-more
 * listeners that adjust pageIndex before calling loadArticles, with lastPage from the newest
 * response as the upper bound. Requests are held in disposables and cleared in onDestroyView
 * before the views are reset.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.ArticlePromoteAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.ArticlePromoteBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ReducedFatLearningFragment extends BaseFragment implements Refreshable {

    /**
     * Set while the page-view tab is active; every successful load checks it to sort the refreshed
     * data the same way.
     */
    private boolean pageViewSelected;
    private LinearLayoutManager layoutManager;
    private ArticlePromoteAdapter adapter;
    /**
     * The first page's list as returned by the response; further pages are added into this same
     * list.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> articles;
    /**
     * Page most recently requested; 1 replaces the list, higher values append to it.
     */
    private int pageIndex;
    /**
     * Last page number reported by the latest successful response. Before any response it is 0, so
     * a load-more then moves pageIndex to 2, finds 2 > 0 and shows no more data.
     */
    private int lastPage;
    /**
     * Collects the request subscriptions so they can be cancelled in onDestroyView; clear keeps
     * the container usable for a new view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @InjectView(R.id.tv_default)
    TextView mTvDefault;
    @InjectView(R.id.tv_page_view)
    TextView mTvPageView;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView mRlvReducedFatLearning;
    @InjectView(R.id.rlt_default)
    RelativeLayout mRltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout mRltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    //刷新加载控件
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private boolean loadMoreEnabled = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // getBoolean gives false for a missing key, which disables refresh, load-more and list
        // scrolling.
        loadMoreEnabled = getArguments().getBoolean("isLoadMore");

        // hideLoading in either callback of loadArticles closes this dialog.
        showLoadingMessage("加载中...", "请稍候...");
        pageIndex = 1;

        selectDefaultTab();
        loadArticles();

        // With loading more off, vertical scrolling is refused, so the list does not scroll by
        // itself.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                if (loadMoreEnabled) return super.canScrollVertically();
                return false;
            }
        };
        adapter = new ArticlePromoteAdapter(getContext());

        mRlvReducedFatLearning.setLayoutManager(layoutManager);
        mRlvReducedFatLearning.setAdapter(adapter);

        // Header and footer are only attached when refreshing is allowed; otherwise both pull
        // gestures are disabled.
        if (loadMoreEnabled) {
            refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)
                    .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    protected void onPostLayout(View contentView, Bundle savedInstanceState) {
        super.onPostLayout(contentView, savedInstanceState);
        adapter.setOnItemClickListener(new ArticlePromoteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ArticlePromoteBean.ListBean.DataBean data) {
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so the success handler replaces the list rather
                // than appending.
                pageIndex = 1;
                loadArticles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the bound check: with lastPage 2 and pageIndex 2
                // it becomes 3, no request is made and the footer reports no more data. It stays
                // at 3 until a refresh sets it back to 1.
                pageIndex++;
                if (pageIndex > lastPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadArticles();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling pending requests first stops a late response from touching views that
        // ButterKnife.reset sets to null right after.
        disposables.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void showMessage(String message) {

    }

    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        // Both tabs arrive here. The flag is saved so later loads keep the chosen order, and
        // adapter is null-checked because initViews creates it.
        switch (view.getId()) {
            case R.id.rlt_default:
                pageViewSelected = false;
                selectDefaultTab();
                if (adapter != null) {
                    adapter.showOriginalOrder();
                }
                break;
            case R.id.rlt_page_view:
                pageViewSelected = true;
                if (adapter != null) {
                    adapter.showSortedByClicks();
                }
                selectPageViewTab();
                break;
        }
    }

    /**
     * Gives the default tab the shape_btn7 background and white text and resets the other tab to
     * no background and gray text; selectPageViewTab does the reverse.
     */
    private void selectDefaultTab() {
        mRltDefault.setBackgroundResource(R.drawable.shape_btn7);
        mTvDefault.setTextColor(Color.WHITE);
        mRltPageView.setBackgroundDrawable(null);
        mTvPageView.setTextColor(Color.parseColor("#999999"));
    }

    private void selectPageViewTab() {
        mRltPageView.setBackgroundResource(R.drawable.shape_btn7);
        mTvPageView.setTextColor(Color.WHITE);
        mRltDefault.setBackgroundDrawable(null);
        mTvDefault.setTextColor(Color.parseColor("#999999"));
    }

    @SuppressLint("CheckResult")
    public void loadArticles() {
        ApiService service = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class);
        // Requests page pageIndex with the fixed first argument "1", adding the subscription to
        // disposables for cancellation.
        disposables.add(service.getArticleMaterials("1", pageIndex)
                .compose(RxSchedulers.applySchedulers()).subscribe(new io.reactivex.functions.Consumer<ArticlePromoteBean>() {
            @Override
            public void accept(ArticlePromoteBean data) {
                hideLoading();
                // The no-data layout appears only for an empty first page; an empty later page
                // keeps the list shown and adds nothing.
                if (pageIndex == 1 && data.getList().getData().size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                // Page 1 replaces articles with the response's list, discarding earlier pages,
                // while later pages append; each branch ends its own animation.
                if (pageIndex == 1) {
                    articles = data.getList().getData();
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();//// 传入false表示刷新失败

                } else {
                    articles.addAll(data.getList().getData());
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore();// 传入false表示加载失败
                }
                // The full list is handed to the adapter again and the active tab's ordering
                // reapplied, so new items take the current sort.
                adapter.setItems(articles);
                if (pageViewSelected) {
                    adapter.showSortedByClicks();
                } else {
                    adapter.showOriginalOrder();
                }
                // Read after the list update; the next load-more compares pageIndex against this
                // value.
                lastPage = data.getList().getLast_page();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // Chooses which animation to end as failed; after a failed load-more pageIndex
                // is stepped back.
                if (pageIndex == 1) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(false);//// 传入false表示刷新失败
                } else {
                    pageIndex--;
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(false);// 传入false表示加载失败
                }

                String msg = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ReducedFatLearningFragment.this);
                showMessage(msg);

            }
        }));
    }
}
