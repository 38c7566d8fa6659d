/*
 * Shows a paged order list inside a pull-to-refresh layout, choosing the data source from a
 * "levelId" read from shared preferences. Levels 0–1 fetch orders through getOrders into a
 * DistributionOrderAdapter, and levels 2–5 fetch through getRetailOrders into a
 * RetailOrderAdapter; any other level shows nothing. initViews fires the first load, and
 * onPostLayout wires pull-to-refresh and load-more. Both then call the same loader, which shares
 * pageNo and lastPage with them. Page 1 rebuilds the adapter and shows or hides an empty-state
 * view, while later pages append to the existing list.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DistributionOrderAdapter's change listener, so an order action inside the list
 * triggers a reload from page 1.
 */
public class WaitPayRetailOrderFrament extends BaseFragment implements DistributionOrderAdapter.OnOrderChangedListener    ,Refreshable {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_retail_all)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.llt_all)
    LinearLayout mLltAll;
    private DistributionOrderAdapter payOrderAdapter;
    private LinearLayoutManager layoutManager;
    private RetailOrderAdapter retailAdapter;
    /**
     * Holds the server's last_page from the most recent successful response; load-more compares
     * pageNo with it to decide whether another request is worth making.
     */
    private int lastPage;
    /**
     * Stays -1 until initViews reads it; -1 and any value outside 0–5 match neither branch, so no
     * request is made.
     */
    private int levelId = -1;
    /**
     * The list handed to the adapter; page 1 replaces the reference with the server's list, and
     * later pages append into that same list so the adapter sees them.
     */
    private List<MyOrders.ListBean.DataBean> payOrders = new ArrayList<>();
    private List<MyRetailOrder.ListBean.DataBean> retailOrders = new ArrayList<>();
    /**
     * The 1-based page requested next; every loader reads it, and it is reset to 1 for any full
     * reload.
     */
    private int pageNo = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item2_all, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The level is read once per view creation; refresh and load-more reuse this value without
        // reading preferences again.
        levelId = SpHelper.getInt(getContext(), "levelId", -1);
        pageNo = 1;
        showLoadingMessage("加载中", "请稍候...");
        if (levelId == 0 || levelId == 1) {
            loadOrders(null);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            loadRetailOrders(null);
        } else {
            // No request runs for an unmatched level, so the loading dialog opened above has to be
            // closed here or it would stay on screen.
            hideLoading();
        }
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View contentView, Bundle savedInstanceState) {
        super.onPostLayout(contentView, savedInstanceState);
        // The refresh and load-more listeners are registered after layout, so gestures only reach
        // the loaders once the views exist.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the loader take its rebuild branch and replace the list
                // rather than append.
                pageNo = 1;
                if (levelId == 0 || levelId == 1) {
                    loadOrders(refreshlayout);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    loadRetailOrders(refreshlayout);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check; with lastPage 3 and pageNo 3, pageNo
                // becomes 4, 4 > 3, and the footer is closed with a "no more data" toast instead
                // of a request.
                pageNo++;
                if (pageNo > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                    return;
                }
                // The same level split as initViews, so load-more keeps using the source that
                // filled the list.
                if (levelId == 0 || levelId == 1) {
                    loadOrders(refreshlayout);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    loadRetailOrders(refreshlayout);
                }
            }
        });

    }

    /**
     * The parameter shadows the view field; null means the initial load or a reload not triggered
     * by a gesture, so no header or footer animation is finished.
     */
    private void loadRetailOrders(final RefreshLayout refreshLayout) {
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getRetailOrders(0, pageNo)
                .compose(RxSchedulers.<MyRetailOrder>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MyRetailOrder>() {
                    @Override
                    public void accept(MyRetailOrder myRetailOrder) {
                        hideLoading();
                        // pageNo is read when the response arrives, not when the request was made,
                        // so it decides between rebuilding the list and appending to it.
                        if (pageNo == 1) {
                            // The empty view shows only for a non-null, zero-length list; a null
                            // list counts as non-empty and hides it.
                            if (myRetailOrder.getList().getData() != null && myRetailOrder.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            // Clearing first empties the list the previous adapter held before the
                            // field is pointed at the new page.
                            retailOrders.clear();
                            retailOrders = myRetailOrder.getList().getData();
                            // A fresh layout manager and adapter are created on every page-1 load,
                            // so a refresh fully replaces what the RecyclerView shows.
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            retailAdapter = new RetailOrderAdapter(getContext(), R.layout.fragment_retail_order, retailOrders);
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(retailAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appending needs the adapter built by an earlier page-1 load, since
                            // it shares this list and is told to redraw.
                            retailOrders.addAll(myRetailOrder.getList().getData());
                            retailAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after either branch, so the next load-more checks against the
                        // freshest page count.
                        lastPage = myRetailOrder.getList().getLast_page();

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed first page only stops the refresh animation; the list already
                        // on screen is left as it was.
                        if (pageNo == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                            // Rolling back the page means the next load-more asks for the same
                            // page again instead of skipping it.
                            pageNo--;
                        }
                        // ErrorHandler turns the throwable into a user-facing message, which is
                        // shown through the shared toast helper.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });

    }

    /**
     * Mirrors loadRetailOrders for levels 0–1, differing in the endpoint, the adapter type and the
     * registration of this fragment as the adapter's change listener.
     */
    private void loadOrders(final RefreshLayout refreshlayout) {
        ApiClient.getInstance(getContext()).create(ApiService.class)
                .getOrders(0, pageNo)
                .compose(RxSchedulers.<MyOrders>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MyOrders>() {
                    @Override
                    public void accept(MyOrders myOrders) {
                        hideLoading();
                        if (pageNo == 1) {
                            if (myOrders.getList().getData() != null && myOrders.getList().getData().size() == 0) {
                                mLltAll.setVisibility(View.VISIBLE);
                            } else {
                                mLltAll.setVisibility(View.GONE);
                            }
                            payOrders.clear();
                            payOrders = myOrders.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            // Passing this fragment lets the adapter call onOrderChanged after an
                            // order action.
                            payOrderAdapter = new DistributionOrderAdapter(getContext(), R.layout.fragment_retail_order, payOrders
                                    ,WaitPayRetailOrderFrament.this

                            );
                            mRlvRetailAll.setLayoutManager(layoutManager);
                            mRlvRetailAll.setAdapter(payOrderAdapter);
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            payOrders.addAll(myOrders.getList().getData());
                            payOrderAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Taken from the response after either branch so load-more compares
                        // against the latest count.
                        lastPage = myOrders.getList().getLast_page();

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageNo == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                            pageNo--;
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), WaitPayRetailOrderFrament.this));
                    }
                });
    }

    /**
     * Toasts through the application-wide context in AppConstants, not the fragment's, so a
     * message can still be shown without an attached fragment context.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void onOrderChanged() {
        // Always reloads through loadOrders, which matches the levels whose adapter registers this
        // listener.
        pageNo = 1;
        loadOrders(null);
    }

    @Override
    public void refresh() {

    }
}
