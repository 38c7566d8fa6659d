/*
 * Lists the goods inside one distribution order, each with its cover, name, unit price and
 * quantity. Tapping the cover opens StoreGoodsDetailActivity for that goods id. Tapping elsewhere
 * on the row opens DistributionOrderDetailActivity for the order id, which the parent adapter
 * supplies through setOrderId.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.DistributionOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.DistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DistributionOrderGoodsAdapter extends CommonAdapter<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {

    /**
     * Stays at 0 until setOrderId is called. It is read when a row is clicked, not when the row is
     * bound.
     */
    private int orderId;

    public DistributionOrderGoodsAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        super(context, layoutId, goodsBeanList);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goodsBean, int position) {

        Glide.with(mContext).load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));

        viewHolder.setText(R.id.tv_title, goodsBean.getGoods_name());

        // Shows the unit price, not the sale price, formatted by PriceFormatter with a "¥" prefix.
        viewHolder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        viewHolder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");

        // This handler takes cover taps, so they open the goods page instead of going to the row
        // click listener below.
        viewHolder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        // Installed again on every bind, replacing the previous listener. Every row opens the same
        // order, so the position argument is not used.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, DistributionOrderDetailActivity.class);
                intent.putExtra("id", orderId);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Call this before rows can be clicked. Otherwise the detail screen receives an id of 0.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
