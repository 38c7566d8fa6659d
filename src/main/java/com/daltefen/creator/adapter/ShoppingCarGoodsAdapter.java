/*
 * Shows a read-only summary of cart items: cover, title, formatted sale price and an X-prefixed
 * count, e.g. num 4 reads X4, with no selection or editing.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ShoppingCarGoodsAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {
    
    public ShoppingCarGoodsAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ShoppingCarBean.ListBean.DataBean dataBean, final int position) {
        // Disk caching is off, so covers reload on every bind; the logo mipmap stands in while
        // loading or on error.
        Glide.with(mContext)
                .load(dataBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(((ImageView)holder.getView(R.id.iv_goods)));
        
        holder.setText(R.id.tv_title, dataBean.getGoods_title());
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(dataBean.getSale_price()));
        holder.setText(R.id.tv_buy_count, "X" + dataBean.getNum());
    }
}
