/*
 * Shows the detail of one material order, identified by the integer "id" extra in the launching
 * intent. Once the content view exists, initData sets the title, fixes the goods list to a
 * non-scrolling vertical layout and starts an asynchronous request for the order. The success
 * callback maps the numeric status to a label and icon. It fills the address, price and timestamp
 * fields and installs a fresh goods adapter. The failure callback hides the loading indicator and
 * toasts a message built by ErrorHandler. The back row closes the screen.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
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

import com.daltefen.creator.adapter.OrderGoodsDetailAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MaterialOrdersDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderDetailActivity extends BaseActivity {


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

    /**
     * Rebuilt from scratch on each successful response; it is null until the first response
     * arrives.
     */
    private OrderGoodsDetailAdapter adapter;

    /**
     * Starts as an empty list and is replaced outright by the list from the response, not merged
     * with it.
     */
    private List<MaterialOrdersDetailBean.DataBean.GoodsBean> goods = new ArrayList<>();

    /**
     * -1 marks "no id supplied"; it stays -1 if the intent lacks the extra, and that value is
     * still sent in the request.
     */
    private int orderId = -1;  //id

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        // The id must be read before the request starts, because the request method takes orderId
        // from this field.
        orderId = getIntent().getIntExtra("id", -1);

        setTransparentStatusBar();

        // canScrollVertically returns false, so the goods list never scrolls on its own. Each row
        // is laid out in order inside its parent instead.
        LinearLayoutManager manager = new LinearLayoutManager(MaterialOrderDetailActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvDistributionOrderDetail.setLayoutManager(manager);

    }


    /**
     * 获取订单详情信息
     */
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // The indicator stays up until one of the two callbacks below calls hideLoading.
        showLoadingMessage("加载中...", "请稍候...");

        ApiClient.getInstance(MaterialOrderDetailActivity.this)
                .create(ApiService.class).getMaterialOrderDetail(orderId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MaterialOrdersDetailBean>() {
                    @Override
                    public void accept(MaterialOrdersDetailBean bean) {

                        // The indicator is hidden first, so it goes away even if a later line in
                        // this callback throws.
                        hideLoading();
                        goods = bean.getData().getGoods();

                        // Statuses 1, 2 and 3 are the only ones that make the payment-time row
                        // visible. For every other status that row keeps the visibility it already
                        // had.
                        if (bean.getData().getStatus()==1) {    //待发货
                            mTvTransationStatus.setText("待发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);

                            mTvCheckTime.setVisibility(View.VISIBLE);

                        } else  if (bean.getData().getStatus()==2) {   //已发货
                            mTvTransationStatus.setText("已发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        } else if (bean.getData().getStatus()==3) {   //已完成
                            mTvTransationStatus.setText("已完成");
                            mIvTransationStatus.setImageResource(R.mipmap.complete);
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        } else if (bean.getData().getStatus()==4) {

                            // Status 4, like status 6 below, blanks the label but leaves the icon
                            // as it was. A status outside 0–9 changes neither the label nor the
                            // icon.
                            mTvTransationStatus.setText("");

                        } else if (bean.getData().getStatus()==5) {   //已关闭
                            mTvTransationStatus.setText("已关闭");
                            mIvTransationStatus.setImageResource(R.mipmap.close);

                        } else if (bean.getData().getStatus()==6) {
                            mTvTransationStatus.setText("");
                        } else if (bean.getData().getStatus()==7) {     //已取消
                            mTvTransationStatus.setText("已取消");
                            mIvTransationStatus.setImageResource(R.mipmap.close);

                        } else if (bean.getData().getStatus()==8) {    //待审核
                            mTvTransationStatus.setText("待审核");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);

                        } else if (bean.getData().getStatus()==9) {     //审核失败
                            mTvTransationStatus.setText("审核失败");
                            mIvTransationStatus.setImageResource(R.mipmap.close);

                        } else if (bean.getData().getStatus()==0) {    //待付款
                            mTvTransationStatus.setText("待付款");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);

                        }

                        // An empty or null description hides the whole remark block; otherwise the
                        // block is shown with the text.
                        if (TextUtils.isEmpty(bean.getData().getDesc())) {
                            mLltRemark.setVisibility(View.GONE);
                        } else {
                            mLltRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText(bean.getData().getDesc());
                        }


                        mTvTransationTime.setText(DateUtils.formatDateTime(bean.getData().getCreated_at()));
                        mTvTakeName.setText(bean.getData().getAddress().getConsignee());
                        mTvTakePhone.setText(bean.getData().getAddress().getPhone() + "");
                        // The four address parts are joined with no separator. For example,
                        // province "A", city "B", district "C" and street "D" display as "ABCD".
                        mTvTakeLocation.setText(bean.getData().getAddress().getProvince() +
                                bean.getData().getAddress().getCity() +
                                bean.getData().getAddress().getDistrict() +
                                bean.getData().getAddress().getAddress());
                        // Each amount is passed through PriceFormatter and prefixed with "¥". The
                        // shipping amount goes into the view named for profit and the paid amount
                        // into the actual-pay view.
                        mTvStockMoneyDetail.setText("¥" + PriceFormatter.format(bean.getData().getGoods_price()));

                        mTvProfit.setText("¥" + PriceFormatter.format(bean.getData().getExpress_price()));  //运费
                        mTvPayActual.setText("¥" + PriceFormatter.format(bean.getData().getPaid_price()));  //实付款

                        mTvOrderId.setText("订单编号：" + bean.getData().getOrder_sn());
                        mTvFoundTime.setText("创建时间：" + DateUtils.formatDateTime(bean.getData().getCreated_at()));
                        // pay_time is turned into a string with + "" before formatting, whereas
                        // created_at is passed to formatDateTime unchanged.
                        mTvCheckTime.setText("付款时间：" +DateUtils.formatDateTime(bean.getData().getPay_time()+""));

                        // The adapter is built around the list just taken from the response. That
                        // list is what goods now holds.
                        adapter = new OrderGoodsDetailAdapter(MaterialOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goods);
                        mRlvDistributionOrderDetail.setAdapter(adapter);

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On any request error the indicator is hidden and no fields are changed,
                        // so the views keep their layout defaults.
                        hideLoading();

                        // ErrorHandler turns the throwable into user-facing text, using both the
                        // application and this activity as context.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialOrderDetailActivity.this));

                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @InjectView stay null until this call binds them to the activity's
        // views.
        ButterKnife.inject(this);

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {

        // Closing the activity returns to whatever screen started it.
        finish();

    }


    @Override
    public void refresh() {

    }



    public void showToast(String message) {
        // The toast uses the shared context held in AppConstants rather than this activity.
        UiUtils.showToast(AppConstants.context, message);
    }
}
