/*
 * Binds each goods entry of a replacement distribution order detail to a row showing its name,
 * sale price, quantity and cover image. It has no click handling.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBeanDetail;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ReDistributionDetailGoodsAdapter extends CommonAdapter<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> {

    public ReDistributionDetailGoodsAdapter(Context context, int layoutId, List<ReDistributionOrderaBeanDetail.DataBean.GoodsBean> goodsBeans) {
        super(context, layoutId, goodsBeans);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, ReDistributionOrderaBeanDetail.DataBean.GoodsBean goodsBean, int position) {

        viewHolder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // The price goes through PriceFormatter with a "¥" prefix. The quantity gets the "件"
        // suffix.
        viewHolder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getSale_price()));
        viewHolder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");

        // Disk caching is turned off, so the cover is fetched fresh each time. The same logo
        // serves as both placeholder and error image.
        Glide.with(mContext).load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));
    }

}
