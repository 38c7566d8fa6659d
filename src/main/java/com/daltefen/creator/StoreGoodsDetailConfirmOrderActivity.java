/*
 * Shows an order-confirmation screen for one SKU and quantity taken from the launching Intent.
 * initData starts two requests: setTransparentStatusBar loads the goods, saved addresses and
 * prices, and loadUserInfo loads the user's parent link. Picking an address in
 * LocationManageActivity returns through onActivityResult with request code 996, which sets
 * addressId and re-prices the order through loadOrderByAddress. Submitting needs addressId set,
 * then creates the order with or without the typed message and opens SelectPayStyleActivity. The
 * load callbacks and submitOrder share state through addressId, actualPrice, skuId and num.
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

import com.daltefen.creator.adapter.ConfirmGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ConfirmOrder;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe  商品详情的确认订单activity
 */
public class StoreGoodsDetailConfirmOrderActivity extends BaseActivity {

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


    /**
     * Replaced wholesale by the reply's goods list in setTransparentStatusBar, so the list created
     * here is only ever cleared.
     */
    private List<ConfirmOrder.DataBean.GoodsListBean>           goodsList   = new ArrayList<>();
    private List<ConfirmOrder.DataBean.UserAddressBean>         addressList = new ArrayList<>();
    /**
     * Stays -1 until initData reads the "sku_id" extra, and stays -1 if that extra is absent; sent
     * with every order request.
     */
    private int                                                 skuId       = -1;
    /**
     * Read from the "num" extra with the same -1 default, and sent with every order request.
     */
    private int                                                 num         = -1;
    /**
     * Set by loadUserInfo to whether the user's parent_user_id is nonzero.
     */
    private boolean                                             hasParentUser = false;
    /**
     * -1 means no address is chosen, and the submit click refuses to proceed in that case. It is
     * set from the default address in the preview reply or from the address picker's result.
     */
    private int                                                 addressId   = -1;
    /**
     * Price string formatted by PriceFormatter. It is null until a preview or re-price reply
     * arrives, and is passed to the payment screen as "goods_price".
     */
    private String                                              actualPrice;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("确认订单");
        // getIntExtra returns the -1 default when the caller omitted the extra.
        skuId =  getIntent().getIntExtra("sku_id", -1);
        num   =  getIntent().getIntExtra("num", -1);
        setTransparentStatusBar();
        // Both requests are started here without waiting for each other; their replies may arrive
        // in either order.
        loadUserInfo();
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            //让recyclerview不能滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // With vertical scrolling disabled, the list lays out all goods inside the page rather
        // than scrolling on its own.
        mRlvMaterialGoodsDeliver.setLayoutManager(manager);
    }

    // 加载订单商品、收货地址和价格信息
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        // Despite its name, this method loads the order preview. The loading dialog shown here is
        // hidden in both the success and the error callbacks.
        showLoadingMessage("加载中", "请稍候...");
        goodsList.clear();
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .confirmOrderItem(num, skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        hideLoading();
                        goodsList = confirmOrder.getData().getGoods_list();
                        // The value 1 is DividerItemDecoration.VERTICAL, which draws a line
                        // between rows. A second call would add a second divider.
                        mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(
                                StoreGoodsDetailConfirmOrderActivity.this, 1));
                        mRlvMaterialGoodsDeliver.setAdapter(new ConfirmGoodsAdapter(StoreGoodsDetailConfirmOrderActivity.this,
                                R.layout.rlv_item_distribution_order_detail,
                                goodsList));
                        addressList = confirmOrder.getData().getUser_address();
                        // 设置用户收货信息
                        if (addressList == null) {
                            mLltAddLocation.setVisibility(View.VISIBLE);
                            mRltInfoDetail.setVisibility(View.GONE);
                        } else {
                            mLltAddLocation.setVisibility(View.GONE);
                            mRltInfoDetail.setVisibility(View.VISIBLE);
                            // Every entry with is_default equal to 1 overwrites the previous one,
                            // so if several are flagged the last one wins. If none is flagged, the
                            // detail panel is shown with its unchanged texts and addressId stays
                            // -1.
                            for (int i = 0; i < addressList.size(); i++) {
                                if (addressList.get(i).getIs_default() == 1) {
                                    ConfirmOrder.DataBean.UserAddressBean addressBean = confirmOrder.getData().getUser_address().get(i);
                                    addressId = addressBean.getId();
                                    mTvName.setText(addressBean.getConsignee());
                                    // Joining with "" yields a String, so setText never takes the
                                    // int resource-id overload even if the phone value is numeric.
                                    mTvPhoneNumber.setText(""+addressBean.getPhone());
                                    mTvLocationDetail.setText(addressBean.getProvince()+addressBean.getCity()+addressBean.getDistrict()+addressBean.getAddress());
                                }
                            }
                        }
                        // 设置实付款，运费，共几件商品
                        actualPrice = PriceFormatter.format(confirmOrder.getData().getOrder_actual_price());
                        mTvPayInfact.setText("实付：¥" + actualPrice);
                        mTvCarriage.setText("¥" + PriceFormatter.format(confirmOrder.getData().getExpress_price()));
                        // Sums the quantity of each goods line; for example, lines with num 2 and
                        // 3 give "共5件商品".
                        int count = 0;
                        List<ConfirmOrder.DataBean.GoodsListBean> list = confirmOrder.getData().getGoods_list();
                        for (int i = 0; i < list.size(); i++) {
                            count += confirmOrder.getData().getGoods_list().get(i).getNum();
                        }
                        mTvCount.setText("共" + count + "件商品");
                        // A zero express price adds the free-shipping note. Any other price clears
                        // the note, so a text left over from an earlier reply is removed.
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            mTvFreight.setText("(已免运费)");
                        } else {
                            mTvFreight.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                });
    }

    //加载用户信息
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        ApiClient.getInstance(this).create(ApiService.class)
                .getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) throws Exception {
                        // Any nonzero parent_user_id counts as having a parent user, and 0 means
                        // none.
                        if (myInfos.getData().getParent_user_id() != 0) {
                            hasParentUser = true;
                        } else {
                            hasParentUser = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No loading dialog was shown for this request, so the error path only
                        // shows the toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                });
    }

    /**
     * Overrides BaseActivity's refresh with an empty body, so a refresh request does nothing on
     * this screen.
     */
    @Override
    public void refresh() {

    }


    public void showToast(String msg){
        // Toasts through AppConstants.context rather than this activity; the missing-address toast
        // in onViewClicked passes the activity instead.
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the three @OnClick listeners through
        // StoreGoodsDetailConfirmOrderActivity$$ViewInjector after the base onCreate has run.
        ButterKnife.inject(this);
    }


    /* location change */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // 地址跳转以后
        if (resultCode == RESULT_OK) {
            // 996 must match the request code used when onViewClicked opens
            // LocationManageActivity; change both together.
            if (requestCode == 996) {
                if (data != null) {
                    mLltAddLocation.setVisibility(View.GONE);
                    mRltInfoDetail.setVisibility(View.VISIBLE);
                    // The picker must return a LocationManage.ListBean under "address", otherwise
                    // this cast throws.
                    LocationManage.ListBean locationBean = (LocationManage.ListBean) data.getSerializableExtra("address");
                    addressId = locationBean.getId();
                    mTvName.setText(locationBean.getConsignee());
                    mTvPhoneNumber.setText(""+locationBean.getPhone());
                    // For a country other than 1, only the free-text address is shown; country 1
                    // prefixes province, city and district.
                    if (locationBean.getCountry() != 1) {
                        mTvLocationDetail.setText(locationBean.getAddress());
                    } else {
                        mTvLocationDetail.setText(locationBean.getProvince() + locationBean.getCity() + locationBean.getDistrict() + locationBean.getAddress());
                    }
                    //订单模块根据addressId  刷新有些信息
                    loadOrderByAddress(addressId);
                }
            }
        }
    }


    //订单模块根据addressId  刷新有些信息
    @SuppressLint("CheckResult")
    private void loadOrderByAddress(int addressId) {
        // Requests the same preview as setTransparentStatusBar but with the chosen address. On
        // success it updates only the payable price, the carriage and the freight note.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .confirmOrder(""+addressId,num,skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ConfirmOrder>() {
                    @Override
                    public void accept(ConfirmOrder confirmOrder) throws Exception {
                        hideLoading();
                        actualPrice = PriceFormatter.format(confirmOrder.getData().getOrder_actual_price());
                        mTvPayInfact.setText("实付：¥" + actualPrice);
                        mTvCarriage.setText("¥" + PriceFormatter.format(confirmOrder.getData().getExpress_price()));
                        if (confirmOrder.getData().getExpress_price() == 0) {
                            mTvFreight.setText("(已免运费)");
                        } else {
                            mTvFreight.setText("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                    }
                });
    }


    @OnClick({R.id.rlt_back, R.id.rlt_infos, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // Dispatches on the ids of the three views that the injector wires to this method.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // 选择收货地址
            case R.id.rlt_infos:
                startActivityForResult(new Intent(this, LocationManageActivity.class), 996);
                break;
            // 提交订单
            case R.id.tv_submit_order:
                // Also catches the case where the preview returned addresses but none was flagged
                // default and none was picked.
                if (addressId == -1) {
                    UiUtils.showToast(StoreGoodsDetailConfirmOrderActivity.this, "请添加收货地址！");
                    return;
                }
                submitOrder();
                break;
        }
    }

    // 提交订单
    @SuppressLint("CheckResult")
    private void submitOrder() {
        String leaveword = mEtLeaveWord.getText().toString();
        // TextUtils.isEmpty is true for an empty message, so whitespace-only text still goes
        // through createOrderWithDesc. Both branches then handle the reply the same way.
        if(TextUtils.isEmpty(leaveword)){
            ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                    .createOrder(""+addressId, num, skuId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price", actualPrice);
                            // order_id comes back as a string and is parsed here. RxJava hands an
                            // exception thrown inside this consumer to the error consumer, so a
                            // non-numeric id ends in the error toast.
                            intent.putExtra("order_id", Integer.parseInt(payInfo.getData().getOrder_id()));
                            startActivity(intent);                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                        }
                    });
        }else {
            ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                    .createOrderWithDesc(""+addressId, num, skuId,leaveword)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) throws Exception {
                            Intent intent = new Intent(StoreGoodsDetailConfirmOrderActivity.this, SelectPayStyleActivity.class);
                            intent.putExtra("goods_price", actualPrice);
                            // actualPrice is the last price shown on screen, from the preview or
                            // from the latest address re-price.
                            intent.putExtra("order_id", Integer.parseInt(payInfo.getData().getOrder_id()));
                            startActivity(intent);                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailConfirmOrderActivity.this));
                        }
                    });
        }

    }

}
