/*
 * Shows the detail of one redistribution order: the id passed in the launching intent is sent to
 * the order detail endpoint, and a successful response fills a vertical goods list plus price,
 * earnings, buyer, order number and time labels. Fields are bound by ButterKnife in onCreate,
 * after the base class's onCreate. A loading indicator is shown before the request and hidden in
 * both the success and error callbacks. A response whose status is false leaves the labels
 * untouched and shows no message.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.ReDistributionDetailGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBeanDetail;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销替换订单详情
 */
public class DistributionReplacementOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView mRlvDistributionOrderDetail;
    @InjectView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @InjectView(R.id.tv_goods_price_detail)
    TextView mTvGoodsPriceDetail;
    @InjectView(R.id.tv_pay_infact)
    TextView mTvPayInfact;
    @InjectView(R.id.tv_stock_money)
    TextView mTvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView mTvStockMoneyDetail;
    @InjectView(R.id.tv_profit)
    TextView mTvProfit;
    @InjectView(R.id.tv_buyer)
    TextView mTvBuyer;
    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;
    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;
    @InjectView(R.id.tv_pay_time)
    TextView mTvPayTime;
    /**
     * Assigned only in the success callback of loadOrderDetail, from the goods of that response.
     */
    private ReDistributionDetailGoodsAdapter adapter;
    private List<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> goodsList=new ArrayList<>();
    /**
     * Order key sent to getRedistributionOrderDetail; -1 when the intent carries no goods_id
     * extra.
     */
    private int goodsId;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_distribution_replacement_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        goodsId = getIntent().getIntExtra("goods_id", -1);
        loadOrderDetail();
        // Vertical scrolling is switched off on the list's own layout manager, so the RecyclerView
        // does not scroll its goods by itself.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvDistributionOrderDetail.setLayoutManager(layoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back click through the generated
        // DistributionReplacementOrderDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void refresh() {

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        showLoading();

        ApiClient.getInstance(this).create(ApiService.class)
                .getRedistributionOrderDetail(goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ReDistributionOrderaBeanDetail>() {
                    @Override
                    public void accept(ReDistributionOrderaBeanDetail detail) {
                        hideLoading();
                        // With a false status only the loading indicator is cleared; no label,
                        // list or toast changes.
                        if (detail.isStatus()) {
                            // This local list, not the goodsList field of the same name, is what
                            // the adapter receives.
                            List<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> goodsList = detail.getData().getGoods();
                            adapter = new ReDistributionDetailGoodsAdapter(DistributionReplacementOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goodsList);
                            // Orientation 1 is DividerItemDecoration.VERTICAL, drawing a line
                            // between the stacked goods rows.
                            mRlvDistributionOrderDetail.addItemDecoration(new DividerItemDecoration(DistributionReplacementOrderDetailActivity.this, 1));
                            mRlvDistributionOrderDetail.setAdapter(adapter);
                            // Goods price and paid amount get a ¥ prefix; the stock money and
                            // profit labels below are formatted the same way but without it.
                            mTvGoodsPriceDetail.setText("¥" +  PriceFormatter.format(detail.getData().getActual_price()));
                            mTvPayInfact.setText("¥" + PriceFormatter.format(detail.getData().getPaid_price()));
                            mTvStockMoneyDetail.setText(PriceFormatter.format(detail.getData().getEarnings().getGet_money()));
                            mTvProfit.setText(PriceFormatter.format(detail.getData().getEarnings().getTotal_earnings()));
                            // A missing user object blanks the buyer label instead of leaving the
                            // layout's text.
                            if(detail.getData().getUser()!=null){
                                mTvBuyer.setText(detail.getData().getUser().getUsername());
                            }else{
                                mTvBuyer.setText("");
                            }
                            // Pay time is shown and formatted only when pay_status equals 1; an
                            // unpaid order has none.
                            if (detail.getData().getPay_status()==1) {
                                mTvPayTime.setVisibility(View.VISIBLE);
                                // pay_time is turned into a String by concatenation before
                                // formatting, while created_at below is passed as it is.
                                mTvPayTime.setText("付款时间：" +DateUtils.formatDateTime(""+ detail.getData().getPay_time()));
                            }else{
                                mTvPayTime.setVisibility(View.GONE);
                            }
                            mTvOrderId.setText("订单编号："+detail.getData().getOrder_sn());
                            mTvFoundTime.setText("创建时间："+DateUtils.formatDateTime(detail.getData().getCreated_at()));
                        } 
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path also clears the indicator, then toasts the text
                        // ErrorHandler builds from the throwable.
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),DistributionReplacementOrderDetailActivity.this));
                    }
                });
    }

    /**
     * Toasts with this activity as the context.
     */
    public void showToast(String message) {
        UiUtils.showToast(this, message);
    }
}
