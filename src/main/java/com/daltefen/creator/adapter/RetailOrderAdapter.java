package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.CheckLogisticsActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.RetailOrderDetailActivity;
import com.daltefen.creator.httplib.bean.MyRetailOrder;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Lists retail orders for a seller. Only completed orders (status 3) expose the logistics button,
 * and tapping a row opens the order detail.
 */
public class RetailOrderAdapter extends a_2<MyRetailOrder.ListBean.DataBean> {

    public RetailOrderAdapter(Context mContext, int mLayoutId, List<MyRetailOrder.ListBean.DataBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void a(c holder, final MyRetailOrder.ListBean.DataBean item, int position) {
        // A null user shows a blank buyer line, so no earlier row's name is left behind.
        if (item.getUser()!=null){
            holder.a(R.id.tv_order_id, "买家:" + item.getUser().getUsername());
        }else {
            holder.a(R.id.tv_order_id, "");
        }
        // The action row starts hidden and is shown again below only if a button is visible.
        holder.a(R.id.view5, false);
        holder.a(R.id.rlt_deal_order, false);

        if (item.getStatus() == 1) {
            holder.a(R.id.tv_order_status, "待发货");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 2) {
            holder.a(R.id.tv_order_status, "已发货");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 3) {
            holder.a(R.id.tv_order_status, "已完成");
            holder.a(R.id.tv_check, true);
        } else if (item.getStatus() == 4) {
            holder.a(R.id.tv_order_status, "");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 5) {
            holder.a(R.id.tv_order_status, "已关闭");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 6) {
            holder.a(R.id.tv_order_status, "");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 7) {
            holder.a(R.id.tv_order_status, "已取消");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 8) {
            holder.a(R.id.tv_order_status, "待审核");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 9) {
            holder.a(R.id.tv_order_status, "审核失败");
            holder.a(R.id.tv_check, false);
        } else if (item.getStatus() == 0) {
            holder.a(R.id.tv_order_status, "待付款");
            holder.a(R.id.tv_check, false);
        }
        holder.a(R.id.tv_count, "共" + item.getTotal_num() + "件商品");
        holder.a(R.id.tv_total_prices, "¥" + PriceFormatter.format(item.getActual_price()));
        // Unlike the distribution list, freight is always shown as a price, even when it is 0.
        holder.a(R.id.tv_carriage, "运费：¥" + PriceFormatter.format(item.getExpress_price()));
        // tv_delete is never set in this adapter, so its visibility comes from the layout or from
        // an earlier bind of this view.
        if (holder.a(R.id.tv_check).getVisibility() == View.VISIBLE || holder.a(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.a(R.id.view5, true);
            holder.a(R.id.rlt_deal_order, true);
        } else {
            holder.a(R.id.view5, false);
            holder.a(R.id.rlt_deal_order, false);
        }


        holder.a(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(b_3, CheckLogisticsActivity.class);
                intent.putExtra("order_id", item.getId());
                b_3.startActivity(intent);
            }
        });
        // This replaces the adapter-wide item click listener on every bind. The listener reads the
        // clicked position from the callback rather than the captured item, so any instance opens
        // the correct order.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                b_3.startActivity(new Intent(b_3, RetailOrderDetailActivity.class).putExtra("order_id",d_3.get(position).getId()));

            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                // Returning false means long presses are not consumed.
                return false;
            }
        });
        List<MyRetailOrder.ListBean.DataBean.GoodsBean> goodsList = item.getGoods();
        RecyclerView rlvRetailOrder = (RecyclerView) holder.a(R.id.rlv_retail_order);
        rlvRetailOrder.setLayoutManager(new LinearLayoutManager(b_3));
        rlvRetailOrder.setAdapter(new MyRetailOrderGoodsAdapter(b_3, R.layout.rlv_item_distribution_order_detail, goodsList));
    }

}
