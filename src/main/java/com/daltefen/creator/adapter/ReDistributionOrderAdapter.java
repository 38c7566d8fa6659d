/*
 * Binds each replacement distribution order to a card showing buyer, item count, actual price and
 * a status label. Each card holds a nested RecyclerView of the order's goods through
 * ReDistributionGoodsAdapter. The replenish button opens BookingGoodsActivity with the order's
 * goods list and a change_booking_normal flag set to true. Tapping the buyer area opens
 * DistributionReplacementOrderDetailActivity with the order's id.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.BookingGoodsActivity;
import com.daltefen.creator.DistributionReplacementOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class ReDistributionOrderAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean> {

    public ReDistributionOrderAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean> dataBeans) {
        super(context, layoutId, dataBeans);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final ReDistributionOrderaBean.ListBean.DataBean dataBean, final int position) {

        // With no user, only the prefix is shown, so a recycled card keeps no earlier name.
        if (dataBean.getUser() != null) {
            viewHolder.setText(R.id.tv_buyer, "买家：" + dataBean.getUser().getUsername());
        } else {
            viewHolder.setText(R.id.tv_buyer, "买家：");
        }
        viewHolder.setText(R.id.tv_count, "共" + dataBean.getOrder().getTotal_num() + "件商品");
        viewHolder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(dataBean.getOrder().getActual_price()));
        // Only status 0 sets a label. Other statuses clear the label so a recycled view shows
        // no stale text.
        if (dataBean.getStatus() == 0) {
            viewHolder.setText(R.id.tv_order_status, "待补货");
        } else {
            viewHolder.setText(R.id.tv_order_status, "");
        }
        // The goods list is put into the Intent as a Serializable, so its runtime list type must
        // be serializable. Otherwise the Intent cannot carry it.
        viewHolder.setOnClickListener(R.id.tv_replenishment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, BookingGoodsActivity.class)
                        .putExtra("goods", (Serializable) dataBean.getOrder().getGoods())
                        .putExtra("change_booking_normal",true));
            }
        });
        // The extra key is "goods_id", but the value sent is this order entry's id.
        viewHolder.setOnClickListener(R.id.rlt_buyer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, DistributionReplacementOrderDetailActivity.class)
                        .putExtra("goods_id", dataBean.getId()));
            }
        });

        // This reads the same item as dataBean from mDatas.
        List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList = mDatas.get(position).getOrder().getGoods();

        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rlv_retail_order);
        // A new layout manager and a new goods adapter are made on each bind, so the nested list
        // always matches the bound order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ReDistributionGoodsAdapter goodsAdapter = new ReDistributionGoodsAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goodsBeanList);
        recyclerView.setAdapter(goodsAdapter);
    }

}
