/*
 * Shows the user's stock as a two-column grid fetched in a single request, with links to the
 * booking and delivery screens. initData sets the title and calls setTransparentStatusBar. Despite
 * its name, that method shows a loading dialog, requests the stock list and, on success, shows
 * either the empty placeholder or the grid. A failure shows a toast. onCreate binds the views
 * through ButterKnife after the base class's onCreate, and one click handler serves the back row
 * and both link texts.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.MyStocksAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyStocksBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的库存列表
 */
public class MyInventoryActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_booking_goods)
    TextView mTvBookingGoods;
    @InjectView(R.id.tv_deliver_goods)
    TextView mTvDeliverGoods;
    @InjectView(R.id.rlv_inventory)
    RecyclerView mRlvInventory;
    @InjectView(R.id.layout_no_data)
    LinearLayout linearLayout;
    /**
     * Starts empty and is replaced by the server's list when the grid is filled.
     */
    private List<MyStocksBean.ListBean.DataBean> inventoryList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_inventory);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("我的库存");
        setTransparentStatusBar();
    }

    @Override
    public void refresh() {

    }

    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // Both callbacks hide this dialog, on success and on failure.
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class)
                .getStocks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyStocksBean>() {
                    @Override
                    public void accept(MyStocksBean myStocksBean) throws Exception {
                        hideLoading();
                        // A non-null, empty list hides the grid and shows the placeholder. A null
                        // list falls to the else branch, which shows the grid.
                        if (myStocksBean.getList().getData()!=null&&myStocksBean.getList().getData().size() == 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                            mRlvInventory.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            mRlvInventory.setVisibility(View.VISIBLE);
                            inventoryList = myStocksBean.getList().getData();
                            // A span count of 2 lays items out in two columns.
                            mRlvInventory.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
                            // A new adapter is built each time the list is filled, wrapping the
                            // list just received.
                            mRlvInventory.setAdapter(new  MyStocksAdapter(activity, R.layout.rlv_item_inventory, inventoryList));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyInventoryActivity.this));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns and binds the @InjectView fields and the click handler
        // through this activity's generated injector.
        ButterKnife.inject(this);
    }

    /**
     * One handler for three ids; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.rlt_back, R.id.tv_booking_goods, R.id.tv_deliver_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_booking_goods:
                // Opens the booking screen; the intent is built with the application context.
                startActivity(new Intent(getApplicationContext(), BookingGoodsActivity.class));
                break;
            case R.id.tv_deliver_goods:
                // Opens the delivery screen the same way.
                startActivity(new Intent(getApplicationContext(), DeliverGoodsActivity.class));
                break;
        }
    }

    /**
     * Shows the toast through the application-wide context in AppConstants.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
