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
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Lists booking orders with their status, total count, paid price and a nested goods list.
 */
public class BookingOrderAdapter extends a_2<MyBookingbean.ListBean.DataBean> {

    public BookingOrderAdapter(Context context, int layoutId, List<MyBookingbean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, final MyBookingbean.ListBean.DataBean bean, int position) {
        holder.a(R.id.tv_order_number, "订单编号：" + bean.getOrder_sn());
        /**
         * 1 待发货 2 已发货 3 已完成 5 已关闭 7 已取消 8 待审核  9审核失败
         */
        if (bean.getStatus() == 1) {
            holder.a(R.id.tv_status, "待发货");
        } else if (bean.getStatus() == 2) {
            holder.a(R.id.tv_status, "已发货");
        } else if (bean.getStatus() == 3) {
            holder.a(R.id.tv_status, "已完成");
        } else if (bean.getStatus() == 4) {
            holder.a(R.id.tv_status, "");
        } else if (bean.getStatus() == 5) {
            holder.a(R.id.tv_status, "已关闭");
        } else if (bean.getStatus() == 6) {
            holder.a(R.id.tv_status, "");
        } else if (bean.getStatus() == 7) {
            holder.a(R.id.tv_status, "已取消");
        } else if (bean.getStatus() == 8) {
            holder.a(R.id.tv_status, "待审核");
        } else if (bean.getStatus() == 9) {
            holder.a(R.id.tv_status, "审核失败");
        }
        // The buyer view is always hidden in this list.
        holder.a(R.id.tv_buyer, false);
        holder.a(R.id.tv_total_count, "共" + bean.getTotal_num() + "件商品");
        holder.a(R.id.tv_total_prices, "¥" + PriceFormatter.format(bean.getActual_price()));
        // The row click listener is set again on every bind. It reads the order id by the position
        // passed to the click, not the item bound here.
        a(new b_2.a_2() {
            @Override
            public void a(View itemView, RecyclerView.v holder, int position) {
                b_3.startActivity(new Intent(b_3, MyOrderDetailActivity.class)
                        .putExtra("id", d_3.get(position).getId()));
            }

            @Override
            public boolean b(View itemView, RecyclerView.v holder, int position) {
                return false;
            }

        });
        List<MyBookingbean.ListBean.DataBean.GoodsBean> goods = bean.getGoods();
        RecyclerView recyclerView = (RecyclerView) holder.a(R.id.rlv_distribution_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(b_3));
        DistributionGoodsAdapter distributionGoodsAdapter = new DistributionGoodsAdapter(b_3, R.layout.rlv_item_distribution_order_detail, goods);
        // Goods rows need the parent order id so that tapping one opens this order's detail.
        distributionGoodsAdapter.setOrderId(bean.getId());
        recyclerView.setAdapter(distributionGoodsAdapter);
    }
}
