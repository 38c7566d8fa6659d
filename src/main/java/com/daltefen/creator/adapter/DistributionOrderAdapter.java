/*
 * Binds order rows for the distribution order list and carries out the row actions. convert sets
 * the status label and decides which of the two buttons, tv_check and tv_delete, appear and what
 * they say, based on the order status and express status. The click handlers then choose an action
 * by reading the button's current text. Cancel goes through an OrderDialog whose onSelect
 * callback, implemented here, makes the network call, while confirm receipt calls the server at
 * once. The target order and the kind of confirmed action live in fields shared between the click
 * handlers and onSelect, and each successful server reply calls OnOrderChangedListener.
 */
package com.daltefen.creator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.CheckLogisticsActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.SelectPayStyleActivity;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyOrders;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import io.reactivex.functions.Consumer;

public class DistributionOrderAdapter extends CommonAdapter<MyOrders.ListBean.DataBean> implements OrderDialog.OrderListener {

    /**
     * The dialog most recently shown; onSelect dismisses this instance, so only the latest dialog
     * is tracked.
     */
    public OrderDialog dialog;
    /**
     * Told after the server reports success for confirm receipt, delete or cancel.
     */
    private OnOrderChangedListener listener;
    /**
     * The order the pending action applies to. The cancel and confirm-receipt paths set it before
     * the request, and the three API methods read its id.
     */
    private MyOrders.ListBean.DataBean order;
    /**
     * Chooses which request onSelect sends on confirm: true runs deleteOrder, false runs
     * cancelOrder.
     */
    private boolean isDeleteAction = false;

    public DistributionOrderAdapter(Context mContext, int mLayoutId, List<MyOrders.ListBean.DataBean> mDatas, OnOrderChangedListener listener) {
        super(mContext, mLayoutId, mDatas);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyOrders.ListBean.DataBean item, final int position) {
        holder.setText(R.id.tv_order_id, "订单号: " + item.getOrder_sn());
        // Both buttons start hidden, so a status without actions shows none of a recycled row's.
        holder.setVisible(R.id.tv_check, false);
        holder.setVisible(R.id.tv_delete, false);
        // Status codes map to labels: 0 awaiting payment, 1 awaiting shipment, 2 shipped, 3
        // completed, 5 closed, 7 cancelled, 8 awaiting review, 9 review failed; 4 and 6 get an
        // empty label. Only status 0, status 3, and status 2 with express status 2 or 3 show any
        // button.
        if (item.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "已发货");
            // Express status 0 or 1 has no actions.
            if (item.getExpress_status() == 0 || item.getExpress_status() == 1) {
            } else if (item.getExpress_status() == 2) {
                // Express status 2 offers both view logistics and confirm receipt; the receipt
                // text is what the tv_delete click handler matches on.
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, true);
                holder.setText(R.id.tv_check, "查看物流");
                holder.setText(R.id.tv_delete, "确认收货");
                holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
            } else if (item.getExpress_status() == 3) {
                // Express status 3 keeps only the view logistics button.
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
                holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
                holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
            }
        } else if (item.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "查看物流");
            // Resetting the grey text and shape_btn9 background undoes the red pay styling of
            // status 0 when this holder was last bound to an unpaid order.
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
            holder.setTextColor(R.id.tv_delete, Color.parseColor("#666666"));
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn9);
        } else if (item.getStatus() == 0) {
            // An unpaid order shows cancel and pay, and the pay button gets red text on the
            // shape_btn23 background.
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "取消订单");
            holder.setText(R.id.tv_delete, "付款");
            holder.setTextColor(R.id.tv_delete, Color.RED);
            holder.setBackgroundRes(R.id.tv_delete, R.drawable.shape_btn23);
        }
        holder.setText(R.id.tv_count, "共" + item.getTotal_num() + "件商品");
        // PriceFormatter formats the amount shown after the yuan sign; the same formatted string
        // is later passed to the payment screen.
        holder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(item.getActual_price()));
        // A zero shipping price shows the free-shipping label instead of an amount.
        if (item.getExpress_price() == 0) {
            holder.setText(R.id.tv_carriage, "免运费");
        } else {
            holder.setText(R.id.tv_carriage, "运费：¥" + PriceFormatter.format(item.getExpress_price()));
        }
        // Must run after the status block because it reads the visibility set there: the divider
        // view5 and the action bar appear only when at least one button is visible.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }
        // the tag guards against clicks on a recycled view bound to another position
        ((TextView) holder.getView(R.id.tv_check)).setTag(position);
        ((TextView) holder.getView(R.id.tv_delete)).setTag(position);
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) ((TextView) holder.getView(R.id.tv_check)).getTag()) == position) {
                    // The action is chosen from the button text. Any label changed in the status
                    // block must be changed in these comparisons as well, or the tap does nothing.
                    if ("查看物流".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        // The logistics screen gets the order id and isretail set to true.
                        intent.putExtra("order_id", item.getId());
                        intent.putExtra("isretail", true);
                        mContext.startActivity(intent);
                    } else if ("取消订单".equals(((TextView) holder.getView(R.id.tv_check)).getText())) {
                        // The order is stored and isDeleteAction cleared before the dialog opens,
                        // because onSelect reads both when the user confirms.
                        order = item;
                        isDeleteAction = false;
                        // Each tap creates a new dialog with this adapter as its listener, and it
                        // replaces the dialog field.
                        dialog = new OrderDialog(DistributionOrderAdapter.this, mContext);
                        dialog.setNames("确定取消该订单？");
                        dialog.setCancelText("取消");
                        dialog.setConfirmText("确定");
                        dialog.show();
                    }
                }
            }
        });

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((int) ((TextView) holder.getView(R.id.tv_delete)).getTag()) == position) {
                    if ("删除订单".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        // Marks the pending confirmation as a delete so onSelect routes it to
                        // deleteOrder.
                        isDeleteAction = true;
                        dialog = new OrderDialog(DistributionOrderAdapter.this, mContext);
                        dialog.setNames("确定删除该订单？");
                        dialog.setCancelText("取消");
                        dialog.setConfirmText("确定");
                        dialog.show();
                    } else if ("付款".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        Intent intent = new Intent(mContext, SelectPayStyleActivity.class);
                        // The payment screen receives the formatted actual price as a string plus
                        // the order id.
                        intent.putExtra("goods_price", PriceFormatter.format(item.getActual_price()));
                        intent.putExtra("order_id", item.getId());
                        mContext.startActivity(intent);
                    } else if ("确认收货".equals(((TextView) holder.getView(R.id.tv_delete)).getText())) {
                        // Confirm receipt skips the dialog: the order is stored and the request
                        // sent at once.
                        order = item;
                        confirmReceipt();
                    }
                }
            }
        });

        List<MyOrders.ListBean.DataBean.GoodsBean> goodsList = item.getGoods();
        RecyclerView rlvRetailOrder = (RecyclerView) holder.getView(R.id.rlv_retail_order);
        // The nested list gets a new LinearLayoutManager and a new MyOrdersGoodsAdapter on every
        // bind, so it shows the goods of the order bound now.
        rlvRetailOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rlvRetailOrder.setAdapter(new MyOrdersGoodsAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goodsList));
    }

    // which: 0 = cancel button, 1 = confirm button
    @Override
    public void onSelect(int which) {
        // 0 only dismisses. 1 sends the delete or cancel request chosen by isDeleteAction and then
        // dismisses. Any other value is ignored and the dialog stays open.
        if (which == 0) {
            dialog.dismiss();
        } else if (which == 1) {
            if (isDeleteAction) {
                deleteOrder();
            } else {
                cancelOrder();
            }
            dialog.dismiss();
        }
    }

    /**
     * Sends the confirm-receipt request for the stored order through the project's scheduler
     * transformer. A true status shows a success toast and notifies the listener, while a false
     * status or an error shows the same refresh-and-retry toast. The subscription is not kept,
     * which is why the CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private void confirmReceipt() {
        ApiClient.getInstance(mContext).create(ApiService.class)
                .confirmOrderReceipt(order.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(mContext, "确认收货成功！");
                            listener.onOrderChanged();
                        } else {
                            UiUtils.showToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        UiUtils.showToast(mContext, "请刷新重试！");
                    }
                });
    }

    /**
     * Same flow as confirmReceipt, calling deleteOrder with the stored order's id. The list itself
     * is not edited here; only onOrderChanged reports the change.
     */
    @SuppressLint("CheckResult")
    private void deleteOrder() {
        ApiClient.getInstance(mContext).create(ApiService.class)
                .deleteOrder(order.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(mContext, "删除订单成功！");
                            listener.onOrderChanged();
                        } else {
                            UiUtils.showToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        UiUtils.showToast(mContext, "请刷新重试！");
                    }
                });
    }

    /**
     * Same flow as deleteOrder with the cancel endpoint; reached from onSelect when isDeleteAction
     * is false.
     */
    @SuppressLint("CheckResult")
    private void cancelOrder() {
        ApiClient.getInstance(mContext).create(ApiService.class)
                .cancelOrder(order.getId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            UiUtils.showToast(mContext, "取消订单成功！");
                            listener.onOrderChanged();
                        } else {
                            UiUtils.showToast(mContext, "请刷新重试！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        UiUtils.showToast(mContext, "请刷新重试！");
                    }
                });
    }

    /**
     * Implemented by the owner of the adapter. onOrderChanged is called on a successful confirm
     * receipt, delete or cancel, and never on failure.
     */
    public interface OnOrderChangedListener {

        void onOrderChanged();

    }

}
