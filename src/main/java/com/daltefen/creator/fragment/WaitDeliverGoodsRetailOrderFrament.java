/*
 * Shows a paged, pull-to-refresh order list whose source depends on the levelId stored in
 * preferences: levels 0 and 1 load distribution orders with getOrders, levels 2 to 5 load retail
 * orders with getRetailOrders, each sent 1 and the current page. Both loaders share page,
 * lastPage, the empty-state layout and one recycler view. A page-1 response builds a fresh adapter
 * over the response list, and later pages append to the matching list and notify its adapter.
 * initViews reads the level and starts the first load, onPostLayout routes pull-down and pull-up
 * to the loader for that level, and onOrderChanged reloads distribution orders from page 1.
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

public class WaitDeliverGoodsRetailOrderFrament extends BaseFragment implements DistributionOrderAdapter.OnOrderChangedListener, Refreshable {

    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    /**
     * Recreated on each page-1 response by whichever loader runs.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Only the adapter matching the level is ever built; for levels 2 to 5 this one stays null,
     * and for levels 0 and 1 retailAdapter does.
     */
    private DistributionOrderAdapter orderAdapter;
    private RetailOrderAdapter retailAdapter;
    /**
     * Replaced by the response list on each page-1 load, so the adapter and this field share one
     * list that later pages append to; retailOrderList works the same way for retail orders.
     */
    private List<MyOrders.ListBean.DataBean> orderList = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean> retailOrderList = new ArrayList<>();
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * -1 is the default when no levelId is stored; with it, or any level outside 0 to 5, no
     * request is ever made and the loading message is hidden straight away.
     */
    private int level = -1;
    /**
     * Next page to request; lastPage stays 0 until the first successful response, so an early
     * pull-up finds 2 > 0 and sends nothing.
     */
    private int page = 1;
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    /**
     * Shows the message through UiUtils with the application context held in AppConstants.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The level is read only here; the refresh and load-more listeners use this stored value,
        // so a changed levelId takes effect only when initViews runs again.
        level = SpHelper.getInt(getContext(), "levelId", -1);
        // levels 0 and 1 show distribution orders, levels 2 to 5 show retail orders
        page = 1;
        showLoadingMessage("加载中", "请稍候...");
        if (level == 0 || level == 1) {
            loadOrders(null);
        } else if (level == 2 || level == 3 || level == 4 || level == 5) {
            loadRetailOrders(null);

        } else {
            // No request is made for this level, so the loading message shown above is dismissed
            // here.
            hideLoading();
        }


        // The header and footer look are set here, and the listeners are attached later in
        // onPostLayout.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View rootView, Bundle savedInstanceState) {
        super.onPostLayout(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // Reset before choosing a loader so the response takes the page-1 branch and
                // replaces the list.
                page = 1;
                if (level == 0 || level == 1) {
                    loadOrders(refreshController);
                } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                    loadRetailOrders(refreshController);
                }

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override

            public void onLoadMore(RefreshLayout refreshController) {
                page++;
                // page is incremented before the check; a failed load steps it back, a skipped one
                // leaves it ahead until the next pull-down sets it back to 1.
                if (page >  lastPage) {
                    // Example: lastPage 2 and page already 2 gives 3 > 2, so the footer closes
                    // after 1000 ms and a toast shows instead of a request.
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                } else {
                    // Within range, the same level split as initViews decides which loader fetches
                    // the page.
                    if (level == 0 || level == 1) {
                        loadOrders(refreshController);
                    } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                        loadRetailOrders(refreshController);
                    }
                }

            }
        });

    }

    /**
     * Branches on the page field as it is when the response arrives, not on the page the request
     * was sent with.
     */
    private void loadRetailOrders(RefreshLayout refreshController) {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getRetailOrders(1,page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) {
                        hideLoading();
                        if (page == 1) {
                            // The empty-state layout shows only for a present but empty list; a
                            // null list hides it.
                            if (myRetailOrder.getList().getData() != null && myRetailOrder.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            // Clears the old list object, which the previous adapter still holds,
                            // before the field points at the response list, or at a new empty list
                            // when the data is null.
                            retailOrderList.clear();
                            retailOrderList = myRetailOrder.getList().getData() != null ? myRetailOrder.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();

                            // A new layout manager and adapter are made on every page-1 response.
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            retailAdapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailOrderList);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(retailAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list the current retail adapter was built on and
                            // notifies it, so this relies on an earlier page-1 success having
                            // created retailAdapter.
                            retailOrderList.addAll(myRetailOrder.getList().getData());
                            retailAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Stored after each success; onLoadMore compares page against it before
                        // fetching.
                        lastPage = myRetailOrder.getList().getLast_page();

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
                            // Steps page back so the next pull-up asks for the same page again,
                            // e.g. a failed page 3 leaves page at 2 and the next pull-up requests
                            // 3.
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // ErrorHandler turns the throwable into a message that this fragment's
                        // showToast displays.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                    }
                });
    }

    /**
     * Follows the same page-1 and append rules as loadRetailOrders, but for distribution orders.
     */
    private void loadOrders(RefreshLayout refreshController) {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getOrders(1, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) {
                        hideLoading();
                        if (page == 1) {
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            orderList.clear();
                            orderList = myOrders.getList().getData() != null ? myOrders.getList().getData() : new ArrayList<MyOrders.ListBean.DataBean>();

                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            // Passes this fragment as the adapter's listener so an order change
                            // can call back into onOrderChanged.
                            orderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_retail_order, orderList, WaitDeliverGoodsRetailOrderFrament.this);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(orderAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            orderList.addAll(myOrders.getList().getData());
                            orderAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        lastPage = myOrders.getList().getLast_page();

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
                            // Steps page back after a failed load-more so the next pull-up retries
                            // the same page.
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitDeliverGoodsRetailOrderFrament.this));
                    }
                });
    }

    @Override
    public void onOrderChanged() {
        page = 1;

        loadOrders(null);
    }

    @Override
    public void refresh() {

    }

}
