/*
 * Lists meeting-room bookings with status 1 across server pages, with pull-to-refresh and
 * load-more. The first load comes from initViews with no RefreshLayout, and later loads come from
 * the gesture listeners set in onPostLayout. pageNumber, lastPage and bookings are shared between
 * those listeners and the callbacks of loadBookings: page 1 replaces the list and rebuilds the
 * adapter, later pages append, and a failed load-more moves pageNumber back one. onDestroyView
 * cancels pending requests and then unbinds the views.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.daltefen.creator.adapter.MeetingRoomSimpleAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class MyPlaceBookingSuccessFragment extends BaseFragment implements Refreshable {

    /**
     * Page requested by the next loadBookings call; refresh sets it to 1, and load-more adds 1
     * before fetching.
     */
    private int pageNumber = 1;
    /**
     * Total page count from the latest successful reply; it is 0 before any reply and bounds
     * load-more.
     */
    private int lastPage;
    @InjectView(R.id.rlv_my_place_booking)
    RecyclerView mRlvMyPlaceBooking;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout mRltNoData;
    /**
     * Filtered bookings across all pages loaded so far, which the adapter displays.
     */
    private List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> bookings = new ArrayList<>();
    /**
     * Only a page-1 success assigns this, and later pages reuse it through notifyDataSetChanged.
     */
    private MeetingRoomSimpleAdapter adapter;
    /**
     * Keeps request subscriptions so they can be cancelled together when the view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_place_booking, container, false);
    }

    @Override
    protected void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        // No RefreshLayout is passed for the first load, so the callbacks skip finishing an
        // animation.
        loadBookings(null);
    }

    private void initRefreshLayout() {
        // 使用贝塞尔曲线进行刷新
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // Load-more footer, scaled and tinted with the app's main colour.
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale) // 动画设置
                .setAnimatingColor(getResources().getColor(R.color.colorMain))); // 动画设置
    }

    @Override
    protected void onPostLayout(View rootView, @Nullable Bundle savedInstanceState) {
        super.onPostLayout(rootView, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                pageNumber = 1;
                // Resetting to 1 sends the result down the replace path in loadBookings.
                loadBookings(refreshLayout);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // 加载更多
                pageNumber++;
                // Example: lastPage 2 and pageNumber 2; the pull raises it to 3, which is past 2,
                // so the footer closes after 1000 ms and no request goes out.
                if (pageNumber > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");

                } else {
                    loadBookings(refreshLayout);
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    private void loadBookings(final RefreshLayout refreshLayout) {
        showLoading();
        // Requests the current page with a fixed second argument of 1, and the response is
        // filtered again on status below.
        disposables.add(ApiClient.getInstance(getContext()).create(ApiService.class)
                .getBookedMeetingrooms(pageNumber, 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<GetBookingMeetingroomListInfo>() {
                    @Override
                    public void accept(GetBookingMeetingroomListInfo info) {
                        hideLoading();
                        // When the server reports failure, the list stays as it is and only the
                        // spinner is stopped.
                        if (info.isStatus()) {

                            if (pageNumber == 1) {
                                bookings.clear();
                                // Keeps only rows whose status is 1, so the list may hold fewer
                                // items than the page returned, or none.
                                for (int i = 0; i < info.getData().getData().size(); i++) {

                                    if (info.getData().getData().get(i).getStatus() == 1) {//筛选成功订单
                                        bookings.add(info.getData().getData().get(i));
                                    }
                                }
                                // Decides between the list and the no-data view from the page-1
                                // result alone.
                                if(bookings.size()==0){
                                    mRlvMyPlaceBooking.setVisibility(View.GONE);
                                    mRltNoData.setVisibility(View.VISIBLE);
                                }else {
                                    mRlvMyPlaceBooking.setVisibility(View.VISIBLE);
                                    mRltNoData.setVisibility(View.GONE);
                                }
                                mRlvMyPlaceBooking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                // The adapter is rebuilt over the refilled list on every page-1
                                // success.
                                adapter = new MeetingRoomSimpleAdapter(getContext(), R.layout.rlv_item_my_place_booking, bookings);

                                mRlvMyPlaceBooking.setAdapter(adapter);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                // Later pages are appended with the status check used on page 1.
                                for (int i = 0; i < info.getData().getData().size(); i++) {
                                    if (info.getData().getData().get(i).getStatus() == 1) {
                                        bookings.add(info.getData().getData().get(i));
                                    }
                                }
                                // Existing rows stay where they are, and the rows kept from this
                                // page follow them.
                                adapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                            // Set only on success, which keeps the load-more bound at the latest
                            // known page count.
                            lastPage = info.getData().getLast_page();
                        } else {

                            // For page 1 there is no increment to undo; only the refresh animation
                            // is closed.
                            if (pageNumber == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                // Reverses the increment from onLoadMore so that a retry asks for
                                // the same page.
                                pageNumber--;
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        hideLoading();
                        // pageNumber has already been advanced when a load-more fails, so it is
                        // stepped back and a retry asks for the same page.
                        if (pageNumber == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            pageNumber--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The error is converted to text by ErrorHandler and shown through
                        // showToast.
                        showToast(ErrorHandler.INSTANCE.toMessage(e, MyApplication.getInstance(), MyPlaceBookingSuccessFragment.this));
                    }
                }));
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @InjectView fields to the root that the base class returns.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before reset nulls the views, so no late response touches
        // them. The container stays reusable for a new view.
        disposables.clear();
        super.onDestroyView();
        // Sets the bound view fields back to null through the generated injector.
        ButterKnife.reset(this);
    }

    @Override
    public void refresh() {

    }

    /**
     * Shows the message with the fragment's own context.
     */
    public void showToast(String msg) {
        UiUtils.showToast(getContext(), msg);
    }

}
