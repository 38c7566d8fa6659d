/*
 * Shows the distribution orders waiting to be restocked as a paged list, fetched page by page from
 * getDistributorOrderList. Pull-to-refresh resets page to 1 and replaces the list, while load-more
 * increments page and appends, until lastPage from the latest response is passed. The page field
 * is shared by both listeners and by loadData's callbacks, which read it again when the response
 * arrives to decide between replacing and appending. Only a page-1 response rebuilds the adapter
 * and recomputes goodsMap through countGoods; the all-order button then sends that map to
 * BookingGoodsActivity.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltefen.creator.adapter.ReDistributionOrderAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean.ListBean.DataBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分销补单: the distribution orders waiting to be restocked (type 2; 零售补单 is type 1), paged, each
 * with its own reorder button, and 全单订货 for the goods of the first page together.
 */
public class DistributionReplacementOrderActivity extends BaseActivity {

    private RecyclerView mRlvOrders;
    private View mLltSuccess;
    private SmartRefreshLayout refreshLayout;
    private Button mBtnReplenishmentAll;

    private ReDistributionOrderAdapter adapter;
    private List<DataBean> dataList = new ArrayList<>();
    private int page = 1;
    /**
     * Taken from last_page of every response and checked by load-more. Until the first response
     * arrives it is 0, so any load-more before then reports that there is no more data.
     */
    private int lastPage;
    /**
     * Goods id to {"num": summed count} over the orders of page 1, the form BookingGoodsActivity
     * reads from "goods_list".
     */
    private HashMap<Integer, Map<String, Integer>> goodsMap = new HashMap<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("分销补单");
        mRlvOrders = (RecyclerView) findViewById(R.id.rlv_distribution_replacement_order);
        mRlvOrders.setLayoutManager(new LinearLayoutManager(this));
        mLltSuccess = findViewById(R.id.llt_success);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mBtnReplenishmentAll = (Button) findViewById(R.id.btn_replenishment_all);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Page 1 sends the response down the replace branch, which rebuilds the adapter,
                // the empty view and the goods totals.
                page = 1;
                loadData(layout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is incremented before the check. For example, with lastPage 3 and page
                // 3, page becomes 4, which is past 3, so no request is sent and the footer closes
                // after 1000 ms.
                page++;
                if (page > lastPage) {
                    layout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(layout);
                }
            }
        });
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnReplenishmentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the totals from the latest page-1 response. Orders that load-more appended
                // later are not in the map.
                startActivity(new Intent(DistributionReplacementOrderActivity.this, BookingGoodsActivity.class)
                        .putExtra("goods_list", (Serializable) goodsMap)
                        .putExtra("change_booking_normal", true));
            }
        });
        // The first load has no refresh layout to close, and page is still 1, so it takes the
        // replace branch.
        loadData(null);
    }

    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout layout) {
        // The loading dialog shows for every load, including the pull gestures, and both callbacks
        // hide it.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class)
                .getDistributorOrderList(0, page, 2)
                .compose(RxSchedulers.<ReDistributionOrderaBean>applySchedulers())
                .subscribe(new Consumer<ReDistributionOrderaBean>() {
                    @Override
                    public void accept(ReDistributionOrderaBean bean) {
                        hideLoading();
                        // Refreshed on every response, so pages added on the server since the last
                        // load extend the load-more range.
                        lastPage = bean.getList().getLast_page();
                        if (page == 1) {
                            // dataList becomes the response's own list. Later pages are appended
                            // into it, and the adapter is built on this same reference, which
                            // notifyDataSetChanged relies on.
                            dataList = bean.getList().getData();
                            adapter = new ReDistributionOrderAdapter(DistributionReplacementOrderActivity.this, R.layout.fragment_distribution_replacemant_order, dataList);
                            mRlvOrders.setAdapter(adapter);
                            // An empty first page shows the success view and hides the all-order
                            // button, so an empty map is never sent.
                            mLltSuccess.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                            mBtnReplenishmentAll.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
                            // Must run after dataList is assigned, because countGoods iterates it
                            // and sets the button label.
                            countGoods();
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            // Appends into the list the current adapter was built on; the goods
                            // totals are left as page 1 had them.
                            dataList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed load-more steps page back, so the next pull asks for the same
                        // page again. A failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        // The callback cannot tell which gesture started the load, so it closes
                        // both the header and the footer.
                        if (layout != null) {
                            layout.finishRefresh(2000);
                            layout.finishLoadMore(2000);
                        }
                        UiUtils.showToast(AppConstants.context, ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DistributionReplacementOrderActivity.this));
                    }
                });
    }

    /**
     * Sums each goods over all orders of page 1, e.g. goods 7 twice in one order and three times
     * in another gives {"num": 5}.
     */
    private void countGoods() {
        // Cleared first so that a refresh replaces the earlier totals instead of adding to them.
        goodsMap.clear();
        int total = 0;
        for (DataBean order : dataList) {
            // The label total is the sum of each order's own total_num, not the sum of the goods
            // counts below.
            total += order.getOrder().getTotal_num();
            for (DataBean.OrderBean.GoodsBean goods : order.getOrder().getGoods()) {
                Map<String, Integer> num = goodsMap.get(goods.getGoods_id());
                // A goods id seen for the first time starts at 0, so its first occurrence adds
                // exactly its own num.
                if (num == null) {
                    num = new HashMap<>();
                    num.put("num", 0);
                    goodsMap.put(goods.getGoods_id(), num);
                }
                num.put("num", num.get("num") + goods.getNum());
            }
        }
        mBtnReplenishmentAll.setText("全单订货（" + total + "）");
    }

    /**
     * Empty, so a refresh request from the base class does nothing on this screen.
     */
    @Override
    public void refresh() {

    }
}
