/*
 * Shows a paged list of distribution orders fetched with getDistributorOrders, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. initViews shows a loading message
 * and requests page 1, and onPostLayout then installs the listeners: a pull resets pageIndex to 1,
 * and a load-more advances it until it passes lastPage. Every request goes through loadData. Its
 * success callback either replaces dataList and the adapter (page 1) or appends to the list the
 * adapter already holds (later pages). pageIndex, lastPage, dataList and adapter are shared
 * between the listeners and these callbacks.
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

import java.util.ArrayList;
import java.util.List;

public class TransactionSuccessFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.rlv_retail_success)

    RecyclerView recyclerView;

    /**
     * Made visible only when page 1 returns a non-null, empty list; any other first-page result
     * hides it.
     */
    @InjectView(R.id.llt_success)
    LinearLayout mLltSuccess;

    private DistributionOrderAdapter2 adapter;


    /**
     * On each page-1 response this is pointed at the response's own list, which the new adapter is
     * built on. Later pages are appended to that same object, so notifyDataSetChanged is enough to
     * show them.
     */
    List<DistributionOrderaBean.ListBean.DataBean> dataList = new ArrayList<>();

    /**
     * 1-based page of the latest request. It is raised before a load-more and lowered again if
     * that request fails.
     */
    private int pageIndex = 1;
    /**
     * Set from the latest successful response. It stays 0 until one arrives, so an early load-more
     * is rejected: pageIndex becomes 2, and 2 > 0.
     */
    private int lastPage;

    @Override

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_item_transation_successl, container, false);

    }

    @Override

    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The first request passes a null controller, so its callbacks only call hideLoading and
        // end no header or footer animation.
        pageIndex = 1;
        showUnableCancelLoadingMessage("加载中", "请稍候...");
        loadData(null);


        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)

                .setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)

                .setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override

    protected void onPostLayout(View rootView, Bundle savedInstanceState) {

        super.onPostLayout(rootView, savedInstanceState);

        // These listeners are installed after initViews has already started the first load. A pull
        // sets page 1, so its response rebuilds the list and adapter instead of appending.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override

            public void onRefresh(final RefreshLayout refreshController) {
                pageIndex = 1;
                loadData(refreshController);

            }

        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override

            public void onLoadMore(final RefreshLayout refreshController) {
                // Example: with lastPage 3 and pageIndex 3, the index becomes 4 and exceeds
                // lastPage, so the footer closes after 1000 ms and no request is sent. pageIndex
                // is left at 4 until a pull resets it to 1.
                pageIndex = pageIndex + 1;
                if (pageIndex > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(refreshController);
                }

            }

        });

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     * refreshController is null for the first load and is the pulled layout otherwise; each
     * callback ends an animation only when it is non-null.
     */
    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshController) {
        ApiClient.getInstance(getContext()).create(ApiService.class)

                .getDistributorOrders(1, pageIndex, 4)

                .compose(RxSchedulers.applySchedulers())

                .subscribe(new io.reactivex.functions.Consumer<DistributionOrderaBean>() {
                    @Override
                    public void accept(DistributionOrderaBean distributionOrderaBean) {
                        // The page-1 branch below is chosen from the field's value when the
                        // response arrives, not from a value captured with the request.
                        hideLoading();
                        if (pageIndex == 1) {
                            // A null data list is not counted as empty: the placeholder is hidden
                            // and the null list is handed on to the adapter.
                            if (distributionOrderaBean.getList().getData() != null && distributionOrderaBean.getList().getData().size() == 0) {
                                mLltSuccess.setVisibility(View.VISIBLE);
                            } else {
                                mLltSuccess.setVisibility(View.GONE);
                            }
                            // Each page-1 response builds a new layout manager and a new adapter
                            // around the fresh list, instead of updating the old adapter.
                            dataList = distributionOrderaBean.getList().getData();
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new DistributionOrderAdapter2(getContext(), R.layout.fragment_distribution_order, dataList);
                            recyclerView.setAdapter(adapter);
                            if (refreshController != null) {

                                // Ends the header animation with a 2000 ms delay; load-more uses
                                // the same delay for the footer below.
                                refreshController.finishRefresh(2000);
                            }
                        } else {

                            // Appends to the list the current adapter was built on, so the rows of
                            // page N follow those of the earlier pages.
                            dataList.addAll(distributionOrderaBean.getList().getData());

                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {

                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Updated by every successful response, whether page 1 or later, and read
                        // by the load-more listener before each next request.
                        lastPage = distributionOrderaBean.getList().getLast_page();

                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {

                    @Override

                    public void accept(Throwable throwable) {
                        hideLoading();
                        // After a failed load-more pageIndex is rolled back, so the next pull asks
                        // for the same page again.
                        if (pageIndex == 1) {
                            if (refreshController != null) {

                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            pageIndex = pageIndex - 1;
                            if (refreshController != null) {

                                refreshController.finishLoadMore(2000);
                            }
                        }

                        // ErrorHandler turns the throwable into a message using the application
                        // and this fragment; the message is then shown as a toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,

                                MyApplication.getInstance(), TransactionSuccessFragment.this));

                    }

                });

    }
    /**
     * Uses the app-wide context held in AppConstants, not this fragment's context.
     */
    public void showToast(String message) {

        UiUtils.showToast(AppConstants.context, message);

    }
    /**
     * The Refreshable hook has an empty body, so loading happens only through initViews and the
     * two listeners.
     */
    @Override

    public void refresh() {

    }

}
