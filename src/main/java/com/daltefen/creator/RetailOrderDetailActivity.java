/*
 * Shows one order's details on a single screen and picks between two backend endpoints by the user
 * level saved in preferences. initData reads that level and the order_id extra, then calls
 * setTransparentStatusBar. That method fetches the order and fills status, address, prices, times,
 * remark, a logistics preview and a non-scrolling goods list. The response's own id is kept in
 * remoteOrderId and the formatted actual price in actualPriceText, and the click handler uses
 * both. Bottom-bar actions depend on the captions the fetch wrote on two buttons; confirmReceipt
 * and cancelOrder hide those buttons and then run the same fetch again to redraw the screen.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daltefen.creator.adapter.OrderGoodsAdapter;
import com.daltefen.creator.adapter.RetailOrderGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.LogisticsDataAnalysisBean;
import com.daltefen.creator.httplib.bean.OrderDetailBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.RetailOrderDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the OrderListener of the cancel-confirmation dialog, so the user's choice in
 * that dialog comes back through onSelect.
 */
public class RetailOrderDetailActivity extends BaseActivity implements OrderDialog.OrderListener {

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
    @InjectView(R.id.iv_location)
    ImageView mIvLocation;
    @InjectView(R.id.tv_take_name)
    TextView mTvTakeName;
    @InjectView(R.id.tv_take_phone)
    TextView mTvTakePhone;
    @InjectView(R.id.tv_take_location)
    TextView mTvTakeLocation;
    @InjectView(R.id.rlv_distribution_order_detail)
    RecyclerView mRlvDistributionOrderDetail;
    @InjectView(R.id.tv_stock_money)
    TextView mTvStockMoney;
    @InjectView(R.id.tv_stock_money_detail)
    TextView mTvStockMoneyDetail;
    @InjectView(R.id.tv_pro)
    TextView mTvPro;
    @InjectView(R.id.tv_profit)
    TextView mTvProfit;
    @InjectView(R.id.textView5)
    TextView mTextView5;
    @InjectView(R.id.tv_price_spread)
    TextView mTvPriceSpread;
    @InjectView(R.id.tv_price_spread_detail)
    TextView mTvPriceSpreadDetail;
    @InjectView(R.id.tv_buyer)
    TextView mTvBuyer;
    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView mTvWechatSerialNumber;
    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;
    @InjectView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @InjectView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @InjectView(R.id.tv_take_time)
    TextView mTvTakeTime;
    @InjectView(R.id.iv_sign_for)
    ImageView mIvSignFor;
    @InjectView(R.id.tv_sign_for_name)
    TextView mTvSignForName;
    @InjectView(R.id.tv_sign_for_status)
    TextView mTvSignForStatus;
    @InjectView(R.id.tv_sign_for_time)
    TextView mTvSignForTime;
    @InjectView(R.id.rlt_sign_for_status)
    RelativeLayout mRltSignForStatus;
    @InjectView(R.id.tv_pay_actual)
    TextView mTvPayActual;
    @InjectView(R.id.rlt_price_spread)
    RelativeLayout mRltPriceSpread;
    @InjectView(R.id.rlt_buyer)
    RelativeLayout mRltBuyer;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.llt_remark)
    LinearLayout mLltRemark;
    @InjectView(R.id.tv_check_logistics)
    TextView mTvCheckLogistics;
    @InjectView(R.id.tv_delete_order)
    TextView mTvDeleteOrder;
    @InjectView(R.id.iv_arrow)
    ImageView mIvArrow;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.rlt_bottom_status)
    RelativeLayout rltBottomStatus;

    /**
     * Each load creates only one of the two adapters. The level 0/1 path builds orderGoodsAdapter
     * and the level 2 to 5 path builds retailGoodsAdapter, fresh on every load.
     */
    private OrderGoodsAdapter orderGoodsAdapter;
    private RetailOrderGoodsAdapter retailGoodsAdapter;
    /**
     * Both lists start empty and are replaced, not filled, by the goods list from the matching
     * response.
     */
    private List<OrderDetailBean.DataBean.GoodsBean> orderGoods = new ArrayList<>();
    private List<RetailOrderDetailBean.DataBean.GoodsBean> retailGoods = new ArrayList<>();

    /**
     * The formatted actual price from the latest response, without the currency sign. It is passed
     * on to the payment screen and stays null until a response arrives.
     */
    private String actualPriceText;
    /**
     * orderId is the id from the intent and is sent to the detail endpoints. remoteOrderId is the
     * id returned in the response; pay, confirm, cancel and logistics use it, and it stays -1
     * until a response sets it. A userLevelId of -1 means no level was saved, which matches
     * neither branch of the fetch.
     */
    private int orderId, userLevelId = -1, remoteOrderId = -1;
    /**
     * The last raw logistics JSON read from a response; null content is shown as the no-logistics
     * message.
     */
    private String expressContent = "";
    /**
     * Created only when the cancel-order caption is tapped; onSelect dismisses it.
     */
    private OrderDialog confirmDialog;

    /**
     * Set to true only by the level 0/1 fetch; the other path leaves it false. It is forwarded to
     * the logistics screen under the key isretail.
     */
    private boolean isRetail = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fixed title meaning order details.
        mTvTitle.setText("订单详情");
        // The level saved under levelId decides which endpoint setTransparentStatusBar calls.
        userLevelId = SpHelper.getInt(this, "levelId", -1);
        // A missing extra gives -1, and that value is still sent to the server as the order id.
        orderId = getIntent().getIntExtra("order_id", -1);
        // Starts the order fetch; the whole screen is filled from its response.
        setTransparentStatusBar();

    }

    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // Levels 0 and 1 use getOrderDetail and levels 2 to 5 use getRetailOrderDetail. Any other
        // level, such as the -1 default, sends no request and leaves the layout as inflated.
        // Example: level 3 takes the second branch, which always hides the bottom bar.
        if (userLevelId == 0 || userLevelId == 1) {
            // Paired with hideLoading at the start of both the success and the error callback.
            showLoading();
            ApiClient.getInstance(this).create(ApiService.class).getOrderDetail(orderId)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<OrderDetailBean>() {
                @Override
                public void accept(OrderDetailBean orderDetailBean) {
                    hideLoading();
                    // A false status flag hides the spinner but leaves every view as it was, and
                    // no message is shown.
                    if (orderDetailBean.isStatus()) {
                        orderGoods = orderDetailBean.getData().getGoods();
                        remoteOrderId = orderDetailBean.getData().getId();
                        // Marks the order as loaded through this path before the status block
                        // runs.
                        isRetail = true;
                        OrderDetailBean.DataBean.AddressBean addressBean = orderDetailBean.getData().getAddress();
                        // Status codes map to a caption and an icon: 1 awaiting shipment, 2
                        // shipped, 3 completed, 5 closed, 7 cancelled, 8 pending review, 9 review
                        // failed, 0 awaiting payment. Codes 4 and 6 get an empty caption and keep
                        // the previous icon, and other codes change neither.
                        if (orderDetailBean.getData().getStatus() == 1) {
                            mTvTransationStatus.setText("待发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        } else if (orderDetailBean.getData().getStatus() == 2) {
                            mTvTransationStatus.setText("已发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_receive);
                            // Express status 2 or 3 turns the main button into confirm receipt and
                            // shows the deliver-time and logistics rows. The deliver-time row is
                            // decided again further down from deliver_time, and that later check
                            // overrides this one.
                            if (orderDetailBean.getData().getExpress_status() == 2 || orderDetailBean.getData().getExpress_status() == 3) {
                                mTvDeleteOrder.setVisibility(View.VISIBLE);
                                mTvDeleteOrder.setText("确认收货");
                                mTvDeliverTime.setVisibility(View.VISIBLE);
                                mRltSignForStatus.setVisibility(View.VISIBLE);
                                // getExpress() is read without a null check, so this path needs an
                                // express object in the response.
                                expressContent = orderDetailBean.getData().getExpress().getData_content();
                                if (expressContent == null) {
                                    mTvSignForName.setText("暂无物流信息");
                                } else {
                                    // The stored content is itself JSON. Gson parses it, and the
                                    // list under lastResult.data holds the tracking entries.
                                    // Malformed JSON makes fromJson throw.
                                    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = new Gson().fromJson(expressContent, LogisticsDataAnalysisBean.class)
                                            .getLastResult().getData();
                                    if (dataBeans.size() == 0) {
                                        mTvSignForName.setText("暂无物流信息");
                                    } else {
                                        mTvSignForTime.setVisibility(View.VISIBLE);
                                        // Every pass writes the same last entry, so the rows end
                                        // up with the last item's context and ftime. With 3
                                        // entries that is index 2.
                                        for (int i = 0; i < dataBeans.size(); i++) {
                                            mTvSignForName.setText(dataBeans.get(dataBeans.size() - 1).getContext());
                                            mTvSignForTime.setText(dataBeans.get(dataBeans.size() - 1).getFtime());
                                        }
                                    }
                                }
                            }
                        } else if (orderDetailBean.getData().getStatus() == 3) {
                            // Completed orders show the logistics row whatever the express status,
                            // but they set no action button.
                            mTvTransationStatus.setText("已完成");
                            mIvTransationStatus.setImageResource(R.mipmap.complete);
                            mRltSignForStatus.setVisibility(View.VISIBLE);

                            expressContent = orderDetailBean.getData().getExpress().getData_content();
                            if (expressContent == null) {
                                mTvSignForName.setText("暂无物流信息");
                            } else {
                                List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = new Gson().fromJson(expressContent, LogisticsDataAnalysisBean.class)
                                        .getLastResult().getData();
                                if (dataBeans.size() == 0) {
                                    mTvSignForName.setText("暂无物流信息");
                                } else {
                                    mTvSignForTime.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        mTvSignForName.setText(dataBeans.get(dataBeans.size() - 1).getContext());
                                        mTvSignForTime.setText(dataBeans.get(dataBeans.size() - 1).getFtime());
                                    }
                                }
                            }

                        } else if (orderDetailBean.getData().getStatus() == 4) {
                            // Statuses 4 and 6 only clear the caption.
                            mTvTransationStatus.setText("");
                        } else if (orderDetailBean.getData().getStatus() == 5) {
                            mTvTransationStatus.setText("已关闭");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (orderDetailBean.getData().getStatus() == 6) {
                            mTvTransationStatus.setText("");
                        } else if (orderDetailBean.getData().getStatus() == 7) {
                            mTvTransationStatus.setText("已取消");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (orderDetailBean.getData().getStatus() == 8) {
                            mTvTransationStatus.setText("待审核");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_check);
                        } else if (orderDetailBean.getData().getStatus() == 9) {
                            mTvTransationStatus.setText("审核失败");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                        } else if (orderDetailBean.getData().getStatus() == 0) {
                            // Awaiting payment captions the two buttons pay and cancel order.
                            // onViewClicked compares against exactly these captions to decide what
                            // a tap does.
                            mTvTransationStatus.setText("待付款");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_pay);
                            mTvDeleteOrder.setVisibility(View.VISIBLE);
                            mTvDeleteOrder.setText("付款");
                            mTvCheckLogistics.setVisibility(View.VISIBLE);
                            mTvCheckLogistics.setText("取消订单");
                        }

                        // The address and price fields are filled for every status, after the
                        // status block.
                        mTvTakeName.setText(addressBean.getConsignee());
                        // Appending an empty string turns the value into text, so a numeric phone
                        // cannot reach the setText(int) resource-id overload.
                        mTvTakePhone.setText(addressBean.getPhone() + "");
                        // The parts are joined with no separator, and a null part prints as the
                        // word null.
                        mTvTakeLocation.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());
                        // The goods price goes to mTvStockMoneyDetail and the shipping price goes
                        // to mTvProfit.
                        mTvStockMoneyDetail.setText("¥" + PriceFormatter.format(orderDetailBean.getData().getGoods_price()));
                        mTvProfit.setText("¥" + PriceFormatter.format(orderDetailBean.getData().getExpress_price()));
                        // Kept in a field because the pay button passes it to the payment screen.
                        actualPriceText = PriceFormatter.format(orderDetailBean.getData().getActual_price());
                        mTvPayActual.setText("¥" + actualPriceText);
                        // The creation time is written to two views.
                        mTvTransationTime.setText("创建时间: " + DateUtils.formatDateTime(orderDetailBean.getData().getCreated_at()));
                        mTvOrderId.setText("订单编号: " + orderDetailBean.getData().getOrder_sn());
                        mTvFoundTime.setText("创建时间: " + DateUtils.formatDateTime(orderDetailBean.getData().getCreated_at()));
                        // This path hides the price-spread, buyer and payment-serial rows; the
                        // retail path shows the first two.
                        mRltPriceSpread.setVisibility(View.GONE);
                        mRltBuyer.setVisibility(View.GONE);
                        mTvWechatSerialNumber.setVisibility(View.GONE);

                        //备注
                        if (TextUtils.isEmpty(orderDetailBean.getData().getDesc())) {
                            mLltRemark.setVisibility(View.GONE);
                        } else {
                            mLltRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText(orderDetailBean.getData().getDesc());
                        }

                        // Pay-status values other than 0 and 1 leave the payment-time row as it
                        // was.
                        if (orderDetailBean.getData().getPay_status() == 0) {
                            mTvCheckTime.setVisibility(View.GONE);
                        } else if (orderDetailBean.getData().getPay_status() == 1) {
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        }

                        // Zero means no time was recorded. The row is hidden, but its text is
                        // still set below.
                        if (orderDetailBean.getData().getConfirm_time() == 0) {
                            mTvTakeTime.setVisibility(View.GONE);
                        } else {
                            mTvTakeTime.setVisibility(View.VISIBLE);
                        }

                        // This check runs after the express-status block, so a zero deliver_time
                        // hides the row even when that block showed it.
                        if (orderDetailBean.getData().getDeliver_time() == 0) {
                            mTvDeliverTime.setVisibility(View.GONE);
                        } else {
                            mTvDeliverTime.setVisibility(View.VISIBLE);
                        }

                        // Each time is turned into a string before formatting, and the text is set
                        // even on rows hidden above.
                        mTvCheckTime.setText("付款时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getPay_time()));
                        mTvTakeTime.setText("收货时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getConfirm_time()));
                        mTvDeliverTime.setText("发货时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getDeliver_time()));

                        // 底部栏只在有可用按钮时显示
                        if (mTvDeleteOrder.getVisibility() == View.GONE && mTvCheckLogistics.getVisibility() == View.GONE) {
                            rltBottomStatus.setVisibility(View.GONE);
                        } else {
                            rltBottomStatus.setVisibility(View.VISIBLE);
                        }

                        // Every successful load builds a new layout manager and adapter, replacing
                        // the previous ones. With scrolling off, the list moves with the page.
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(RetailOrderDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止纵向滑动
                                return false;
                            }
                        };
                        mRlvDistributionOrderDetail.setLayoutManager(linearLayoutManager2);
                        // The adapter is built over the list taken from this response.
                        orderGoodsAdapter = new OrderGoodsAdapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, orderGoods);
                        mRlvDistributionOrderDetail.setAdapter(orderGoodsAdapter);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // ErrorHandler turns the error into text, which is passed to showMessage
                    // below.
                    hideLoading();
                    showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
                }
            });


        } else if (userLevelId == 2 || userLevelId == 3 || userLevelId == 4 || userLevelId == 5) {
            // Levels 2 to 5 use the retail detail endpoint. Unlike the other path, this callback
            // reads the data without checking the response's status flag.
            showLoading();
            ApiClient.getInstance(this).create(ApiService.class).getRetailOrderDetail(orderId)
                    .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<RetailOrderDetailBean>() {
                @Override
                public void accept(RetailOrderDetailBean orderDetailBean) {
                    hideLoading();
                    // Replaces the list that the retail adapter is built over further down.
                    retailGoods = orderDetailBean.getData().getGoods();
                    RetailOrderDetailBean.DataBean.AddressBean addressBean = orderDetailBean.getData().getAddress();
                    remoteOrderId = orderDetailBean.getData().getId();
                    if (orderDetailBean.getData().getStatus() == 1) {
                        mTvTransationStatus.setText("待发货");
                        mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                    } else if (orderDetailBean.getData().getStatus() == 2) {
                        mTvTransationStatus.setText("已发货");
                        // On this path shipped orders get the wait_default icon, and express
                        // status 2 or 3 shows only the rows, not the confirm-receipt button.
                        mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        if (orderDetailBean.getData().getExpress_status() == 2 || orderDetailBean.getData().getExpress_status() == 3) {
                            mTvDeliverTime.setVisibility(View.VISIBLE);
                            mRltSignForStatus.setVisibility(View.VISIBLE);
                            // Same logistics preview as the level 0/1 path, with the same need for
                            // a non-null express object.
                            expressContent = orderDetailBean.getData().getExpress().getData_content();
                            if (expressContent == null) {
                                mTvSignForName.setText("暂无物流信息");
                            } else {
                                List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = new Gson().fromJson(expressContent, LogisticsDataAnalysisBean.class)
                                        .getLastResult().getData();
                                if (dataBeans.size() == 0) {
                                    mTvSignForName.setText("暂无物流信息");
                                } else {
                                    mTvSignForTime.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < dataBeans.size(); i++) {
                                        mTvSignForName.setText(dataBeans.get(dataBeans.size() - 1).getContext());
                                        mTvSignForTime.setText(dataBeans.get(dataBeans.size() - 1).getFtime());
                                    }
                                }
                            }
                        }
                    } else if (orderDetailBean.getData().getStatus() == 3) {
                        mTvTransationStatus.setText("已完成");
                        mIvTransationStatus.setImageResource(R.mipmap.complete);
                        // As on the other path, completed orders always show the logistics row.
                        mRltSignForStatus.setVisibility(View.VISIBLE);

                        expressContent = orderDetailBean.getData().getExpress().getData_content();
                        if (expressContent == null) {
                            mTvSignForName.setText("暂无物流信息");
                        } else {
                            List<LogisticsDataAnalysisBean.LastResultBean.DataBean> dataBeans = new Gson().fromJson(expressContent, LogisticsDataAnalysisBean.class)
                                    .getLastResult().getData();
                            if (dataBeans.size() == 0) {
                                mTvSignForName.setText("暂无物流信息");
                            } else {
                                mTvSignForTime.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    mTvSignForName.setText(dataBeans.get(dataBeans.size() - 1).getContext());
                                    mTvSignForTime.setText(dataBeans.get(dataBeans.size() - 1).getFtime());
                                }
                            }
                        }

                    } else if (orderDetailBean.getData().getStatus() == 4) {
                        mTvTransationStatus.setText("");
                    } else if (orderDetailBean.getData().getStatus() == 5) {
                        mTvTransationStatus.setText("已关闭");
                        mIvTransationStatus.setImageResource(R.mipmap.close);
                    } else if (orderDetailBean.getData().getStatus() == 6) {
                        mTvTransationStatus.setText("");
                    } else if (orderDetailBean.getData().getStatus() == 7) {
                        mTvTransationStatus.setText("已取消");
                        mIvTransationStatus.setImageResource(R.mipmap.close);
                    } else if (orderDetailBean.getData().getStatus() == 8) {
                        mTvTransationStatus.setText("待审核");
                        mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                    } else if (orderDetailBean.getData().getStatus() == 9) {
                        mTvTransationStatus.setText("审核失败");
                        mIvTransationStatus.setImageResource(R.mipmap.close);
                    } else if (orderDetailBean.getData().getStatus() == 0) {
                        // Pending review and awaiting payment both use wait_default here, and
                        // awaiting payment sets no button captions.
                        mTvTransationStatus.setText("待付款");
                        mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                    }
                    mTvTakeName.setText(addressBean.getConsignee());
                    mTvTakePhone.setText(addressBean.getPhone() + "");
                    mTvTakeLocation.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());
                    mTvStockMoneyDetail.setText("¥" + PriceFormatter.format(orderDetailBean.getData().getGoods_price()));
                    mTvProfit.setText("¥" + PriceFormatter.format(orderDetailBean.getData().getExpress_price()));
                    actualPriceText = PriceFormatter.format(orderDetailBean.getData().getActual_price());
                    mTvPayActual.setText("¥" + actualPriceText);
                    mTvOrderId.setText("订单编号: " + orderDetailBean.getData().getOrder_sn());
                    mTvTransationTime.setText("创建时间: " + DateUtils.formatDateTime(orderDetailBean.getData().getCreated_at()));
                    mTvFoundTime.setText("创建时间: " + DateUtils.formatDateTime(orderDetailBean.getData().getCreated_at()));
                    // Only this path fills the price-spread row, from the total earnings;
                    // getEarnings() is read without a null check.
                    mTvPriceSpreadDetail.setText("¥" + PriceFormatter.format(orderDetailBean.getData().getEarnings().getTotal_earnings()));
                    mTvPriceSpread.setTextColor(Color.parseColor("#333333"));
                    // Without a user object, the buyer text keeps its previous value.
                    if (orderDetailBean.getData().getUser() != null) {
                        mTvBuyer.setText(orderDetailBean.getData().getUser().getUsername());
                    }
                    // This path always hides the bottom bar, so its buttons cannot be tapped for
                    // these levels.
                    rltBottomStatus.setVisibility(View.GONE);
                    // Shows the two rows that the level 0/1 path hides.
                    mRltPriceSpread.setVisibility(View.VISIBLE);
                    mRltBuyer.setVisibility(View.VISIBLE);
                    mTvWechatSerialNumber.setVisibility(View.GONE);

                    //备注
                    if (TextUtils.isEmpty(orderDetailBean.getData().getDesc())) {
                        mLltRemark.setVisibility(View.GONE);
                    } else {
                        mLltRemark.setVisibility(View.VISIBLE);
                        mTvRemark.setText(orderDetailBean.getData().getDesc());
                    }

                    if (orderDetailBean.getData().getPay_status() == 0) {
                        mTvCheckTime.setVisibility(View.GONE);
                    } else if (orderDetailBean.getData().getPay_status() == 1) {
                        mTvCheckTime.setVisibility(View.VISIBLE);
                    }

                    if (orderDetailBean.getData().getConfirm_time() == 0) {
                        mTvTakeTime.setVisibility(View.GONE);
                    } else {
                        mTvTakeTime.setVisibility(View.VISIBLE);
                    }

                    if (orderDetailBean.getData().getDeliver_time() == 0) {
                        mTvDeliverTime.setVisibility(View.GONE);
                    } else {
                        mTvDeliverTime.setVisibility(View.VISIBLE);
                    }

                    mTvCheckTime.setText("付款时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getPay_time()));
                    mTvTakeTime.setText("收货时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getConfirm_time()));
                    mTvDeliverTime.setText("发货时间: " + DateUtils.formatDateTime("" + orderDetailBean.getData().getDeliver_time()));

                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(RetailOrderDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止纵向滑动
                            return false;
                        }
                    };
                    // The same fixed list setup as the other path, using the retail adapter.
                    mRlvDistributionOrderDetail.setLayoutManager(linearLayoutManager2);
                    retailGoodsAdapter = new RetailOrderGoodsAdapter(RetailOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, retailGoods);
                    mRlvDistributionOrderDetail.setAdapter(retailGoodsAdapter);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    hideLoading();
                    showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires onViewClicked. The layout from initLayout must
        // already be set, because each lookup is a required one.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Called by the listeners the view injector attaches to these four ids. It dispatches on the
     * tapped view's id, and for the two buttons also on their current caption.
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_logistics, R.id.tv_delete_order, R.id.rlt_sign_for_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_check_logistics:
                // Acts only when the fetch captioned the button cancel order, which happens for
                // status 0. The actual cancel waits for the user's choice in onSelect.
                if ("取消订单".equals(mTvCheckLogistics.getText())) {
                    // A new dialog is made on each tap and stored so that onSelect can dismiss it.
                    confirmDialog = new OrderDialog(this, this);
                    confirmDialog.setNames("确定取消该订单？");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setConfirmText("确定");
                    confirmDialog.show();
                }
                break;
            case R.id.tv_delete_order:
                // The pay caption is only set by the fetch, so actualPriceText and remoteOrderId
                // both come from that response. They go to the payment-method screen as
                // goods_price and order_id.
                if ("付款".equals(mTvDeleteOrder.getText())) {
                    Intent intent = new Intent(RetailOrderDetailActivity.this, SelectPayStyleActivity.class);
                    intent.putExtra("goods_price", actualPriceText);
                    intent.putExtra("order_id", remoteOrderId);
                    startActivity(intent);
                } else if ("确认收货".equals(mTvDeleteOrder.getText())) {
                    confirmReceipt();
                }
                break;
            case R.id.rlt_sign_for_status:
                // Opens the logistics screen for the server's order id; isRetail tells it which
                // path loaded the order.
                Intent intent = new Intent(RetailOrderDetailActivity.this, CheckLogisticsActivity.class);
                intent.putExtra("order_id", remoteOrderId);
                intent.putExtra("isretail", isRetail);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the receipt confirmation for remoteOrderId, without a loading spinner. On a true
     * status it shows a toast, hides both buttons and the bar, then reloads the order so status,
     * times and logistics reflect the change. The hiding comes first because the reload only ever
     * shows buttons and never hides them, so old captions would otherwise stay visible. A false
     * status changes nothing.
     */
    @SuppressLint("CheckResult")
    private void confirmReceipt() {
        ApiClient.getInstance(this).create(ApiService.class).confirmOrderReceipt(remoteOrderId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                if (responseInfo.isStatus()) {
                    UiUtils.showToast(RetailOrderDetailActivity.this, "确认收货成功！");
                    mTvCheckLogistics.setVisibility(View.GONE);
                    mTvDeleteOrder.setVisibility(View.GONE);
                    rltBottomStatus.setVisibility(View.GONE);
                    setTransparentStatusBar();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
            }
        });
    }

    /**
     * Follows the same flow as confirmReceipt, for cancelling. It is called from onSelect after
     * the user confirms; on success it hides the buttons and bar and reloads the order to show its
     * new status.
     */
    @SuppressLint("CheckResult")
    private void cancelOrder() {
        ApiClient.getInstance(this).create(ApiService.class).cancelOrder(remoteOrderId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                if (responseInfo.isStatus()) {
                    UiUtils.showToast(RetailOrderDetailActivity.this, "取消订单成功！");
                    mTvCheckLogistics.setVisibility(View.GONE);
                    mTvDeleteOrder.setVisibility(View.GONE);
                    rltBottomStatus.setVisibility(View.GONE);
                    setTransparentStatusBar();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailOrderDetailActivity.this));
            }
        });
    }


    /**
     * Position 1 cancels the order and then dismisses the dialog, position 0 only dismisses it,
     * and any other value does nothing. confirmDialog was assigned when onViewClicked opened the
     * dialog.
     */
    @Override
    public void onSelect(int position) {
        if (position == 0) {
            confirmDialog.dismiss();
        } else if (position == 1) {
            cancelOrder();
            confirmDialog.dismiss();
        }
    }

    /**
     * Receives the error text from every failure callback in this class.
     */
    public void showMessage(String message) {

    }

    /**
     * An empty override; reloading in this class goes through setTransparentStatusBar instead.
     */
    @Override
    public void refresh() {

    }
}
