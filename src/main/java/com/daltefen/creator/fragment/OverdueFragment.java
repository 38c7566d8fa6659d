/*
 * Shows a paged, pull-to-refresh list of orders fetched through getDistributorOrders. initViews
 * shows a loading message and requests page 1, and onPostLayout wires pull-down to restart at page
 * 1 and pull-up to fetch the next page, both through loadOrders. The page and lastPage fields
 * carry paging state between calls: page moves forward on pull-up and back on a failed later page,
 * and lastPage comes from each reply. A page-1 reply replaces orderList with the reply's own list,
 * while later pages append to it.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.DistributionOrderAdapter2;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.DistributionOrderaBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 过期订单的订单界面
 */
public class OverdueFragment extends BaseFragment implements Refreshable {

    /**
     * Filled by the view injector. mLltSuccess is the panel shown when page 1 comes back empty.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_success)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_success)
    LinearLayout mLltSuccess;
    /**
     * Next page to fetch: reset by initViews and by pull-down, advanced by pull-up, and stepped
     * back when a later page fails.
     */
    private int page = 1;
    /**
     * Replaced by the list object from the page-1 reply. Later pages append into that same object,
     * which the adapter holds.
     */
    List<DistributionOrderaBean.ListBean.DataBean> orderList = new ArrayList<>(); //订单列表
    private DistributionOrderAdapter2 adapter;
    /**
     * 0 until the first reply, so a pull-up before then stops at the bound check.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_transation_successl, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // page may still be above 1 from earlier paging on this instance; resetting it makes this
        // load take the replace branch.
        page = 1;
        // Both consumers call hideLoading to close this message.
        showLoadingMessage("加载中", "请稍候...");
        loadOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page = 1;
                loadOrders(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // For example, with lastPage 2 and page 2, page becomes 3, the footer closes after
                // 1000 ms with a toast, and no request is sent.
                page++;
                if (page > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadOrders(refreshController);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadOrders(final RefreshLayout refreshController) {
        ApiService api = ApiClient.getInstance(getContext()).create(ApiService.class);
        // The request uses the current page; the consumers check page again to choose between
        // replacing and appending.
        api.getDistributorOrders(2, page, 4).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<DistributionOrderaBean>() {
            @Override
            public void accept(DistributionOrderaBean bean) {
                hideLoading();
                if (page == 1) {
                    // Only a non-null empty list shows the empty panel. A null list hides the
                    // panel and is still stored as orderList.
                    if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                        mLltSuccess.setVisibility(View.VISIBLE);
                    } else {
                        mLltSuccess.setVisibility(View.GONE);
                    }
                    // The new adapter wraps this same list, so appends from later pages reach it.
                    orderList = bean.getList().getData();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new DistributionOrderAdapter2(getContext(), R.layout.fragment_distribution_order, orderList);
                    recyclerView.setAdapter(adapter);
                    if (refreshController != null) {
                        refreshController.finishRefresh(2000);
                    }
                } else {
                    // Relies on the adapter that an earlier page-1 reply created.
                    orderList.addAll(bean.getList().getData());
                    adapter.notifyDataSetChanged();
                    if (refreshController != null) {
                        refreshController.finishLoadMore(2000);
                    }
                }
                // Taken from every reply that reaches this consumer, whatever page it was for.
                lastPage = bean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                if (page == 1) {
                    if (refreshController != null) {
                        refreshController.finishRefresh(2000);
                    }
                } else {
                    // A failed later page steps back, for example from 3 to 2, so the next pull-up
                    // requests page 3 again.
                    page--;
                    if (refreshController != null) {
                        refreshController.finishLoadMore(2000);
                    }
                }
                // showToast uses the application-wide AppConstants.context instead of the
                // fragment's context.
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), OverdueFragment.this));
            }
        });
    }

    @Override
    public void refresh() {

    }

    public void showToast(String s) {
        UiUtils.showToast(AppConstants.context, s);
    }
}
