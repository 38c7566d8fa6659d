/*
 * Binds each goods entry of a distribution order detail to a row showing its cover image, name,
 * sale price and quantity. It has no click handling.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.DistributionOrderaDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistributionDetailGoodsAdapter extends CommonAdapter<DistributionOrderaDetailBean.DataBean.GoodsBean> {

    public DistributionDetailGoodsAdapter(Context context, int layoutId, List<DistributionOrderaDetailBean.DataBean.GoodsBean> goodsBeans) {
        super(context, layoutId, goodsBeans);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, DistributionOrderaDetailBean.DataBean.GoodsBean goodsBean, int position) {

        // Disk caching is turned off, so the cover is fetched again rather than read from Glide's
        // disk cache. The same logo is shown while loading and when loading fails.
        Glide.with(mContext).load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));

        viewHolder.setText(R.id.tv_title, goodsBean.getGoods_name());

        // The sale price goes through PriceFormatter and gets a "¥" prefix. The quantity that
        // follows gets the "件" suffix.
        viewHolder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getSale_price()));
        viewHolder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");
    }

}
