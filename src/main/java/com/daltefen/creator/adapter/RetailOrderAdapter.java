/*
 * Binds rows of the retail order list in read-only form: buyer name, status label, item count,
 * totals and a nested goods list. The only action button is view logistics, shown for completed
 * orders, and tapping a row opens the order detail screen. Unlike the distribution list, it sends
 * no requests and keeps no state of its own.
 */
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
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RetailOrderAdapter extends CommonAdapter<MyRetailOrder.ListBean.DataBean> {

    public RetailOrderAdapter(Context mContext, int mLayoutId, List<MyRetailOrder.ListBean.DataBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyRetailOrder.ListBean.DataBean item, int position) {
        // An order without a user object gets a blank buyer line rather than failing on the name
        // lookup.
        if (item.getUser()!=null){
            holder.setText(R.id.tv_order_id, "买家:" + item.getUser().getUsername());
        }else {
            holder.setText(R.id.tv_order_id, "");
        }
        // The action bar starts hidden and is shown again below only when a button is visible.
        holder.setVisible(R.id.view5, false);
        holder.setVisible(R.id.rlt_deal_order, false);

        // Status labels match the distribution list, but only status 3 shows tv_check; values
        // outside 0 to 9 leave its visibility as it was.
        if (item.getStatus() == 1) {
            holder.setText(R.id.tv_order_status, "待发货");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 2) {
            holder.setText(R.id.tv_order_status, "已发货");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 3) {
            holder.setText(R.id.tv_order_status, "已完成");
            holder.setVisible(R.id.tv_check, true);
        } else if (item.getStatus() == 4) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 5) {
            holder.setText(R.id.tv_order_status, "已关闭");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 6) {
            holder.setText(R.id.tv_order_status, "");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 7) {
            holder.setText(R.id.tv_order_status, "已取消");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 8) {
            holder.setText(R.id.tv_order_status, "待审核");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 9) {
            holder.setText(R.id.tv_order_status, "审核失败");
            holder.setVisible(R.id.tv_check, false);
        } else if (item.getStatus() == 0) {
            holder.setText(R.id.tv_order_status, "待付款");
            holder.setVisible(R.id.tv_check, false);
        }
        holder.setText(R.id.tv_count, "共" + item.getTotal_num() + "件商品");
        holder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(item.getActual_price()));
        // The shipping cost is shown as an amount even when it is zero.
        holder.setText(R.id.tv_carriage, "运费：¥" + PriceFormatter.format(item.getExpress_price()));
        // tv_delete is never set in this adapter, so its part of this test depends on the
        // visibility the row layout gives it.
        if (holder.getView(R.id.tv_check).getVisibility() == View.VISIBLE || holder.getView(R.id.tv_delete).getVisibility() == View.VISIBLE) {
            holder.setVisible(R.id.view5, true);
            holder.setVisible(R.id.rlt_deal_order, true);
        } else {
            holder.setVisible(R.id.view5, false);
            holder.setVisible(R.id.rlt_deal_order, false);
        }


        holder.setOnClickListener(R.id.tv_check, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The logistics screen gets only the order id here, without the isretail flag the
                // distribution list sends.
                Intent intent = new Intent(mContext, CheckLogisticsActivity.class);
                intent.putExtra("order_id", item.getId());
                mContext.startActivity(intent);
            }
        });
        // Each bind replaces the single adapter-wide item click listener. It looks the order up in
        // mDatas by the clicked position instead of using the captured item, so every row opens
        // its own detail screen with its order id.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mContext.startActivity(new Intent(mContext, RetailOrderDetailActivity.class).putExtra("order_id",mDatas.get(position).getId()));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        List<MyRetailOrder.ListBean.DataBean.GoodsBean> goodsList = item.getGoods();
        RecyclerView rlvRetailOrder = (RecyclerView) holder.getView(R.id.rlv_retail_order);
        rlvRetailOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested goods list reuses the distribution detail row layout with
        // MyRetailOrderGoodsAdapter, rebuilt on each bind.
        rlvRetailOrder.setAdapter(new MyRetailOrderGoodsAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goodsList));
    }

}
