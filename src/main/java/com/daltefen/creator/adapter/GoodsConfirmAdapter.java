package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MaterialGoodsConfirmBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Binds one goods line of an order being confirmed: cover image, sale price, name and quantity.
 */
public class GoodsConfirmAdapter extends a_2<MaterialGoodsConfirmBean.DataBean.GoodsListBean> {

    public GoodsConfirmAdapter(Context context, int layoutResId, List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void a(c viewHolder, MaterialGoodsConfirmBean.DataBean.GoodsListBean item, int position) {
        // The logo resource serves both while the cover is loading and when it fails to load.
        c_2.b(b_3)
                .a(item.getCover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) viewHolder.a(R.id.iv_goods));
        // The price goes into the view with id tv_remaining_inventory, not a price view.
        viewHolder.a(R.id.tv_remaining_inventory, "¥" + PriceFormatter.format(item.getSale_price()));
        viewHolder.a(R.id.tv_title, item.getName());
        viewHolder.a(R.id.tv_count, "X" + item.getNum());
    }
}
