/*
 * Shows the goods a merchant can restock, tracks how many of each the user selects, and works out
 * which price tier applies to the order. On view setup it loads the merchant's price standard
 * (level, thresholds, prior order total) and only after that the goods list. That order means
 * settingBean and levelId are set before the first onListChanged runs. Selections come from the
 * fragment arguments, from DistributionEvent2 events and from the adapter, which reports count
 * changes to onListChanged. That method updates the booking button and the tier message. The
 * booking button gathers the selected goods and, after a pay-password status check, opens one of
 * two confirmation screens.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.ConfirmBookingGoodsActivity;
import com.daltefen.creator.MaterialConfirmBookingGoodsActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.NormalBookingAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.event.DistributionEvent2;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.bean.PriceStandardBean;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the adapter's count listener; the Refreshable hook has no body here.
 */
public class NormalBookingFragment extends BaseFragment implements NormalBookingAdapter.OnCountChangedListener, Refreshable {

    @InjectView(R.id.rlv_booking_goods)
    RecyclerView mRlvBookingGoods;
    @InjectView(R.id.tv_price_balance)
    TextView mTvPriceBalance;
    @InjectView(R.id.btn_booking_now)
    Button mBtnBookingNow;


    /**
     * Shared with goodsAdapter. Each load replaces this reference with the server's list and gives
     * that same list to a new adapter, so flags and counts set here are what the adapter shows.
     */
    private List<NormalBookingInfo.ListBean.DataBean> goodsList = new ArrayList<>();
    /**
     * Rebuilt on each booking click from items with a positive selectCount, then handed to the
     * confirmation screen.
     */
    private List<NormalBookingInfo.ListBean.DataBean> selectedGoods = new ArrayList<>();
    /**
     * Goods from the "name" argument; they become preselections once the list loads.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> orderGoods;
    private PriceStandardBean.DataBean.SettingBean settingBean;
    private NormalBookingAdapter goodsAdapter;
    /**
     * Merchant level from the price standard, -1 until it loads; values 1 to 5 each have their own
     * tier rules.
     */
    private int levelId = -1;//等级
    /**
     * Prior order total from the server. Most tier checks add it to the current selection before
     * comparing with a minimum.
     */
    private int totalOrderPrice = 0;//商家订单总额
    private long balance = -1;//余额
    private int isExistPassword = -1;//是否设置支付密码（0：没设置，1：设置 ）
    @InjectView(R.id.llt_all)
    RelativeLayout lltAll;
    /**
     * Selects the unit price used for the final total: 1 sale, 2 city, 3 province, 4 sum, 5
     * manager price.
     */
    private int priceLevel = -1;//当前适用的价格级别
    /**
     * Maps a goods id to an inner map whose "num" entry is the preselected count; read from the
     * "nameS" argument.
     */
    private Map<Integer, Map<String, Integer>> goodsNumMap;
    /**
     * Holds the two list requests so onDestroyView can dispose them before the views are reset.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both preselection sources stay null and the goods
        // load skips them.
        if (getArguments() != null) {
            // Unchecked casts: the arguments must hold exactly these list and map types, or a
            // ClassCastException surfaces when the values are used.
            orderGoods = (List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean>) getArguments()
                    .getSerializable("name");
            goodsNumMap = (Map<Integer, Map<String, Integer>>) getArguments()
                    .getSerializable("nameS");
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_booking, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Starts grey and not clickable; onListChanged enables it once goods are selected and the
        // minimum is met.
        mBtnBookingNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
        mBtnBookingNow.setTextColor(Color.parseColor("#666666"));
        mBtnBookingNow.setClickable(false);
        // Starts the load chain: price standard first, goods list second.
        loadPriceStandard();
    }

    @Subscribe
    public void distributionReplacementOrderEvent(DistributionEvent2 distributionEvent) {
        List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> orderGoods_;
        if (null != distributionEvent.getGoodsList() && distributionEvent.getGoodsList().size() != 0) {
            orderGoods_ = distributionEvent.getGoodsList();
            if (goodsList.size() != 0) {
                for (int i = 0; i < orderGoods_.size(); i++) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        if (orderGoods_.get(i).getGoods_id() == goodsList.get(j).getId()) {
                            goodsList.get(j).setSelected(true);
                            goodsList.get(j).setSelectCount(orderGoods_.get(i).getNum());
                        }
                    }
                }
                if (null != goodsAdapter) {
                    goodsAdapter.notifyDataSetChanged();
                }

            }


        }
    }

    /**
     * 获取商家加价标准
     */
    @SuppressLint("CheckResult")
    private void loadPriceStandard() {
        showLoadingMessage("加载中...", "请稍候...");
        // On success, settingBean, levelId and totalOrderPrice are filled before anything reads
        // them, then the goods load is chained; on error only a toast is shown and the goods list
        // is not requested.
        disposables.add(ApiClient.getInstance(getContext()).create(ApiService.class).getPriceStandard().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<PriceStandardBean>() {
            @Override
            public void accept(PriceStandardBean priceStandardBean) {
                hideLoading();
                settingBean = priceStandardBean.getData().getSetting();
                levelId = priceStandardBean.getData().getLevel_id();
                totalOrderPrice = priceStandardBean.getData().getTotal_order_price();
                // Initial tier from the prior total alone. Example for level 3 with a province
                // minimum of 1000 and a sum minimum of 5000: a total of 3000 fails 3000 < 1000 and
                // passes 3000 < 5000. The message then names the sum threshold and priceLevel
                // becomes 3.
                if (levelId == 1) {
                    if (totalOrderPrice < settingBean.getCity_price().getMin_amount()) {
                        mTvPriceBalance.setText("总订单额小于" + PriceFormatter.format(priceStandardBean.getData().getSetting().getCity_price().getMin_amount()) + "元，无法订货");
                        priceLevel = 1;
                    } else {
                        mTvPriceBalance.setText("当前为VIP进货价格");
                        priceLevel = 2;
                    }
                } else if (levelId == 2) {
                    if (totalOrderPrice < settingBean.getProvince_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getProvince_price().getMin_amount()) + "特惠价可定店代进货价格");
                        priceLevel = 2;
                    } else {
                        mTvPriceBalance.setText("当前为店代进货价格");
                        priceLevel = 3;
                    }
                } else if (levelId == 3) {
                    if (totalOrderPrice < settingBean.getProvince_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getProvince_price().getMin_amount()) + "特惠价可定店代进货价格");
                        priceLevel = 2;
                    } else if (totalOrderPrice < settingBean.getSum_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getSum_price().getMin_amount()) + "特惠价可定区代进货价格");
                        priceLevel = 3;
                    } else {
                        mTvPriceBalance.setText("当前为区代进货价格");
                        priceLevel = 4;
                    }
                } else if (levelId == 4 || levelId == 5) {
                    if (totalOrderPrice < settingBean.getProvince_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getProvince_price().getMin_amount()) + "特惠价可定店代进货价格");
                        priceLevel = 2;
                    } else if (totalOrderPrice < settingBean.getSum_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getSum_price().getMin_amount()) + "特惠价可定区代进货价格");
                        priceLevel = 3;
                    } else if (totalOrderPrice < settingBean.getManager_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(priceStandardBean.getData().getSetting().getManager_price().getMin_amount()) + "特惠价可定合伙人进货价格");
                        priceLevel = 4;
                    } else {
                        mTvPriceBalance.setText("当前为合伙人进货价格");
                        priceLevel = 5;
                    }
                }
                // Placed after the fields above are set, so the onListChanged call at the end of
                // the goods load can read settingBean.
                loadBookingGoods();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), NormalBookingFragment.this));
            }
        }));
    }

    /**
     * 加载进货商品列表
     */
    @SuppressLint("CheckResult")
    private void loadBookingGoods() {
        // Emptied before the request; the success callback then swaps in the server's list object.
        goodsList.clear();
        showLoadingMessage("加载中...", "请稍候...");
        disposables.add(ApiClient.getInstance(getContext()).create(ApiService.class).getAgencyGoodsNormal().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<NormalBookingInfo>() {
            @Override
            public void accept(NormalBookingInfo normalBookingInfo) {
                hideLoading();
                goodsList = normalBookingInfo.getList().getData();
                // Missing or empty data shows the lltAll placeholder in place of the list.
                if (goodsList == null || goodsList.size() == 0) {
                    lltAll.setVisibility(View.VISIBLE);
                    mRlvBookingGoods.setVisibility(View.GONE);
                } else {
                    lltAll.setVisibility(View.GONE);
                    mRlvBookingGoods.setVisibility(View.VISIBLE);
                }
                mRlvBookingGoods.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new adapter is built on every load. It is bound to the current goodsList and
                // reports count changes to this fragment.
                goodsAdapter = new NormalBookingAdapter(getContext(), R.layout.rlv_item_material_goods, goodsList, NormalBookingFragment.this);
                mRlvBookingGoods.setAdapter(goodsAdapter);
                if (goodsList != null && goodsList.size() != 0) {
                    // Order goods are applied first and goodsNumMap second. For an id present in
                    // both, the count from goodsNumMap is the one kept.
                    if (orderGoods != null && orderGoods.size() != 0) {

                        for (int i = 0; i < orderGoods.size(); i++) {
                            for (int j = 0; j < goodsList.size(); j++) {
                                if (orderGoods.get(i).getGoods_id() == goodsList.get(j).getId()) {
                                    goodsList.get(j).setSelected(true);
                                    goodsList.get(j).setSelectCount(orderGoods.get(i).getNum());
                                }
                            }
                        }
                    }
                    if (null != goodsNumMap && goodsNumMap.size() != 0) {
                        for (int j = 0; j < goodsList.size(); j++) {
                            for (Map.Entry<Integer, Map<String, Integer>> entry : goodsNumMap.entrySet()) {
                                if (entry.getKey() == goodsList.get(j).getId()) {
                                    goodsList.get(j).setSelected(true);
                                    goodsList.get(j).setSelectCount(entry.getValue().get("num"));
                                }
                            }
                        }
                    }

                    if (null != goodsAdapter) {
                        goodsAdapter.notifyDataSetChanged();
                        // Runs the totals once so the button label and tier message reflect the
                        // preselected counts.
                        onListChanged(goodsList);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), NormalBookingFragment.this));
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests here keeps their callbacks from touching the views that reset
        // is about to null.
        disposables.clear();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_booking_now)
    public void onViewClicked() {
        selectedGoods.clear();
        StringBuffer ids = new StringBuffer();
        // Selection here means selectCount > 0, not the isSelected flag that onListChanged uses.
        // Ids are joined with a trailing comma; for example, ids 12 and 15 give "12,15,".
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getSelectCount() > 0) {
                selectedGoods.add(goodsList.get(i));
                ids.append(goodsList.get(i).getId()).append(",");
            }
        }
        submitBooking(ids);
    }

    @SuppressLint("CheckResult")
    private void submitBooking(StringBuffer ids) {
        showLoadingMessage("加载中...", "请稍候...");
        ApiService apiService = ApiClient.getInstance(getContext()).create(ApiService.class);
        // Fetches balance and pay-password status first; the returned flag decides which
        // confirmation screen opens.
        apiService.getPayPasswordStatus().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<PayPasswordsBean>() {
            @Override
            public void accept(PayPasswordsBean response) {
                hideLoading();
                balance = response.getData().getBalance();
                isExistPassword = response.getData().getIs_exist_password();
                // 0 opens the material confirmation screen with only a title. 1 passes the
                // selected goods, the id string, the balance and the flag, and waits for a result
                // on request 888. Any other value opens nothing.
                if (isExistPassword == 0){
                    Intent intent1 = new Intent(getContext(), MaterialConfirmBookingGoodsActivity.class).putExtra("title", "进货");
                    startActivity(intent1);
                }else if (isExistPassword == 1){
                    Intent intent = new Intent(getContext(), ConfirmBookingGoodsActivity.class);
                    intent.putExtra("NormalBookingInfo", (Serializable) selectedGoods);
                    intent.putExtra("string_ids", ids.toString());
                    intent.putExtra("balance", balance);
                    intent.putExtra("is_exist_password", isExistPassword);
                    startActivityForResult(intent, 888);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), NormalBookingFragment.this));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 998 for request 888 sets every item's count to 0; the isSelected flags keep their
        // values.
        if (requestCode == 888) {
            if (resultCode == 998) {
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsList.get(i).setSelectCount(0);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onListChanged(List<NormalBookingInfo.ListBean.DataBean> goodsList) {
        long actualTotalPrice = 0;//实际订单总额
        int selectTotalCount = 0;//选中商品总件数
        int typeTotalCount = 0;//选中商品种类
        //统计选中商品
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSelected()) {
                // Example: two selected items at 50 × 3 and 20 × 1 give actualTotalPrice 170,
                // selectTotalCount 4 and typeTotalCount 2.
                actualTotalPrice += goodsList.get(i).getSale_price() * goodsList.get(i).getSelectCount();
                selectTotalCount += goodsList.get(i).getSelectCount();
                typeTotalCount++;
            }
        }
        mBtnBookingNow.setText("立即订货（" + selectTotalCount + "）");
        // Level 1 sets the button inside its own branch below, where its minimum is checked
        // against the selection alone.
        if (levelId != 1) {
            if (typeTotalCount > 0) {
                mBtnBookingNow.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));
                mBtnBookingNow.setTextColor(Color.WHITE);
                mBtnBookingNow.setClickable(true);
            } else {
                mBtnBookingNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
                mBtnBookingNow.setTextColor(Color.parseColor("#666666"));
                mBtnBookingNow.setClickable(false);
            }
        }
        //提示还未达到的价格标准

        if (settingBean != null) {
            // checkMinOrderAmount compares the prior total plus this selection with the city
            // minimum. When that fails, the minimum message stays and the method ends before the
            // total-price step.
            if (!checkMinOrderAmount(actualTotalPrice, typeTotalCount)) {
                return;
            }
            // Level 5 adds the prior total to the selection for every threshold check. The gap
            // shown subtracts only actualTotalPrice from the threshold: a province minimum of 1000
            // and a selection of 300 show 700.
            if (levelId == 5) {
                if (totalOrderPrice + actualTotalPrice < settingBean.getProvince_price().getMin_amount()) {
                    mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getProvince_price().getMin_amount() - actualTotalPrice) + "特惠价可定店代进货价格");
                    priceLevel = 2;
                } else {
                    if (totalOrderPrice + actualTotalPrice < settingBean.getSum_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getSum_price().getMin_amount() - actualTotalPrice) + "特惠价可定区代进货价格");
                        priceLevel = 3;
                    } else if (totalOrderPrice + actualTotalPrice < settingBean.getManager_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getManager_price().getMin_amount() - actualTotalPrice) + "特惠价可定合伙人进货价格");
                        priceLevel = 4;
                    } else {
                        mTvPriceBalance.setText("当前为合伙人进货价格");
                        priceLevel = 5;
                    }
                }

            } else if (levelId == 4) {
                // Level 4 reaches the manager tier when the selection alone meets the manager
                // minimum. Otherwise, the prior total plus the selection picks the province, sum
                // or manager message.
                if (actualTotalPrice < settingBean.getManager_price().getMin_amount()) {
                    if (totalOrderPrice + actualTotalPrice < settingBean.getProvince_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getProvince_price().getMin_amount() - actualTotalPrice) + "特惠价可定店代进货价格");
                        priceLevel = 2;
                    } else if (totalOrderPrice + actualTotalPrice < settingBean.getSum_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getSum_price().getMin_amount() - actualTotalPrice) + "特惠价可定区代进货价格");
                        priceLevel = 3;
                    } else {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getManager_price().getMin_amount() - actualTotalPrice) + "特惠价可定合伙人进货价格");
                        priceLevel = 4;
                    }
                } else {
                    mTvPriceBalance.setText("当前为合伙人进货价格");
                    priceLevel = 5;
                }

            } else if (levelId == 3) {
                // Level 3 follows the same pattern with the sum minimum as its top threshold: the
                // selection alone must reach it for priceLevel 4.
                if (actualTotalPrice < settingBean.getSum_price().getMin_amount()) {
                    if (totalOrderPrice + actualTotalPrice < settingBean.getProvince_price().getMin_amount()) {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getProvince_price().getMin_amount() - actualTotalPrice) + "特惠价可定店代进货价格");
                        priceLevel = 2;
                    } else {
                        mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getSum_price().getMin_amount() - actualTotalPrice) + "特惠价可定区代进货价格");
                        priceLevel = 3;
                    }
                } else {
                    mTvPriceBalance.setText("当前为区代进货价格");
                    priceLevel = 4;
                }
            } else if (levelId == 2) {
                // Level 2 compares only the selection with the province minimum.
                if (actualTotalPrice < settingBean.getProvince_price().getMin_amount()) {
                    mTvPriceBalance.setText("差¥" + PriceFormatter.format(settingBean.getProvince_price().getMin_amount() - actualTotalPrice) + "特惠价可定店代进货价格");
                    priceLevel = 2;
                } else {
                    mTvPriceBalance.setText("当前为店代进货价格");
                    priceLevel = 3;
                }
            } else if (levelId == 1) {
                // Level 1 greys the button when the selection alone is below the city minimum.
                // Otherwise, it enables the button only when at least one type is selected. Both
                // outcomes with the minimum met set priceLevel 2.
                if (actualTotalPrice < settingBean.getCity_price().getMin_amount()) {
                    mBtnBookingNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
                    mBtnBookingNow.setTextColor(Color.parseColor("#666666"));
                    mBtnBookingNow.setClickable(false);
                    mTvPriceBalance.setText("总订单额小于" + PriceFormatter.format(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
                    priceLevel = 1;
                } else {
                    if (typeTotalCount > 0) {
                        mBtnBookingNow.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));
                        mBtnBookingNow.setTextColor(Color.WHITE);
                        mBtnBookingNow.setClickable(true);
                        mTvPriceBalance.setText("当前为VIP进货价格");
                    } else {
                        mBtnBookingNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
                        mBtnBookingNow.setTextColor(Color.parseColor("#666666"));
                        mBtnBookingNow.setClickable(false);
                        mTvPriceBalance.setText("当前为VIP进货价格");
                    }

                    priceLevel = 2;
                }
            }

        }

        // When AppConfig.needsLogin is set and the selection reaches the city minimum, the tier
        // message is replaced by a total priced per priceLevel. Example: priceLevel 3 with counts
        // 2 and 1 at province prices 40 and 25 gives 105.
        if (AppConfig.needsLogin && actualTotalPrice >= settingBean.getCity_price().getMin_amount()) {
            long totalPrice = 0;
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).isSelected()) {
                    if (priceLevel == 1) {//全部默认价格
                        totalPrice += goodsList.get(i).getSale_price() * goodsList.get(i).getSelectCount();
                    } else if (priceLevel == 2) {//全部vip价格
                        totalPrice += goodsList.get(i).getCity_price() * goodsList.get(i).getSelectCount();
                    } else if (priceLevel == 3) {//全部店代价格
                        totalPrice += goodsList.get(i).getProvince_price() * goodsList.get(i).getSelectCount();
                    } else if (priceLevel == 4) {//全部区代价格
                        totalPrice += goodsList.get(i).getSum_price() * goodsList.get(i).getSelectCount();
                    } else if (priceLevel == 5) {//合伙人价格
                        totalPrice += goodsList.get(i).getManager_price() * goodsList.get(i).getSelectCount();
                    }
                }
            }
            mTvPriceBalance.setText("总价：" + PriceFormatter.format(totalPrice) + "元");
        }

    }

    /**
     * 检查是否满足起批量
     *
     * @param actualTotalPrice 订单总额
     * @param typeTotalCount   种类总数
     */
    private boolean checkMinOrderAmount(long actualTotalPrice, int typeTotalCount) {
        // Returns false and greys the button when totalOrderPrice plus the selection is below the
        // city minimum. When the minimum is met, it enables the button only if a type is selected.
        // With none selected, it leaves the button as the caller set it.
        if (totalOrderPrice + actualTotalPrice < settingBean.getCity_price().getMin_amount()) {
            mBtnBookingNow.setBackgroundColor(Color.parseColor("#e1e1e1"));
            mBtnBookingNow.setTextColor(Color.parseColor("#666666"));
            mBtnBookingNow.setClickable(false);
            mTvPriceBalance.setText("总订单额小于" + PriceFormatter.format(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
            return false;
        } else {
            if (typeTotalCount > 0) {
                mBtnBookingNow.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));
                mBtnBookingNow.setTextColor(ContextCompat.getColor(activity, R.color.white));
                mBtnBookingNow.setClickable(true);
            }
            return true;
        }
    }

    public void showToast(String s) {
        // Gives every request error a single route to the shared toast helper.
        UiUtils.showToast(getContext(), s);
    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views into the view that BaseFragment returns from its own onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }
}
