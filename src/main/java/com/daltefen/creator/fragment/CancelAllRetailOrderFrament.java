/*
 * Shows a paged, pull-to-refresh list of retail orders from ApiService.getRetailOrders. Every call
 * passes 7 as the first argument and the current page as the second. initViews starts the page-1
 * load and styles the header and footer. onPostLayout wires pull-down to reload page 1 and pull-up
 * to load the next page. loadOrders rebuilds the adapter on page 1 and appends on later pages;
 * pageIndex, totalPages and retailOrders are shared between the listeners and callbacks.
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
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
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
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelAllRetailOrderFrament extends BaseFragment implements Refreshable {
    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    private LinearLayoutManager layoutManager;
    /**
     * Last page number from the server, updated after each success. It is 0 before the first
     * response, so an early load-more stops at the check.
     */
    private int totalPages;
    /**
     * Page to request next, counting from 1. Pull-down resets it, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int pageIndex = 1;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RetailOrderAdapter adapter;
    private List<MyOrders.ListBean.DataBean> orders=new ArrayList<>();
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;
    /**
     * Rows shown by the adapter: replaced on page 1, extended on later pages.
     */
    private List<MyRetailOrder.ListBean.DataBean> retailOrders=new ArrayList<MyRetailOrder.ListBean.DataBean>();
    private int selectedIndex=-1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        pageIndex = 1;
        showLoadingMessage("加载中","请稍候...");
        // The controller is null here because no pull gesture is active, so the callbacks only
        // close the loading dialog.
        loadOrders(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }
    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                pageIndex=1;
                loadOrders(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                pageIndex++;
                // Example: with last_page 2 and page 2 shown, pageIndex becomes 3, exceeds
                // totalPages, and the footer closes after 1000 ms with a no-more-data toast
                // instead of a request.
                if(pageIndex>totalPages){
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                    return;
                }
                loadOrders(refreshController);
            }
        });
    }
    @SuppressLint("CheckResult")
    private void loadOrders(RefreshLayout refreshController) {
        ApiClient.getInstance(this.getContext()).create(ApiService.class).getRetailOrders(7,pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) {
                        hideLoading();
                        if(pageIndex==1){
                            // The empty-state layout shows only for a non-null empty list; a null
                            // list hides it.
                            if(myRetailOrder.getList().getData() != null && myRetailOrder.getList().getData().size() == 0){
                                mLltAll.setVisibility(View.VISIBLE);
                            }else{
                                mLltAll.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the list and creates a new layout manager and
                            // adapter, dropping rows from any earlier load.
                            retailOrders = myRetailOrder.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter= new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailOrders);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(adapter);
                            if (refreshController!=null){
                                refreshController.finishRefresh(2000);
                            }
                        }else{
                            // Appends to the list handed to the adapter constructor on page 1,
                            // then asks the adapter to redraw.
                            retailOrders.addAll(myRetailOrder.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController!=null){
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Kept current after every success for the load-more check.
                        totalPages = myRetailOrder.getList().getLast_page();

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if(pageIndex == 1){
                            if (refreshController!=null){
                                refreshController.finishRefresh(2000);
                            }
                        }else{
                            if (refreshController!=null){
                                refreshController.finishLoadMore(2000);

                            }
                            // Rolls the page back so the next load-more retries it. For example, a
                            // failed page 3 leaves pageIndex at 2.
                            pageIndex--;
                        }
                        // ErrorHandler converts the throwable into a user message, given the
                        // application and this fragment.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,MyApplication.getInstance(),CancelAllRetailOrderFrament.this));
                    }
                });
    }
    @Override
    public void refresh() {

    }
    /**
     * Toasts through the context held in AppConstants rather than the fragment's own.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context,message);
    }
}
