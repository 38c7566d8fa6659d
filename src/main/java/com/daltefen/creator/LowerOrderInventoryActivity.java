/*
 * Reads the "user_id" extra, requests that junior partner's stock once, and shows it through
 * InventoryDetailAdapter, or shows an empty view when the list is empty.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.InventoryDetailAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.InventoryDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 下级库存: the stock of one junior partner (PartnerJuniorsAdapter, SubordinatePartnerAdapter; extra
 * "user_id"), one row per goods with the count left.
 */
public class LowerOrderInventoryActivity extends BaseActivity {

    private RecyclerView mRlvLowerOrderInventory;
    private View mLayoutNoData;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_lower_order_inventory);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("下级库存");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutNoData = findViewById(R.id.layout_no_data);
        mRlvLowerOrderInventory = (RecyclerView) findViewById(R.id.rlv_lower_order_inventory);
        mRlvLowerOrderInventory.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra gives -1, which is passed to the request unchanged; no check is made
        // here.
        loadStock(getIntent().getIntExtra("user_id", -1));
    }

    @SuppressLint("CheckResult")
    private void loadStock(int userId) {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getJuniorStock(userId)
                .compose(RxSchedulers.<InventoryDetailBean>applySchedulers())
                .subscribe(new Consumer<InventoryDetailBean>() {
                    @Override
                    public void accept(InventoryDetailBean bean) {
                        hideLoading();
                        // This response's getList() is the row list itself, without a data wrapper
                        // inside it.
                        mLayoutNoData.setVisibility(bean.getList().size() == 0 ? View.VISIBLE : View.GONE);
                        mRlvLowerOrderInventory.setAdapter(new InventoryDetailAdapter(LowerOrderInventoryActivity.this,
                                R.layout.rlv_item_lower_order_inventory, bean.getList()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only a toast appears: no adapter is set and the empty view
                        // stays hidden.
                        hideLoading();
                        UiUtils.showToast(AppConstants.context, ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), LowerOrderInventoryActivity.this));
                    }
                });
    }

    /**
     * Empty; the stock is loaded only once, from initData.
     */
    @Override
    public void refresh() {

    }
}
