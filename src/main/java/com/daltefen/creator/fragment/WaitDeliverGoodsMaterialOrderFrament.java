/*
 * Shows a pull-to-refresh, paged list of material orders, fetched from the API service with 1 as
 * the status argument and the current page. initViews shows a loading message and fetches page 1.
 * onPostLayout wires pull-down to reload page 1 and pull-up to fetch the next page while page
 * stays within lastPage. loadData rebuilds the list and adapter on a page-1 response and appends
 * on later pages, so a load-more depends on an earlier successful page-1 load having created the
 * adapter.
 */
package com.daltefen.creator.fragment;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.MaterialOrderAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WaitDeliverGoodsMaterialOrderFrament extends BaseFragment implements Refreshable {

    @InjectView(R.id.rlv_material_order)
    RecyclerView mRlvMaterialOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout llt_all;
    /**
     * On each page-1 response this field is replaced by the response's own list, and that same
     * list is given to the adapter, so later pages append to the list the adapter shows.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orderList = new ArrayList<>();
    private MaterialOrderAdapter adapter;
    /**
     * Next page to request, starting at 1; lastPage stays 0 until a response arrives, so a pull-up
     * before then moves page to 2, finds 2 > 0 and stops without a request.
     */
    private int page = 1;
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order,container,false);
    }

    /**
     * The body is empty, so the error text that loadData passes here is not displayed.
     */
    public void showToast(String msg) {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The loading message is hidden in either callback of loadData; passing null means no
        // refresh or load-more indicator is finished for this first load.
        showLoadingMessage("加载中","请稍候...");
        loadData(null);

            // Only the header and footer look are set here; the pull-down and pull-up listeners
            // are attached in onPostLayout.
            refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
            refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View rootView, Bundle savedInstanceState) {
        super.onPostLayout(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh (RefreshLayout refreshController) {
                // Reset first so loadData sends page 1 and takes the branch that replaces the list
                // instead of appending.
                page = 1;
                loadData(refreshController);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // page is incremented even when past lastPage, so it can run ahead of the pages
                // actually loaded; a failed request steps it back, and the next pull-down resets
                // it to 1.
                page++;
                if (page >  lastPage) {
                    // Example: with lastPage 3 and page already 3, the increment makes 4 > 3, so
                    // the footer closes after 1000 ms and a toast shows instead of a request.
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                } else {
                    loadData(refreshController);
                }
            }
        });
    }

    /**
     * Required by Refreshable but empty, so reloading happens only through pull-down or pull-up.
     */
    @Override
    public void refresh() {

    }

    private void loadData( RefreshLayout refreshController) {
        // Captured so both callbacks see the page this request asked for, even if page changes
        // while it is in flight.
        final int requestedPage = page;
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getMaterialOrdersByStatus(1,requestedPage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        hideLoading();
                        // The page sent with this request picks the branch, so a refresh and a
                        // load-more in flight together each take their own branch.
                        if (requestedPage == 1) {
                            // The empty-state layout shows only when the data list is present and
                            // has no items; a null list hides it.
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);

                            }
                            orderList = materialOrdersBean.getList().getData();

                            // A new layout manager and adapter are made on every page-1 response
                            // rather than reusing the old ones.
                            mRlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new MaterialOrderAdapter(getContext(),R.layout.fragment_retail_order,orderList);
                            mRlvMaterialOrder.setAdapter(adapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list the adapter was built on, then notifies it so
                            // the new rows appear.
                            orderList.addAll(materialOrdersBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Updated after every successful response; onLoadMore compares page
                        // against it.
                        lastPage = materialOrdersBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (requestedPage == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Example: a request for page 3 fails while page is still 3, so page
                            // becomes 2 and the next pull-up asks for 3 again; if page has already
                            // moved on, it is left alone.
                            if (page == requestedPage) {
                                page = requestedPage - 1;
                            }
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // The message is built from the throwable, but showToast here does nothing
                        // with it.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),WaitDeliverGoodsMaterialOrderFrament.this));
                    }
                });
    }


}
