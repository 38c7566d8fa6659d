/*
 * Shows a paged, pull-to-refresh list of take orders from ApiService.getTakeOrdersPage and handles
 * delete, cancel and confirm-receipt actions on single orders. initViews starts the first page
 * load and styles the refresh header and footer. onPostLayout wires pull-down to reload page 1 and
 * pull-up to fetch the next page. Both paths go through loadOrders, which rebuilds the adapter on
 * page 1 and appends on later pages; pageIndex, totalPages and the orders list are shared state.
 * Each order action calls its own endpoint and, on success, reloads from page 1.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the adapter it builds as the OnOrderActionListener, so the adapter can call the
 * three order-action methods below.
 */
public class AllSelflOrderFrament extends BaseFragment implements DeliverOrderAdapter.OnOrderActionListener, Refreshable {
    /**
     * Next page to request, counting from 1. A pull-down or a successful order action sets it back
     * to 1, load-more raises it, and a failed later-page load lowers it again.
     */
    private int pageIndex = 1;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView mRlvAllSelfOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page number reported by the server. It stays 0 until the first response arrives, so any
     * load-more before then stops at the page check.
     */
    private int totalPages;
    @InjectView(R.id.layout_no_data)
    RelativeLayout relativeLayout;
    /**
     * Rows shown by the adapter: a page-1 load replaces this list and later pages append to it.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orders=new ArrayList<>();
    private DeliverOrderAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Always starts from page 1 when the views are set up, whatever value pageIndex held
        // before.
        pageIndex = 1;
        showLoadingMessage("加载中","请稍候...");
        // The controller is null here because no pull gesture is active, so the callbacks only
        // hide the loading dialog shown above.
        loadOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                pageIndex=1;
                loadOrders(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Example: with last_page 3 and page 3 shown, pageIndex becomes 4 and fails the
                // check. The footer closes after 1000 ms with a no-more-data toast, and no request
                // is made.
                pageIndex++;
                if(pageIndex>totalPages){
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                    return;
                }
                loadOrders(refreshController);
            }
        });
    }
    @SuppressLint("CheckResult")
    private void loadOrders(RefreshLayout refreshController) {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getTakeOrdersPage(pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myDeliverGoodsBean) {
                        hideLoading();
                        // Page 1 covers the first load, a pull-down and a reload after an order
                        // action. It replaces the list and the adapter; any other page appends.
                        if(pageIndex==1){
                            // The no-data layout shows only for a non-null empty list. A null list
                            // hides it, just as a non-empty one does.
                            if(myDeliverGoodsBean.getList().getData() != null && myDeliverGoodsBean.getList().getData().size() == 0){
                                relativeLayout.setVisibility(View.VISIBLE);
                            }else{
                                relativeLayout.setVisibility(View.GONE);
                            }
                            orders = myDeliverGoodsBean.getList().getData();
                            // A new layout manager and adapter are created on every page-1 load,
                            // so rows from the earlier adapter are dropped.
                            mRlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter= new DeliverOrderAdapter(getContext(), R.layout.rlv_item_selfl_order, orders,AllSelflOrderFrament.this);
                            mRlvAllSelfOrder.setAdapter(adapter);
                            if (refreshController!=null){
                                refreshController.finishRefresh(2000);
                            }
                        }else{
                            // Appends to the list that was passed to the adapter constructor on
                            // page 1, then tells the adapter to redraw.
                            orders.addAll(myDeliverGoodsBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController!=null){
                                refreshController.finishLoadMore(2000);

                            }
                        }
                        // Read after every success, so the load-more check uses the latest page
                        // count.
                        totalPages = myDeliverGoodsBean.getList().getLast_page();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if(pageIndex == 1){
                            if (refreshController!=null){
                                refreshController.finishRefresh(2000);
                            }
                        }else{
                            // Steps back so the next load-more asks for the same page again. For
                            // example, a failed page 3 leaves pageIndex at 2.
                            pageIndex--;
                            if (refreshController!=null){
                                refreshController.finishLoadMore(2000);

                            }
                        }
                        // ErrorHandler turns the throwable into a message for the user, given the
                        // application and this fragment.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllSelflOrderFrament.this));
                    }
                });

    }

    @Override
    public void refresh() {

    }
    /**
     * Toasts through the context held in AppConstants, not the fragment's own context.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context,message);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onDeleteOrder(int orderId) {
        // Shows loading, then deletes the order on the server. A true status reloads page 1; a
        // false status toasts the server's error_msg.
        showLoading();
        ApiClient.getInstance(this.getContext()).create(ApiService.class).deleteTakeOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            UiUtils.showToast(AllSelflOrderFrament.this.getContext(),"删除订单成功！");
                            // Reloads from scratch with a null controller, because no pull gesture
                            // needs finishing.
                            pageIndex=1;
                            loadOrders(null);
                        }else {
                            showToast(responseInfo.getError_msg());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,MyApplication.getInstance(),AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCancelOrder(int orderId) {
        // Follows the same flow as onDeleteOrder but uses the cancel endpoint.
        showLoading();
        ApiClient.getInstance(this.getContext()).create(ApiService.class).cancelTakeOrder(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            UiUtils.showToast(AllSelflOrderFrament.this.getContext(),"取消订单成功！");
                            pageIndex=1;
                            loadOrders(null);
                        }else {
                            showToast(responseInfo.getError_msg());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,MyApplication.getInstance(),AllSelflOrderFrament.this));
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onConfirmReceipt(int orderId) {
        // Follows the same flow as onDeleteOrder but uses the confirm-receipt endpoint.
        showLoading();
        ApiClient.getInstance(this.getContext()).create(ApiService.class).confirmOrderReceipt(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()){
                            UiUtils.showToast(AllSelflOrderFrament.this.getContext(),"确认收货成功！");
                            pageIndex=1;
                            loadOrders(null);
                        }else {
                            showToast(responseInfo.getError_msg());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,MyApplication.getInstance(),AllSelflOrderFrament.this));
                    }
                });
    }
}
