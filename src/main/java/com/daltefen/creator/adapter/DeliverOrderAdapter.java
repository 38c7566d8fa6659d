/*
 * Binds order cards: order number, a status label, item count, paid amount, freight, a nested list
 * of the order's goods, and up to two action buttons whose labels follow the status. A button
 * click dispatches on the button's current label. Cancel and delete open an OrderDialog whose
 * onSelect callback returns to this adapter, while viewing logistics starts the logistics screen
 * at once. The click stores the order in selectedOrder and the action in deleteMode before the
 * dialog shows, and onSelect reads both to call the matching OnOrderActionListener method with the
 * order id.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.CheckLogisticsActivity;
import com.daltefen.creator.MyDeliverOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.SelectPayStyleActivity;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.bean.MyDeliverGoodsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DeliverOrderAdapter extends CommonAdapter<MyDeliverGoodsBean.ListBean.DataBean> implements OrderDialog.OrderListener{
    /**
     * Rebuilt on each cancel or delete click and null until the first one; onSelect dismisses it.
     */
    public OrderDialog confirmDialog;
    /**
     * Written by a button click and read later by onSelect and confirmReceipt; a later click
     * overwrites it.
     */
    private MyDeliverGoodsBean.ListBean.DataBean selectedOrder;
    private boolean deleteMode = false;
    private OnOrderActionListener listener;
    
    /**
     * Receives the id of the order the user confirmed; the adapter only collects the choice and
     * leaves the work to the implementer.
     */
    public interface OnOrderActionListener {
        void onDeleteOrder(int orderId);
        void onCancelOrder(int orderId);
        void onConfirmReceipt(int orderId);
    }

    public DeliverOrderAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean> datas,
                               OnOrderActionListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyDeliverGoodsBean.ListBean.DataBean dataBean, final int position) {
        // Shows the order number after a 订单编号为 prefix, then tags both action buttons with this
        // position so their click handlers below can compare it with the position they were built
        // for.
        holder.setText(R.id.tv_order_id, "订单编号为：" + dataBean.getOrder_sn());
        ((TextView)holder.getView(R.id.tv_check)).setTag(position);
        ((TextView)holder.getView(R.id.tv_delete)).setTag(position);
        
        // 状态 1:待发货 2：已发货 3：已完成 5：已关闭 7:已取消 8:待审核 9:审核失败  10:待填运费  0:待付款
        if (dataBean.getStatus() == 1){
            //待发货
            holder.setText(R.id.tv_order_status, "待发货");
            // Awaiting shipment: a single 取消订单 button, which the tv_check handler turns into the
            // cancel dialog.
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setText(R.id.tv_check, "取消订单");
        }else if (dataBean.getStatus() == 2){
            //已发货
            holder.setText(R.id.tv_order_status, "已发货");
            // Once shipped, the express status picks the label: 0 or 1 still allows cancelling,
            // while 2 or 3 turns the same button into viewing logistics.
            if (dataBean.getExpress_status() == 0 || dataBean.getExpress_status() == 1){
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "取消订单");
            }else if (dataBean.getExpress_status() == 2 || dataBean.getExpress_status() == 3){
                holder.setVisible(R.id.tv_check, true);
                holder.setVisible(R.id.tv_delete, false);
                holder.setText(R.id.tv_check, "查看物流");
            }
            
        }else if (dataBean.getStatus() == 3){
            //已完成
            holder.setText(R.id.tv_order_status, "已完成");
            // Completed orders show both buttons: logistics on tv_check and deletion on tv_delete.
            holder.setVisible(R.id.tv_check, true);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "查看物流");
            holder.setText(R.id.tv_delete, "删除订单");
        }else if (dataBean.getStatus() == 4){
            // Statuses 4 and 6 get no label text and no buttons, so the action bar below is hidden
            // for them.
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        }else if (dataBean.getStatus() == 5){
            //已关闭
            holder.setText(R.id.tv_order_status, "已关闭");
            // Closed and cancelled orders (5 and 7) keep only the delete button; tv_check stays
            // hidden even though its label is set.
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "查看物流");
            holder.setText(R.id.tv_delete, "删除订单");
        }else if (dataBean.getStatus() == 6){
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        } else if (dataBean.getStatus() == 7){
            //已取消
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setText(R.id.tv_check, "查看物流");
            holder.setText(R.id.tv_delete, "删除订单");
        }else if (dataBean.getStatus() == 8){
            //待审核
            holder.setText(R.id.tv_order_status, "待审核");
            // Pending review, review failed, awaiting freight and awaiting payment each show a
            // label but no buttons.
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        }else if (dataBean.getStatus() == 9){
            //审核失败
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        }else if (dataBean.getStatus() == 10){
            //待填运费
            holder.setText(R.id.tv_order_status, "待填运费");
            holder.setVisible(R.id.tv_check, false);
            holder.setVisible(R.id.tv_delete, false);
        }else if (dataBean.getStatus() == 0){
            //待付款
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_delete, false);
            holder.setVisible(R.id.tv_check, false);
        }
        // Total quantity, e.g. total_num 3 reads 共3件商品; tv_express shows the actual paid price,
        // not the freight.
        holder.setText(R.id.tv_goods_count, "共" + dataBean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_express, "¥" + PriceFormatter.format(dataBean.getActual_price()));
        // Zero freight reads 免运费; otherwise the formatted freight follows 运费：¥.
        if (dataBean.getExpress_price() == 0){
            holder.setText(R.id.tv_express2, "免运费");
        }else {
            holder.setText(R.id.tv_express2, "运费：¥" + PriceFormatter.format(dataBean.getExpress_price()));
        }
        
        // Runs after the status branch: when that branch left both buttons hidden, the whole
        // action bar is hidden too, so cards with no action show no empty strip.
        if (holder.getView(R.id.tv_check).getVisibility() == View.GONE && holder.getView(R.id.tv_delete).getVisibility() == View.GONE){
            holder.setVisible(R.id.rlt_deal_order, false);
        }else {
            holder.setVisible(R.id.rlt_deal_order, true);
        }
        
        //查看物流/取消订单
        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the button's tag equals the position captured at bind time, then
                // dispatches on the button's current label rather than on the status.
                int pos = (int)((TextView)holder.getView(R.id.tv_check)).getTag();
                if (pos == position){
                    if ("取消订单".equals(((TextView)holder.getView(R.id.tv_check)).getText())){
                        //取消订单
                        selectedOrder = mDatas.get(position);
                        // Cancel path: the order is stored and deleteMode cleared before the
                        // dialog opens, so the confirm button in onSelect leads to cancelOrder.
                        deleteMode = false;
                        confirmDialog = new OrderDialog(DeliverOrderAdapter.this, mContext);
                        confirmDialog.setNames("确定取消该订单？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmText("确定");
                        confirmDialog.show();
                    }else if ("查看物流".equals(((TextView)holder.getView(R.id.tv_check)).getText())){
                        // Logistics opens at once with the order's id as order_id, with no dialog.
                        Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                        intent.putExtra("order_id", dataBean.getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        
        //删除订单
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)((TextView)holder.getView(R.id.tv_delete)).getTag();
                if (pos == position){
                    if ("删除订单".equals(((TextView)holder.getView(R.id.tv_delete)).getText()) ){
                        selectedOrder = mDatas.get(position);
                        // Delete path: deleteMode is set so the dialog's confirm button leads to
                        // deleteOrder.
                        deleteMode = true;
                        confirmDialog = new OrderDialog(DeliverOrderAdapter.this, mContext);
                        confirmDialog.setNames("确定删除该订单？");
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmText("确定");
                        confirmDialog.show();
                    }else if ("付款".equals(((TextView)holder.getView(R.id.tv_delete)).getText()) ){
                        // A 付款 label opens the payment screen with the formatted actual price and
                        // the order id.
                        Intent intent = new Intent(mContext, SelectPayStyleActivity.class);
                        intent.putExtra("goods_price", PriceFormatter.format(dataBean.getActual_price()));
                        intent.putExtra("order_id", dataBean.getId());
                        mContext.startActivity(intent);
                    }else if ("确认收货".equals(((TextView)holder.getView(R.id.tv_delete)).getText()) ){
                        // 处理确认收货逻辑
                        selectedOrder = mDatas.get(position);
                        // A 确认收货 label skips the dialog and reports the stored order straight to
                        // onConfirmReceipt.
                        confirmReceipt();
                    }
                }
            }
        });
        // Adapter-wide and replaced on each bind; it reads the order by the clicked position and
        // opens its detail, with the order id under datas_detail2.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                mContext.startActivity(new Intent(mContext, MyDeliverOrderDetailActivity.class)
                        .putExtra("datas_detail2", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        List<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> rlvGoods = dataBean.getGoods();
        // Each bind gives the nested list a new vertical layout manager and a new
        // DeliverGoodsAdapter over this order's goods, so a recycled card never shows the previous
        // order's items.
        RecyclerView rlvSelfOrder = (RecyclerView) holder.getView(R.id.rlv_self_order);
        rlvSelfOrder.setLayoutManager(new LinearLayoutManager(mContext));
        DeliverGoodsAdapter goodsAdapter = new DeliverGoodsAdapter(mContext, R.layout.rlv_item_self_order_rlv, rlvGoods);
        rlvSelfOrder.setAdapter(goodsAdapter);
    }

    /**
     * Needs selectedOrder to have been set by a click; passes its id to the listener.
     */
    private void confirmReceipt() {
        listener.onConfirmReceipt(selectedOrder.getId());
    }

    /**
     * Called by OrderDialog with the chosen button: 0 only dismisses, 1 runs delete or cancel
     * according to deleteMode and then dismisses, and other values do nothing. It reads
     * confirmDialog, selectedOrder and deleteMode, so a button tap must have set them first.
     */
    @Override
    public void onSelect(int position) {
        if (position == 0){
            confirmDialog.dismiss();
        }else if (position == 1){
            //确定：删除或取消订单
            if (deleteMode){
                deleteOrder();
            }else {
                cancelOrder();
            }
            confirmDialog.dismiss();
        }
    }
    
    //删除订单
    private void deleteOrder(){
        // Passes the stored order's id to the delete callback.
        listener.onDeleteOrder(selectedOrder.getId());
    }

    //取消订单
    private void cancelOrder(){
        listener.onCancelOrder(selectedOrder.getId());
    }
}
