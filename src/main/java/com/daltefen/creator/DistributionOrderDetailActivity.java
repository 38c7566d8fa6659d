/*
 * Fetches one distribution order by the id from the intent and lists its goods in a RecyclerView.
 * initData sets up the back button and the list layout, then calls loadOrderDetail to request the
 * order. On success it builds a DistributionDetailGoodsAdapter over the reply's goods; on failure
 * it shows the ErrorHandler message and leaves the list empty.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.DistributionDetailGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.DistributionOrderaDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 订单详情 of a distribution order (DistributionOrderAdapter2, DistributionOrderGoodsAdapter; extra
 * "id"): the goods of the order with price and count.
 */
public class DistributionOrderDetailActivity extends BaseActivity {

    private RecyclerView mRlvDistributionOrderDetail;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlvDistributionOrderDetail = (RecyclerView) findViewById(R.id.rlv_distribution_order_detail);
        mRlvDistributionOrderDetail.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra gives -1, which is sent as the id unchanged; the server's reply decides
        // what is shown.
        loadOrderDetail(getIntent().getIntExtra("id", -1));
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail(int id) {
        // The loading message is hidden on both outcomes.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getDistributionOrderDetail(id)
                .compose(RxSchedulers.<DistributionOrderaDetailBean>applySchedulers())
                .subscribe(new Consumer<DistributionOrderaDetailBean>() {
                    @Override
                    public void accept(DistributionOrderaDetailBean bean) {
                        hideLoading();
                        // A new adapter is set on each successful load, so the list shows exactly
                        // the goods of that reply.
                        mRlvDistributionOrderDetail.setAdapter(new DistributionDetailGoodsAdapter(DistributionOrderDetailActivity.this,
                                R.layout.rlv_item_distribution_order_detail, bean.getData().getGoods()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed request leaves the list without an adapter, so it stays empty.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), DistributionOrderDetailActivity.this));
                    }
                });
    }

    public void showToast(String msg) {
        // Uses AppConstants.context for the toast instead of this activity.
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Nothing is reloaded through refresh; the order is fetched once in initData.
     */
    @Override
    public void refresh() {

    }
}
