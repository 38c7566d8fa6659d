/*
 * Binds each goods line of a delivery order detail to a row, showing cover, name, formatted sale
 * price and quantity, with the quantity followed by a count suffix, for example 3 becomes "3件".
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyDeliverOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class DeliverOrderGoodsAdapter extends CommonAdapter<MyDeliverOrderDetailBean.DataBean.GoodsBean> {

    public DeliverOrderGoodsAdapter(Context context, int layoutResId, List<MyDeliverOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyDeliverOrderDetailBean.DataBean.GoodsBean item, int position) {
        // The cover loads with Glide and no disk caching; the logo shows while loading and when
        // loading fails.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(item.getSale_price()));
        holder.setText(R.id.tv_buy_count, item.getNum() + "件");
    }
}
