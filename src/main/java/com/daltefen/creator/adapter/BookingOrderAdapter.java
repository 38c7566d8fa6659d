/*
 * Renders one row per booking order: order number, a status label chosen from a numeric code, item
 * count and the formatted paid amount. Each row also holds a nested list of that order's goods,
 * which gets its own DistributionGoodsAdapter on every bind. The order id is passed to that nested
 * adapter so its rows can open the same order detail screen as the outer row.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.MyOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyBookingbean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class BookingOrderAdapter extends CommonAdapter<MyBookingbean.ListBean.DataBean> {

    public BookingOrderAdapter(Context context, int layoutId, List<MyBookingbean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyBookingbean.ListBean.DataBean bean, int position) {
        holder.setText(R.id.tv_order_number, "订单编号：" + bean.getOrder_sn());
        /**
         * 1 待发货 2 已发货 3 已完成 5 已关闭 7 已取消 8 待审核  9审核失败
         */
        if (bean.getStatus() == 1) {
            holder.setText(R.id.tv_status, "待发货");
        } else if (bean.getStatus() == 2) {
            holder.setText(R.id.tv_status, "已发货");
        } else if (bean.getStatus() == 3) {
            holder.setText(R.id.tv_status, "已完成");
        } else if (bean.getStatus() == 4) {
            // Codes 4 and 6 clear the label, and any code outside 1 to 9 sets nothing, so the text
            // left by a recycled row stays visible.
            holder.setText(R.id.tv_status, "");
        } else if (bean.getStatus() == 5) {
            holder.setText(R.id.tv_status, "已关闭");
        } else if (bean.getStatus() == 6) {
            holder.setText(R.id.tv_status, "");
        } else if (bean.getStatus() == 7) {
            holder.setText(R.id.tv_status, "已取消");
        } else if (bean.getStatus() == 8) {
            holder.setText(R.id.tv_status, "待审核");
        } else if (bean.getStatus() == 9) {
            holder.setText(R.id.tv_status, "审核失败");
        }
        // The buyer field in the shared row layout is always hidden in this list.
        holder.setVisible(R.id.tv_buyer, false);
        holder.setText(R.id.tv_total_count, "共" + bean.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(bean.getActual_price()));
        // The adapter keeps a single item click listener, so each bind replaces it. It still opens
        // the right order because it looks up mDatas by the clicked position rather than using the
        // bean captured at bind time.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, MyOrderDetailActivity.class)
                        .putExtra("id", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });
        // A new layout manager and nested adapter are built on every bind, so a recycled row
        // always shows the goods of the order now bound to it.
        List<MyBookingbean.ListBean.DataBean.GoodsBean> goods = bean.getGoods();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rlv_distribution_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DistributionGoodsAdapter distributionGoodsAdapter = new DistributionGoodsAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goods);
        // The order id must be set before the nested rows are clicked, because their click handler
        // reads it to open the order detail.
        distributionGoodsAdapter.setOrderId(bean.getId());
        recyclerView.setAdapter(distributionGoodsAdapter);
    }
}
