package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyBookingDetailBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * Binds one goods line of a booking detail, showing the unit price, quantity and total paid.
 */
public class BookingGoodsAdapter extends CommonAdapter<MyBookingDetailBean.DataBean.GoodsBean> {
    public BookingGoodsAdapter(Context context, int layoutResId, List<MyBookingDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyBookingDetailBean.DataBean.GoodsBean item, int position) {
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));
        viewHolder.setText(R.id.tv_title, item.getGoods_name());
        // Unlike the other adapters, this price skips PriceFormatter: it divides by 100 and then
        // appends a literal ".00".
        viewHolder.setText(R.id.tv_goods_price, "¥ "+item.getSale_price()/100+".00");
        viewHolder.setText(R.id.tv_buy_count, "x "+item.getNum());
        viewHolder.setText(R.id.tv_goods_prices, "实际付款：¥ "+item.getSale_total_price()/100+".00");

    }
}
