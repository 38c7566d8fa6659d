package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmOrder;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Read-only goods list for confirming an order; quantities can't be changed here.
 */
public class ConfirmGoodsAdapter extends a_2<ConfirmOrder.DataBean.GoodsListBean> {

    public ConfirmGoodsAdapter(Context context, int layoutId, List<ConfirmOrder.DataBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, final ConfirmOrder.DataBean.GoodsListBean goodsBean, int position) {
        c_2.b(b_3)
                .a(goodsBean.getCover()).f().a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a(((ImageView)holder.a(R.id.iv_goods)));

        holder.a(R.id.tv_title, goodsBean.getGoods_title());
        // The layout has two price views; only tv_goods_price is shown, and it holds the sale
        // price.
        holder.a(R.id.tv_goods_price, true);
        holder.a(R.id.tv_goods_prices, false);
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.formatPrice(goodsBean.getSale_price()));
        holder.a(R.id.tv_buy_count, "X" + goodsBean.getNum());
        
    }
}
