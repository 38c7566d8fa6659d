/*
 * Shows the user's paged earnings log in a pull-to-refresh list. initData opens a loading dialog
 * and requests page 1. onLayoutReady makes pull-down reload page 1 and pull-up fetch the next page
 * until totalPages is passed. Every load goes through requestEarningsDetail, which shares
 * currentPage, totalPages, profitDetails and adapter with the listeners and closes the refresh or
 * load-more animation it was given.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.ProfitDetailAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ProfitDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */
public class EarningsDetailActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_earning_detail)
    RecyclerView mRlvEarningDetail;
    @InjectView(R.id.llt_no_data)
    LinearLayout mLltNoData;
    /**
     * Holds the rows handed to the adapter: replaced by the server list on page 1 and appended to
     * on later pages, after which notifyDataSetChanged redraws the list.
     */
    private List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> profitDetails = new ArrayList<>();
    /**
     * 1-based number of the page to request. It is reset to 1 by initData and pull-to-refresh,
     * incremented before a load-more request, and decremented again if that request fails.
     */
    private int currentPage = 1;
    private ProfitDetailAdapter adapter;
    /**
     * Last page number from the most recent response. It is 0 until the first response arrives, so
     * a load-more before then counts as past the end.
     */
    private int totalPages;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_earning_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("收益明细");
        currentPage = 1;
        showLoadingMessage("加载中", "请稍候...");
        // A null controller means the first load is tracked by the loading dialog, not the refresh
        // layout, so no finish call is made for it.
        requestEarningsDetail(null);

        //显示下拉头
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // 下拉刷新和上拉加载的监听事件
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//下拉
            @Override
            public void onRefresh(final RefreshLayout controller) {
                currentPage = 1;
                requestEarningsDetail(controller);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {//上拉
            @Override
            public void onLoadMore(final RefreshLayout controller) {
                currentPage++;
                // Example: with totalPages 3 and currentPage 3, a pull makes currentPage 4, which
                // exceeds 3. The footer closes after 1000 ms and no request is sent, and
                // currentPage stays 4 until a refresh resets it.
                if (currentPage > totalPages) {
                    controller.finishLoadMore(1000);//延时数毫秒再结束加载，以展示动画效果的完整性
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    requestEarningsDetail(controller);
                }

            }
        });

    }

    @SuppressLint("CheckResult")
    private void requestEarningsDetail(final RefreshLayout controller) {
        ApiClient.getInstance(this).create(ApiService.class)
                .getEarningsLog(currentPage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ProfitDetailBean>() {
                    @Override
                    public void accept(ProfitDetailBean profitDetailBean) {
                        hideLoading();
                        if (currentPage == 1) {
                            // The empty panel shows only when the data list is present and has
                            // zero rows; a null list leaves it hidden.
                            if (profitDetailBean.getList().getList().getData() != null && profitDetailBean.getList().getList().getData().size() == 0) {
                                mLltNoData.setVisibility(View.VISIBLE);
                            } else {
                                mLltNoData.setVisibility(View.GONE);
                            }
                            profitDetails = profitDetailBean.getList().getList().getData();
                            // Page 1 builds a new layout manager and adapter every time, so a
                            // refresh drops any pages appended earlier.
                            mRlvEarningDetail.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            adapter = new ProfitDetailAdapter(activity, R.layout.rlv_item_earning_detail, profitDetails);
                            mRlvEarningDetail.setAdapter(adapter);
                            if (controller != null) {
                                controller.finishRefresh(2000);
                            }
                        } else {
                            profitDetails.addAll(profitDetailBean.getList().getList().getData());
                            adapter.notifyDataSetChanged();
                            if (controller != null) {
                                controller.finishLoadMore(2000);
                            }
                        }
                        // Updated after every successful page, so the load-more check uses the
                        // server's latest page count.
                        totalPages = profitDetailBean.getList().getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (currentPage == 1) {
                            if (controller != null) {
                                controller.finishRefresh(2000);
                            }
                        } else {
                            // Rolls back the increment made in onLoadMore, so the failed page is
                            // asked for again on the next pull. A failed page 1 needs no rollback.
                            currentPage--;
                            if (controller != null) {
                                controller.finishLoadMore(2000);
                            }
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), EarningsDetailActivity.this));
                    }
                });

    }

    @Override
    public void refresh() {

    }

    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

}
