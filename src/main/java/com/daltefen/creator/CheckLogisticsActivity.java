/*
 * Shows the shipment tracking of one order. initData reads an order id and a retail flag from the
 * intent, then calls setTransparentStatusBar, which requests getRetailOrderLogistics or
 * getOrderLogistics. Both success handlers fill in the item count, carrier logo, status, carrier
 * name and waybill number. They then parse the JSON string in data_content into
 * LogisticsDataAnalysisBean and list its entries through LogisticsTimelineAdapter, or show a
 * no-data label when there are none. The loading indicator is hidden in every success and error
 * callback.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.daltefen.creator.adapter.LogisticsTimelineAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.CheckLogisticsBean;
import com.daltefen.creator.httplib.bean.LogisticsDataAnalysisBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CheckLogisticsActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.tv_status_detail)
    TextView mTvStatusDetail;
    @InjectView(R.id.tv_company)
    TextView mTvCompany;
    @InjectView(R.id.tv_waybill_code)
    TextView mTvWaybillCode;
    @InjectView(R.id.rlv_check_logistics)
    RecyclerView mRlvCheckLogistics;
    @InjectView(R.id.iv_logo)
    ImageView mIvLogo;
    @InjectView(R.id.rlt_logo)
    RelativeLayout mRltLogo;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * -1 means no order id; it is also the getIntExtra default, so a missing extra skips both
     * requests.
     */
    private int orderId = -1;
    /**
     * Starts as an empty list, which is what the adapter receives when data_content is null;
     * otherwise it is replaced by the parsed list.
     */
    List<LogisticsDataAnalysisBean.LastResultBean.DataBean> logisticsList = new ArrayList<>();
    /**
     * True selects the retail endpoint; it is false when the extra is absent.
     */
    private boolean isRetail;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_logistics);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("查看物流");
        orderId = getIntent().getIntExtra("order_id", -1);
        isRetail = getIntent().getBooleanExtra("isretail", false);
        setTransparentStatusBar();


    }

    @Override
    public void refresh() {

    }

    /**
     * Recreated on each successful response rather than updated in place.
     */
    private LogisticsTimelineAdapter adapter;

    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // The loading indicator is shown before the id check, and the request callbacks below hide
        // it.
        showLoading();
        if (orderId != -1) {
            // The two branches differ only in the endpoint they call, and their callbacks repeat
            // the same handling, so a change to one has to be copied into the other.
            if (isRetail) {
                ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
                apiService.getRetailOrderLogistics(orderId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<CheckLogisticsBean>() {
                            @Override
                            public void accept(CheckLogisticsBean checkLogisticsBean) {
                                hideLoading();
                                // Appends the items suffix to the total; for example, a total of 3
                                // shows "3件商品".
                                mTvGoodsCount.setText(checkLogisticsBean.getData().getTotal_num() + "件商品");

                                // The logo loads only when a path is given. The path is appended
                                // to a fixed image host, and the image is center-cropped and not
                                // cached on disk. The bundled logo shows while loading and on
                                // error.
                                if (!TextUtils.isEmpty(checkLogisticsBean.getData().getExpress().getExpress_logo())) {
                                    String s = "http://images.example" + checkLogisticsBean.getData().getExpress().getExpress_logo();
                                    RequestBuilder drawableRequestBuilder = (RequestBuilder) Glide.with(CheckLogisticsActivity.this).load(s).centerCrop();
                                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)).placeholder(R.mipmap.zhi_logo_new)).error(R.mipmap.zhi_logo_new)).into(mIvLogo);
                                }

                                // Status 3 shows the signed-for text and status 2 the in-transit
                                // text; any other value leaves the detail view's text unchanged.
                                if (checkLogisticsBean.getData().getExpress_status() == 3) {
                                    mTvStatusDetail.setText("已签收");
                                } else if (checkLogisticsBean.getData().getExpress_status() == 2) {
                                    mTvStatusDetail.setText("在途中");
                                }
                                mTvCompany.setText("承运公司：" + checkLogisticsBean.getData().getExpress().getExpress_name());
                                mTvWaybillCode.setText("运单编号：" + checkLogisticsBean.getData().getExpress().getExpress_num());
                                // data_content carries the tracking entries as a JSON string
                                // inside the response, so it is parsed a second time with Gson.
                                String dataAnalysisBean = checkLogisticsBean.getData().getExpress().getData_content();
                                if (dataAnalysisBean == null) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                    mRlvCheckLogistics.setVisibility(View.GONE);
                                } else {
                                    LogisticsDataAnalysisBean logisticsDataAnalysisBean = new Gson().fromJson(dataAnalysisBean, LogisticsDataAnalysisBean.class);
                                    logisticsList = logisticsDataAnalysisBean.getLastResult().getData();

                                    // An empty parsed list shows the no-data label instead of the
                                    // list, the same as a null data_content.
                                    if (logisticsList.size() == 0) {
                                        mTvNoData.setVisibility(View.VISIBLE);
                                        mRlvCheckLogistics.setVisibility(View.GONE);
                                    } else {
                                        mTvNoData.setVisibility(View.GONE);
                                        mRlvCheckLogistics.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A new layout manager and adapter are set on every success, so
                                // each response replaces the shown list rather than adding to it.
                                mRlvCheckLogistics.setLayoutManager(new LinearLayoutManager(CheckLogisticsActivity.this));
                                adapter = new LogisticsTimelineAdapter(CheckLogisticsActivity.this, R.layout.rlv_item_check_logistics, logisticsList);
                                mRlvCheckLogistics.setAdapter(adapter);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                // The failure is mapped to text by ErrorHandler with the
                                // application and this activity, then handed to showError.
                                showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CheckLogisticsActivity.this));
                            }
                        });
            } else {
                ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
                // The non-retail order endpoint; the success handling below matches the retail
                // branch step for step.
                apiService.getOrderLogistics(orderId)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<CheckLogisticsBean>() {
                            @Override
                            public void accept(CheckLogisticsBean checkLogisticsBean) {
                                hideLoading();
                                mTvGoodsCount.setText(checkLogisticsBean.getData().getTotal_num() + "件商品");

                                if (!TextUtils.isEmpty(checkLogisticsBean.getData().getExpress().getExpress_logo())) {
                                    String s = "http://images.example" + checkLogisticsBean.getData().getExpress().getExpress_logo();
                                    RequestBuilder drawableRequestBuilder = (RequestBuilder) Glide.with(CheckLogisticsActivity.this).load(s).centerCrop();
                                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) drawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)).placeholder(R.mipmap.zhi_logo_new)).error(R.mipmap.zhi_logo_new)).into(mIvLogo);
                                }

                                if (checkLogisticsBean.getData().getExpress_status() == 3) {
                                    mTvStatusDetail.setText("已签收");
                                } else if (checkLogisticsBean.getData().getExpress_status() == 2) {
                                    mTvStatusDetail.setText("在途中");
                                }
                                mTvCompany.setText("承运公司：" + checkLogisticsBean.getData().getExpress().getExpress_name());
                                mTvWaybillCode.setText("运单编号：" + checkLogisticsBean.getData().getExpress().getExpress_num());
                                // As in the retail branch, a null string means no tracking entries
                                // and shows the no-data label.
                                String dataAnalysisBean = checkLogisticsBean.getData().getExpress().getData_content();
                                if (dataAnalysisBean == null) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                    mRlvCheckLogistics.setVisibility(View.GONE);
                                } else {
                                    LogisticsDataAnalysisBean logisticsDataAnalysisBean = new Gson().fromJson(dataAnalysisBean, LogisticsDataAnalysisBean.class);
                                    logisticsList = logisticsDataAnalysisBean.getLastResult().getData();

                                    if (logisticsList.size() == 0) {
                                        mTvNoData.setVisibility(View.VISIBLE);
                                        mRlvCheckLogistics.setVisibility(View.GONE);
                                    } else {
                                        mTvNoData.setVisibility(View.GONE);
                                        mRlvCheckLogistics.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Set after the visibility choice, so even an empty list gets an
                                // adapter bound.
                                mRlvCheckLogistics.setLayoutManager(new LinearLayoutManager(CheckLogisticsActivity.this));
                                adapter = new LogisticsTimelineAdapter(CheckLogisticsActivity.this, R.layout.rlv_item_check_logistics, logisticsList);
                                mRlvCheckLogistics.setAdapter(adapter);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                hideLoading();
                                // Same error path as the retail branch.
                                showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), CheckLogisticsActivity.this));
                            }
                        });
            }

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the current content view, so the layout must already
        // be set when this runs.
        ButterKnife.inject(this);
    }


    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    public void showError(String message) {
    }
}
