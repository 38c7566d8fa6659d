/*
 * Shows a paged list of material orders, always requesting status 3, with pull-to-refresh to
 * reload page 1 and load-more to append later pages. One pair of success and error callbacks in
 * loadOrders serves the first load and both gestures. The page and lastPage counters decide
 * whether a response replaces the list or extends it, and whether more pages may be asked for.
 * lastPage is only known after the first successful response.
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class CompleteMaterialOrderFrament extends BaseFragment implements Refreshable {

    @InjectView(R.id.rlv_material_order)
    RecyclerView mRlvMaterialOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout llt_all;

    /**
     * Points to the list the adapter shows: it is replaced on every page-1 response and appended
     * to for later pages.
     */
    List<MaterialOrdersBean.ListBean.DataBean> orders = new ArrayList<>();
    private MaterialOrderAdapter orderAdapter;
    /**
     * The 1-based page for the next request. Gestures change it before loadOrders reads it.
     */
    private int page = 1;
    /**
     * The last page reported by the server. It stays 0 until a response arrives, so any load-more
     * before then is refused.
     */
    private int lastPage;

    @Override
    public void refresh() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_order, container, false);

        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Opens the loading dialog before the first request. The success and error callbacks both
        // close it.
        showLoadingMessage("加载中", "请稍候...");
        // A null controller means neither callback has a refresh header or footer to finish.
        loadOrders(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View v, final Bundle savedInstanceState) {
        super.onPostLayout(v, savedInstanceState);

        // Pull-to-refresh always restarts from page 1, so the response takes the replace branch.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page = 1;
                loadOrders(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Advances first, then checks the bound. For example, with page 3 and lastPage 3,
                // page becomes 4, which is over 3, so it drops back to 3, the footer closes after
                // 1000 ms and a toast is shown. No request is made.
                page++;
                if (page > lastPage) {
                    page--;
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadOrders(refreshController);
                }
            }
        });
    }

    /**
     * API.请求 订单数据
     */
    private void loadOrders(final RefreshLayout refreshController) {

        // Builds the service from the client each call rather than caching it in a field.
        ApiService ApiService = ApiClient.getInstance(this.getContext()).create(ApiService.class);
        ApiService.getMaterialOrdersByStatus(3, page)
                .compose(RxSchedulers.<MaterialOrdersBean>applySchedulers())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean materialOrdersBean) {
                        hideLoading();
                        // Page 1 rebuilds the layout manager and adapter around the new list.
                        // Later pages mutate that list in place and notify the existing adapter.
                        if (page == 1) {
                            // The empty-state layout shows only for a non-null, zero-length list.
                            // A null list hides it.
                            if (materialOrdersBean.getList().getData() != null && materialOrdersBean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);
                            }

                            orders = materialOrdersBean.getList().getData();
                            mRlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            orderAdapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, orders);
                            mRlvMaterialOrder.setAdapter(orderAdapter);
                            if (refreshController != null) {
                                // The argument is a delay in milliseconds before the refresh
                                // header closes.
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends through the shared list, so the adapter built on page 1 sees
                            // the new rows after notifyDataSetChanged.
                            orders.addAll(materialOrdersBean.getList().getData());
                            orderAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Updated after both branches, so the next load-more compares against the
                        // newest total.
                        lastPage = materialOrdersBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure of a load-more the page counter is rolled back, so the same
                        // page is requested again on the next pull.
                        if (page == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Turns the throwable into a message using the application and this
                        // fragment, then passes it to showError.
                        String error = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CompleteMaterialOrderFrament.this);
                        showError(error);
                    }
                });
    }

    public void showError(String errorMsg) {

    }


}
