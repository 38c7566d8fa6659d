/*
 * Shows a paged list of material orders requested with status 2, with pull-to-refresh and
 * load-more. initViews starts the first request and onPostLayout wires the two pull gestures, and
 * all three paths end in loadMaterialOrders. The listeners and the response callbacks share
 * pageIndex, lastPage, orders and the adapter. Each listener therefore sets pageIndex before
 * calling the loader, and the callbacks read it again to decide whether a response replaces the
 * list or extends it.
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
import com.daltefen.creator.adapter.MaterialOrderAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WaitTakeGoodsMaterialOrderFrament extends BaseFragment implements Refreshable {
    /**
     * Last page number from the most recent successful response. It stays 0 until one arrives, so
     * a load-more pull before that raises pageIndex to 2, finds 2 > 0 and only shows the no-more
     * toast.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_material_order, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        showLoadingMessage("加载中", "请稍候...");
        // Passes null because no pull gesture is running, so the callbacks skip finishing an
        // animation. The loading dialog shown just above is dismissed in either callback.
        loadMaterialOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View rootView, Bundle savedInstanceState) {
        super.onPostLayout(rootView, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout controller) {
                // Going back to page 1 makes the response rebuild the list and adapter instead of
                // appending to them.
                pageIndex = 1;
                loadMaterialOrders(controller);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout controller) {
                // The counter is raised before the check. With lastPage 3 and pageIndex 3, the
                // next pull makes it 4, so no request is sent. The counter is not lowered again
                // on that path; a failed request lowers it in the error handler.
                pageIndex++;
                if (pageIndex > lastPage) {
                    controller.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadMaterialOrders(controller);
                }
            }
        });
    }

    /**
     * Page 1 swaps in the response's list and hands it to a new adapter. Later pages append to
     * that same list object.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orders = new ArrayList<>();
    private MaterialOrderAdapter materialAdapter;
    private int pageIndex = 1;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_material_order)
    RecyclerView mRlvMaterialOrder;
    @InjectView(R.id.llt_all)
    LinearLayout llt_all;

    private void loadMaterialOrders(final RefreshLayout refreshController) {
        // Sends status 2 with the current pageIndex. Both callbacks read pageIndex again when the
        // answer arrives, so whatever the caller set before this call picks the replace or append
        // path.
        ApiClient.getInstance(getContext()).create(ApiService.class).getMaterialOrdersByStatus(2, pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean MaterialOrdersBean) {
                        hideLoading();
                        if (pageIndex == 1) {
                            // The empty view appears only for a non-null list of size 0. A null
                            // list takes the else branch and hides it.
                            if (MaterialOrdersBean.getList().getData() != null && MaterialOrdersBean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);
                            }
                            orders = MaterialOrdersBean.getList().getData();
                            // A new layout manager and adapter are built on every first-page load,
                            // so a refresh discards the previous adapter.
                            mRlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            materialAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order,orders);
                            mRlvMaterialOrder.setAdapter(materialAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list that was passed to the adapter on page 1, then
                            // notifies the adapter.
                            orders.addAll(MaterialOrdersBean.getList().getData());
                            materialAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Runs after both paths, so the next load-more compares against the newest
                        // last page.
                        lastPage = MaterialOrdersBean.getList().getLast_page();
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
                            // A failed later page rolls the counter back so the next pull asks for
                            // it again. For example, page 3 fails, pageIndex returns to 2, and the
                            // next pull raises it to 3 again. A failed first page has nothing to
                            // undo.
                            pageIndex--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitTakeGoodsMaterialOrderFrament.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    public void showMessage(String message) {
    }
}
