/*
 * Binds one goods line of an order being confirmed: its cover image, title, formatted sale price
 * and purchase count, all read from a ConfirmOrder goods entry, with no click handling.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmOrder;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ConfirmGoodsAdapter extends CommonAdapter<ConfirmOrder.DataBean.GoodsListBean> {

    public ConfirmGoodsAdapter(Context context, int layoutId, List<ConfirmOrder.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ConfirmOrder.DataBean.GoodsListBean goodsBean, int position) {
        // Disk caching is off, so the cover is fetched again on each bind; the logo mipmap shows
        // while loading and also when loading fails.
        Glide.with(mContext)
                .load(goodsBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(((ImageView)holder.getView(R.id.iv_goods)));

        holder.setText(R.id.tv_title, goodsBean.getGoods_title());
        // Of the two price views in the row layout, tv_goods_price is shown and tv_goods_prices is
        // hidden, so the sale price appears once.
        holder.setVisible(R.id.tv_goods_price, true);
        holder.setVisible(R.id.tv_goods_prices, false);
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getSale_price()));
        // The count gets an X prefix, e.g. num 3 reads X3.
        holder.setText(R.id.tv_buy_count, "X" + goodsBean.getNum());
        
    }
}
