/*
 * Binds each goods line of an order detail: cover image, name, formatted sale price and quantity.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.OrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class OrderGoodsAdapter extends CommonAdapter<OrderDetailBean.DataBean.GoodsBean> {

    public OrderGoodsAdapter(Context mContext, int mLayoutId, List<OrderDetailBean.DataBean.GoodsBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.DataBean.GoodsBean item, int position) {
        // The cover is loaded center-cropped with no disk cache, with the logo resource as
        // placeholder and error image.
        Glide.with(mContext).load(item.getGoods_cover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getGoods_name());
        // sale_price is formatted by PriceFormatter after the yuan sign; the count gets an X
        // prefix, for example X3 for a quantity of 3.
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(item.getSale_price()));
        holder.setText(R.id.tv_buy_count, "X" + item.getNum());
    }

}
