/*
 * Lists the goods passed in the intent with their counts, prices the whole selection at one tier,
 * and pays for it. initData starts two requests: loadPriceStandard fetches the tier thresholds,
 * the user's level and the order total, then re-prices the list, while loadSkus maps goods ids to
 * the sku ids the order needs. onDataChanged keeps actualPrice current, and showPayDialog compares
 * it with the balance to offer either payment or recharge. The password view's finish callback
 * then sends the encrypted password and the sku list through submitOrder.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.ConfirmBookingGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ConfirmBookingGoodsSubmitBean;
import com.daltefen.creator.httplib.bean.ConfirmBookingNormalBean;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.bean.PriceStandardBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认进货 for normal goods (NormalBookingFragment, request 888): the selected goods with editable
 * counts, the total at the price tier the user reaches, then payment from the balance with the pay
 * password. Result 998 tells the fragment to clear its counts.
 */
public class ConfirmBookingGoodsActivity extends BaseActivity implements ConfirmBookingGoodsAdapter.OnDataChangedListener {

    private TextView mTvCount;
    private TextView mTvPayInfact;
    private PasswordView mPasswordview;
    private CustomDialog payDialog;
    private ConfirmBookingGoodsAdapter adapter;

    /**
     * Replaced in initData by the intent's list; submitOrder sends every entry in it.
     */
    private List<NormalBookingInfo.ListBean.DataBean> goods = new ArrayList<>();
    /**
     * Goods id to sku id, from getGoodsByIds; the order is placed by sku.
     */
    private Map<Integer, Integer> skuIds = new HashMap<>();
    /**
     * Null until getPriceStandard answers; until then priceLevel prices everything at the sale
     * price.
     */
    private PriceStandardBean.DataBean.SettingBean setting;
    /**
     * The user's level from the same reply. It is -1 until then, and priceLevel's default maps
     * that to tier 1.
     */
    private int levelId = -1;
    /**
     * Added to the selection total in priceLevel for levels 3 to 5, where the tier depends on both
     * together.
     */
    private long totalOrderPrice;
    /**
     * Stays -1 when the intent carries no balance, which makes balance >= actualPrice false for
     * any non-negative price, so the dialog offers recharge.
     */
    private long balance = -1;
    /**
     * The last total computed by onDataChanged; showPayDialog compares it with balance.
     */
    private long actualPrice;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_confirm_booking_goods);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("确认进货");
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mTvPayInfact = (TextView) findViewById(R.id.tv_pay_infact);
        mPasswordview = (PasswordView) findViewById(R.id.passwordview);
        // The adapter below is given this same list reference.
        goods = (List<NormalBookingInfo.ListBean.DataBean>) getIntent().getSerializableExtra("NormalBookingInfo");
        balance = getIntent().getLongExtra("balance", -1);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rlv_confirm_booking_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmBookingGoodsAdapter(this, R.layout.rlv_item_confirm_booking_goods, goods, this);
        recyclerView.setAdapter(adapter);
        // Runs once before the price standard arrives, so the first total shown is at the sale
        // price; loadPriceStandard runs it again.
        onDataChanged(goods);

        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
        mPasswordview.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                hidePassword();
                submitOrder(mPasswordview.getStrPassword());
            }
        });
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                hidePassword();
            }
        });
        // The two loads run independently. Pricing works without skus, but submitOrder refuses to
        // send until every goods id has a sku.
        loadPriceStandard();
        loadSkus(getIntent().getStringExtra("string_ids"));
    }

    @SuppressLint("CheckResult")
    private void loadPriceStandard() {
        ApiClient.getInstance(this).create(ApiService.class).getPriceStandard()
                .compose(RxSchedulers.<PriceStandardBean>applySchedulers())
                .subscribe(new Consumer<PriceStandardBean>() {
                    @Override
                    public void accept(PriceStandardBean bean) {
                        setting = bean.getData().getSetting();
                        levelId = bean.getData().getLevel_id();
                        totalOrderPrice = bean.getData().getTotal_order_price();
                        // The adapter gets the same setting and is redrawn, then the total is
                        // recomputed at the tier that is now known.
                        adapter.setSetting(setting);
                        adapter.notifyDataSetChanged();
                        onDataChanged(goods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadSkus(String ids) {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getGoodsByIds(ids)
                .compose(RxSchedulers.<ConfirmBookingNormalBean>applySchedulers())
                .subscribe(new Consumer<ConfirmBookingNormalBean>() {
                    @Override
                    public void accept(ConfirmBookingNormalBean bean) {
                        hideLoading();
                        // Each entry maps its id to its sku id; a later entry with the same id
                        // overwrites an earlier one.
                        for (ConfirmBookingNormalBean.ListBean item : bean.getList()) {
                            skuIds.put(item.getId(), item.getSku_id());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    /**
     * Recounts after a count change or a removal: the whole order is priced at one tier, picked
     * from the sale-price total the same way the booking list does.
     */
    @Override
    public void onDataChanged(List<NormalBookingInfo.ListBean.DataBean> data) {
        // With goods A at sale price 100 selected twice and B at 50 selected once, saleTotal is
        // 250 and count is 3. The tier is chosen from 250, and actualPrice sums each item's tier
        // price times its count.
        long saleTotal = 0;
        long count = 0;
        for (NormalBookingInfo.ListBean.DataBean item : data) {
            saleTotal += item.getSale_price() * item.getSelectCount();
            count += item.getSelectCount();
        }
        int level = priceLevel(saleTotal);
        // Reset first, because the method runs again on every change and after the price reply.
        actualPrice = 0;
        for (NormalBookingInfo.ListBean.DataBean item : data) {
            actualPrice += tierPrice(item, level) * item.getSelectCount();
        }
        mTvCount.setText("共" + count + "件商品");
        mTvPayInfact.setText("实付：¥" + PriceFormatter.format(actualPrice));
    }

    /**
     * 1 sale price, 2 VIP (city), 3 店代 (province), 4 区代 (sum), 5 合伙人 (manager).
     */
    private int priceLevel(long selected) {
        if (setting == null) {
            return 1;
        }
        // all is the cumulative amount used by levels 3 to 5; levels 1 and 2 look only at the
        // current selection.
        long all = totalOrderPrice + selected;
        int province = setting.getProvince_price().getMin_amount();
        switch (levelId) {
            case 1:
                // With a city minimum of 500, a level-1 user selecting 400 pays the sale price
                // (tier 1), while selecting 500 pays the city price (tier 2), since the comparison
                // is strict.
                return selected < setting.getCity_price().getMin_amount() ? 1 : 2;
            case 2:
                return selected < province ? 2 : 3;
            case 3:
                // If the selection alone reaches the sum minimum, level 3 is lifted to tier 4
                // whatever the cumulative total.
                if (selected >= setting.getSum_price().getMin_amount()) {
                    return 4;
                }
                return all < province ? 2 : 3;
            case 4:
                if (selected >= setting.getManager_price().getMin_amount()) {
                    return 5;
                }
                // With province minimum 1000, sum minimum 5000, manager minimum 20000,
                // totalOrderPrice 4500 and a selection of 800: the selection is below 20000 and
                // all is 5300, so the result is 4.
                return all < province ? 2 : all < setting.getSum_price().getMin_amount() ? 3 : 4;
            case 5:
                // Level 5 never drops to tier 1: it compares only the cumulative total and starts
                // at tier 2.
                return all < province ? 2 : all < setting.getSum_price().getMin_amount() ? 3
                        : all < setting.getManager_price().getMin_amount() ? 4 : 5;
            default:
                return 1;
        }
    }

    /**
     * Level 1 and any value outside 2 to 5 fall back to the sale price.
     */
    private int tierPrice(NormalBookingInfo.ListBean.DataBean item, int level) {
        switch (level) {
            case 2:
                return item.getCity_price();
            case 3:
                return item.getProvince_price();
            case 4:
                return item.getSum_price();
            case 5:
                return item.getManager_price();
            default:
                return item.getSale_price();
        }
    }

    private void showPayDialog() {
        // Checks only that the list is non-empty, not that the counts are positive.
        if (goods.size() == 0) {
            showToast("请选择进货商品");
            return;
        }
        // 0 pays from the balance with the password, 1 sends the user to recharge.
        final int payType = balance >= actualPrice ? 0 : 1;
        // With balance 5000 and actualPrice 6000, payType above is 1 and confirming opens
        // RechargeActivity; with a balance of 6000 or more it is 0 and the password view opens.
        payDialog = new CustomDialog.Builder(this)
                .setTheme(R.style.MyDialogStyle)
                .setHeightRes(R.dimen.dialog_loginerror_height)
                .setFullWidth(0)
                .setPayContent(R.layout.dialog_pay_style, "(余额¥" + PriceFormatter.format(balance) + ")", "需要支付¥" + PriceFormatter.format(actualPrice), payType)
                .setButtonClickListener(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                })
                .setButtonClickListener(R.id.btn_confirm_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first in both branches; for payment, the password view
                        // is then shown over a window dimmed to 0.8.
                        payDialog.dismiss();
                        if (payType == 0) {
                            mPasswordview.setVisibility(View.VISIBLE);
                            UiUtils.setWindowAlpha(ConfirmBookingGoodsActivity.this, 0.8f);
                        } else {
                            startActivity(new Intent(ConfirmBookingGoodsActivity.this, RechargeActivity.class));
                        }
                    }
                })
                .build();
        payDialog.show();
    }

    /**
     * Reverses what the pay confirm did: hides and clears the password view and restores full
     * window opacity.
     */
    private void hidePassword() {
        mPasswordview.setVisibility(View.GONE);
        mPasswordview.clear();
        UiUtils.setWindowAlpha(this, 1F);
    }

    @SuppressLint("CheckResult")
    private void submitOrder(String password) {
        // The list is built fully before any request; one goods id without a sku aborts the whole
        // submit with a toast.
        List<ConfirmBookingGoodsSubmitBean.GoodsBean> list = new ArrayList<>();
        for (NormalBookingInfo.ListBean.DataBean item : goods) {
            Integer skuId = skuIds.get(item.getId());
            if (skuId == null) {
                showToast("商品信息加载中，请稍候");
                return;
            }
            // The selected count is cast to int for the request body.
            list.add(new ConfirmBookingGoodsSubmitBean.GoodsBean(skuId, (int) item.getSelectCount()));
        }
        showLoadingMessage("加载中", "请稍候...");
        // Only the encrypted form of the password goes into the request body.
        ApiClient.getInstance(this).create(ApiService.class)
                .submitReplenishOrder(new ConfirmBookingGoodsSubmitBean(CryptoUtils.encrypt(password), list))
                .compose(RxSchedulers.<PayInfo>applySchedulers())
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo bean) {
                        hideLoading();
                        if (bean.isStatus()) {
                            showToast("付款成功");
                            setResult(998);
                            finish();
                        } else {
                            // A refused payment shows a fixed message and keeps the screen open,
                            // so the user can try again.
                            showToast("付款失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // hideLoading runs on both outcomes, so the loading message never stays up
                        // after the request ends.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmBookingGoodsActivity.this));
                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void refresh() {

    }
}
