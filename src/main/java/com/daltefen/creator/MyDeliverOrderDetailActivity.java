/*
 * Shows one delivery order fetched from the server and lets the user cancel it, delete it, confirm
 * its receipt or open its logistics. initData reads the detail id from the launching Intent and
 * calls loadOrderDetail, whose success callback fills the bound views, picks the status text, icon
 * and action buttons from the order's status code, stores the order's own id in orderId and
 * installs the goods adapter. Clicks reach onViewClicked, which picks an action from the current
 * text of the two action buttons. Cancel and delete first open an OrderDialog and record in
 * pendingDelete which was asked for, and onSelect runs it on confirm; orderId stays -1 until a
 * load succeeds.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.daltefen.creator.adapter.DeliverOrderGoodsAdapter;
import com.daltefen.creator.adapter.ImagePreviewAdapter;
import com.daltefen.creator.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.LogisticsDataAnalysisBean;
import com.daltefen.creator.httplib.bean.MyDeliverOrderDetailBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderDialog.OrderListener so the confirmation dialogs it opens report the user's
 * choice back through onSelect.
 */
public class MyDeliverOrderDetailActivity extends BaseActivity implements OrderDialog.OrderListener {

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
    @InjectView(R.id.tv_buyer)
    TextView mTvBuyer;
    @InjectView(R.id.tv_order_id)
    TextView mTvOrderId;
    @InjectView(R.id.tv_found_time)
    TextView mTvFoundTime;
    @InjectView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @InjectView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @InjectView(R.id.tv_take_time)
    TextView mTvTakeTime;
    @InjectView(R.id.tv_check_logistics)
    TextView mTvCheckLogistics;
    @InjectView(R.id.tv_delete_order)
    TextView mTvDeleteOrder;
    @InjectView(R.id.tv_take_time_detail)
    TextView mTvTakeTimeDetail;
    @InjectView(R.id.tv_take_infos)
    TextView mTvTakeInfos;
    @InjectView(R.id.rlt_take_infos)
    RelativeLayout mRltTakeInfos;
    @InjectView(R.id.iv_car)
    ImageView mIvCar;
    @InjectView(R.id.textView5)
    TextView mTextView5;
    @InjectView(R.id.tv_wechat_serial_number)
    TextView mTvWechatSerialNumber;
    @InjectView(R.id.tv_pay_infact)
    TextView mTvPayInfact;
    @InjectView(R.id.llt_remark)
    LinearLayout mLltRemark;
    @InjectView(R.id.tv_remark)
    TextView mTvRemark;
    @InjectView(R.id.tv_reason)
    TextView mTvReason;
    @InjectView(R.id.rlv_photos)
    RecyclerView mRlvPhotos;
    @InjectView(R.id.llt_reason)
    LinearLayout mLltReason;
    @InjectView(R.id.tv_fail_reason)
    TextView mTvFailReason;
    @InjectView(R.id.iv_arrow)
    ImageView mIvArrow;

    /**
     * Read from the Intent extra datas_detail2 and sent as the detail request key; -1 when the
     * extra is absent, and it is sent unchanged in that case.
     */
    private int detailId = -1;
    /**
     * Replaced by the server's goods list on each successful load and handed to a new
     * DeliverOrderGoodsAdapter.
     */
    List<MyDeliverOrderDetailBean.DataBean.GoodsBean> goods = new ArrayList<>();
    private DeliverOrderGoodsAdapter goodsAdapter;
    /**
     * The order id from the detail response, distinct from detailId; cancel, delete,
     * confirm-receipt and the logistics screen all receive this value.
     */
    private int orderId = -1;
    /**
     * Raw tracking JSON from the response's express object, parsed with Gson into
     * LogisticsDataAnalysisBean; when the server gives null the no-info text is shown instead.
     */
    private String logisticsData = "";
    /**
     * True when the open dialog came from the delete button, false when it came from cancel;
     * onSelect reads it, so it must be set before the dialog is shown.
     */
    private boolean pendingDelete = false;
    /**
     * URLs of the self-pickup application images, appended during a load and passed to
     * ImagePreviewAdapter for the photo grid.
     */
    private List<String> reasonImages= new ArrayList<>();


    /**
     * The dialog opened most recently; onSelect dismisses it, and both paths that call show assign
     * it first.
     */
    public OrderDialog dialog;

    /**
     * Sets the layout whose ids the injector resolves; views must come from this layout for the
     * bindings to succeed.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_deliver_order_detail);

    }

    /**
     * The request starts before the goods list is configured, but the adapter is attached only
     * inside the response callback, so the layout manager set here is in place when it arrives.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("订单详情");
        // Falls back to -1 when the launching Intent carries no datas_detail2 extra.
        detailId = getIntent().getIntExtra("datas_detail2", -1);
        loadOrderDetail();

        // canScrollVertically returning false stops the goods list from scrolling on its own, so
        // its rows move only with the view that contains it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvDistributionOrderDetail.setLayoutManager(layoutManager);

    }

    /**
     * Shows the loading indicator, requests the detail for detailId and renders it; both callbacks
     * hide the indicator first. Also called after cancel, delete or confirm succeed so the screen
     * shows the new status.
     */
    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        showLoading();
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.getDeliverOrderDetail(detailId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyDeliverOrderDetailBean>() {
                    @Override
                    public void accept(MyDeliverOrderDetailBean myDeliverOrderDetailBeans) {
                        hideLoading();
                    //状态：0待付款，1待发货，2已发货，3已完成，5已关闭，7已取消，8待审核，9审核失败，10待填运费

                        if (myDeliverOrderDetailBeans.getData().getStatus()==1){
                            // Status 1 offers only cancellation: the action button gets the text
                            // 取消订单 (cancel order), which onViewClicked matches to open the cancel
                            // dialog. Views a branch does not touch keep whatever state the layout
                            // or an earlier load left.
                            mTvTransationStatus.setText("待发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                            mTvCheckLogistics.setVisibility(View.VISIBLE);
                            mTvCheckLogistics.setText("取消订单");
                            // The reason block appears only when the image array is non-null and
                            // take_reason is non-empty; a non-null but empty array still shows the
                            // block, with an empty grid.
                            if (myDeliverOrderDetailBeans.getData().getApply_imgs()==null || TextUtils.isEmpty(myDeliverOrderDetailBeans.getData().getTake_reason())){
                                mLltReason.setVisibility(View.GONE);
                            }else {
                                mLltReason.setVisibility(View.VISIBLE);
                                mTvReason.setText("自提申请原因：" + myDeliverOrderDetailBeans.getData().getTake_reason());
                                String[] images = myDeliverOrderDetailBeans.getData().getApply_imgs();
                                // Each URL is appended to the reasonImages field, the same list
                                // the adapter below is given.
                                for (int i = 0; i < images.length; i++) {
                                    reasonImages.add(images[i]);
                                }
                                // Application photos are laid out three per row.
                                mRlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, reasonImages);
                                mRlvPhotos.setAdapter(previewAdapter);
                            }
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==2){
                            // Status 2 (shipped): the action button depends on express_status.
                            mTvTransationStatus.setText("已发货");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);

                            // express_status 0 or 1 still allow cancelling; 2 or 3 turn the same
                            // button into 查看物流 (view logistics) and show the tracking row. Any
                            // other value leaves the button as it was.
                            if (myDeliverOrderDetailBeans.getData().getExpress_status()==0 || myDeliverOrderDetailBeans.getData().getExpress_status()==1){
                                mTvCheckLogistics.setText("取消订单");
                                mTvCheckLogistics.setVisibility(View.VISIBLE);
                            }else if (myDeliverOrderDetailBeans.getData().getExpress_status()==2 || myDeliverOrderDetailBeans.getData().getExpress_status()==3){
                                mTvCheckLogistics.setVisibility(View.VISIBLE);
                                mTvCheckLogistics.setText("查看物流");
                                mTvDeleteOrder.setVisibility(View.GONE);
                                mRltTakeInfos.setVisibility(View.VISIBLE);

                                // getExpress() is dereferenced without a check, so a response with
                                // express_status 2 or 3 must include an express object.
                                logisticsData = myDeliverOrderDetailBeans.getData().getExpress().getData_content();
                                // A null data_content shows 暂无物流信息 (no logistics information)
                                // instead of being parsed.
                                if (logisticsData == null) {
                                    mTvTakeInfos.setText("暂无物流信息");
                                } else {
                                    Gson gson = new Gson();
                                    // Gson throws JsonSyntaxException on malformed content, and
                                    // getLastResult() must be non-null for the next line.
                                    LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(logisticsData, LogisticsDataAnalysisBean.class);
                                    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean.getLastResult().getData();
                                    if (data.size() == 0) {
                                        mTvTakeInfos.setText("暂无物流信息");
                                    } else {
                                        // The time view appears only when there is at least one
                                        // entry; both views end up with the list's last element,
                                        // for example data.get(2) when there are three entries.
                                        mTvTakeTimeDetail.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < data.size(); i++) {
                                            mTvTakeInfos.setText(data.get(data.size() - 1).getContext());
                                            mTvTakeTimeDetail.setText(data.get(data.size() - 1).getFtime());
                                        }
                                    }
                                }
                            }
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==3){
                            // Status 3 (completed) shows both buttons: view logistics and 删除订单
                            // (delete order).
                            mTvTransationStatus.setText("已完成");
                            mIvTransationStatus.setImageResource(R.mipmap.complete);
                            mTvTakeTime.setVisibility(View.VISIBLE);
                            // This receipt time is set again with its 收货时间 prefix further down, so
                            // the later text is what stays.
                            mTvTakeTime.setText(DateUtils.formatDateTime(""+myDeliverOrderDetailBeans.getData().getConfirm_time()));
                            mRltTakeInfos.setVisibility(View.VISIBLE);
                            mTvCheckLogistics.setVisibility(View.VISIBLE);
                            mTvCheckLogistics.setText("查看物流");
                            mTvDeleteOrder.setText("删除订单");
                            mTvDeleteOrder.setVisibility(View.VISIBLE);

                            // Same parsing as status 2 but without an express_status check, so a
                            // completed order's response must include an express object.
                            logisticsData = myDeliverOrderDetailBeans.getData().getExpress().getData_content();
                            if (logisticsData == null) {
                                mTvTakeInfos.setText("暂无物流信息");
                            } else {
                                Gson gson = new Gson();
                                LogisticsDataAnalysisBean logisticsDataAnalysisBean = gson.fromJson(logisticsData, LogisticsDataAnalysisBean.class);
                                List<LogisticsDataAnalysisBean.LastResultBean.DataBean> data = logisticsDataAnalysisBean.getLastResult().getData();

                                if (data.size() == 0) {
                                    mTvTakeInfos.setText("暂无物流信息");

                                } else {
                                    mTvTakeTimeDetail.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < data.size(); i++) {
                                        mTvTakeInfos.setText(data.get(data.size() - 1).getContext());
                                        mTvTakeTimeDetail.setText(data.get(data.size() - 1).getFtime());
                                    }
                                }
                            }
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==4){
                            // Status 4 blanks the status text and leaves the icon and buttons
                            // unchanged.
                            mTvTransationStatus.setText("");
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==5){
                            // Status 5 (closed) offers only deletion.
                            mTvTransationStatus.setText("已关闭");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                            mTvDeleteOrder.setVisibility(View.VISIBLE);
                            mTvDeleteOrder.setText("删除订单");
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==6){
                            // Status 6 likewise blanks the status text only.
                            mTvTransationStatus.setText("");
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==7){
                            // Status 7 (cancelled) is handled like status 5: close icon and delete
                            // button.
                            mTvTransationStatus.setText("已取消");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                            mTvDeleteOrder.setVisibility(View.VISIBLE);
                            mTvDeleteOrder.setText("删除订单");
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==8){
                            // Status 8 (awaiting review) sets no action button; the reason block
                            // follows the same rule as status 1.
                            mTvTransationStatus.setText("待审核");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_check);
                            if (myDeliverOrderDetailBeans.getData().getApply_imgs()==null || TextUtils.isEmpty(myDeliverOrderDetailBeans.getData().getTake_reason())){
                                mLltReason.setVisibility(View.GONE);
                            }else {
                                mLltReason.setVisibility(View.VISIBLE);
                                mTvReason.setText("自提申请原因：" + myDeliverOrderDetailBeans.getData().getTake_reason());
                                String[] images = myDeliverOrderDetailBeans.getData().getApply_imgs();
                                for (int i = 0; i < images.length; i++) {
                                    reasonImages.add(images[i]);
                                }
                                mRlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, reasonImages);
                                mRlvPhotos.setAdapter(previewAdapter);
                            }
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==9){
                            // Status 9 also shows fail_reason, but only inside the same condition,
                            // so the failure reason appears only when the application reason and
                            // images are present.
                            mTvTransationStatus.setText("审核失败");
                            mIvTransationStatus.setImageResource(R.mipmap.close);
                            if (myDeliverOrderDetailBeans.getData().getApply_imgs()==null || TextUtils.isEmpty(myDeliverOrderDetailBeans.getData().getTake_reason())){
                                mLltReason.setVisibility(View.GONE);
                            }else {
                                mLltReason.setVisibility(View.VISIBLE);
                                mTvFailReason.setVisibility(View.VISIBLE);
                                mTvReason.setText("自提申请原因：" + myDeliverOrderDetailBeans.getData().getTake_reason());
                                mTvFailReason.setText("自提失败原因：" + myDeliverOrderDetailBeans.getData().getFail_reason());
                                String[] images = myDeliverOrderDetailBeans.getData().getApply_imgs();
                                for (int i = 0; i < images.length; i++) {
                                    reasonImages.add(images[i]);
                                }
                                mRlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, reasonImages);
                                mRlvPhotos.setAdapter(previewAdapter);
                            }
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==0){
                            // Status 0 sets just the text and icon; no action button is configured
                            // here.
                            mTvTransationStatus.setText("待付款");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                        }else if (myDeliverOrderDetailBeans.getData().getStatus()==10){
                            // Status 10 shows the reason block under the same rule as statuses 1
                            // and 8, with no action button.
                            mTvTransationStatus.setText("待填运费");
                            mIvTransationStatus.setImageResource(R.mipmap.wait_default);
                            if (myDeliverOrderDetailBeans.getData().getApply_imgs()==null || TextUtils.isEmpty(myDeliverOrderDetailBeans.getData().getTake_reason())){
                                mLltReason.setVisibility(View.GONE);
                            }else {
                                mLltReason.setVisibility(View.VISIBLE);
                                mTvReason.setText("自提申请原因：" + myDeliverOrderDetailBeans.getData().getTake_reason());
                                String[] images = myDeliverOrderDetailBeans.getData().getApply_imgs();
                                for (int i = 0; i < images.length; i++) {
                                    reasonImages.add(images[i]);
                                }
                                mRlvPhotos.setLayoutManager(new GridLayoutManager(MyDeliverOrderDetailActivity.this, 3));
                                ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_reason_images, reasonImages);
                                mRlvPhotos.setAdapter(previewAdapter);
                            }
                        }

                        // TextUtils.isEmpty treats both null and "" as empty, so either hides the
                        // remark block.
                        if (TextUtils.isEmpty(myDeliverOrderDetailBeans.getData().getDesc())) {
                            mLltRemark.setVisibility(View.GONE);
                        }else {
                            mLltRemark.setVisibility(View.VISIBLE);
                            mTvRemark.setText(myDeliverOrderDetailBeans.getData().getDesc());
                        }

                        // Captured after the status branches; every later action request uses this
                        // id rather than detailId.
                        orderId = myDeliverOrderDetailBeans.getData().getId();

                        mTvTransationTime.setText("创建时间："+DateUtils.formatDateTime(myDeliverOrderDetailBeans.getData().getCreated_at()));

                        mTvTakeName.setText(myDeliverOrderDetailBeans.getData().getAddress().getConsignee());
                        mTvTakePhone.setText(""+myDeliverOrderDetailBeans.getData().getAddress().getPhone());
                        // Province, city, district and street are joined with no separator between
                        // them.
                        mTvTakeLocation.setText(myDeliverOrderDetailBeans.getData().getAddress().getProvince() + myDeliverOrderDetailBeans.getData().getAddress().getCity() + myDeliverOrderDetailBeans.getData().getAddress().getDistrict() + myDeliverOrderDetailBeans.getData().getAddress().getAddress());
                        // Each price goes through PriceFormatter with a ¥ prefix: goods price,
                        // express price and paid price fill the stock-money detail, profit and
                        // paid-amount views respectively.
                        mTvStockMoneyDetail.setText("¥" + PriceFormatter.format(myDeliverOrderDetailBeans.getData().getGoods_price()));
                        mTvProfit.setText("¥" + PriceFormatter.format(myDeliverOrderDetailBeans.getData().getExpress_price()));
                        mTvPayInfact.setText("¥" + PriceFormatter.format(myDeliverOrderDetailBeans.getData().getPaid_price()));
                        mTvOrderId.setText("订单编号：" + myDeliverOrderDetailBeans.getData().getOrder_sn());

                        //创建分销订单时间
                        mTvFoundTime.setText("创建时间：" + DateUtils.formatDateTime(myDeliverOrderDetailBeans.getData().getCreated_at()));

                        // pay_status 0 hides the payment time and 1 shows it; any other value
                        // leaves its visibility unchanged.
                        if (myDeliverOrderDetailBeans.getData().getPay_status() == 0) {
                            mTvCheckTime.setVisibility(View.GONE);
                        } else if (myDeliverOrderDetailBeans.getData().getPay_status() == 1) {
                            mTvCheckTime.setVisibility(View.VISIBLE);
                        }

                        // A confirm_time of 0 hides the receipt row, which overrides the
                        // visibility the status 3 branch set above.
                        if (myDeliverOrderDetailBeans.getData().getConfirm_time() == 0) {
                            mTvTakeTime.setVisibility(View.GONE);
                        } else {
                            mTvTakeTime.setVisibility(View.VISIBLE);

                        }
                        // A deliver_time of 0 likewise hides the shipping-time row.
                        if (myDeliverOrderDetailBeans.getData().getDeliver_time() == 0) {
                            mTvDeliverTime.setVisibility(View.GONE);
                        } else {
                            mTvDeliverTime.setVisibility(View.VISIBLE);

                        }
                        // Texts are set whether or not the rows are visible, so hidden rows still
                        // hold formatted values.
                        mTvCheckTime.setText("付款时间：" + DateUtils.formatDateTime(""+myDeliverOrderDetailBeans.getData().getPay_time()));
                        mTvTakeTime.setText("收货时间：" + DateUtils.formatDateTime(""+myDeliverOrderDetailBeans.getData().getConfirm_time()));
                        mTvDeliverTime.setText("发货时间：" + DateUtils.formatDateTime(""+myDeliverOrderDetailBeans.getData().getDeliver_time()));

                        // A new adapter is built on each load from the freshly received goods
                        // list.
                        goods = myDeliverOrderDetailBeans.getData().getGoods();
                        goodsAdapter = new DeliverOrderGoodsAdapter(MyDeliverOrderDetailActivity.this, R.layout.rlv_item_distribution_order_detail, goods);
                        // 1 is DividerItemDecoration.VERTICAL, which draws a divider between
                        // stacked rows.
                        mRlvDistributionOrderDetail.addItemDecoration(new DividerItemDecoration(MyDeliverOrderDetailActivity.this, 1));
                        mRlvDistributionOrderDetail.setAdapter(goodsAdapter);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the indicator is hidden and ErrorHandler turns the throwable
                        // into a message; views keep whatever an earlier load put in them.
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),MyDeliverOrderDetailActivity.this));
                    }
                });

    }

    /**
     * Views are bound after super.onCreate returns; the injector then requires every id to be
     * present in the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }



    /**
     * Does nothing; this screen reloads only through loadOrderDetail after its own actions.
     */
    @Override
    public void refresh() {

    }




    /**
     * One handler for four views, selected by id; the two action buttons are further told apart by
     * their displayed text, so any change to those strings in loadOrderDetail must be mirrored
     * here.
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_logistics, R.id.tv_delete_order, R.id.rlt_take_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // The tracking row opens CheckLogisticsActivity with orderId under order_id, the same
            // as the view-logistics button.
            case R.id.rlt_take_infos:
                Intent intent1 = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                intent1.putExtra("order_id", orderId);
                startActivity(intent1);
                break;

            case R.id.tv_check_logistics:
                if ("取消订单".equals(mTvCheckLogistics.getText())) {
                    // False here makes a confirm in onSelect call cancelOrder.
                    pendingDelete = false;
                    // A new dialog replaces the field each time, so onSelect always dismisses the
                    // one just shown.
                    dialog = new OrderDialog(this,this);
                    dialog.setNames("确定取消该订单？");
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确定");
                    dialog.show();
                }else if ("查看物流".equals(mTvCheckLogistics.getText())) {
                    Intent intent = new Intent(MyDeliverOrderDetailActivity.this, CheckLogisticsActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete_order:
                if ("删除订单".equals(mTvDeleteOrder.getText())) {
                    // True here makes a confirm in onSelect call deleteOrder.
                    pendingDelete = true;
                    dialog = new OrderDialog(this,this);
                    dialog.setNames("确定删除该订单？");
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("确定");
                    dialog.show();
                }else if ("付款".equals(mTvDeleteOrder.getText())) {
                    
                }else if ("确认收货".equals(mTvDeleteOrder.getText())) {
                    // Confirm-receipt is sent straight away, with no confirmation dialog.
                    confirmReceipt();
                }
                break;
        }
    }

    /**
     * Deletes orderId on the server; on success it hides both action buttons, starts a reload and
     * closes the screen, and on a false status it shows the server's error_msg.
     */
    @SuppressLint("CheckResult")
    private void deleteOrder() {
        showLoading();
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.deleteTakeOrder(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                       hideLoading();
                        // isStatus false means the server refused; its error_msg is shown and the
                        // screen is left as it was.
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(MyDeliverOrderDetailActivity.this, "删除订单成功！");
                            mTvCheckLogistics.setVisibility(View.GONE);
                            mTvDeleteOrder.setVisibility(View.GONE);
                            loadOrderDetail();
                            finish();
                        } else {
                            showToast(responseInfo.getError_msg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),MyDeliverOrderDetailActivity.this));
                    }
                });

    }

    /**
     * Cancels orderId on the server; unlike delete, the screen stays open and reloads to show the
     * new status.
     */
    @SuppressLint("CheckResult")
    private void cancelOrder() {
        showLoading();
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.cancelTakeOrder(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(MyDeliverOrderDetailActivity.this, "取消订单成功！");
                            // Both buttons are hidden before the reload, so they reappear only if
                            // the new status's branch sets them visible.
                            mTvCheckLogistics.setVisibility(View.GONE);
                            mTvDeleteOrder.setVisibility(View.GONE);
                            loadOrderDetail();
                        } else {
                            showToast(responseInfo.getError_msg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),MyDeliverOrderDetailActivity.this));
                    }
                });

    }

    /**
     * Confirms receipt of orderId; on success it hides both buttons and reloads, like cancelOrder.
     */
    @SuppressLint("CheckResult")
    private void confirmReceipt() {
        showLoading();
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.confirmOrderReceipt(orderId).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        hideLoading();
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(MyDeliverOrderDetailActivity.this, "确认收货成功！");
                            mTvCheckLogistics.setVisibility(View.GONE);
                            mTvDeleteOrder.setVisibility(View.GONE);
                            loadOrderDetail();
                        } else {
                            showToast(responseInfo.getError_msg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),MyDeliverOrderDetailActivity.this));
                    }
                });

    }

    /**
     * Shows the toast through the context held in AppConstants rather than through this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    /**
     * Position 0 only dismisses the dialog; position 1 runs the action chosen through
     * pendingDelete and then dismisses. Any other position does nothing and leaves the dialog
     * open.
     */
    @Override
    public void onSelect(int position) {
        if (position==0){//取消
            dialog.dismiss();
        }else if (position==1){//确认
            if (pendingDelete) {
                deleteOrder();
            } else {
                cancelOrder();
            }
            dialog.dismiss();
        }
    }
}
