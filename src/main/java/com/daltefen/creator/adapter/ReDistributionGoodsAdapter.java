package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Goods rows inside a replenishment order. Tapping a row opens that product's page.
 */
public class ReDistributionGoodsAdapter extends a_2<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {

    public ReDistributionGoodsAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        super(context, layoutId, goodsBeanList);
    }

    @Override
    protected void a(final c viewHolder, final ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goodsBean, int position) {

        viewHolder.a(R.id.tv_title, goodsBean.getGoods_name());
        viewHolder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        // Quantity is written as "X" followed by the number, unlike the "件" suffix used elsewhere.
        viewHolder.a(R.id.tv_buy_count, "X" + goodsBean.getNum());

        c_2.b(b_3).a(goodsBean.getGoods_cover())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) viewHolder.a(R.id.iv_goods));

        // The listener is reset on every bind and captures the last bound goodsBean, not the
        // tapped row's bean.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });

    }
}
