/*
 * Shows the same order list in a SmartRefreshLayout with a pull-down header and a load-more
 * footer, picking getOrdersPage for level 0 or 1 and getAgencyOrdersPage for levels 2 to 5.
 * initViews reads the level and makes the first request with no layout. onPostLayout registers
 * refresh and load-more listeners that pass the layout in, so each response can end its animation.
 * A page-1 response installs a new adapter directly on the RecyclerView, later pages append to the
 * shared list, and each applied response records lastPage, which gates further load-more requests.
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.DistributionOrderAdapter;
import com.daltefen.creator.adapter.RetailOrderAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyOrders;
import com.daltefen.creator.httplib.bean.MyRetailOrder;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with each DistributionOrderAdapter built in loadOrders, whose callback lands in
 * onOrderChanged.
 */
public class AllRetailOrderFrament2 extends BaseFragment implements DistributionOrderAdapter.OnOrderChangedListener, Refreshable {
    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;//无数据状态
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RetailOrderAdapter retailAdapter;
    /**
     * Shared 1-based page counter for both endpoints; a success keeps it, and a failure past page
     * 1 lowers it by one.
     */
    private int page=1;


    private List<MyRetailOrder.ListBean.DataBean> retailList=new ArrayList<>();
    private List<MyOrders.ListBean.DataBean> ordersList=new ArrayList<>();
    private DistributionOrderAdapter ordersAdapter;//代理分销订单
    /**
     * Stays -1 until initViews reads it; -1 or a value above 5 leaves both listeners without a
     * request.
     */
    private int level=-1;
    /**
     * Stays 0 until the first applied response, so a load-more before then raises page to 2, which
     * is greater than 0, and the check in onLoadMore refuses it.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        level = SpHelper.getInt(getContext(), "levelId", -1);
        // Reset here so a re-created view starts from the first page even though the field keeps
        // its last value.
        page=1;
        showLoadingMessage("\u52a0\u8f7d\u4e2d", "\u8bf7\u7a0d\u5019...");
        if (level == 0 || level == 1) {
            // Passing null tells the callbacks there is no refresh animation to finish.
            loadOrders(null);
        } else if (level == 2 || level == 3 || level == 4 || level == 5) {
            loadRetailOrders(null);
        }
        // The header and footer are set after the request starts; the footer dots use colorMain.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        // Both listeners hand their RefreshLayout to the load methods, which end the matching
        // animation when the response or error arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                if (level == 0 || level == 1) {
                    loadOrders(refreshlayout);
                } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                    loadRetailOrders(refreshlayout);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Stops at the server's last page. With lastPage 3, a pull at page 3 raises page
                // to 4, so the footer closes after 1000 ms and a toast is shown instead of a
                // request.
                if (page>lastPage){
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                    return;
                }
                if (level == 0 || level == 1) {
                    loadOrders(refreshlayout);
                } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                    loadRetailOrders(refreshlayout);
                }

            }
        });
    }


    @SuppressLint("CheckResult")
    private void loadRetailOrders(final RefreshLayout refreshlayout) {
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getAgencyOrdersPage(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyRetailOrder>() {
                           @Override
                           public void accept(MyRetailOrder ordersBean) {
                               hideLoading();
                               if (ordersBean.isStatus()){
                                   if (page == 1) {
                                       // A non-null empty list shows the empty-state view; a null
                                       // list or one with items hides it.
                                       if (ordersBean.getList().getData() != null && ordersBean.getList().getData().size() == 0) {
                                           mLltAll.setVisibility(View.VISIBLE);
                                       } else {
                                           mLltAll.setVisibility(View.GONE);
                                       }
                                       retailList.clear();
                                       // The response's list becomes the adapter's backing list,
                                       // so appends on later pages go straight into what the
                                       // adapter displays.
                                       retailList = ordersBean.getList().getData();
                                       layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                       retailAdapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailList);
                                       mRlvRetailAll.setLayoutManager(layoutManager);
                                       mRlvRetailAll.setAdapter(retailAdapter);
                                       if (refreshlayout != null) {
                                           // finishRefresh(2000) ends the header animation after a
                                           // 2000 ms delay; a null layout, as in the first load,
                                           // skips this.
                                           refreshlayout.finishRefresh(2000);
                                       }
                                   } else {
                                       retailList.addAll(ordersBean.getList().getData());
                                       retailAdapter.notifyDataSetChanged();
                                       if (refreshlayout != null) {
                                           refreshlayout.finishLoadMore(2000);
                                       }
                                   }
                                   // Updated after every applied response, page 1 or not, so the
                                   // load-more limit follows the latest server value.
                                   lastPage = ordersBean.getList().getLast_page();
                               }
                           }
                       }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                // A failed first page keeps page at 1. A failed later page rolls
                                // back, e.g. page 4 failing becomes 3, so the next pull asks for 4
                                // again.
                                if (page == 1) {
                                    if (refreshlayout != null) {
                                        refreshlayout.finishRefresh(2000);
                                    }
                                } else {
                                    page--;
                                    if (refreshlayout != null) {
                                        refreshlayout.finishLoadMore(2000);
                                    }
                                }
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this));

                            }
                        });
    }


    @SuppressLint("CheckResult")
    private void loadOrders(final RefreshLayout refreshlayout) {
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getOrdersPage(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyOrders>() {
                           @Override
                           public void accept(MyOrders ordersBean) {
                               hideLoading();
                               if (page == 1) {
                                   if (ordersBean.getList().getData() != null && ordersBean.getList().getData().size() == 0) {
                                       mLltAll.setVisibility(View.VISIBLE);
                                   } else {
                                       mLltAll.setVisibility(View.GONE);
                                   }
                                   ordersList.clear();
                                   ordersList = ordersBean.getList().getData();
                                   layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                                   // The fragment itself is the order-change listener, which links
                                   // adapter actions to onOrderChanged.
                                   ordersAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_retail_order, ordersList, AllRetailOrderFrament2.this);
                                   mRlvRetailAll.setLayoutManager(layoutManager);
                                   mRlvRetailAll.setAdapter(ordersAdapter);
                                   if (refreshlayout != null) {
                                       refreshlayout.finishRefresh(2000);
                                   }
                               } else {
                                   ordersList.addAll(ordersBean.getList().getData());
                                   ordersAdapter.notifyDataSetChanged();
                                   if (refreshlayout != null) {
                                       refreshlayout.finishLoadMore(2000);
                                   }
                               }
                               lastPage = ordersBean.getList().getLast_page();
                           }
                       }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                if (page == 1) {
                                    if (refreshlayout != null) {
                                        refreshlayout.finishRefresh(2000);
                                    }
                                } else {
                                    page--;
                                    if (refreshlayout != null) {
                                        refreshlayout.finishLoadMore(2000);
                                    }
                                }

                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllRetailOrderFrament2.this));

                            }
                        });
    }

    /**
     * Shows messages through UiUtils with AppConstants.context rather than the fragment's
     * activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }


    @Override
    public void refresh() {

    }

    /**
     * 分销订单操作回调，刷新列表
     */
    @Override
    public void onOrderChanged() {
        // Restarts from page 1 and reloads distribution orders with no layout, so a new adapter
        // replaces the list without touching the refresh animations.
        page = 1;
        loadOrders(null);
    }
}
