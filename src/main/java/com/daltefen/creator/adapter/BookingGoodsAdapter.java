/*
 * Binds each goods line of a booking detail to a row, showing cover image, name, formatted unit
 * sale price, quantity and the total actually paid for that line.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyBookingDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class BookingGoodsAdapter extends CommonAdapter<MyBookingDetailBean.DataBean.GoodsBean> {
    public BookingGoodsAdapter(Context context, int layoutResId, List<MyBookingDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyBookingDetailBean.DataBean.GoodsBean item, int position) {
        // Glide skips the disk cache, so covers are fetched again rather than reused from disk;
        // the same logo serves as placeholder while loading and as fallback on failure.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));
        viewHolder.setText(R.id.tv_title, item.getGoods_name());
        viewHolder.setText(R.id.tv_goods_price, "¥ "+PriceFormatter.format(item.getSale_price()));
        viewHolder.setText(R.id.tv_buy_count, "x "+item.getNum());
        // The line total comes from sale_total_price on the bean; it is not computed here as price
        // times quantity.
        viewHolder.setText(R.id.tv_goods_prices, "实际付款：¥ "+PriceFormatter.format(item.getSale_total_price()));

    }
}
