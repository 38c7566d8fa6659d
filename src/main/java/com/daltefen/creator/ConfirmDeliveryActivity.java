/*
 * Loads the stock rows to ship and the user's default address in parallel. The user then confirms
 * the goods, enters the pay password and starts a take order for delivery. addressId and goods
 * decide whether submitting is allowed; they are filled by the two loads or by an address the user
 * picks. DeliverGoodsDialog reports its choice to onSelect, which shows the password view, and the
 * view's finish callback passes the password to startExpress. Counts edited in the adapter come
 * back through onItemChanged, and countOf supplies the count used for both the total and the
 * request.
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
import android.widget.TextView;

import com.daltefen.creator.adapter.ConfirmDeliverGoodsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.StartExpressBean;
import com.daltefen.creator.bean.StartGoodsExpressBean;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.dialog.DeliverGoodsDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;
import com.daltefen.creator.httplib.bean.LocationManage;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认发货 (DeliverGoodsActivity, request 1043): the chosen stock rows (extra "stock_ids",
 * "id1,id2,") with a count each, the delivery address and a remark. After the goods dialog and
 * the pay password it starts the take order and returns RESULT_OK so the stock list reloads.
 */
public class ConfirmDeliveryActivity extends BaseActivity implements ConfirmDeliverGoodsAdapter.OnItemChangeListener, DeliverGoodsDialog.DeliverGoodsListener {
    /**
     * Request code for LocationManageActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 105;

    private View mLltAddLocation;
    private View mRltInfoDetail;
    private TextView mTvName;
    private TextView mTvPhoneNumber;
    private TextView mTvLocationDetail;
    private RecyclerView mRlvConfirmDelivery;
    private EditText mEtLeaveWord;
    private TextView mTvCount;
    private PasswordView mPasswordview;
    /**
     * Null until loadGoods succeeds; showAddress checks for that.
     */
    private ConfirmDeliverGoodsAdapter adapter;
    private DeliverGoodsDialog goodsDialog;

    /**
     * Starts empty, so submitting before the stock load answers is refused as having no goods;
     * loadGoods replaces the list.
     */
    private List<ConfirmDeliverGoodsBean.ListBean> goods = new ArrayList<>();
    /**
     * -1 while no address is chosen; submitting is refused then.
     */
    private int addressId = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_confirm_delivery);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("确认发货");
        mLltAddLocation = findViewById(R.id.llt_add_location);
        mRltInfoDetail = findViewById(R.id.rlt_info_detail);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvLocationDetail = (TextView) findViewById(R.id.tv_location_detail);
        mRlvConfirmDelivery = (RecyclerView) findViewById(R.id.rlv_confirm_delivery);
        mRlvConfirmDelivery.setLayoutManager(new LinearLayoutManager(this));
        mEtLeaveWord = (EditText) findViewById(R.id.et_leave_word);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mPasswordview = (PasswordView) findViewById(R.id.passwordview);
        goodsDialog = new DeliverGoodsDialog(this, this);

        // One listener serves back, address and submit, told apart by view id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rlt_back:
                        finish();
                        break;
                    case R.id.rlt_infos:
                        startActivityForResult(new Intent(ConfirmDeliveryActivity.this, LocationManageActivity.class), REQUEST_ADDRESS);
                        break;
                    case R.id.tv_submit_order:
                        // The address is checked before the goods, so when both are missing only
                        // the address message shows.
                        if (addressId == -1) {
                            showToast("请添加收货地址！");
                        } else if (goods.size() == 0) {
                            showToast("请选择发货商品！");
                        } else {
                            // The dialog gets the current list; its answer arrives later in
                            // onSelect.
                            goodsDialog.show(goods);
                        }
                        break;
                }
            }
        };
        findViewById(R.id.rlt_back).setOnClickListener(clicks);
        findViewById(R.id.rlt_infos).setOnClickListener(clicks);
        findViewById(R.id.tv_submit_order).setOnClickListener(clicks);
        mPasswordview.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                hidePassword();
                startExpress(mPasswordview.getStrPassword());
            }
        });
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                hidePassword();
            }
        });
        // The two requests are independent and may finish in either order.
        loadGoods(getIntent().getStringExtra("stock_ids"));
        loadAddress();
    }

    @SuppressLint("CheckResult")
    private void loadGoods(String stockIds) {
        // The loading message covers only the goods request; the address load shows none.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getTakeStocks(stockIds)
                .compose(RxSchedulers.<ConfirmDeliverGoodsBean>applySchedulers())
                .subscribe(new Consumer<ConfirmDeliverGoodsBean>() {
                    @Override
                    public void accept(ConfirmDeliverGoodsBean bean) {
                        hideLoading();
                        // The server's list replaces the empty one, and a new adapter is built on
                        // it each time this succeeds.
                        goods = bean.getList();
                        adapter = new ConfirmDeliverGoodsAdapter(ConfirmDeliveryActivity.this, R.layout.rlv_item_confirm_deliver_goods, goods, ConfirmDeliveryActivity.this);
                        // If the address arrived first, showAddress found no adapter, so the
                        // selection is set here. Either order ends with position 0 selected once
                        // both have loaded.
                        if (addressId != -1) {
                            adapter.setSelectedPosition(0);
                        }
                        mRlvConfirmDelivery.setAdapter(adapter);
                        showCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    /**
     * Shows the default address, if the user has one.
     */
    @SuppressLint("CheckResult")
    private void loadAddress() {
        // A failure here only shows a toast; the user can still pick an address by tapping the
        // address area.
        ApiClient.getInstance(this).create(ApiService.class).getAddressList()
                .compose(RxSchedulers.<LocationManage>applySchedulers())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage bean) {
                        if (bean.getList() != null) {
                            // Every default entry is shown in turn, so if several are marked
                            // default the last one stays. With none, or a null list, addressId
                            // remains -1.
                            for (LocationManage.ListBean address : bean.getList()) {
                                if (address.getIs_default() == 1) {
                                    showAddress(address);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    private void showAddress(LocationManage.ListBean address) {
        // Setting addressId is what allows submitting, both for the default address and for one
        // picked in LocationManageActivity.
        addressId = address.getId();
        mLltAddLocation.setVisibility(View.GONE);
        mRltInfoDetail.setVisibility(View.VISIBLE);
        mTvName.setText(address.getConsignee());
        // Concatenating with an empty string makes a String from whatever getPhone returns, so the
        // CharSequence form of setText is used.
        mTvPhoneNumber.setText("" + address.getPhone());
        // Country 1 is a domestic address with province, city and district.
        if (address.getCountry() == 1) {
            mTvLocationDetail.setText(address.getProvince() + address.getCity() + address.getDistrict() + address.getAddress());
        } else {
            mTvLocationDetail.setText(address.getAddress());
        }
        // Covers the case where the goods loaded before the address.
        if (adapter != null) {
            adapter.setSelectedPosition(0);
        }
    }

    /**
     * A row whose count was never changed ships one piece, as the list shows it.
     */
    private int countOf(ConfirmDeliverGoodsBean.ListBean item) {
        return item.getCount() == 0 ? 1 : item.getCount();
    }

    /**
     * With rows of count 0 and 3, the total is 1 + 3 = 4.
     */
    private void showCount() {
        int count = 0;
        for (ConfirmDeliverGoodsBean.ListBean item : goods) {
            count += countOf(item);
        }
        mTvCount.setText("共" + count + "件商品");
    }

    @Override
    public void onItemChanged(ConfirmDeliverGoodsBean.ListBean listBean, boolean removed) {
        // Recounts the whole list, whichever row changed or was removed.
        showCount();
    }

    /**
     * DeliverGoodsDialog: 1 confirms the goods, 0 cancels.
     */
    @Override
    public void onSelect(int position) {
        // Any other value leaves the password view hidden, so nothing is sent.
        if (position == 1) {
            mPasswordview.setVisibility(View.VISIBLE);
            UiUtils.setWindowAlpha(this, 0.8f);
        }
    }

    private void hidePassword() {
        mPasswordview.setVisibility(View.GONE);
        mPasswordview.clear();
        // Restores the full opacity, which was set to 0.8 when the password view was shown.
        UiUtils.setWindowAlpha(this, 1F);
    }

    /**
     * Status "1" asks for delivery to the address (a take order waiting to be shipped).
     */
    @SuppressLint("CheckResult")
    private void startExpress(String password) {
        List<StartGoodsExpressBean.Goods> list = new ArrayList<>();
        for (ConfirmDeliverGoodsBean.ListBean item : goods) {
            // Uses countOf, so the count sent matches the total shown on screen.
            list.add(new StartGoodsExpressBean.Goods(item.getSku_id(), countOf(item)));
        }
        String desc = mEtLeaveWord.getText().toString().trim();
        // An empty remark picks the constructor without it rather than sending an empty desc.
        // addressId goes as a String and is never -1 here, because the dialog only opens once an
        // address is set.
        StartGoodsExpressBean body = TextUtils.isEmpty(desc)
                ? new StartGoodsExpressBean(list, "" + addressId, CryptoUtils.encrypt(password), "1")
                : new StartGoodsExpressBean(list, "" + addressId, CryptoUtils.encrypt(password), "1", desc);
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).startGoodsExpress(body)
                .compose(RxSchedulers.<StartExpressBean>applySchedulers())
                .subscribe(new Consumer<StartExpressBean>() {
                    @Override
                    public void accept(StartExpressBean bean) {
                        hideLoading();
                        if (bean.isStatus()) {
                            showToast("发货成功");
                            // The caller gets RESULT_OK only on a true status; a refusal keeps the
                            // screen open with a fixed message.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast("发货失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data replaces the address; backing out of the address screen
        // keeps the current one.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The extra is cast to LocationManage.ListBean, the same type loadAddress shows.
            showAddress((LocationManage.ListBean) data.getSerializableExtra("address"));
        }
    }

    public void showToast(String msg) {
        // AppConstants.context is the toast's context, not this activity.
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void refresh() {

    }
}
