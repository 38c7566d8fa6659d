/*
 * Shows the user's order list in a swipe-to-refresh RecyclerView and picks the data source from
 * the stored level: 0 or 1 requests getOrdersPage into a DistributionOrderAdapter, 2 to 5 requests
 * getAgencyOrdersPage into a RetailOrderAdapter, and any other value sends no request. Each load
 * method fetches the current page and hands the result to its show method. The show method
 * rebuilds the adapter chain for page 1 or appends for later pages, then calls setListeners. The
 * fields page, lastPage and loadMoreAdapter are shared by these steps, and every subscription goes
 * into disposables so onDestroyView can drop it.
 */
package com.daltefen.creator.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.daltefen.creator.util.SpHelper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnOrderChangedListener so showOrders can pass itself to DistributionOrderAdapter as
 * the callback target.
 */
public class AllRetailOrderFrament extends BaseFragment implements DistributionOrderAdapter.OnOrderChangedListener, Refreshable {
    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;//无数据状态
    @InjectView(R.id.easylayout)
    SwipeRefreshLayout mEasylayout;
    private LinearLayoutManager layoutManager;
    private RetailOrderAdapter retailAdapter;
    private LoadMoreWrapper loadMoreAdapter;
    /**
     * Page number sent to both endpoints, starting at 1. Refresh resets it to 1, load-more raises
     * it, and a failed request lowers it again but never below 1.
     */
    private int page = 1;


    /**
     * On a non-empty first page this field is replaced by the response's own list, which is the
     * list the new adapter reads. Later pages appended here show up after notifyDataSetChanged.
     */
    private List<MyRetailOrder.ListBean.DataBean> retailList = new ArrayList<>();
    private List<MyOrders.ListBean.DataBean> ordersList = new ArrayList<>();
    private List<MyOrders.ListBean.DataBean.GoodsBean> goodsList = new ArrayList<>();
    private DistributionOrderAdapter ordersAdapter;//代理分销订单
    private int level;
    /**
     * Last page number reported by the server; only loadRetailOrders sets it.
     */
    private int lastPage;
    /**
     * Holds the request subscriptions so onDestroyView can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_all, container, false);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The level comes from shared preferences under "levelId" and defaults to -1. A value of
        // -1, or any value above 5, matches neither branch, so no request runs, no adapter is
        // built and setListeners is never reached.
        level = SpHelper.getInt(getContext(), "levelId", -1);
        if (level == 0 || level == 1) {
            loadOrders();
        } else if (level == 2 || level == 3 || level == 4 || level == 5) {
            loadRetailOrders();
        }
    }

    /**
     * Runs after each response rather than at start-up, because loadMoreAdapter only exists once a
     * non-empty first page has been shown. Each call registers fresh listeners on the current
     * views and wrapper.
     */
    protected void setListeners() {
        //刷新
        mEasylayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from the first page, so the show method takes its rebuild
                // branch.
                page = 1;
                if (level == 0 || level == 1) {
                    loadOrders();
                } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                    loadRetailOrders();
                }

            }
        });
        //加载更多
        if (loadMoreAdapter != null) {
            loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page is advanced before the request; the error path steps it back if the
                    // request fails.
                    page++;
                    if (level == 0 || level == 1) {
                        loadOrders();
                    } else if (level == 2 || level == 3 || level == 4 || level == 5) {
                        loadRetailOrders();
                    }
                    if (lastPage > 1 && page == lastPage) {
                    }
                }
            });
        }
    }

    /**
     * Shows the loading dialog and requests the agency orders for the current page. On success it
     * stores lastPage before handing the result to showRetailOrders. On failure it hides the
     * dialog, steps page back (page 3 failing returns to 2, page 1 stays 1), stops the refresh
     * spinner and passes an error message to showToast.
     */
    private void loadRetailOrders() {
        showLoadingMessage("\u52a0\u8f7d\u4e2d...", "\u8bf7\u7a0d\u5019...");
        disposables.add(ApiClient.getInstance(getContext()).create(ApiService.class)
                .getAgencyOrdersPage(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyRetailOrder>() {
                           @Override
                           public void accept(MyRetailOrder ordersBean) {
                               hideLoading();
                               lastPage = ordersBean.getList().getLast_page();
                               showRetailOrders(ordersBean);
                           }
                       }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                if (page > 1) {
                                    page--;
                                }
                                mEasylayout.setRefreshing(false);
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));

                            }
                        }));
    }

    /**
     * Builds or extends the retail list depending on page. Page 1 clears the old data, ends the
     * refresh spinner and either shows the empty-state layout or installs a new adapter chain;
     * later pages append to the current list.
     */
    private void showRetailOrders(MyRetailOrder ordersBean) {
        if (page == 1) {
            Toast.makeText(activity, "\u5237\u65b0\u5b8c\u6210!", Toast.LENGTH_SHORT).show();
            retailList.clear();


            mEasylayout.setRefreshing(false);
            // Only a non-null, empty list counts as empty. A list of 3 orders, or a null list,
            // takes the else branch and hides the empty-state view.
            if (ordersBean.getList().getData() != null && ordersBean.getList().getData().size() == 0) {
                mEasylayout.setVisibility(View.GONE);
                mLltAll.setVisibility(View.VISIBLE);
            } else {
                mEasylayout.setVisibility(View.VISIBLE);
                mLltAll.setVisibility(View.GONE);
                retailList = ordersBean.getList().getData();
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                // The adapter is wrapped in a LoadMoreWrapper so a footer row can trigger the next
                // page; the wrapper, not the inner adapter, goes to the RecyclerView.
                retailAdapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailList);
                loadMoreAdapter = new LoadMoreWrapper(retailAdapter);
                loadMoreAdapter.setLoadMoreView(R.layout.rlv_loader_data);
                mRlvRetailAll.setLayoutManager(layoutManager);
                mRlvRetailAll.setAdapter(loadMoreAdapter);
            }
            mEasylayout.setColorSchemeResources(R.color.colorMain);
        } else {
            Toast.makeText(activity, "\u52a0\u8f7d\u5b8c\u6210!", Toast.LENGTH_SHORT).show();
            // The footer layout is cleared and then restored 500 ms later through a Handler tied
            // to the current thread's looper, so the loader row is briefly removed after a page
            // arrives.
            loadMoreAdapter.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreAdapter.setLoadMoreView(R.layout.rlv_loader_data);
                }
            }, 500);
            retailList.addAll(ordersBean.getList().getData());
            // Notifies through the wrapper, which is the adapter the RecyclerView holds, so the
            // appended rows and the footer are redrawn together.
            loadMoreAdapter.notifyDataSetChanged();
        }
        setListeners();
    }


    /**
     * Same request flow as loadRetailOrders but against getOrdersPage, except that the success
     * path does not update lastPage before passing the response to showOrders.
     */
    private void loadOrders() {
        showLoadingMessage("\u52a0\u8f7d\u4e2d...", "\u8bf7\u7a0d\u5019...");
        disposables.add(ApiClient.getInstance(getContext()).create(ApiService.class)
                .getOrdersPage(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyOrders>() {
                           @Override
                           public void accept(MyOrders ordersBean) {

                               hideLoading();

                               showOrders(ordersBean);
                           }
                       }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                if (page > 1) {
                                    page--;
                                }
                                mEasylayout.setRefreshing(false);
                                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AllRetailOrderFrament.this));

                            }
                        }));
    }

    /**
     * Mirrors showRetailOrders for distribution orders. It also clears goodsList on page 1 and
     * passes this fragment to the new adapter as the order-change listener.
     */
    public void showOrders(MyOrders ordersBean) {
        if (page == 1) {
            Toast.makeText(activity, "\u5237\u65b0\u5b8c\u6210!", Toast.LENGTH_SHORT).show();
            ordersList.clear();
            goodsList.clear();
            mEasylayout.setRefreshing(false);
            if (ordersBean.getList().getData() != null && ordersBean.getList().getData().size() == 0) {
                mEasylayout.setVisibility(View.GONE);
                mLltAll.setVisibility(View.VISIBLE);
            } else {
                mEasylayout.setVisibility(View.VISIBLE);
                mLltAll.setVisibility(View.GONE);
                ordersList = ordersBean.getList().getData();
                layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                ordersAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_retail_order, ordersList, this);
                loadMoreAdapter = new LoadMoreWrapper(ordersAdapter);
                loadMoreAdapter.setLoadMoreView(R.layout.rlv_loader_data);
                mRlvRetailAll.setLayoutManager(layoutManager);
                mRlvRetailAll.setAdapter(loadMoreAdapter);
            }
            mEasylayout.setColorSchemeResources(R.color.colorMain);
        } else {
            Toast.makeText(activity, "\u52a0\u8f7d\u5b8c\u6210!", Toast.LENGTH_SHORT).show();
            // Unlike the retail path, the append below happens at once, but the RecyclerView is
            // only notified inside the runnable. New rows therefore appear together with the
            // restored footer 200 ms later.
            loadMoreAdapter.setLoadMoreView(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMoreAdapter.setLoadMoreView(R.layout.rlv_loader_data);//额外布局
                    loadMoreAdapter.notifyDataSetChanged();
                }
            }, 200);
            ordersList.addAll(ordersBean.getList().getData());
        }
        setListeners();
    }


    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before ButterKnife.reset nulls the view fields, so a response
        // arriving afterwards cannot reach mEasylayout or mRlvRetailAll.
        disposables.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection needs the view returned by the base class, so it runs after super.onCreateView
        // and binds the three annotated fields.
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * 分销订单操作回调
     */
    @Override
    public void onOrderChanged() {
    }

    public void showToast(String message) {
    }

    @Override
    public void refresh() {

    }
}
