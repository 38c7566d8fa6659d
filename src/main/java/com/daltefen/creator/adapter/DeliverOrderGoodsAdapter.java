package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyDeliverOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Binds one goods line of a deliver order detail: cover, title, sale price and quantity.
 */
public class DeliverOrderGoodsAdapter extends a_2<MyDeliverOrderDetailBean.DataBean.GoodsBean> {

    public DeliverOrderGoodsAdapter(Context context, int layoutResId, List<MyDeliverOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void a(c holder, MyDeliverOrderDetailBean.DataBean.GoodsBean item, int position) {
        // The logo resource is both the placeholder and the error image.
        c_2.b(b_3)
                .a(item.getGoods_cover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, item.getGoods_name());
        // The price is formatted by PriceFormatter and prefixed with a yen sign.
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(item.getSale_price()));
        holder.a(R.id.tv_buy_count, item.getNum() + "件");
    }
}
