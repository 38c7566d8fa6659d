/*
 * Shows a paged list of article materials with two sort tabs, pull-to-refresh and load-more.
 * initViews shows a loading dialog, marks the default tab and asks for page 1. loadArticles sends
 * the request, and its success handler either replaces the list (page 1) or appends to it, then
 * reapplies the chosen tab's ordering through the adapter. The refresh and load-more listeners set
 * in onPostLayout move pageIndex and call loadArticles, and lastPage from the latest response
 * bounds load-more. Pending requests are kept in disposables and cleared in onDestroyView before
 * the bound views are reset.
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

public class PromotionalMterialFragment extends BaseFragment implements Refreshable {

    /**
     * True while the page-view tab is chosen; each successful load reads it to order the new data
     * the same way.
     */
    private boolean pageViewSelected;
    private LinearLayoutManager layoutManager;
    private ArticlePromoteAdapter adapter;
    /**
     * Page 1's list exactly as the response returned it; later pages are appended into that same
     * list.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> articles;
    /**
     * Page last asked for; 1 means a fresh load that replaces the list, and anything higher
     * appends.
     */
    private int pageIndex;
    /**
     * Last page number from the most recent successful response. It stays 0 until one arrives, so
     * a load-more before then sees pageIndex 2 > 0 and ends with no more data.
     */
    private int lastPage;
    /**
     * Holds every request subscription so onDestroyView can cancel them; clear, unlike dispose,
     * leaves it usable for a later view.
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
        // Bundle.getBoolean returns false when the key is absent, which turns off refresh,
        // load-more and list scrolling.
        loadMoreEnabled = getArguments().getBoolean("isLoadMore");

        // The dialog shown here is closed by hideLoading in both the success and the error handler
        // of loadArticles.
        showLoadingMessage("加载中...", "请稍候...");
        pageIndex = 1;

        selectDefaultTab();
        loadArticles();

        // When loading more is off, the list reports that it cannot scroll vertically, so it never
        // scrolls by itself.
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

        // Header and footer are set only when refreshing is allowed; otherwise both pull gestures
        // are switched off.
        if (loadMoreEnabled) {

            refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)
                    .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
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
                // A refresh restarts from page 1, so the success handler replaces the list instead
                // of appending.
                pageIndex = 1;
                loadArticles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex moves first and is then checked against lastPage: with lastPage 3 and
                // pageIndex 3 it becomes 4, no request is sent and the footer shows no more data.
                // pageIndex stays at 4 until a refresh resets it.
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
        // Disposing pending requests before the views are released keeps a late response from
        // reaching views that ButterKnife.reset has just set to null.
        disposables.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void showMessage(String message) {

    }

    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        // Both tabs arrive here. The flag is stored so the next loaded page keeps the chosen
        // order, and adapter is null-checked because it is only created in initViews.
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

                selectPageViewTab();
                if (adapter != null) {
                    adapter.showSortedByClicks();
                }
                break;
        }
    }

    /**
     * Highlights the default tab with the shape_btn7 background and white text, and clears the
     * other tab to no background and gray text; selectPageViewTab mirrors it.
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
        // Requests page pageIndex with the fixed first argument "2"; the subscription goes into
        // disposables so it can be cancelled with the view.
        disposables.add(service.getArticleMaterials("2", pageIndex)
                .compose(RxSchedulers.applySchedulers()).subscribe(new io.reactivex.functions.Consumer<ArticlePromoteBean>() {
            @Override
            public void accept(ArticlePromoteBean data) {
                hideLoading();

                // Only an empty first page shows the no-data layout; an empty later page leaves
                // the list visible and adds nothing.
                if (pageIndex == 1 && data.getList().getData().size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }

                // Page 1 takes the response's list as articles, so a refresh drops earlier pages;
                // later pages are appended, and the matching header or footer animation is ended.
                if (pageIndex == 1) {
                    articles = data.getList().getData();
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();//// 传入false表示刷新失败

                } else {
                    articles.addAll(data.getList().getData());
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore();// 传入false表示加载失败
                }
                adapter.setItems(articles);
                // The adapter gets the whole list again and the chosen tab's ordering is
                // reapplied, so appended items join the current sort.
                if (pageViewSelected) {
                    adapter.showSortedByClicks();
                } else {
                    adapter.showOriginalOrder();
                }
                // lastPage is read after the list is updated and bounds the next load-more.
                lastPage = data.getList().getLast_page();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // pageIndex decides which animation to stop; a failed load-more steps pageIndex
                // back, so that page is asked for again on the next attempt.
                if (pageIndex == 1) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(false);//// 传入false表示刷新失败
                } else {
                    pageIndex--;
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(false);// 传入false表示加载失败
                }

                String msg = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionalMterialFragment.this);

                showMessage(msg);
            }
        }));
    }
}
