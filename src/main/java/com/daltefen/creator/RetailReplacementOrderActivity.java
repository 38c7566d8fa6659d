/*
 * Shows a paged list of retail replenishment orders in a pull-to-refresh list, with one button
 * that orders every item in them. loadData fetches the current page. For page 1 it rebuilds the
 * list, the item total and the per-item quantity map; for later pages it only appends to the list.
 * The refresh and load-more listeners set page before calling loadData, and lastPage from the last
 * response stops load-more at the end. The order-all button sends the per-item quantity map to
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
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

//零售补货单
public class RetailReplacementOrderActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_distribution_replacement_order)
    RecyclerView mRlvDistributionReplacementOrder;
    @InjectView(R.id.llt_success)
    LinearLayout mLltSuccess;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.btn_replenishment_all)
    Button mBtnReplenishmentAll;

    /**
     * Created anew on each first-page load around dataList; later pages notify it after appending
     * to that same list object.
     */
    private ReDistributionOrderAdapter adapter;
    private List<DataBean> dataList = new ArrayList <>();
    /**
     * The listeners set this before loadData runs, and loadData only moves it back on a failed
     * load-more.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then (page 2 > 0) is
     * turned away without a request.
     */
    private int lastPage;
    /**
     * Only holds the inner map built in the last loop pass; goodsMap keeps every one of them.
     */
    private Map<String, Integer> goodsNumMap = new HashMap <>();
    /**
     * For example, goods 7 with num 2 in one order and num 3 in another ends as {7: {"num": 5}}.
     */
    private Map<Integer, Map<String, Integer>> goodsMap = new HashMap <>();//key是当前商品的id，value是一个map,key是数量的字符串,value是当前的商品数量


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("零售补单");
        //初次加载数据
        page = 1;
        // Passing null means there is no refresh animation to finish when the first load
        // completes.
        loadData(null);
        //贝塞尔雷达下拉样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //球脉冲加载样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshController) {
        // The loading message is hidden at the start of both the success callback and the error
        // callback.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getRedistributionOrders(0, page, 1)
                .compose(RxSchedulers.<ReDistributionOrderaBean>applySchedulers())
                .subscribe(new Consumer <ReDistributionOrderaBean>() {
                    @Override
                    public void accept(ReDistributionOrderaBean reDistributionOrderaBean) {
                        hideLoading();
                        // Page 1 replaces everything built from earlier loads, while other pages
                        // only append rows, so the totals and goodsMap below reflect page 1 alone.
                        if (page == 1) {
                            dataList = reDistributionOrderaBean.getList().getData();
                            // An empty first page shows the success panel and hides the order-all
                            // button, so there is no empty order to send.
                            if (dataList.size() == 0){
                                mLltSuccess.setVisibility(View.VISIBLE);
                                mBtnReplenishmentAll.setVisibility(View.GONE);
                            }else {
                                mLltSuccess.setVisibility(View.GONE);
                                mBtnReplenishmentAll.setVisibility(View.VISIBLE);
                            }
                            // A new layout manager and adapter are set on every first-page load,
                            // including each pull-to-refresh.
                            mRlvDistributionReplacementOrder.setLayoutManager(new LinearLayoutManager(RetailReplacementOrderActivity.this));
                            adapter = new ReDistributionOrderAdapter(RetailReplacementOrderActivity.this, R.layout.fragment_distribution_replacemant_order, dataList);
                            mRlvDistributionReplacementOrder.setAdapter(adapter);
                            int goodsTotalNum = 0;//所有订单中的商品总数量
                            int num = 0;//상품 당시의 단품 수량
                            // Cleared first so a refresh does not add quantities on top of those
                            // from the previous load.
                            goodsMap.clear();
                            for (int i = 0; i < dataList.size(); i++) {
                                // goodsTotalNum sums each order's total_num as the server reports
                                // it, separately from the per-goods sums below.
                                goodsTotalNum += dataList.get(i).getOrder().getTotal_num();
                                List <DataBean.OrderBean.GoodsBean> goods = dataList.get(i).getOrder().getGoods();
                                for (int j = 0; j < goods.size(); j++) {//순회하여 데이터에 구매할 상품의 수량을 저장합니다.
                                    // When the goods id was seen in an earlier pass, the new
                                    // amount is added to its stored sum. Either way, a fresh inner
                                    // map replaces the old one, holding the sum under "num".
                                    if (goodsMap.containsKey(goods.get(j).getGoods_id())) {
                                        //如果包含此商品的id号，就把数量加上
                                        num = goodsMap.get(goods.get(j).getGoods_id()).get("num") + goods.get(j).getNum();
                                    }else {
                                        num = goods.get(j).getNum();
                                    }
                                    //以下是字商品的id相对应的数量
                                    int key = goods.get(j).getGoods_id();//获取商品id，以此为key

                                    goodsNumMap = new HashMap <>();
                                    goodsNumMap.put("num", num);//把数量放到Map goodsNumMap里
                                    goodsMap.put(key, goodsNumMap);//把数量存到goodsMap里

                                }

                            }
                            // Example: two orders with total_num 4 and 6 give the button the count
                            // 10.
                            mBtnReplenishmentAll.setText("全单订货（"+goodsTotalNum+"）");
                            // finishRefresh(2000) ends the header animation after a 2000 ms delay.
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list instance the adapter was built with on page 1,
                            // then asks the adapter to redraw.
                            dataList.addAll(reDistributionOrderaBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Recorded from every successful response, so the load-more listener can
                        // stop at the last page.
                        lastPage = reDistributionOrderaBean.getList().getLast_page();
                    }
                }, new Consumer <Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure, the refresh or load-more animation is still ended so the
                        // spinner does not hang. A failed load-more rolls page back, so the next
                        // load-more asks for the same page again.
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
                        // The error text comes from ErrorHandler and is shown through this class's
                        // showToast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailReplacementOrderActivity.this));
                    }
                });
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Pull-down always restarts from page 1, which rebuilds the list and the quantity map.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);//如果到最后一页显示暂无数据
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(refreshLayout);
                }
            }
        });

    }

    /**
     * Overrides the base hook with no action; reloading is done by the pull-to-refresh listener
     * instead.
     */
    @Override
    public void refresh() {

    }


    /**
     * Toasts use the application-wide context from AppConstants rather than this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the @OnClick handler through the generated
        // RetailReplacementOrderActivity$$ViewInjector. The views must already be in the content
        // view at this point, or the required lookups fail.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.btn_replenishment_all, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, since the back area and the order-all button share
        // this handler.
        switch (view.getId()) {
            case R.id.btn_replenishment_all://全单补货
                startActivity(new Intent(RetailReplacementOrderActivity.this, BookingGoodsActivity.class)
                        .putExtra("goods_list",(Serializable) goodsMap)//把订单里面商品的id数量信息传递过去
                        .putExtra("change_booking_normal",true));


                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
