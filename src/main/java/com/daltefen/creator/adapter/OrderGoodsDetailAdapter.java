/*
 * Binds the goods of one material order's detail into RecyclerView rows: cover image through
 * Glide, name, sale price and quantity, with no click handling.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MaterialOrdersDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;

import java.util.List;

public class OrderGoodsDetailAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<MaterialOrdersDetailBean.DataBean.GoodsBean> {
    public OrderGoodsDetailAdapter(Context context, int layoutId, List<MaterialOrdersDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MaterialOrdersDetailBean.DataBean.GoodsBean goods, int position) {
        // As in the order list, covers bypass the disk cache and fall back to the logo while
        // loading or on error.
        Glide.with(this.mContext).load(goods.getGoods_cover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        // The row layout has two price views; this adapter shows tv_goods_prices, hides
        // tv_goods_price and writes the sale price into the visible one.
        holder.setVisible(R.id.tv_goods_prices, true);
        holder.setVisible(R.id.tv_goods_price, false);
        holder.setText(R.id.tv_goods_prices, "¥" + PriceFormatter.format(goods.getSale_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
    }
}
