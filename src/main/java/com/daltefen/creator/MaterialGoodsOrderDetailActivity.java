/*
 * Confirms a delivery order for a list of goods, shows its price, and submits it with a payment
 * password. `initData` reads the goods, balance and password flag from the launching intent and
 * builds `commitSkus`. It then starts two requests: `loadGoods` quotes without an address, and
 * `loadAddress` fetches saved addresses and, on finding a default, requotes through
 * `loadGoodsWithAddress`. `addressId` and `actualPrice` are shared state, set by those callbacks
 * and by `onActivityResult` and read by the submit click. That click chooses balance or recharge
 * payment and opens a dialog. On the balance path, the `PasswordView` finish callback calls
 * `submitOrder`, which on success opens the order detail screen and finishes.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.GoodsConfirmAdapter;
import com.daltefen.creator.base.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.bean.MaterialCommitOrderBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsConfirmBean;
import com.daltefen.creator.httplib.bean.MaterialGoodsDeliveryBean;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialGoodsOrderDetailActivity extends BaseActivity {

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
    @InjectView(R.id.passwordview)
    PasswordView mPasswordview;
    private List<MaterialGoodsDeliveryBean.SkuIdBean> skuIds = new ArrayList<>();
    /**
     * Goods as received in the `GoodsBean` intent extra. `initData` replaces this initial empty
     * list, and both quote requests send it unchanged.
     */
    private List<MaterialGoodsDeliveryBean.SkuIdBean> goodsBeans = new ArrayList<>();
    /**
     * Pairs of sku id and quantity, built once from `goodsBeans` in `initData`. The submit request
     * sends this list rather than `goodsBeans`.
     */
    private List<MaterialCommitOrderBean.SkuIdBean> commitSkus = new ArrayList<>();
    /**
     * Line items from the latest successful quote response, which replaces this list and hands it
     * to a new adapter.
     */
    List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> goods = new ArrayList<>();
    /**
     * -1 means not yet known. `balance` comes from the intent extra, with -1 as its default.
     * `actualPrice` is set by a quote callback, so until a quote arrives the submit comparison
     * sees -1 and any balance of -1 or more picks balance payment.
     */
    private long balance = -1;
    private long actualPrice = -1;
    /**
     * 0 selects balance payment via the password view, 1 sends the user to recharge; it stays -1
     * until the first submit click.
     */
    private int payType = -1;
    private int isExistPassword = -1;
    /**
     * -1 means no address is known yet. Submit refuses while it is -1, and `loadGoods` discards
     * its quote once it is set.
     */
    private int addressId = -1;
    /**
     * The message text captured at the submit click. If it is empty, `submitOrder` uses the
     * request variant without a message.
     */
    private String leaveWord = "";
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    CustomDialog payDialog=null;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_material_goods_order_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("确认发货");
        // The extra must hold a list of `SkuIdBean`; the loop below iterates it directly.
        goodsBeans = (List<MaterialGoodsDeliveryBean.SkuIdBean>) getIntent().getSerializableExtra("GoodsBean");
        balance = getIntent().getLongExtra("balance", -1);
        isExistPassword = getIntent().getIntExtra("is_exist_password", -1);
        // Each entry becomes one commit pair in the same order. For example, goods with quantities
        // 2 and 1 give two pairs, (sku, 2) and (sku, 1).
        for (int i = 0; i < goodsBeans.size(); i++) {
            commitSkus.add(new MaterialCommitOrderBean.SkuIdBean(goodsBeans.get(i).getSku_id(), goodsBeans.get(i).getNum()));
        }
        // Both requests run concurrently. `loadAddress` may requote with an address, which is why
        // the `loadGoods` callback drops its result once `addressId` is set.
        loadGoods();
        loadAddress();
        // The goods list is given a layout manager that refuses vertical scrolling, so the
        // RecyclerView itself never scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        mRlvMaterialGoodsDeliver.setLayoutManager(layoutManager);
        // Runs when password entry completes. It hides and clears the entry view, restores full
        // window alpha, then passes the text from `getStrPassword` to `submitOrder`.
        mPasswordview.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                mPasswordview.setVisibility(View.GONE);
                mPasswordview.clear();
                UiUtils.setWindowAlpha(MaterialGoodsOrderDetailActivity.this, 1F);
                String strPassword = mPasswordview.getStrPassword();
                submitOrder(strPassword);
            }
        });

    }

    /**
     * Posts the order with the address id as a string, the password run through
     * `CryptoUtils.encrypt`, and `commitSkus`. The two branches differ only in whether `leaveWord`
     * is included. Each subscriber hides the loading message first. On a true status, the order id
     * goes to the detail screen and this screen finishes. On a false status, only a failure toast
     * appears and the screen stays open, so the user can try again.
     */
    @SuppressLint("CheckResult")
    private void submitOrder(String password) {
        showLoadingMessage("加载中","请稍候...");
        // `leaveWord` was set at the submit click; empty text selects the constructor without a
        // message.
        if (TextUtils.isEmpty(leaveWord)) {
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .submitMaterialOrder(new MaterialCommitOrderBean("" + addressId, CryptoUtils.encrypt(password), commitSkus))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo bean) {
                            hideLoading();
                            if (bean.isStatus()) {
                                UiUtils.showToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                // The server returns the order id as a string. `Integer.parseInt`
                                // converts it and throws `NumberFormatException` if it is not
                                // numeric.
                                intent.putExtra("id", Integer.parseInt(bean.getData().getOrder_id()));
                                startActivity(intent);
                                // The result code 999 is set before `finish` so that the launching
                                // screen receives it.
                                setResult(999);
                                finish();
                            } else {
                                UiUtils.showToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Network or mapping errors hide the loading message and show the text
                            // that `ErrorHandler` builds for the throwable.
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });

        } else {
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .submitMaterialOrder(new MaterialCommitOrderBean("" + addressId, CryptoUtils.encrypt(password), leaveWord, commitSkus))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo bean) {
                            hideLoading();
                            if (bean.isStatus()) {
                                UiUtils.showToast(MaterialGoodsOrderDetailActivity.this, "付款成功");
                                Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, MaterialOrderDetailActivity.class);
                                intent.putExtra("id", Integer.parseInt(bean.getData().getOrder_id()));
                                startActivity(intent);
                                setResult(999);
                                finish();
                            } else {
                                UiUtils.showToast(MaterialGoodsOrderDetailActivity.this, "付款失败");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }
    }

    /**
     * Quotes the goods without an address. It clears `goods` first and sends a request only when
     * `goodsBeans` is non-null. A successful result fills the freight, paid total and item count,
     * then binds a new adapter over the returned list.
     */
    @SuppressLint("CheckResult")
    private void loadGoods() {
        showLoadingMessage("加载中","请稍候...");
        goods.clear();
        if (goodsBeans!=null){
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .confirmMaterialOrder(new MaterialGoodsDeliveryBean(goodsBeans))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean bean) {
                            hideLoading();
                            // Once an address is chosen, its own quote is shown instead of this one.
                            if (addressId != -1) {
                                return;
                            }
                            goods = bean.getData().getGoods_list();
                            // Freight is the express price, formatted by `PriceFormatter` and
                            // prefixed with the currency sign.
                            mTvCarriage.setText("¥" + PriceFormatter.format(bean.getData().getExpress_price()));
                            // The stored price is what the submit click compares against
                            // `balance`.
                            actualPrice = bean.getData().getOrder_actual_price();
                            mTvPayInfact.setText("实付：¥" + PriceFormatter.format(actualPrice));
                            // Sums quantities, not rows: two items with quantities 2 and 3 show a
                            // count of 5.
                            int count=0;
                            for (int i=0;i<goods.size();i++){
                                count = count+goods.get(i).getNum();
                            }
                            mTvCount.setText("共"+count+"件商品");
                            // Each successful quote adds another divider decoration and installs a
                            // fresh adapter over `goods`.
                            mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, 1));
                            mRlvMaterialGoodsDeliver.setAdapter(new GoodsConfirmAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goods));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }

    }


    /**
     * Fetches saved addresses. A non-empty list hides the add-address prompt and shows the address
     * panel. An entry with `is_default` equal to 1 sets `addressId`, name, phone and address text.
     * The loop does not stop, so the last default entry wins. With no default, `addressId` keeps
     * its value and the requote runs only if that value is set. An empty or null list shows the
     * prompt instead.
     */
    @SuppressLint("CheckResult")
    private void loadAddress() {
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getAddressList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage bean) {
                        List<LocationManage.ListBean> list = bean.getList();
                        if (list != null && list.size() != 0) {
                            mLltAddLocation.setVisibility(View.GONE);
                            mRltInfoDetail.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getIs_default() == 1) {
                                    LocationManage.ListBean listBean = list.get(i);
                                    addressId = listBean.getId();
                                    mTvName.setText(listBean.getConsignee());
                                    mTvPhoneNumber.setText("" + listBean.getPhone());
                                    // Country 1 joins province, city, district and address into
                                    // one string; any other country shows only the address field.
                                    if (listBean.getCountry() != 1) {
                                        mTvLocationDetail.setText(list.get(i).getAddress());
                                    } else {
                                        mTvLocationDetail.setText(list.get(i).getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                                    }
                                }
                            }
                            // Requotes with the default address so freight and total match it. The
                            // earlier address-less quote is then ignored by its own guard.
                            if (addressId != -1) {
                                loadGoodsWithAddress(addressId);
                            }
                        } else {
                            mLltAddLocation.setVisibility(View.VISIBLE);
                            mRltInfoDetail.setVisibility(View.GONE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failure only shows a toast; this request never showed a loading message,
                        // so there is none to hide.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the view injector after `super.onCreate`. Any view
        // field read before this point is still null.
        ButterKnife.inject(this);
    }

    @Override
    public void refresh() {

    }


    /**
     * One handler serves the back button, the address row and the submit button, switching on the
     * view id.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_infos, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_infos:
                Intent intent = new Intent(this, LocationManageActivity.class);
                // Request code 105 is the only one `onActivityResult` accepts, and the chosen
                // address returns through it.
                startActivityForResult(intent, 105);
                break;
            case R.id.tv_submit_order:
                // Submission is blocked until an address is known, either from the default address
                // or from the picker.
                if (addressId==-1){
                    UiUtils.showToast(AppConstants.context,"请添加收货地址！");
                }else {
                    // The message is captured now and read later by `submitOrder` when the
                    // password entry completes.
                    if (mEtLeaveWord.getText() != null) {
                        leaveWord = mEtLeaveWord.getText().toString();
                    } else {
                        leaveWord = "";
                    }
                    // Example: a balance of 5000 against an `actualPrice` of 3200 gives `payType`
                    // 0 (balance); a balance of 1000 gives 1 (recharge). Equal amounts choose
                    // balance.
                    if (balance >= actualPrice) {
                        payType = 0;
                    } else {
                        payType = 1;
                    }
                    // A new dialog is built on every click. It shows the formatted balance and the
                    // amount due and receives `payType`.
                    payDialog = new CustomDialog.Builder(this)
                            .setTheme(R.style.MyDialogStyle)
                            .setHeightRes(R.dimen.dialog_loginerror_height)
                            .setFullWidth(0)
                            .setCanceledOnTouchOutside(true)
                            .setPayContent(R.layout.dialog_pay_style, "(余额¥" + PriceFormatter.format(balance) + ")", "需要支付¥" + PriceFormatter.format(actualPrice), payType)
                            .setButtonClickListener(R.id.iv_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.dismiss();
                                }
                            })
                            .setButtonClickListener(R.id.rlt_pay_style, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setButtonClickListener(R.id.btn_confirm_pay, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.dismiss();
                                    if (payType == 0) {
                                        if (mPasswordview.isShown()) {
                                            mPasswordview.setVisibility(View.GONE);
                                            mPasswordview.clear();
                                            UiUtils.setWindowAlpha(MaterialGoodsOrderDetailActivity.this, 1F);
                                        } else {
                                            mPasswordview.setVisibility(View.VISIBLE);
                                            UiUtils.setWindowAlpha(MaterialGoodsOrderDetailActivity.this, 0.8f);
                                        }
                                    } else if (payType == 1) {
                                        Intent intent = new Intent(MaterialGoodsOrderDetailActivity.this, RechargeActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            })
                            .build();
                    // The window is adjusted after `build` and before `show`, so the dialog opens
                    // anchored to the bottom with the given animation style.
                    Window dialogWindow = payDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.mystyle);

                    payDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The hide callback resets the password view the same way the finish callback does,
        // hidden, alpha 1 and cleared, but submits nothing.
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                mPasswordview.setVisibility(View.GONE);
                UiUtils.setWindowAlpha(MaterialGoodsOrderDetailActivity.this, 1F);
                mPasswordview.clear();
            }
        });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * A press-down that reaches the activity, because no view consumed it, dismisses the password
     * view. This happens only while some view has focus and that view has a window token.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                IBinder binder = v.getWindowToken();
                if (binder != null) {
                    mPasswordview.setVisibility(View.GONE);
                    UiUtils.setWindowAlpha(MaterialGoodsOrderDetailActivity.this, 1F);
                    mPasswordview.clear();
                }
            }
        }
        // Every event is still passed to the default handling, whichever branch ran.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 105 that carries data is handled; cancels and other
        // codes leave the current address untouched.
        if (resultCode == RESULT_OK && requestCode == 105 && data != null) {
            mLltAddLocation.setVisibility(View.GONE);
            mRltInfoDetail.setVisibility(View.VISIBLE);
            // The address extra fills the same fields as `loadAddress` and overrides any default
            // address already chosen.
            LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
            addressId = listBean.getId();
            mTvName.setText(listBean.getConsignee());
            mTvPhoneNumber.setText("" + listBean.getPhone());
            if (listBean.getCountry() != 1) {
                mTvLocationDetail.setText(listBean.getAddress());
            } else {
                mTvLocationDetail.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
            }
            // Requotes for the picked address so freight and total follow the new choice.
            loadGoodsWithAddress(addressId);
        }

    }

    /**
     * Same quote request as `loadGoods`, but it sends the address id as a string, so the freight
     * reflects that address. Its result is applied unconditionally, with no `addressId` guard.
     */
    @SuppressLint("CheckResult")
    private void loadGoodsWithAddress(int addressId) {
        showLoadingMessage("加载中","请稍候...");
        goods.clear();
        if (goodsBeans!=null){
            ApiClient.getInstance(getApplicationContext())
                    .create(ApiService.class)
                    .confirmMaterialOrder(new MaterialGoodsDeliveryBean("" + addressId, goodsBeans))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<MaterialGoodsConfirmBean>() {
                        @Override
                        public void accept(MaterialGoodsConfirmBean bean) {
                            hideLoading();
                            // Replaces `goods` and `actualPrice`; the next submit click compares
                            // this price against the balance.
                            goods = bean.getData().getGoods_list();
                            mTvCarriage.setText("¥" + PriceFormatter.format(bean.getData().getExpress_price()));
                            actualPrice = bean.getData().getOrder_actual_price();
                            mTvPayInfact.setText("实付：¥" + PriceFormatter.format(actualPrice));
                            int count=0;
                            for (int i=0;i<goods.size();i++){
                                count = count+goods.get(i).getNum();
                            }
                            // Count is the sum of quantities: items with quantities 1, 1 and 4
                            // show 6.
                            mTvCount.setText("共"+count+"件商品");
                            mRlvMaterialGoodsDeliver.addItemDecoration(new DividerItemDecoration(MaterialGoodsOrderDetailActivity.this, 1));
                            mRlvMaterialGoodsDeliver.setAdapter(new GoodsConfirmAdapter(MaterialGoodsOrderDetailActivity.this, R.layout.rlv_item_confirm_delivery_goods, goods));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MaterialGoodsOrderDetailActivity.this));
                        }
                    });
        }

    }
}
