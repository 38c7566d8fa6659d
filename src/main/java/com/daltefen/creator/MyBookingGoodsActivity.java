/*
 * Shows the user's booking orders as a paged list with pull-to-refresh and load-more. initData
 * loads page 1 behind a loading dialog, and onLayoutReady attaches listeners that set pageIndex
 * and call loadBookings. loadBookings fetches the page in pageIndex, then either rebuilds the
 * adapter around the new list (page 1) or appends to bookingList (later pages). Each success
 * stores the server's last page in lastPage so load-more knows when to stop, and each failure on a
 * later page moves pageIndex back by one.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.BookingOrderAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyBookingbean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订货列表
 */
public class MyBookingGoodsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_my_booking)
    RecyclerView mRlvMyBooking;
    @InjectView(R.id.layout_no_data)
    RelativeLayout mLayoutNoData;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter holds this same list object, so appending to it and calling notifyDataSetChanged
     * shows new rows; on page 1 it is replaced and a new adapter is built around it.
     */
    private List<MyBookingbean.ListBean.DataBean> bookingList = new ArrayList<>();
    private BookingOrderAdapter bookingAdapter;
    /**
     * Last page number from the most recent successful response; it stays 0 until one arrives, so
     * a load-more before then stops at once (pageIndex 2 > 0).
     */
    private int lastPage;
    /**
     * 1-based page number sent with the next request and checked by the callbacks to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_booking_goods);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的订货");
        // Setting page 1 makes the callback take the replace branch.
        pageIndex=1;
        showLoadingMessage("加载中","请稍候...");
        // No refresh gesture started this load, so the null controller makes the callbacks skip
        // the finish calls.
        loadBookings(null);

        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // Going back to page 1 makes loadBookings replace the list and the adapter instead
                // of appending.
                pageIndex = 1;
                loadBookings(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // The counter is raised before the check. With lastPage 3 and pageIndex 3 it
                // becomes 4, 4 > 3, so the footer closes and a toast appears without a request.
                pageIndex++;
                if (pageIndex > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                } else {
                    loadBookings(refreshController);
                }
            }
        });
    }

    /***
     * 获取订货订单
     */
    @SuppressLint("CheckResult")
    private void loadBookings(RefreshLayout refreshController) {
        ApiClient.getInstance(this).create(ApiService.class)
                .getReplenishOrderList(pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyBookingbean>() {
                    @Override
                    public void accept(MyBookingbean myBookingbean) throws Exception {
                        hideLoading();
                        // pageIndex is read when the response arrives, not when the request was
                        // sent.
                        if(pageIndex==1){
                            // Only a non-null, empty list shows the placeholder; a null list also
                            // takes the else branch.
                            if (myBookingbean.getList().getData()!=null&&myBookingbean.getList().getData().size() == 0) {
                                mLayoutNoData.setVisibility(View.VISIBLE);
                            }else{
                                mLayoutNoData.setVisibility(View.GONE);
                            }
                            bookingList = myBookingbean.getList().getData();
                            // A new adapter is needed because the old one still holds the previous
                            // list object.
                            mRlvMyBooking.setLayoutManager(new LinearLayoutManager(MyBookingGoodsActivity.this));
                            bookingAdapter = new BookingOrderAdapter(MyBookingGoodsActivity.this, R.layout.fragment_distribution_order, bookingList);
                            mRlvMyBooking.setAdapter(bookingAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        }else {
                            // Appends into the list the current adapter holds, which only exists
                            // after a page-1 load has succeeded.
                            bookingList.addAll(myBookingbean.getList().getData());
                            bookingAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Updated after every success in both branches, so the load-more check
                        // uses the newest page count.
                        lastPage = myBookingbean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // A failed page-1 load keeps pageIndex at 1. A failed later page drops it
                        // by one, so with pageIndex 3 failing it becomes 2 and the next load-more
                        // asks for page 3 again.
                        if (pageIndex == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            pageIndex--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // ErrorHandler turns the throwable into the message shown.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyBookingGoodsActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows the toast through the application-wide context in AppConstants.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
