/*
 * Shows a paged list of orders fetched through getTakeOrders inside a pull-to-refresh layout, and
 * handles delete, cancel and confirm-receipt requests raised by the list's adapter. initViews
 * starts the first load, and onPostLayout wires refresh and load-more; all three go through
 * loadOrders, sharing pageNo and lastPage. Page 1 rebuilds the adapter and toggles a no-data view,
 * while later pages append to the same list. Each successful order action resets to page 1 and
 * reloads the list, so the screen reflects the server's new state.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's action listener, so the per-order buttons call back into the network
 * methods below.
 */
public class WaitSelfCheckOrderFrament extends BaseFragment implements DeliverOrderAdapter.OnOrderActionListener, Refreshable {
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_all_self_order)
    RecyclerView mRlvAllSelfOrder;
    @InjectView(R.id.layout_no_data)
    RelativeLayout relativeLayout;
    private DeliverOrderAdapter selfCheckAdapter;
    /**
     * Backs the adapter; page 1 swaps in the server's list, and later pages append to it so the
     * existing adapter sees new rows.
     */
    List<MyDeliverGoodsBean.ListBean.DataBean> orders = new ArrayList<>();
    /**
     * The last_page value from the latest successful response, checked by load-more before it
     * requests a page.
     */
    private int lastPage;
    private int pageNo = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_selfl_order, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        pageNo = 1;
        showLoadingMessage("加载中", "请稍候...");
        // Opens the loading dialog before requesting page 1; both loader callbacks close it.
        loadOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @Override
    protected void onPostLayout(View contentView, Bundle savedInstanceState) {
        super.onPostLayout(contentView, savedInstanceState);
        // Registered after layout so the pull gestures only reach loadOrders once the views are
        // bound.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                loadOrders(refreshlayout);

            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                // Example: with lastPage 2 and pageNo 2, the increment gives 3 > 2, so the footer
                // closes after one second with a toast and no request is sent.
                if (pageNo > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                    return;
                }
                loadOrders(refreshlayout);
            }
        });

    }

    // 待自提
    private void loadOrders(final RefreshLayout refreshlayout) {
        // A null refreshlayout marks a load not started by a gesture, such as the first load or a
        // reload after an order action, so no animation is finished.
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getTakeOrders(8, pageNo)
                .compose(RxSchedulers.<MyDeliverGoodsBean>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MyDeliverGoodsBean>() {
                    @Override
                    public void accept(MyDeliverGoodsBean myDeliverGoodsBean) {
                        hideLoading();
                        // pageNo is read when the response arrives, choosing between rebuilding
                        // the list and appending a page.
                        if (pageNo == 1) {
                            // Only a non-null empty first page shows the no-data view; a null list
                            // leaves it hidden.
                            if (myDeliverGoodsBean.getList().getData() != null && myDeliverGoodsBean.getList().getData().size() == 0) {
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayout.setVisibility(View.GONE);
                            }
                            // The list is replaced by the server's reference rather than copied
                            // into, so the new adapter and later appends share it.
                            orders = myDeliverGoodsBean.getList().getData();
                            // A new layout manager and adapter are set on every first-page load,
                            // replacing whatever was shown before.
                            mRlvAllSelfOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            selfCheckAdapter = new DeliverOrderAdapter(getContext(), R.layout.rlv_item_selfl_order , orders,WaitSelfCheckOrderFrament.this
                            );
                            mRlvAllSelfOrder.setAdapter(selfCheckAdapter);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Relies on selfCheckAdapter having been built by an earlier
                            // first-page load.
                            orders.addAll(myDeliverGoodsBean.getList().getData());
                            selfCheckAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Stored after both branches so the next load-more compares against the
                        // latest page count.
                        lastPage = myDeliverGoodsBean.getList().getLast_page();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed first page only stops the refresh animation and keeps the
                        // current list.
                        if (pageNo == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Undoing the increment makes the next load-more request the same page
                            // again.
                            pageNo--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // ErrorHandler maps the throwable to a readable message for the toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * Uses the application context held in AppConstants, so toasts do not depend on the fragment's
     * own context.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void onDeleteOrder(int id) {
        // Each order action blocks with a loading dialog that both callbacks close, whatever the
        // outcome.
        showLoading();
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .deleteOrder(id)
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        // The server reports success through the status flag; on failure its
                        // error_msg is shown and the list is left untouched.
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(getContext(), "删除订单成功！");
                            // Resetting the page before reloading makes loadOrders rebuild the
                            // list from page 1, dropping the changed order.
                            pageNo = 1;
                            loadOrders(null);
                        } else {
                            showToast(responseInfo.getError_msg());
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });

    }

    @Override
    public void onCancelOrder(int id) {
        // Follows the same request, toast and reload pattern as onDeleteOrder, using the cancel
        // endpoint.
        showLoading();
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .cancelOrder(id)
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        // A reload runs only on a successful status; otherwise the server's
                        // message is shown and the current list stays.
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(getContext(), "取消订单成功！");
                            pageNo = 1;
                            loadOrders(null);
                        } else {
                            showToast(responseInfo.getError_msg());
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));
                    }
                });
    }

    /**
     * 确认收货
     */
    @Override
    public void onConfirmReceipt(int id) {
        // Same flow as the other actions: block with a dialog, call the endpoint, then reload page
        // 1 on success.
        showLoading();
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .confirmOrderReceipt(id)
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        // Success shows a confirmation toast and reloads from page 1; a failed
                        // status shows the server's message instead.
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(getContext(), "确认收货成功！");
                            pageNo = 1;
                            loadOrders(null);
                        } else {
                            showToast(responseInfo.getError_msg());
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitSelfCheckOrderFrament.this));

                    }
                });
    }

    @Override
    public void refresh() {

    }
}
