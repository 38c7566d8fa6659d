/*
 * Shows a paged list of material orders with pull-to-refresh and load-more. initView starts a
 * fetch of page 1 with no refresh layout. The refresh listener resets page to 1 and the load-more
 * listener advances it, and both call loadData, which requests that page from ApiService. On
 * success, page 1 replaces the list and rebuilds the adapter, while later pages are appended; the
 * lastPage value from the response limits further load-more. On failure a later page is stepped
 * back and the error message is shown as a toast.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.MaterialOrderAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.BaseView;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:素材订单
 * @Package: com.daltefen.creator.fragment
 */

public class AllMaterialOrderFrament extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_material_order)
    RecyclerView mRlvMaterialOrder;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    LinearLayout llt_all;

    /**
     * Reassigned from every page-1 response and appended to for later pages, so its contents
     * depend on which page last arrived.
     */
    List<MaterialOrdersBean.ListBean.DataBean> dataList= new ArrayList<>();
    private MaterialOrderAdapter adapter;
    /**
     * Page to request next; loadData reads it when it runs and again when the response arrives, so
     * listeners set it before calling.
     */
    private int page = 1;
    /**
     * Last page number from the latest successful response; it stays 0 until one arrives, so an
     * early load-more asks for page 2, and since 2 > 0 no request is made.
     */
    private int lastPage;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_order, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initView(view, savedInstanceState);
        initListener(view, savedInstanceState);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The first fetch passes a null layout, so loadData skips finishRefresh and
        // finishLoadMore; both of its callbacks hide this loading message.
        showLoadingMessage("","");
        loadData((RefreshLayout) null);
        // 设置刷新主题样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(context).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListener(View view, Bundle savedInstanceState) {
        super.initListener(view, savedInstanceState);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success handler replace the list rather than
                // append to it.
                page = 1;
                loadData(refreshlayout);
            }
        });
        // 上拉加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves before the check, e.g. with lastPage 3 and page 3 already
                // shown, page becomes 4 and no request is made.
                page++;
                // 获取数据
                if (page > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    showToast("没有更多数据了");
                } else {
                    loadData(refreshlayout);
                }
            }
        });
    }

    /**
     * 获取素材订单数据
     */
    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout layout) {
        // Results come back through RxSchedulers.applySchedulers to the two consumers below; the
        // returned subscription is not kept, which the CheckResult suppression covers.
        ApiClient.getInstance(getContext()).create(ApiService.class).getMaterialOrders(page).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MaterialOrdersBean>() {
                    @Override
                    public void accept(MaterialOrdersBean bean) {
                        hideLoading();
                        // page is read when the response arrives, not when the request was sent,
                        // so both branches assume page did not change in between.
                        if (page == 1) {
                            // The empty view llt_all is shown only when the first page's list is
                            // non-null and empty; a null list hides it.
                            if (bean.getList().getData()!=null&& bean.getList().getData().size()==0){
                                llt_all.setVisibility(View.VISIBLE);
                            }else {
                                llt_all.setVisibility(View.GONE);
                            }
                            // Each page-1 response builds a new layout manager and a new adapter
                            // over the returned list.
                            dataList = bean.getList().getData();
                            mRlvMaterialOrder.setLayoutManager(new LinearLayoutManager(getContext()));
                            adapter = new MaterialOrderAdapter(getContext(), R.layout.fragment_retail_order, dataList);
                            mRlvMaterialOrder.setAdapter(adapter);


                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages append to the current list and redraw; this relies on an
                            // earlier page-1 response having created adapter.
                            dataList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // Stored after both branches so the next load-more can compare page with
                        // it.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed first page only ends the refresh. A failed later page steps
                        // page back, e.g. page 3 fails, page returns to 2, and the next load-more
                        // asks for 3 again.
                        if (page == 1) {
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // ErrorHandler turns the throwable into a message, given the application
                        // and this fragment as the BaseView.
                        String errorMsg = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllMaterialOrderFrament.this);
                        showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onError() {

    }
    /**
     * Shows the toast with AppConstants.context, not with this fragment's context.
     */
    public void showToast(String s) {
        UiUtils.showToast(AppConstants.context, s);
    }

}
