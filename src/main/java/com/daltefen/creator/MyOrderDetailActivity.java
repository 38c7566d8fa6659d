/*
 * Shows one order's details. It reads an order id from the launching intent, requests that order
 * through ApiService, and fills the header, goods list, status, price and time rows from the
 * response. ButterKnife binds the views in onCreate. initData sets the title and calls
 * setTransparentStatusBar, which starts the request and shows a loading dialog that both the
 * success and the error consumers hide. The success path lists the goods in a RecyclerView through
 * BookingGoodsAdapter, maps the numeric status to a label and an icon, and sums goods prices and
 * quantities for the totals.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.BookingGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyBookingDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;
import android.support.v7.widget.DividerItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_transation_status)
    ImageView mIvTransationStatus;
    @InjectView(R.id.tv_transation_status)
    TextView mTvTransationStatus;
    @InjectView(R.id.tv_transation_time)
    TextView mTvTransationTime;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView mRlvDistributionOrderDetail;
    @InjectView(R.id.tv_stock_money)
    TextView mTvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView mTvStockMoneyDetail;
    @InjectView(R.id.textView5)
    TextView mTextView5;
    @InjectView(R.id.tv_pay_actual)
    TextView mTvPayActual;
    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;
    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;
    @InjectView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @InjectView(R.id.tv_total_size)
    TextView mTvTotalSize;
    /**
     * Id sent to getReplenishOrderDetail. It stays -1 when no "id" extra was supplied, and the
     * request is still sent with that value.
     */
    private int orderId = -1;
    /**
     * Goods of the loaded order. The response replaces this list object rather than adding to it,
     * and the adapter is handed the replacement.
     */
    List<MyBookingDetailBean.DataBean.GoodsBean> goodsList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        // getIntExtra returns the default -1 when the intent carries no "id" extra.
        orderId = getIntent().getIntExtra("id", -1);
        setTransparentStatusBar();

    }

    /**
     * Sends the order request and fills the screen from its result. The Disposable returned by
     * subscribe is not stored; the CheckResult suppression covers that.
     */
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // Empties the current list before the request. On success, goodsList is reassigned to the
        // response's own list.
        goodsList.clear();
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getReplenishOrderDetail(orderId)
                .compose(RxSchedulers.<MyBookingDetailBean>applySchedulers())
                .subscribe(new Consumer<MyBookingDetailBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(MyBookingDetailBean myBookingDetailBean) {
                        hideLoading();
                        // The success consumer first hides the loading dialog. It then takes the
                        // response's goods as goodsList, and the same list instance is passed to
                        // BookingGoodsAdapter below.
                        goodsList = myBookingDetailBean.getData().getGoods();
                        //初始化 RecyclerView
                        DividerItemDecoration dividerItemDecoration =
                                new DividerItemDecoration(activity, 1);
                        // Orientation 1 in the decoration above is vertical. getDrawable can
                        // return null, and setDrawable does not accept null, so the decoration
                        // keeps its default divider in that case.
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.shape_dash_hor);
                        if (drawable != null) {
                            dividerItemDecoration.setDrawable(drawable);
                        }
                        mRlvDistributionOrderDetail.addItemDecoration(dividerItemDecoration);
                        mRlvDistributionOrderDetail.setLayoutManager(new LinearLayoutManager(MyOrderDetailActivity.this));
                        mRlvDistributionOrderDetail.setAdapter(new BookingGoodsAdapter(MyOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail_new, goodsList));
                        mRlvDistributionOrderDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                        // Each status code sets a label and usually an icon. For example, 2 shows
                        // "已发货" with wait_receive, and 7 shows "已取消" with close. Codes 4 and 6
                        // only clear the label and leave the icon as it was. A code outside 1–9
                        // changes neither.
                        if (myBookingDetailBean.getData().getStatus() == 1) {
                            mTvTransationStatus.setText("待发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        } else if (myBookingDetailBean.getData().getStatus() == 2) {
                            mTvTransationStatus.setText("已发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_receive);
                        } else if (myBookingDetailBean.getData().getStatus() == 3) {
                            mTvTransationStatus.setText("交易成功啦");
                            mIvTransationStatus.setImageResource(R.mipmap.icon_complete);
                        } else if (myBookingDetailBean.getData().getStatus() == 4) {
                            mTvTransationStatus.setText("");
                        } else if (myBookingDetailBean.getData().getStatus() == 5) {
                            mTvTransationStatus.setText("已关闭");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (myBookingDetailBean.getData().getStatus() == 6) {
                            mTvTransationStatus.setText("");
                        } else if (myBookingDetailBean.getData().getStatus() == 7) {
                            mTvTransationStatus.setText("已取消");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (myBookingDetailBean.getData().getStatus() == 8) {
                            mTvTransationStatus.setText("待审核");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_check);
                        } else if (myBookingDetailBean.getData().getStatus() == 9) {
                            mTvTransationStatus.setText("审核失败");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        }

                        //获取交易时间
                        mTvTransationTime.setText("创建时间：" + DateUtils.formatDateTime(myBookingDetailBean.getData().getCreated_at()));

                        // Adds up each item's sale_total_price and num. For example, items (1200,
                        // 1) and (800, 3) give totalPriceTemp 2000 and totalSum 4, shown as "共4件".
                        // An empty goods list shows 0 for both.
                        int totalPriceTemp = 0;
                        int totalSum = 0;
                        for (int i = 0; i < goodsList.size(); i++) {
                            //计算总价格
                            totalPriceTemp += goodsList.get(i).getSale_total_price();
                            //设置总数量
                            totalSum += goodsList.get(i).getNum();
                        }
                        mTvTotalSize.setText("共" + totalSum + "件");
                        // This row shows the summed goods total. The paid row below uses
                        // paid_price from the response instead, so the two can differ. Further
                        // down, pay_time + "" makes the pay time a String before it reaches
                        // formatDateTime.
                        mTvStockMoneyDetail.setText("¥" + PriceFormatter.format(totalPriceTemp));
                        //实付款
                        mTvPayActual.setText("¥" + PriceFormatter.format(myBookingDetailBean.getData().getPaid_price()));
                        //订单编号
                        mTvOrderId.setText("订单编号：" + myBookingDetailBean.getData().getOrder_sn());
                        //创建时间
                        mTvFoundTime.setText("创建时间：" + DateUtils.formatDateTime(myBookingDetailBean.getData().getCreated_at()));
                        //付款时间
                        mTvCheckTime.setText("付款时间：" + DateUtils.formatDateTime(myBookingDetailBean.getData().getPay_time()+""));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure path hides the same loading dialog and toasts the message
                        // ErrorHandler builds from the throwable. Every view keeps its layout
                        // default.
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyOrderDetailActivity.this));
                    }
                });

    }


    /**
     * 公共方法，弹Toast
     */
    public void showToast(String content) {
        // Uses AppConstants.context rather than this activity as the toast's context.
        UiUtils.showToast(AppConstants.context, content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in this activity, so the content view must already be set
        // when this runs. It binds the @InjectView fields and routes rlt_back clicks to
        // onViewClicked.
        ButterKnife.inject(this);
    }

    @Override
    public void refresh() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Closes this screen when the back area is tapped.
        finish();
    }
}
