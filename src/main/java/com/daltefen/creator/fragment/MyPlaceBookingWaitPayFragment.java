/*
 * Shows the place bookings that still await payment as a paged, pull-to-refresh list. initViews
 * fetches page 1, and onPostLayout wires pull-down to restart at page 1 and pull-up to ask for the
 * next page; both go through loadBookings, which keeps only status 0 entries in waitPayList. The
 * fields page and lastPage carry paging state between those calls: page moves forward before a
 * pull-up request and back when that page fails, and lastPage comes from each successful reply. A
 * book click from the adapter opens SelectPayStyleActivity with that order's details.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.SelectPayStyleActivity;
import com.daltefen.creator.adapter.MeetingRoomAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.GetBookingMeetingroomListInfo;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的场地-待支付
 */
public class MyPlaceBookingWaitPayFragment extends BaseFragment implements MeetingRoomAdapter.OnBookClickListener, Refreshable {

    /**
     * These three fields are filled by the view injector in onCreateView and set back to null by
     * ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.rlv_my_place_booking)
    RecyclerView mRlvMyPlaceBooking;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout mRltNoData;
    /**
     * Page to request next: starts at 1, is reset to 1 on pull-down, is incremented on pull-up,
     * and is decremented when a later page fails or its reply has a false status.
     */
    private int page = 1;
    /**
     * Stays 0 until a successful reply arrives, so a pull-up before then makes page 2, which fails
     * the page > lastPage check and sends no request.
     */
    private int lastPage;
    /**
     * Rebuilt on every page-1 reply; later pages only call notifyDataSetChanged on it, so they
     * rely on an earlier page-1 reply having created it.
     */
    private MeetingRoomAdapter adapter;
    /**
     * Shared with the adapter: it is cleared and refilled for page 1 and appended to for later
     * pages, so the adapter sees changes without being replaced.
     */
    private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> waitPayList = new ArrayList<>();
    /**
     * Holds the booking requests so onDestroyView can dispose of them before the views are reset.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_place_booking, container, false);
    }

    @Override
    protected void initViews(View mContentView, Bundle savedInstanceState) {
        setupRefreshLayout();
        // Null controller: no gesture started this load, so the reply code skips the finishRefresh
        // and finishLoadMore calls.
        loadBookings(null);
    }

    /**
     * 设置下拉刷新和加载
     */
    private void setupRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // The footer's pulse animation scales in and uses the app's main colour.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle
                (com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        // Pull-down sets page back to 1 so the reply takes the replace branch instead of
        // appending.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshController) {
                page = 1;
                loadBookings(refreshController);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // page is advanced before the bound check. For example, with lastPage 3 and page
                // 3, page becomes 4, the footer closes after 1000 ms, a toast is shown and no
                // request is made.
                page++;
                if (page > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadBookings(refreshController);
                }
            }
        });
    }

    /**
     * 获取场地预订列表
     */
    @SuppressLint("CheckResult")
    private void loadBookings(final RefreshLayout refreshController) {
        // Both the success and the error consumer call hideLoading again.
        showLoading();
        ApiService api = ApiClient.getInstance(getContext()).create(ApiService.class);
        // The request is sent with the current page; the consumers read page again when the reply
        // arrives to choose between replacing and appending.
        disposables.add(api.getBookedMeetingrooms(page, 0).
                compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<GetBookingMeetingroomListInfo>() {
            @Override
            public void accept(GetBookingMeetingroomListInfo info) {
                hideLoading();
                // A false status changes nothing in the list; only the indicator that was started
                // is closed.
                if (info.isStatus()) {
                    if (page == 1) {
                        waitPayList.clear();
                        for (int i = 0; i < info.getData().getData().size(); i++) {
                            // Only status 0 entries are kept; appended pages use the same filter.
                            if (info.getData().getData().get(i).getStatus() == 0) {
                                waitPayList.add(info.getData().getData().get(i));
                            }
                        }
                        // The empty panel depends on the filtered count. A page of five bookings
                        // with none at status 0 still shows the no-data view.
                        if (waitPayList.size() == 0) {
                            mRlvMyPlaceBooking.setVisibility(View.GONE);
                            mRltNoData.setVisibility(View.VISIBLE);
                        } else {
                            mRlvMyPlaceBooking.setVisibility(View.VISIBLE);
                            mRltNoData.setVisibility(View.GONE);
                        }

                        mRlvMyPlaceBooking.setLayoutManager(new LinearLayoutManager
                                (getContext(), LinearLayoutManager.VERTICAL, false));
                        // The adapter receives waitPayList itself and this fragment as its
                        // book-click listener, so its clicks reach onBook.
                        adapter = new MeetingRoomAdapter(getContext(), R.layout.rlv_item_my_place_booking, waitPayList, MyPlaceBookingWaitPayFragment.this);
                        mRlvMyPlaceBooking.setAdapter(adapter);
                        // Only pull-down passes a controller; the initial load passes null.
                        if (refreshController != null) {
                            refreshController.finishRefresh(2000);
                        }
                    } else {
                        // A later page can add fewer rows than it returned. For example, ten
                        // entries with two at status 0 add two rows.
                        for (int i = 0; i < info.getData().getData().size(); i++) {
                            if (info.getData().getData().get(i).getStatus() == 0) {
                                waitPayList.add(info.getData().getData().get(i));
                            }
                        }
                        // waitPayList is the same object the adapter holds, so a full notify is
                        // enough to show the appended rows.
                        adapter.notifyDataSetChanged();
                        if (refreshController != null) {
                            refreshController.finishLoadMore(2000);
                        }
                    }
                    // Updated on every successful reply, so the pull-up bound follows the page
                    // count the server last reported.
                    lastPage = info.getData().getLast_page();
                } else {
                    if (page == 1) {
                        if (refreshController != null) {
                            refreshController.finishRefresh(2000);
                        }
                    } else {
                        if (refreshController != null) {
                            refreshController.finishLoadMore(2000);
                        }
                        // Stepping back makes the next pull-up ask for the same page again. For
                        // example, a failed page 3 leaves page at 2, and the next pull-up requests
                        // 3.
                        page--;
                    }
                }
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
                    if (refreshController != null) {
                        refreshController.finishLoadMore(2000);
                    }
                    // Errors roll page back in the same way a false status does, and then show the
                    // text that ErrorHandler builds from the throwable.
                    page--;
                }
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyPlaceBookingWaitPayFragment.this));
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection fills the @InjectView fields from the view that the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Left empty; reloading happens only through the pull-down listener.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before ButterKnife.reset nulls the views.
        disposables.clear();
        ButterKnife.reset(this);
    }

    public void showToast(String s) {
        UiUtils.showToast(getContext(), s);
    }

    @Override
    public void onBook(String meetingRoom, int orderId, String goodsPrice, int type) {
        startActivityForResult(new Intent(getContext(), SelectPayStyleActivity.class)
                .putExtra("meeting_room", meetingRoom)
                .putExtra("order_id", orderId)
                .putExtra("goods_price", goodsPrice)
                .putExtra("type", type), 1029);
    }
}
