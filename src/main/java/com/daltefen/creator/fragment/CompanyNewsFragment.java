/*
 * Shows article materials fetched with getArticleMaterials in a RecyclerView, one page per
 * request, with two tabs that switch the adapter between its original order and an order sorted by
 * clicks. The isLoadMore argument decides whether the list scrolls and whether pull-to-refresh and
 * load-more are enabled; when it is off, only the first page is shown. The fields page and
 * lastPage are shared by the gesture listeners and loadArticles. loadArticles replaces the list on
 * page 1, appends otherwise, then reapplies the selected tab's order. Views are bound in
 * onCreateView and unbound in onDestroyView.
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

import io.reactivex.functions.Consumer;

import java.util.List;

public class CompanyNewsFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.tv_default)
    TextView mTvDefault;
    @InjectView(R.id.tv_page_view)
    TextView mTvPageView;
    @InjectView(R.id.rlt_default)
    RelativeLayout mRltDefault;
    @InjectView(R.id.rlt_page_view)
    RelativeLayout mRltPageView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.rlv_reduced_fat_learning)
    RecyclerView mRlvReducedFatLearning;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept so each load can reapply the chosen order after setItems.
     */
    private boolean isPageViewSelected;

    /**
     * Zero by default; initViews sets it to 1 before the first request.
     */
    private int page;
    /**
     * Zero until a success stores the server's last page, so an early load-more finds 2 > 0 and
     * stops.
     */
    private int lastPage;
    private LinearLayoutManager layoutManager;
    private ArticlePromoteAdapter adapter;
    /**
     * Holds the page-1 response list; later pages are appended to it before it is handed to the
     * adapter again.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> articles;
    /**
     * Overwritten in initViews from the arguments; Bundle.getBoolean gives false when the key is
     * absent, which turns paging off.
     */
    private boolean isLoadMore = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reduced_fat_learning, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        isLoadMore = getArguments().getBoolean("isLoadMore");
        showLoadingMessage("加载中...", "请稍候...");
        page = 1;
        selectDefaultTab();
        loadArticles();
        layoutManager = new LinearLayoutManager(getContext()) {
            // The list only scrolls when paging is enabled
            @Override
            public boolean canScrollVertically() {
                if (isLoadMore) {
                    return super.canScrollVertically();
                }
                return false;
            }
        };
        adapter = new ArticlePromoteAdapter(getContext());
        mRlvReducedFatLearning.setLayoutManager(layoutManager);
        mRlvReducedFatLearning.setAdapter(adapter);

        // With paging off, both gestures are disabled and the list cannot scroll, so page never
        // passes 1 and only the first response is shown.
        if (isLoadMore) {
            refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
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
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);

        adapter.setOnItemClickListener(new ArticlePromoteAdapter.OnItemClickListener() {
        });

        // Unlike load-more, the controller is not passed on; loadArticles closes the header
        // through the refreshLayout field.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page=1;
                loadArticles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                page++;
                // Example: lastPage 2 and page 2 become page 3 > 2, so the footer is set to its
                // no-more-data state and no request is sent; page stays 3 until a refresh sets it
                // to 1.
                if (page > lastPage) {
                    refreshController.finishLoadMoreWithNoMoreData();
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                } else {
                    loadArticles();
                }
            }
        });
    }

    /**
     * Both tabs come here through the injector's click listeners. The flag, tab styling and
     * adapter order are switched together, and the adapter check skips reordering before one
     * exists.
     */
    @OnClick({R.id.rlt_default, R.id.rlt_page_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_default:
                isPageViewSelected = false;
                selectDefaultTab();
                if (adapter != null) {
                    adapter.showOriginalOrder();
                }
                break;
            case R.id.rlt_page_view:
                isPageViewSelected = true;
                selectPageViewTab();
                if (adapter != null) {
                    adapter.showSortedByClicks();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the default tab with the shape_btn7 background and white text, and returns the
     * other tab to no background and grey text; selectPageViewTab mirrors it.
     */
    private void selectDefaultTab() {
        mRltDefault.setBackgroundResource(R.drawable.shape_btn7);
        mTvDefault.setTextColor(0xffffffff);
        mRltPageView.setBackgroundDrawable(null);
        mTvPageView.setTextColor(Color.parseColor("#999999"));
    }

    private void selectPageViewTab() {
        mRltPageView.setBackgroundResource(R.drawable.shape_btn7);
        mTvPageView.setTextColor(0xffffffff);
        mRltDefault.setBackgroundDrawable(null);
        mTvDefault.setTextColor(Color.parseColor("#999999"));
    }


    @SuppressLint("CheckResult")
    public void loadArticles() {
        ApiClient.getInstance(context.getApplicationContext()).create(ApiService.class)
                .getArticleMaterials("3", page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ArticlePromoteBean>() {
                    @Override
                    public void accept(ArticlePromoteBean materialsBean) {
                        hideLoading();
                        // After onDestroyView, reset has nulled the views, so a late response
                        // stops here, having already hidden the loading dialog.
                        if (noDataLayout == null) {
                            return;
                        }
                        // An empty first page swaps the whole refresh area for the no-data layout;
                        // any non-empty page, or any later page, shows the list again.
                        if (page == 1 && materialsBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (page == 1) {
                            articles = materialsBean.getList().getData();
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            articles.addAll(materialsBean.getList().getData());
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // The order is reapplied after every setItems, so the chosen tab's order
                        // is applied to the new item set as well.
                        adapter.setItems(articles);

                        if (isPageViewSelected) {
                            adapter.showSortedByClicks();
                        } else {
                            adapter.showOriginalOrder();
                        }
                        // Stored for the load-more listener's bound check.
                        lastPage = materialsBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // Failure closes the indicator that started the load, marked unsuccessful.
                        // A failed load-more steps page back.
                        if (page == 1) {
                            if(refreshLayout!=null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            page--;
                            if(refreshLayout!=null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CompanyNewsFragment.this));
                    }
                });
    }

    public void showMessage(String message) {
    }

    @Override
    public void onDestroyView() {
        // Clears the injected views, so callbacks arriving later see null fields.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void refresh() {
    }
}
