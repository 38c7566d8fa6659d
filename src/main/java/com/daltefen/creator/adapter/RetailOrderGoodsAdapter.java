package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.RetailOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;

import java.util.List;

public class RetailOrderGoodsAdapter extends a_2<RetailOrderDetailBean.DataBean.GoodsBean> {

    public RetailOrderGoodsAdapter(Context context, int layoutId, List<RetailOrderDetailBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, RetailOrderDetailBean.DataBean.GoodsBean goodsBean, int position) {
        // Loads the cover with the app logo as both placeholder and error image.
        c_2.b(b_3).a(goodsBean.getGoods_cover()).f().a(j.b).a(R.mipmap.zhi_logo_new).b(R.mipmap.zhi_logo_new).a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, goodsBean.getGoods_name());
        // Price goes through the shared formatter, unlike the integer division used in the orders
        // list.
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.formatPrice(goodsBean.getSale_price()));
        holder.a(R.id.tv_buy_count, "X" + goodsBean.getNum());
    }
}
