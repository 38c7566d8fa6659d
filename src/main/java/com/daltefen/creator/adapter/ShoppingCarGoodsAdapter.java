package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Read-only list of cart items, such as a summary before checkout; it has no click handling.
 */
public class ShoppingCarGoodsAdapter extends a_2<ShoppingCarBean.ListBean.DataBean> {
    
    public ShoppingCarGoodsAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, final ShoppingCarBean.ListBean.DataBean dataBean, final int position) {
        c_2.b(b_3)
                .a(dataBean.getCover()).f().a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a(((ImageView)holder.a(R.id.iv_goods)));
        
        holder.a(R.id.tv_title, dataBean.getGoods_title());
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.formatPrice(dataBean.getSale_price()));
        // Example: num 2 shows "X2".
        holder.a(R.id.tv_buy_count, "X" + dataBean.getNum());
    }
}
