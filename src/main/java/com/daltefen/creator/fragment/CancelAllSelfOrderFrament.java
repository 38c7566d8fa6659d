/*
 * Shows one paged list of orders fetched with getTakeOrders. Pulling down restarts at page 1, and
 * pulling up asks for the next page until lastPage is passed. The fields page, lastPage, orders
 * and adapter are shared by the two gesture listeners, the initial load and loadOrders, which
 * reads page to decide whether a response replaces the list or extends it. Delete, cancel and
 * confirm-receipt actions reported by the adapter each call the server and, on success, reload
 * from page 1. Both callbacks of every request hide the loading indicator.
 */
package com.daltefen.creator.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.DeliverOrderAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyDeliverGoodsBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back into onDeleteOrder, onCancelOrder and onConfirmReceipt with an order id;
 * Refreshable is met by an empty refresh.
 */
public class CancelAllSelfOrderFrament extends BaseFragment implements DeliverOrderAdapter.OnOrderActionListener, Refreshable {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView mRlvAllSelfOrder;
    @InjectView(R.id.layout_no_data)
    RelativeLayout relativeLayout;
    /**
     * Replaced by the response's own list on each page-1 success, so later pages are appended to
     * the list the first page returned.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orders = new ArrayList<>();
    private int page = 1;
    /**
     * Zero until the first success, so a load-more before then moves page to 2, finds 2 > 0, and
     * reports no more data without sending a request.
     */
    private int lastPage;
    /**
     * Created on each page-1 success and handed the orders list; later pages notify it after
     * appending.
     */
    private DeliverOrderAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The field outlives a destroyed view, so it is reset here for the first request of a new
        // view.
        page = 1;
        showLoadingMessage("加载中", "请稍候...");
        // A null controller means there is no refresh header or footer to close; the loading
        // dialog shown above is hidden by either callback.
        loadOrders(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        // Pulling down restarts at page 1 and passes the controller on, so the success or error
        // path can close the header.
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
                // The page number is raised before the bounds check and is not lowered after a
                // past-the-end call; a failed load lowers it again. After a past-the-end call, the
                // next refresh is what brings it back to 1.
                page++;
                // Example: with lastPage 3 and page 3, the pull moves page to 4, 4 > 3, so the
                // footer closes after 1000 ms with a toast and no request is sent.
                if (page > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                } else {
                    loadOrders(refreshController);
                }
            }
        });
    }

    /**
     * Requests the page held in the field at call time, then branches on that same field: page 1
     * replaces the list and adapter, and any other page appends. The controller may be null, as in
     * the initial and post-action loads.
     */
    private void loadOrders(RefreshLayout refreshController) {
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getTakeOrders(7, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean deliverOrderBean) {
                        hideLoading();
                        // The empty-state layout appears only when the first page's data is
                        // non-null and has zero entries; any other first-page result hides it.
                        if (page == 1) {
                            if (deliverOrderBean.getList().getData()!=null&&deliverOrderBean.getList().getData().size() == 0) {
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayout.setVisibility(View.GONE);
                            }
                            orders = deliverOrderBean.getList().getData();
                            // The layout manager and adapter are recreated for each first page, so
                            // a refresh or post-action reload discards the earlier items.
                            mRlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new DeliverOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, orders, CancelAllSelfOrderFrament.this);
                            mRlvAllSelfOrder.setAdapter(adapter);
                            if (refreshController != null) {
                                // The argument delays closing the header by 2000 ms.
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // notifyDataSetChanged redraws the whole list after appending, rather
                            // than just the new range.
                            orders.addAll(deliverOrderBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Stored after each success so the load-more listener can compare the next
                        // page number against it.
                        lastPage = deliverOrderBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();

                        // Example: a failed request for page 3 returns page to 2, so the next pull
                        // asks for page 3 again; a page-1 failure only closes the header.
                        if (page == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // ErrorHandler turns the throwable into user text, with the application
                        // and this fragment passed in.
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    /**
     * Shown through AppConstants.context rather than the fragment's own context.
     */
    public void showMessage(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void refresh() {
    }

    /**
     * On a true status the list reloads from page 1 without a controller. A false status shows the
     * server's error_msg, and a request failure shows the handled error; both leave the list as it
     * was.
     */
    @Override
    public void onDeleteOrder(int orderId) {
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .deleteTakeOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            UiUtils.showToast(getContext(), "删除订单成功！");
                            page=1;
                            loadOrders(null);
                        } else {
                            showMessage(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    /**
     * Same flow as onDeleteOrder, using cancelTakeOrder: success reloads page 1, and anything else
     * only shows a message.
     */
    @Override
    public void onCancelOrder(int orderId) {
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .cancelTakeOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            UiUtils.showToast(getContext(), "取消订单成功！");
                            page=1;
                            loadOrders(null);
                        } else {
                            showMessage(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }

    /**
     * Same flow again with confirmOrderReceipt; page is reset before loadOrders because that
     * method reads it.
     */
    @Override
    public void onConfirmReceipt(int orderId) {
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .confirmOrderReceipt(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        hideLoading();
                        if (info.isStatus()) {
                            UiUtils.showToast(getContext(), "确认收货成功！");
                            page=1;
                            loadOrders(null);
                        } else {
                            showMessage(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CancelAllSelfOrderFrament.this));
                    }
                });
    }
}
