/*
 * Shows the goods of one promotion kit as a two-column grid, loaded once when the screen opens.
 * initData sets the title, the back button and the grid, then hands the intent's goods ids to
 * loadGoods. loadGoods shows a loading dialog, requests the kit's goods and, on success, builds a
 * fresh adapter over the returned list. Errors only hide the dialog and toast a message from
 * ErrorHandler, so the grid stays empty. There is no paging or reload, and refresh does nothing.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.PromotionSuitDetailAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PromotionSuitDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 套装详情 (PromotionKitAdapter): the goods of a promotion kit, from the kit's joined goods ids
 * (extra "goods_ids"). A goods opens its detail page through the adapter.
 */
public class PromotionSuitDetailActivity extends BaseActivity {

    private RecyclerView mRlvPromotionSuitDetail;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("套装详情");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlvPromotionSuitDetail = (RecyclerView) findViewById(R.id.rlv_promotion_suit_detail);
        // Two columns; each cell uses the store goods item layout that is given to the adapter
        // below.
        mRlvPromotionSuitDetail.setLayoutManager(new GridLayoutManager(this, 2));
        // A missing extra gives a null goodsIds, which is passed to the request unchanged.
        loadGoods(getIntent().getStringExtra("goods_ids"));
    }

    /**
     * One page with is_comb 1: the kit's goods may be sold only inside kits.
     */
    @SuppressLint("CheckResult")
    private void loadGoods(String goodsIds) {
        showLoadingMessage("加载中", "请稍候...");
        // Both callbacks hide the loading dialog before anything else, so it closes whether the
        // request succeeds or fails.
        ApiClient.getInstance(this).create(ApiService.class).getGoodsCombs(1, 1, goodsIds)
                .compose(RxSchedulers.<PromotionSuitDetailBean>applySchedulers())
                .subscribe(new Consumer<PromotionSuitDetailBean>() {
                    @Override
                    public void accept(PromotionSuitDetailBean bean) {
                        hideLoading();
                        // A new adapter is set on each success, and the bean's list is used as
                        // returned, with no check for an empty list.
                        mRlvPromotionSuitDetail.setAdapter(new PromotionSuitDetailAdapter(PromotionSuitDetailActivity.this,
                                R.layout.rlv_item_store_goods, bean.getList()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionSuitDetailActivity.this));
                    }
                });
    }

    /**
     * Toasts through the application-wide context in AppConstants rather than through this
     * activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Empty: this screen loads only from initData.
     */
    @Override
    public void refresh() {

    }
}
