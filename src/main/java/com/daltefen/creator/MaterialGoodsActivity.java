/*
 * Shows the list of material goods and turns the user's picks into an order. The goods are fetched
 * from the API and handed to MaterialGoodsAdapter, which calls onSelectionChanged whenever picks
 * change. That callback totals the counts, enables or greys out the buy button and rebuilds
 * selectedSkuIds. Pressing buy asks the API whether a pay password exists and opens either a
 * booking screen or the order detail with the chosen SKUs, and a 999 result from that detail
 * clears every pick.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.MaterialGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MaterialGoodsBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsDeliveryBean;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:物料商品
 */
public class MaterialGoodsActivity extends BaseActivity implements MaterialGoodsAdapter.OnSelectionChangedListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_material_goods)
    RecyclerView mRlvMaterialGoods;
    @InjectView(R.id.btn_buy_now)
    Button mBtnBuyNow;
    @InjectView(R.id.llt_all)
    RelativeLayout lltAll;

    private MaterialGoodsAdapter adapter;
    List<MaterialGoodsBean.ListBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every selection change, in the map's iteration order rather than the
     * list's order.
     */
    List<MaterialGoodsDeliveryBean.SkuIdBean> selectedSkuIds = new ArrayList<>(); // 最终选中的SKU ID和对应数量

    /**
     * Maps the SKU id as text to its chosen count as text; both are parsed back to ints when
     * selectedSkuIds is rebuilt.
     */
    private Map<String, String> selectedCounts = new HashMap<>();
    /**
     * Stays -1 until the pay-password status call answers, then holds the reported balance that is
     * passed to the order detail.
     */
    private long balance = -1;
    /**
     * Stays -1 until the status call answers; 0 and 1 choose which screen buy opens, and any other
     * value opens none.
     */
    private int isExistPassword = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("物料商品");
        setTransparentStatusBar();
    }

    /**
     * Shows a loading dialog, fetches the goods through RxSchedulers' threading, then shows either
     * the empty-state layout or the list. A new layout manager and adapter are set on every load,
     * so the adapter wraps the list just received. On failure the dialog is hidden and
     * ErrorHandler's message is shown as a toast.
     */
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        goodsList.clear();
        showLoadingMessage("加载中...","请稍候...");
        ApiClient.getInstance(MaterialGoodsActivity.this.getApplicationContext()).create(ApiService.class)
                .getMaterialGoods()
                .compose(RxSchedulers.<MaterialGoodsBean>applySchedulers())
                .subscribe(new Consumer<MaterialGoodsBean>() {
                    @Override
                    public void accept(MaterialGoodsBean materialGoodsBean) {
                        hideLoading();
                        goodsList = materialGoodsBean.getList().getData();
                        // A null or empty result shows lltAll in place of the list, and the
                        // adapter is still built from that result.
                        if (goodsList == null || goodsList.size()==0 ){
                            lltAll.setVisibility(View.VISIBLE);
                            mRlvMaterialGoods.setVisibility(View.GONE);
                        }else{
                            lltAll.setVisibility(View.GONE);
                            mRlvMaterialGoods.setVisibility(View.VISIBLE);
                        }
                        mRlvMaterialGoods.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                        adapter = new MaterialGoodsAdapter(MaterialGoodsActivity.this, R.layout.rlv_item_material_goods, goodsList,MaterialGoodsActivity.this);
                        mRlvMaterialGoods.setAdapter(adapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and @OnClick handlers through
        // MaterialGoodsActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.btn_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_buy_now:
                // 查询余额及是否设置过支付密码
                checkPayPassword();
                break;
        }
    }

    /**
     * Fetches the balance and the password flag, stores both, then branches on the flag. With 0 it
     * opens MaterialConfirmBookingGoodsActivity titled 发货 and passes no goods. With 1 it opens
     * MaterialGoodsOrderDetailActivity for request code 1 with selectedSkuIds, the balance and the
     * flag.
     */
    @SuppressLint("CheckResult")
    private void checkPayPassword() {
        showLoadingMessage("加载中","请稍候...");
        ApiClient.getInstance(MaterialGoodsActivity.this.getApplicationContext()).create(ApiService.class)
                .getPayPasswordStatus()
                .compose(RxSchedulers.<PayPasswordsBean>applySchedulers())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        hideLoading();
                        balance = payPasswordsBean.getData().getBalance();
                        isExistPassword = payPasswordsBean.getData().getIs_exist_password();
                        if (isExistPassword==0){
                            Intent intent = new Intent(MaterialGoodsActivity.this.getApplicationContext(), MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title", "发货");
                            startActivity(intent);
                        }else if (isExistPassword==1){
                            Intent intent = new Intent(getApplicationContext(), MaterialGoodsOrderDetailActivity.class);
                            intent.putExtra("GoodsBean", (Serializable) selectedSkuIds);
                            intent.putExtra("balance", balance);
                            intent.putExtra("is_exist_password", isExistPassword);
                            startActivityForResult(intent, 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 999 result from the order detail (the order was paid) sets every item's count back to 0,
        // takes it out of the order, and redraws the list and the buy button.
        if (requestCode == 1 && resultCode == 999) {
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setSelectCount(0);
                goodsList.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
            // With every item unselected, onSelectionChanged removes each listed SKU from
            // selectedCounts, which empties selectedSkuIds for the SKUs in this list.
            onSelectionChanged(goodsList);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Shows the message through UiUtils using AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Sums the counts of selected items and keeps selectedCounts in step with the list. Each
     * item's SKU key is removed first and put back only if the item is selected, so a deselected
     * item drops out; if two items share a SKU id, the later one decides the entry. Example: SKU 5
     * selected with 2 and SKU 7 selected with 3 give a total of 5, the text 立即购买(5), and the
     * SkuIdBeans (5,2) and (7,3).
     */
    @Override
    public void onSelectionChanged(List<MaterialGoodsBean.ListBean.DataBean> goodsList) {
        int totalCount = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            selectedCounts.remove(goodsList.get(i).getSku_id() + "");
            if (goodsList.get(i).isSelected()) {
                totalCount += goodsList.get(i).getSelectCount();
                // 记录选中的SKU ID和对应数量
                selectedCounts.put(goodsList.get(i).getSku_id() + "", goodsList.get(i).getSelectCount() + "");
            }
        }
        mBtnBuyNow.setText("立即购买(" + totalCount + ")");
        // A positive total gives the button its accent color and white text and makes it
        // pressable. A total of 0 greys it out and disables it, so buy cannot be pressed with
        // nothing picked.
        if (totalCount > 0) {
            mBtnBuyNow.setBackgroundColor(Color.parseColor("#e9712e"));
            mBtnBuyNow.setTextColor(Color.WHITE);
            mBtnBuyNow.setClickable(true);
            mBtnBuyNow.setEnabled(true);
        } else {
            mBtnBuyNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
            mBtnBuyNow.setTextColor(Color.parseColor("#666666"));
            mBtnBuyNow.setClickable(false);
            mBtnBuyNow.setEnabled(false);
        }
        // The list is rebuilt from the map, so SKU entries left in selectedCounts by earlier calls
        // also appear.
        selectedSkuIds.clear();
        for (Map.Entry<String, String> entry : selectedCounts.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            selectedSkuIds.add(new MaterialGoodsDeliveryBean.SkuIdBean(Integer.parseInt(key), Integer.parseInt(value)));
        }
    }
}
