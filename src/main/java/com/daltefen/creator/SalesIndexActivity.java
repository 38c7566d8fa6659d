/*
 * Shows a screen of sales figures that is fetched once, when the screen's data is initialised.
 * loadSaleIndex requests the figures. On success it writes each amount into its own text view as a
 * formatted price prefixed with ¥. On failure it shows a toast with the message from ErrorHandler.
 * The back area closes the screen.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.SaleIndexBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

//销售指标
public class SalesIndexActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_inventory)
    TextView mTvInventory;
    @InjectView(R.id.tv_stock)
    TextView mTvStock;
    @InjectView(R.id.tv_resale)
    TextView mTvResale;
    @InjectView(R.id.tv_distribution)
    TextView mTvDistribution;
    @InjectView(R.id.tv_sale_first)
    TextView mTvSaleFirst;
    @InjectView(R.id.tv_sale_second)
    TextView mTvSaleSecond;
    @InjectView(R.id.tv_anticipated_income)
    TextView mTvAnticipatedIncome;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sales_index);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("销售指数");
        // Called only here, so the figures are not reloaded later; refresh is left empty.
        loadSaleIndex();
    }

    @SuppressLint("CheckResult")
    private void loadSaleIndex() {
        // No loading indicator is shown while this request runs, unlike the replenishment order
        // screen.
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getCloseAccounts()
                .compose(RxSchedulers.<SaleIndexBean>applySchedulers())
                .subscribe(new Consumer <SaleIndexBean>() {
                    @Override
                    public void accept(SaleIndexBean saleIndexBean) {
                        // Each view gets one field of the response's data. mTvInventory shows
                        // getSkock_total_money, mTvStock the month replenish money, mTvResale the
                        // month retail money and mTvDistribution the month agency money. The two
                        // sale views show the first and second total sale amounts, and
                        // mTvAnticipatedIncome shows the total earnings.
                        mTvInventory.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getSkock_total_money()));
                        mTvStock.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getMonth_replenish_money()));
                        mTvResale.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getMonth_retail_money()));
                        mTvDistribution.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getMonth_agency_money()));
                        mTvSaleFirst.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getFirst_total_sale_amount()));
                        mTvSaleSecond.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getSecond_total_sale_amount()));
                        mTvAnticipatedIncome.setText("¥" + PriceFormatter.format(saleIndexBean.getData().getTotal_earnings()));
                    }
                }, new Consumer <Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error only a toast is shown; the text views keep whatever they held
                        // before.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SalesIndexActivity.this));
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the back-area click through the generated
        // SalesIndexActivity$$ViewInjector. The views must already be in the content view at this
        // point.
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
     * Uses the application-wide context from AppConstants for the toast rather than this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
