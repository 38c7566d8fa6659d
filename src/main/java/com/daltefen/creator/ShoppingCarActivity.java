/*
 * Shows the user's shopping cart and lets items be selected, totalled, deleted or passed on to
 * checkout. initData resets the bottom bar, then requestCart fetches the cart through ApiService,
 * and showCart fills cartItems and hands that list to a ShoppingCarAdapter. From then on,
 * onViewClicked flips selectAll and editMode and rewrites the selection of the whole list, while
 * the adapter calls onCartChanged with the list so the counts, select-all icons and price are
 * recomputed. Deletion goes through an OrderDialog whose answer arrives in onSelect and is carried
 * out by the adapter on selectedItems.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.ShoppingCarAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车，Activity
 */

public class ShoppingCarActivity extends BaseActivity implements ShoppingCarAdapter.OnCartChangeListener,OrderDialog.OrderListener{
    /**
     * The view fields are package-private rather than private because the ButterKnife injector
     * class in the same package assigns them directly.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_circle_bg)
    ImageView mTvCircleBg;
    @InjectView(R.id.llt_select_all)
    LinearLayout mLltSelectAll;
    @InjectView(R.id.tv_edit)
    TextView mTvEdit;
    @InjectView(R.id.rlv_shopping_car)
    RecyclerView mRlvShoppingCar;
    @InjectView(R.id.tv_circle_bg2)
    ImageView mTvCircleBg2;
    @InjectView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @InjectView(R.id.llt_select_all2)
    LinearLayout mLltSelectAll2;
    @InjectView(R.id.tv_total_prices)
    TextView mTvTotalPrices;
    @InjectView(R.id.tv_total_prices_detail)
    TextView mTvTotalPricesDetail;
    @InjectView(R.id.tv_settle_accounts)
    TextView mTvSettleAccounts;
    @InjectView(R.id.llt_shop_car)
    LinearLayout mLltShopCar;
    @InjectView(R.id.iv_empty)
    ImageView mIvEmpty;
    @InjectView(R.id.tv_empty)
    TextView mTvEmpty;
    @InjectView(R.id.tv_go_around)
    TextView mTvGoAround;
    @InjectView(R.id.rlt_empty)
    RelativeLayout mRltEmpty;
    @InjectView(R.id.rlt_select)
    RelativeLayout mRltSelect;
    @InjectView(R.id.rlt_settle_account)
    RelativeLayout mRltSettleAccount;


    /**
     * Built only when the fetched cart is non-empty, so it stays null for an empty cart or before
     * the request returns.
     */
    private ShoppingCarAdapter adapter;
    /**
     * The same list object is passed to the adapter, so selection flags set here are what the rows
     * show after notifyDataSetChanged.
     */
    private List<ShoppingCarBean.ListBean.DataBean> cartItems = new ArrayList<>();
    /**
     * Refilled on each tap of the settle button, then used both as the checkout extra and as the
     * rows to delete in onSelect.
     */
    private List<ShoppingCarBean.ListBean.DataBean> selectedItems = new ArrayList<>();

    /**
     * Mirrors the two select-all icons; both select-all toggles and onCartChanged write it.
     */
    private boolean selectAll = false;
    private int totalPrice = 0;
    /**
     * When true, items whose goods_status is not 1 can also be selected, and the settle button
     * carries the delete label.
     */
    private boolean editMode = false;
    private int selectedCount = 0;
    private OrderDialog confirmDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shopping_car);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("购物车");
        mTvSettleAccounts.setTextColor(Color.parseColor("#666666"));
        mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
        mTvSettleAccounts.setClickable(false);
        mTvSettleAccounts.setEnabled(false);
        mTvCircleBg.setBackgroundResource(R.mipmap.unselected);
        mTvCircleBg2.setBackgroundResource(R.mipmap.unselected);
        setTransparentStatusBar();


    }

    /**
     * Clearing cartItems first matters because showCart appends to it; without the clear, a second
     * load would list every row twice.
     */
    private void setTransparentStatusBar() {
        cartItems.clear();
        requestCart();


    }

    /**
     * The Disposable returned by subscribe is not kept, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    private void requestCart() {
        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        apiService.getCart()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ShoppingCarBean>() {
                    @Override
                    public void accept(ShoppingCarBean shoppingCarBean) {
                        showCart(shoppingCarBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // ErrorHandler turns the error into a message that is shown as a toast;
                        // the cart views are left unchanged.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable,MyApplication.getInstance(),ShoppingCarActivity.this));
                    }
                });
    }

    private void showCart(ShoppingCarBean shoppingCarBean) {
        // An empty data list shows the empty-state layout and hides the cart, and no adapter is
        // built in that case.
        if(shoppingCarBean.getList().getData().size()==0){
            mRltEmpty.setVisibility(View.VISIBLE);
            mLltShopCar.setVisibility(View.GONE);
        }else{
            mRltEmpty.setVisibility(View.GONE);
            mLltShopCar.setVisibility(View.VISIBLE);
            List<ShoppingCarBean.ListBean.DataBean> cart = shoppingCarBean.getList().getData();
            // Rows are appended to the existing cartItems rather than replacing it, so the adapter
            // and this activity keep sharing one list.
            for (int i = 0; i < cart.size(); i++) {
                cartItems.add(cart.get(i));
            }

            mRlvShoppingCar.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShoppingCarAdapter(activity, R.layout.rlv_item_shopping_car, cartItems, this);
            mRlvShoppingCar.setAdapter(adapter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler; any code that touches those
        // fields needs this to have run first.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.rlt_back, R.id.llt_select_all, R.id.tv_edit, R.id.llt_select_all2, R.id.tv_settle_accounts, R.id.tv_go_around})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.llt_select_all:
                // Turning select-all on selects every goods_status 1 item, and in edit mode every
                // item; only goods_status 1 items add sale_price × num to totalPrice. For example,
                // rows (status 1, price 300, num 2) and (status 0, price 500, num 1) add 600, and
                // the status 0 row is selected only in edit mode. Turning it off clears every
                // item, sets totalPrice to 0 and greys the settle button.
                selectAll = !selectAll;
                if (selectAll) {
                    mTvCircleBg.setBackgroundResource(R.mipmap.selected);
                    mTvCircleBg2.setBackgroundResource(R.mipmap.selected);
                    for (int i = 0; i < cartItems.size(); i++) {
                        if(cartItems.get(i).getGoods_status()==1||editMode){
                            cartItems.get(i).setSelected(true);
                        }
                        if(cartItems.get(i).getGoods_status()==1){
                            totalPrice+=cartItems.get(i).getSale_price()*cartItems.get(i).getNum();
                        }

                    }
                    mTvTotalPricesDetail.setText("¥" + PriceFormatter.format(totalPrice));
                    mTvSettleAccounts.setClickable(true);
                    mTvSettleAccounts.setEnabled(true);
                    mTvSettleAccounts.setTextColor(Color.WHITE);
                    mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e9712e"));
                } else {
                    mTvCircleBg.setBackgroundResource(R.mipmap.unselected);
                    mTvCircleBg2.setBackgroundResource(R.mipmap.unselected);
                    for (int i = 0; i < cartItems.size(); i++) {
                        cartItems.get(i).setSelected(false);
                    }
                    totalPrice=0;
                    mTvTotalPricesDetail.setText("¥0.00");
                    mTvSettleAccounts.setClickable(false);
                    mTvSettleAccounts.setEnabled(false);
                    mTvSettleAccounts.setTextColor(Color.parseColor("#666666"));
                    mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));

                }
                // Redraws every row so the flags set above appear; the adapter exists only if
                // showCart built it from a non-empty cart.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_edit:
                // Entering edit mode hides the price, relabels the settle button with the delete
                // text that the settle branch later checks for, and deselects items whose
                // goods_status is not 1. Leaving edit mode restores the checkout text. The adapter
                // receives the new mode before the redraw.
                editMode = !editMode;
                if (editMode) {
                    mTvEdit.setText("完成");
                    mTvTotalPrices.setVisibility(View.INVISIBLE);
                    mTvTotalPricesDetail.setVisibility(View.INVISIBLE);
                    mTvSettleAccounts.setText("删除");
                    for (int i = 0; i < cartItems.size(); i++) {
                        if(cartItems.get(i).getGoods_status()!=1){
                            cartItems.get(i).setSelected(false);
                        }
                    }
                } else {
                    mTvEdit.setText("编辑");
                    mTvTotalPrices.setVisibility(View.VISIBLE);
                    mTvTotalPricesDetail.setVisibility(View.VISIBLE);
                    mTvSettleAccounts.setText("去结算");
                }
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
                break;
            // Behaves the same as llt_select_all; both bars share selectAll, so a tap on either
            // one flips the same state.
            case R.id.llt_select_all2:
                selectAll = !selectAll;
                if (selectAll) {
                    mTvCircleBg.setBackgroundResource(R.mipmap.selected);
                    mTvCircleBg2.setBackgroundResource(R.mipmap.selected);
                    for (int i = 0; i < cartItems.size(); i++) {
                        if(cartItems.get(i).getGoods_status()==1||editMode){
                            cartItems.get(i).setSelected(true);
                        }
                        if(cartItems.get(i).getGoods_status()==1){
                            totalPrice+=cartItems.get(i).getSale_price()*cartItems.get(i).getNum();
                        }
                    }
                    mTvTotalPricesDetail.setText("¥" + PriceFormatter.format(totalPrice));
                    mTvSettleAccounts.setClickable(true);
                    mTvSettleAccounts.setEnabled(true);
                    mTvSettleAccounts.setTextColor(Color.WHITE);
                    mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e9712e"));
                } else {
                    mTvCircleBg.setBackgroundResource(R.mipmap.unselected);
                    mTvCircleBg2.setBackgroundResource(R.mipmap.unselected);
                    for (int i = 0; i < cartItems.size(); i++) {
                        cartItems.get(i).setSelected(false);
                    }
                    totalPrice=0;
                    mTvTotalPricesDetail.setText("¥0.00");
                    mTvSettleAccounts.setClickable(false);
                    mTvSettleAccounts.setEnabled(false);
                    mTvSettleAccounts.setTextColor(Color.parseColor("#666666"));
                    mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));

                }
                adapter.notifyDataSetChanged();

                break;
            // selectedItems keeps the selected items; to settle, only those with goods_status 1.
            case R.id.tv_settle_accounts:
                selectedItems.clear();
                for (int i = 0; i < cartItems.size(); i++) {
                    if (cartItems.get(i).isSelected()&&(cartItems.get(i).getGoods_status()==1||editMode)) {
                            selectedItems.add(cartItems.get(i));
                    }
                }
                // The action is chosen from the button's current text, so the labels set in the
                // tv_edit branch must match these strings exactly.
                if (mTvSettleAccounts.getText().equals("删除")) {
                    // Kept in confirmDialog because onSelect dismisses it once the user answers.
                    confirmDialog = new OrderDialog(this, this);
                    confirmDialog.setNames("确认删除此商品？");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setConfirmText("确定");

                    confirmDialog.show();
                } else if (mTvSettleAccounts.getText().equals("去结算")) {
                    Intent intent = new Intent(this, ShoppingCarOrderActivity.class);
                    // The cast compiles because selectedItems is an ArrayList, which is
                    // Serializable; the rows reach ShoppingCarOrderActivity under the key
                    // shopping_car.
                    intent.putExtra("shopping_car", (Serializable) selectedItems);
                    startActivity(intent);


                }
                break;
            case R.id.tv_go_around:
                // levelId defaults to -1 when unset. Values 0 or 1 send positions 0, values 2
                // through 5 send positions 1, and any other value, including -1, starts
                // MainActivity with no positions extra.
                int levelId = SpHelper.getInt(this, "levelId", -1);
                Intent intent = new Intent(this, MainActivity.class);
                if (levelId == 0 || levelId == 1) {
                    intent.putExtra("positions", 0);
                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    intent.putExtra("positions", 1);
                }
                startActivity(intent);
                break;
        }
    }


    public void showToast(String msg) {
        // The toast is shown through AppConstants.context rather than through this activity.
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void onCartChanged(List<ShoppingCarBean.ListBean.DataBean> carts) {
        long totalPriceService = 0;
        selectedCount=0;
        int all=0;
        for (int i = 0; i < carts.size(); i++) {
            if (carts.get(i).isSelected()) {
                if(carts.get(i).getGoods_status()==1){
                    totalPriceService += carts.get(i).getSale_price() * carts.get(i).getNum();
                }
                selectedCount++;

            }
            if(carts.get(i).getGoods_status()==1){
                all++;
            }
        }
        if(editMode){
            if (selectedCount == (carts.size())) {
                mTvCircleBg.setBackgroundResource(R.mipmap.selected);
                mTvCircleBg2.setBackgroundResource(R.mipmap.selected);

            } else {
                mTvCircleBg.setBackgroundResource(R.mipmap.unselected);
                mTvCircleBg2.setBackgroundResource(R.mipmap.unselected);
            }
        }else{
            if (selectedCount == (all)) {
                mTvCircleBg.setBackgroundResource(R.mipmap.selected);
                mTvCircleBg2.setBackgroundResource(R.mipmap.selected);

            } else {
                mTvCircleBg.setBackgroundResource(R.mipmap.unselected);
                mTvCircleBg2.setBackgroundResource(R.mipmap.unselected);
            }
        }



        selectAll = editMode ? selectedCount == carts.size() : selectedCount == all;
        // totalPrice is set to 0 so the next select-all toggle starts its sum from 0; the label
        // below uses totalPriceService instead.
        totalPrice = 0;
        // The settle button is enabled as soon as any row is selected, whatever its goods_status.
        if (selectedCount == 0) {
            mTvSettleAccounts.setTextColor(Color.parseColor("#666666"));
            mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
            mTvSettleAccounts.setClickable(false);
            mTvSettleAccounts.setEnabled(false);
        } else {
            mTvSettleAccounts.setTextColor(Color.WHITE);
            mTvSettleAccounts.setBackgroundColor(Color.parseColor("#e9712e"));
            mTvSettleAccounts.setClickable(true);
            mTvSettleAccounts.setEnabled(true);
        }

        mTvTotalPricesDetail.setText("¥" + PriceFormatter.format(totalPriceService));
        // Checks cartItems, the list given to the adapter; when it is empty, the empty-state
        // layout replaces the cart.
        if(cartItems.size()==0){
            mRltEmpty.setVisibility(View.VISIBLE);
            mLltShopCar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSelect(int type) {
        switch (type) {
            case 0:
                confirmDialog.dismiss();
                break;
            case 1:
                adapter.deleteCartItems(selectedItems);
                confirmDialog.dismiss();
                break;

        }



    }

    @Override
    public void refresh() {

    }
}
