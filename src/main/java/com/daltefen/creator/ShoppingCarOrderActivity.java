/*
 * Shows the order confirmation for the cart items passed in the intent and submits them as an
 * order. initData reads the items, calls loadConfirmOrder to get price, freight and the user's
 * saved addresses from the server, and lists the items. An address picked in
 * LocationManageActivity comes back through onActivityResult, which fills the address panel and
 * calls reloadWithAddress to re-price with that address id. Submitting requires addressId to be
 * set. It posts the cart ids with the optional remark, then opens SelectPayStyleActivity with the
 * returned order id and the last shown actual price.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.ShoppingCarGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.ShoppingCarBean;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.CartInfo;
import com.daltefen.creator.httplib.bean.ConfirmOrder;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.bean.ShoppingCarOrderBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarOrderActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.llt_add_location)
    LinearLayout mLltAddLocation;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @InjectView(R.id.llt_info)
    LinearLayout mLltInfo;
    @InjectView(R.id.tv_default_location)
    TextView mTvDefaultLocation;
    @InjectView(R.id.imageView2)
    ImageView mImageView2;
    @InjectView(R.id.tv_location_detail)
    TextView mTvLocationDetail;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout mRltInfoDetail;
    @InjectView(R.id.rlt_infos)
    RelativeLayout mRltInfos;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;
    @InjectView(R.id.rlv_material_goods_deliver)
    RecyclerView mRlvMaterialGoodsDeliver;
    @InjectView(R.id.et_leave_word)
    EditText mEtLeaveWord;
    @InjectView(R.id.llt)
    LinearLayout mLlt;
    @InjectView(R.id.view2)
    View mView2;
    @InjectView(R.id.tv_carriage)
    TextView mTvCarriage;
    @InjectView(R.id.tv_pay_infact)
    TextView mTvPayInfact;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_freight)
    TextView mTvFreight;
    @InjectView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;

    @Override
    public void refresh() {

    }

    /**
     * Cart items handed over in the "shopping_car" extra; the same list instance backs the adapter
     * and supplies the ids sent in every request.
     */
    private List<ShoppingCarBean.ListBean.DataBean> shoppingCarItems = new ArrayList<>();
    /**
     * Request bodies rebuilt together from shoppingCarItems before each confirm call. cartBeans
     * feeds the confirm request and orderCartBeans is what submitOrder sends, so both hold the ids
     * of the same items.
     */
    private List<CartInfo.CartBean> cartBeans = new ArrayList<>();
    private List<ShoppingCarOrderBean.CartBean> orderCartBeans = new ArrayList<>();
    /**
     * Set from the user-info reply in setTransparentStatusBar.
     */
    private boolean hasParentUser = false;
    /**
     * -1 means no delivery address is known yet; onViewClicked refuses to submit while it stays
     * -1.
     */
    private int addressId = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("确认订单");
        // Unchecked cast of the serialized extra; the loops in loadConfirmOrder and
        // reloadWithAddress call size() on it, so the extra must be present.
        shoppingCarItems = (List<ShoppingCarBean.ListBean.DataBean>) getIntent().getSerializableExtra("shopping_car");
        loadConfirmOrder();
        setTransparentStatusBar();
        // Vertical scrolling is switched off, so the RecyclerView never scrolls in response to
        // drags.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvMaterialGoodsDeliver.setLayoutManager(layoutManager2);
        // 1 is DividerItemDecoration's vertical orientation, giving a divider line between rows.
        mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(this, 1));
        // Lists the items from the intent, not the goods list that the confirm reply returns.
        mRlvMaterialGoodsDeliver.setAdapter(new ShoppingCarGoodsAdapter(this, R.layout.rlv_item_distribution_order_detail, shoppingCarItems));
    }


    /**
     * Fetches the user info and records in hasParentUser whether parent_user_id is non-zero; a
     * failure only shows a toast.
     */
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        if (myInfos.getData().getParent_user_id() != 0) {
                            hasParentUser = true;
                        } else {
                            hasParentUser = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadConfirmOrder() {
        showLoadingMessage("加载中", "请稍候...");
        // Cleared first so a repeated call does not send the same ids twice.
        cartBeans.clear();
        orderCartBeans.clear();
        for (int i = 0; i < shoppingCarItems.size(); i++) {
            cartBeans.add(new CartInfo.CartBean(shoppingCarItems.get(i).getId() + ""));
            orderCartBeans.add(new ShoppingCarOrderBean.CartBean(shoppingCarItems.get(i).getId() + ""));
        }
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .confirmCartOrder(new CartInfo(cartBeans))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        hideLoading();
                        List<ConfirmOrder.DataBean.UserAddressBean> user_address = confirmOrder.getData().getUser_address();
                        // A null address list shows the add-address prompt. An empty but non-null
                        // list shows the detail panel with nothing filled in and leaves addressId
                        // at -1.
                        if (user_address == null) {
                            mLltAddLocation.setVisibility(View.VISIBLE);
                            mRltInfoDetail.setVisibility(View.GONE);
                        } else {
                            mLltAddLocation.setVisibility(View.GONE);
                            mRltInfoDetail.setVisibility(View.VISIBLE);
                            // Every address with is_default == 1 is written into the panel in
                            // turn, so the last default one wins. With [A default, B default], the
                            // panel and addressId end up as B; with no default address, nothing is
                            // filled.
                            for (int i = 0; i < user_address.size(); i++) {
                                if (user_address.get(i).getIs_default() == 1) {
                                    ConfirmOrder.DataBean.UserAddressBean item = confirmOrder.getData().getUser_address().get(i);
                                    mTvName.setText(item.getConsignee());
                                    mTvPhoneNumber.setText(item.getPhone() + "");
                                    mTvLocationDetail.setText(item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
                                    addressId = item.getId();
                                }
                            }
                        }
                        // Kept in actualPrice so submitOrder passes the same formatted string to
                        // the payment screen.
                        actualPrice = PriceFormatter.format(confirmOrder.getData().getOrder_actual_price());
                        mTvPayInfact.setText("实付：¥" + actualPrice);
                        mTvCarriage.setText("¥" + PriceFormatter.format(confirmOrder.getData().getExpress_price()));
                        List<ConfirmOrder.DataBean.GoodsListBean> goods_list = confirmOrder.getData().getGoods_list();
                        int goods_num = 0;
                        // Sums the quantity of each line: goods with num 2 and 3 show "共5件商品".
                        for (int i = 0; i < goods_list.size(); i++) {
                            goods_num += confirmOrder.getData().getGoods_list().get(i).getNum();
                        }
                        for (int j = 0; j < goods_list.size(); j++) {
                            confirmOrder.getData().getGoods_list().get(j).getIs_free_shipping();
                        }
                        mTvCount.setText("共" + goods_num + "件商品");
                        // Only the zero-freight note is set here; for a non-zero express price
                        // mTvFreight keeps its layout text.
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            mTvFreight.setText("（已免运费）");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    /**
     * ButterKnife.inject looks the fields up in the content view, so it only finds them once the
     * layout from initLayout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Reached from the address panel, back button and submit button through the listeners attached
     * in ShoppingCarOrderActivity$$ViewInjector.
     */
    @OnClick({R.id.rlt_infos, R.id.rlt_back, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_infos:
                // 998 is the request code that onActivityResult checks to recognise the address
                // picker's reply.
                startActivityForResult(new Intent(this, LocationManageActivity.class), 998);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_submit_order:
                // An address id becomes known either from a default address in the confirm reply
                // or from the picker.
                if (addressId == -1) {
                    UiUtils.showToast(this, "请添加收货地址！");
                    return;
                } else {
                    submitOrder();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 998 && data != null) {
            mLltAddLocation.setVisibility(View.GONE);
            mRltInfoDetail.setVisibility(View.VISIBLE);
            LocationManage.ListBean address = (LocationManage.ListBean) data.getSerializableExtra("address");
            addressId = address.getId();
            mTvName.setText(address.getConsignee());
            mTvPhoneNumber.setText(address.getPhone() + "");
            // A country value other than 1 shows only the address line. For 1, the province, city
            // and district are prefixed: province A, city B, district C and address D give "ABCD".
            if (address.getCountry() != 1) {
                mTvLocationDetail.setText(address.getAddress());
            } else {
                mTvLocationDetail.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
            }
            // Confirms again with the new address id so that the price and freight shown come from
            // a reply for that address.
            reloadWithAddress(addressId);
        }
    }

    /**
     * Formatted actual price from the latest confirm reply; it is null until one succeeds and is
     * passed as "goods_price" to SelectPayStyleActivity.
     */
    private String actualPrice;

    @SuppressLint("CheckResult")
    private void reloadWithAddress(int addressId) {
        showLoadingMessage("加载中", "请稍候...");
        // Rebuilt exactly as in loadConfirmOrder, so orderCartBeans still matches the items when
        // submitting.
        cartBeans.clear();
        orderCartBeans.clear();
        for (int i = 0; i < shoppingCarItems.size(); i++) {
            cartBeans.add(new CartInfo.CartBean(shoppingCarItems.get(i).getId() + ""));
            orderCartBeans.add(new ShoppingCarOrderBean.CartBean(shoppingCarItems.get(i).getId() + ""));
        }
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .confirmCartOrder(new CartInfo(addressId + "", cartBeans))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        hideLoading();
                        actualPrice = PriceFormatter.format(confirmOrder.getData().getOrder_actual_price());
                        mTvPayInfact.setText("实付：¥" + actualPrice);
                        mTvCarriage.setText("¥" + PriceFormatter.format(confirmOrder.getData().getExpress_price()));
                        // Unlike loadConfirmOrder, this clears the note for a non-zero price, so
                        // an earlier free-freight note does not linger after switching address.
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            mTvFreight.setText("（已免运费）");
                        } else {
                            mTvFreight.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                    }
                });
    }

    CustomDialog dialog = null;

    @SuppressLint("CheckResult")
    private void submitOrder() {
        String remark = mEtLeaveWord.getText().toString();
        // An empty remark uses the constructor that takes no remark.
        if (TextUtils.isEmpty(remark)) {
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .submitOrder(new ShoppingCarOrderBean(addressId + "", orderCartBeans))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            Intent selectIntent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                            selectIntent.putExtra("goods_price", actualPrice);
                            // The order id arrives as a string and is parsed to int. A non-numeric
                            // value makes parseInt throw, and RxJava hands that exception to the
                            // error consumer.
                            selectIntent.putExtra("order_id", Integer.parseInt(payInfo.getData().getOrder_id()));
                            startActivity(selectIntent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    });

        } else {
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .submitOrder(new ShoppingCarOrderBean(addressId + "", remark, orderCartBeans))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            Intent selectIntent = new Intent(ShoppingCarOrderActivity.this, SelectPayStyleActivity.class);
                            selectIntent.putExtra("goods_price", actualPrice);
                            selectIntent.putExtra("order_id", Integer.parseInt(payInfo.getData().getOrder_id()));
                            startActivity(selectIntent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShoppingCarOrderActivity.this));
                        }
                    });
        }
    }
}
