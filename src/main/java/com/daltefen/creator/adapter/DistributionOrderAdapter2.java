/*
 * Binds each distribution order to a card showing its number, status, buyer, item count,
 * combination marker, free-shipping note and actual price. Each card holds a nested RecyclerView
 * listing the order's goods through DistributionOrderGoodsAdapter. Tapping a card opens
 * DistributionOrderDetailActivity with that order's id, and the nested goods adapter is given the
 * same id so its rows open the same detail.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.DistributionOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.DistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DistributionOrderAdapter2 extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean> {

    public DistributionOrderAdapter2(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean> dataBeans) {
        super(context, layoutId, dataBeans);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, DistributionOrderaBean.ListBean.DataBean dataBean, final int position) {

        viewHolder.setText(R.id.tv_order_number, "订单编号：" + dataBean.getOrder().getOrder_sn());

        // Status 1 shows one label, status 2 shows another, and any other value clears the text so
        // a recycled card keeps no old label.
        if (dataBean.getStatus() == 1) {
            viewHolder.setText(R.id.tv_status, "已完成");
        } else if (dataBean.getStatus() == 2) {
            viewHolder.setText(R.id.tv_status, "已过期");
        } else {
            viewHolder.setText(R.id.tv_status,"");
        }

        // With no user, only the "买家：" prefix is shown, so a recycled card keeps no previous
        // buyer's name.
        if (dataBean.getUser() != null) {
            viewHolder.setText(R.id.tv_buyer, "买家：" + dataBean.getUser().getUsername());
        } else {
            viewHolder.setText(R.id.tv_buyer, "买家：");
        }

        viewHolder.setText(R.id.tv_total_count, "共" + dataBean.getOrder().getTotal_num() + "件商品");

        // The special marker is shown only when is_comb is exactly 1.
        if (dataBean.getOrder().getIs_comb() == 1) {
            viewHolder.setVisible(R.id.tv_special, true);
        } else {
            viewHolder.setVisible(R.id.tv_special, false);
        }

        // The freight note appears only when express_price is 0.
        if (dataBean.getOrder().getExpress_price() == 0) {
            viewHolder.setVisible(R.id.tv_freight, true);
            viewHolder.setText(R.id.tv_freight, "(免运费)");
        } else {
            viewHolder.setVisible(R.id.tv_freight, false);
        }

        viewHolder.setText(R.id.tv_total_prices, "¥" + PriceFormatter.format(dataBean.getOrder().getActual_price()));

        // Replaces the adapter-wide click listener on every bind. The order id is read from mDatas
        // at click time using the tapped position, so it does not depend on which bind installed
        // the listener.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id", mDatas.get(position).getId());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList = dataBean.getOrder().getGoods();

        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rlv_distribution_order);
        // Every bind creates a new layout manager and a new goods adapter for the nested list, so
        // a recycled card shows only the current order's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DistributionOrderGoodsAdapter goodsAdapter = new DistributionOrderGoodsAdapter(mContext, R.layout.rlv_item_distribution_order_detail, goodsBeanList);
        // Must be set here, since the goods adapter uses this id when a goods row is tapped.
        goodsAdapter.setOrderId(dataBean.getId());
        recyclerView.setAdapter(goodsAdapter);
    }

}
