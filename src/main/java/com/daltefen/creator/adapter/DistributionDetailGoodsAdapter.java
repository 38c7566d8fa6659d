package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.DistributionOrderaDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;

import java.util.List;

/**
 * Goods list on the distribution order detail page. It is display only, with no click handling.
 */
public class DistributionDetailGoodsAdapter extends a_2<DistributionOrderaDetailBean.DataBean.GoodsBean> {

    public DistributionDetailGoodsAdapter(Context context, int layoutId, List<DistributionOrderaDetailBean.DataBean.GoodsBean> goodsBeans) {
        super(context, layoutId, goodsBeans);
    }

    @Override
    protected void a(final c viewHolder, DistributionOrderaDetailBean.DataBean.GoodsBean goodsBean, int position) {

        c_2.b(b_3).a(goodsBean.getGoods_cover())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) viewHolder.a(R.id.iv_goods));

        viewHolder.a(R.id.tv_title, goodsBean.getGoods_name());

        // The detail page uses the sale price, while the list rows use the unit price.
        viewHolder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getSale_price()));
        viewHolder.a(R.id.tv_buy_count, goodsBean.getNum() + "件");
    }

}
