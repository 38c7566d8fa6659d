/*
 * Shows paged orders requested with status 2 and picks one of two list types by the level stored
 * through SpHelper. Levels 0 and 1 get distribution orders, levels 2 to 5 get retail orders, and
 * other values get no request. initViews reads the level once and loads page 1, and the refresh
 * and load-more listeners wired in onPostLayout reuse it to call the matching loader. Both loaders
 * share pageIndex, lastPage, the empty-state view and the RecyclerView. Each uses pageIndex to
 * decide whether to rebuild its adapter or append, and onOrderChanged reloads the first
 * distribution page.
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

public class WaitTakeGoodsRetailOrderFrament extends BaseFragment implements DistributionOrderAdapter.OnOrderChangedListener, Refreshable {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item2_all, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Read only here. The listeners reuse this value, so a level changed later in storage
        // takes effect only when initViews runs again.
        levelId = SpHelper.getInt(getContext(), "levelId", -1);
        // Reset so a repeated initViews starts from the first page rather than from the page the
        // listeners left.
        pageIndex = 1;
        showLoadingMessage("加载中", "请稍候...");
        // The stored user level decides which order list is loaded
        if (levelId == 0 || levelId == 1) {
            loadOrders(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            loadRetailOrders(null);
        } else {
            // No loader runs for any other level, including the default -1 when nothing is stored,
            // so only the loading dialog is dismissed. lastPage then stays 0, and a load-more pull
            // just shows the no-more toast.
            hideLoading();
        }
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View rootView, Bundle savedInstanceState) {
        super.onPostLayout(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                pageIndex = 1;
                // Same level split as in initViews. For other levels a refresh sends no request.
                if (levelId == 0 || levelId == 1) {
                    loadOrders(controller);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    loadRetailOrders(controller);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout controller) {
                // Raised before the check. With lastPage 4 and pageIndex 4, the pull makes it 5
                // and sends nothing. A failed request lowers it again in the loader's error
                // callback.
                pageIndex++;
                if (pageIndex > lastPage) {
                    controller.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    if (levelId == 0 || levelId == 1) {
                        loadOrders(controller);
                    } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                        loadRetailOrders(controller);
                    }
                }
            }
        });
    }

    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;
    /**
     * Distribution rows for levels 0 and 1. The field is replaced by the response list on page 1
     * and appended to on later pages.
     */
    private List<MyOrders.ListBean.DataBean> orders = new ArrayList();
    private DistributionOrderAdapter orderAdapter;
    private RetailOrderAdapter retailAdapter;
    /**
     * Retail rows for levels 2 to 5, handled the same way as orders.
     */
    private List<MyRetailOrder.ListBean.DataBean> retailOrders = new ArrayList();
    private LinearLayoutManager layoutManager;
    /**
     * Last page from the latest successful response of either loader. It is 0 until one arrives.
     */
    private int lastPage;
    private int levelId = -1;
    private int pageIndex = 1;

    /**
     * Used for levels 2 to 5. The request arguments are 2 and the page.
     */
    private void loadRetailOrders(final RefreshLayout refreshController) {
        // Reads pageIndex both when sending and when the response arrives, so the caller must set
        // it first. With 1 the list and adapter are rebuilt, and above 1 rows are appended.
        ApiClient.getInstance(getContext()).create(ApiService.class).getRetailOrders(2, pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder order) {
                        hideLoading();
                        if (pageIndex == 1) {
                            if (order.getList().getData() != null && order.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            // The earlier first-page list is emptied before the field is pointed
                            // at the new response list.
                            retailOrders.clear();
                            // A null data list falls back to a new empty list, so the adapter and
                            // later appends get a list. In that case the empty view stays hidden,
                            // because the check above needs a non-null empty list.
                            retailOrders = order.getList().getData() != null ? order.getList().getData() : new ArrayList<MyRetailOrder.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            retailAdapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailOrders);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(retailAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list handed to the adapter on page 1, then notifies
                            // the adapter.
                            retailOrders.addAll(order.getList().getData());
                            retailAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Taken after both paths, so the next load-more pull compares against the
                        // newest last page.
                        lastPage = order.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageIndex == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // A failed later page steps pageIndex back so the next pull retries
                            // it. For example, page 3 fails, the counter returns to 2, and the
                            // next pull asks for 3 again.
                            pageIndex--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitTakeGoodsRetailOrderFrament.this));
                    }
                });
    }

    /**
     * Used for levels 0 and 1 and by onOrderChanged. It works like loadRetailOrders but builds a
     * DistributionOrderAdapter on the orders field.
     */
    private void loadOrders(final RefreshLayout refreshController) {
        ApiClient.getInstance(getContext()).create(ApiService.class).getOrders(2, pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders orders) {
                        hideLoading();
                        if (pageIndex == 1) {
                            if (orders.getList().getData() != null && orders.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            // The outer field is named in full because the callback parameter,
                            // also called orders, hides it.
                            WaitTakeGoodsRetailOrderFrament.this.orders.clear();
                            WaitTakeGoodsRetailOrderFrament.this.orders = orders.getList().getData() != null ? orders.getList().getData() : new ArrayList<MyOrders.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            // Passing the fragment as listener lets the adapter call
                            // onOrderChanged, which reloads this list from page 1.
                            orderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_retail_order, WaitTakeGoodsRetailOrderFrament.this.orders, WaitTakeGoodsRetailOrderFrament.this);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(orderAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            WaitTakeGoodsRetailOrderFrament.this.orders.addAll(orders.getList().getData());
                            orderAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        lastPage = orders.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageIndex == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Same rollback as in loadRetailOrders, so a failed page can be
                            // requested again.
                            pageIndex--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitTakeGoodsRetailOrderFrament.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }


    /**
     * Shows the text built by ErrorHandler as a toast, using the context held in AppConstants.
     */
    public void showMessage(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void onOrderChanged() {
        // Resets to page 1 and reloads without a refresh controller, so the response rebuilds the
        // adapter and no pull animation is finished. It calls loadOrders whatever the stored level
        // is.
        pageIndex = 1;
        loadOrders(null);
    }
}
