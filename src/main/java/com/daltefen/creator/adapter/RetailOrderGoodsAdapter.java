/*
 * Binds the read-only goods rows of one retail order's detail: cover, name, sale price with the
 * currency sign, and an X-prefixed count, with no click handlers.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.RetailOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RetailOrderGoodsAdapter extends CommonAdapter<RetailOrderDetailBean.DataBean.GoodsBean> {

    public RetailOrderGoodsAdapter(Context context, int layoutId, List<RetailOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RetailOrderDetailBean.DataBean.GoodsBean goodsBean, int position) {
        // Covers skip the disk cache, and the logo fills in while loading and on error.
        Glide.with(mContext).load(goodsBean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // This row shows the sale price, while the two order list adapters show the unit price.
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getSale_price()));
        holder.setText(R.id.tv_buy_count, "X" + goodsBean.getNum());
    }
}
