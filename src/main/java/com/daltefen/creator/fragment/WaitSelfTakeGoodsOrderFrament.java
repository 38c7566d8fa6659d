/*
 * Shows a paged order list from getTakeOrders(2, page), which differs from the other listing only
 * in that first argument. pageIndex picks the page: a refresh sets it to 1 and rebuilds the
 * adapter, while a load-more raises it and appends results until it passes lastPage. The fragment
 * is also the adapter's OnOrderActionListener. Each delete, cancel or confirm-receipt request
 * shows a loading dialog and, when the server reports success, reloads from page 1.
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

public class WaitSelfTakeGoodsOrderFrament extends BaseFragment implements DeliverOrderAdapter.OnOrderActionListener,Refreshable {
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView mRlvAllSelfOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.layout_no_data)
    RelativeLayout relativeLayout;

    /**
     * Becomes the response's own list on each first-page load, and later pages are added to it.
     * The adapter holds the same reference, so both see the appended rows.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orderList = new ArrayList<>();
    /**
     * Starts at 1, and is changed before each loadData call to name the page being requested.
     */
    private int pageIndex = 1;
    private DeliverOrderAdapter adapter;
    /**
     * Taken from each successful response; while it is 0, before any data has arrived, every
     * load-more is refused.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // A first page makes the success callback create the adapter, which later appends rely on.
        pageIndex = 1;

        showLoadingMessage("加载中","请稍候...");
        // With a null layout, only hideLoading closes the dialog that showLoadingMessage opened.
        loadData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View mContentView, Bundle savedInstanceState) {
        super.onPostLayout(mContentView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading, so the success branch replaces the list instead of
                // appending.
                pageIndex = 1;
                loadData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 with lastPage 2, pageIndex becomes 3. Since 3 > 2, the footer
                // is finished after 1000 ms, a toast says there is no more data, and no request is
                // made.
                pageIndex++;
                if(pageIndex>lastPage){
                    refreshLayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                    return;
                }
                loadData(refreshLayout);
            }
        });


    }

    /**
     * Requests page pageIndex of type 2. The layout argument decides which animation ends: null
     * for the first load and after order actions, the pulled layout otherwise.
     */
    private void loadData(RefreshLayout refreshLayout){
        ApiClient.getInstance(getContext()).create(ApiService.class).getTakeOrders(2,pageIndex).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean bean) {
                        hideLoading();
                        // Page 1 replaces the list and adapter; any other page appends to the
                        // existing list.
                        if(pageIndex==1){
                            //如果数据为空，显示无数据的视图
                            if(bean.getList().getData()!=null&&bean.getList().getData().size()==0){
                                relativeLayout.setVisibility(View.VISIBLE);
                            }else {
                                relativeLayout.setVisibility(View.GONE);
                            }
                            orderList = bean.getList().getData();
                            // The layout manager and adapter are both created anew, so a refresh
                            // starts the view from an empty state.
                            mRlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new DeliverOrderAdapter(getContext(),R.layout.rlv_item_selfl_order,orderList,
                                    WaitSelfTakeGoodsOrderFrament.this);
                            mRlvAllSelfOrder.setAdapter(adapter);
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            // notifyDataSetChanged works here because the appended items land in
                            // the list the adapter was given.
                            orderList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated only on success, and read by the next load-more.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure, the animation that is ending matches the load that was
                        // running: the header for page 1, the footer for later pages. A later
                        // page that failed is stepped back so the next load-more asks for it again.
                        if(pageIndex==1){
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        }else{
                            pageIndex--;
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The error is converted to text by ErrorHandler and shown as a toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    /**
     * Uses AppConstants.context instead of getContext() to show the toast.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void onDeleteOrder(int orderId){
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class).deleteTakeOrder(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {

                    @Override
                    public void accept(ResponseInfo myOrdersBean) {
                        hideLoading();
                        // Only a true status reloads; otherwise the server's error_msg is shown
                        // and the page is not changed.
                        if(myOrdersBean.isStatus()){
                            UiUtils.showToast(getContext(), "删除订单成功！");
                            pageIndex = 1;
                            loadData(null);
                        }else{
                            showToast(myOrdersBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    };

    @Override
    public void onCancelOrder(int orderId){
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class).cancelTakeOrder(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {

                    @Override
                    public void accept(ResponseInfo myOrdersBean) {
                        hideLoading();
                        if(myOrdersBean.isStatus()){
                            UiUtils.showToast(getContext(), "取消订单成功！");
                            pageIndex = 1;
                            loadData(null);
                        }else{
                            showToast(myOrdersBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }

    @Override
    public void onConfirmReceipt(int orderId){
        showLoading();
        ApiClient.getInstance(getContext()).create(ApiService.class).confirmOrderReceipt(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo myOrdersBean) {
                        hideLoading();
                        if(myOrdersBean.isStatus()){
                            UiUtils.showToast(getContext(), "确认收货成功！");
                            pageIndex = 1;
                            loadData(null);
                        }else{
                            showToast(myOrdersBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                                WaitSelfTakeGoodsOrderFrament.this));
                    }
                });
    }
}
