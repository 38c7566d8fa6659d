package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyBookingDetailBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Binds one goods line of a booking detail, showing the unit price, quantity and total paid.
 */
public class BookingGoodsAdapter extends a_2<MyBookingDetailBean.DataBean.GoodsBean> {
    public BookingGoodsAdapter(Context context, int layoutResId, List<MyBookingDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void a(c viewHolder, MyBookingDetailBean.DataBean.GoodsBean item, int position) {
        c_2.b(b_3)
                .a(item.getGoods_cover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) viewHolder.a(R.id.iv_goods));
        viewHolder.a(R.id.tv_title, item.getGoods_name());
        // Unlike the other adapters, this price skips PriceFormatter: it divides by 100 and then
        // appends a literal ".00".
        viewHolder.a(R.id.tv_goods_price, "¥ "+item.getSale_price()/100+".00");
        viewHolder.a(R.id.tv_buy_count, "x "+item.getNum());
        viewHolder.a(R.id.tv_goods_prices, "实际付款：¥ "+item.getSale_total_price()/100+".00");

    }
}
