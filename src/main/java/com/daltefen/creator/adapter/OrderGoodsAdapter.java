package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.OrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Shows each ordered item's cover, name, unit sale price and quantity.
 */
public class OrderGoodsAdapter extends a_2<OrderDetailBean.DataBean.GoodsBean> {

    public OrderGoodsAdapter(Context mContext, int mLayoutId, List<OrderDetailBean.DataBean.GoodsBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void a(c holder, OrderDetailBean.DataBean.GoodsBean item, int position) {
        c_2.b(b_3).a(item.getGoods_cover()).f()
                .a(j.b).a(R.mipmap.zhi_logo_new).b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, item.getGoods_name());
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(item.getSale_price()));
        // Quantity is shown with an "X" prefix, for example a num of 3 shows "X3".
        holder.a(R.id.tv_buy_count, "X" + item.getNum());
    }

}
