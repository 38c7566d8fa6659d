package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.DistributionOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.DistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Goods rows inside a distribution order. Tapping the image opens the goods page, and tapping the
 * row opens the parent order.
 */
public class DistributionOrderGoodsAdapter extends a_2<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {

    private int orderId;

    public DistributionOrderGoodsAdapter(Context context, int layoutId, List<DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        super(context, layoutId, goodsBeanList);
    }

    @Override
    protected void a(final c viewHolder, final DistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goodsBean, int position) {

        c_2.b(b_3).a(goodsBean.getGoods_cover())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) viewHolder.a(R.id.iv_goods));

        viewHolder.a(R.id.tv_title, goodsBean.getGoods_name());

        // The unit price goes through PriceFormatter; a nested row's price is the unit price, not
        // the sale price.
        viewHolder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        viewHolder.a(R.id.tv_buy_count, goodsBean.getNum() + "件");

        viewHolder.a(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                b_3.startActivity(intent);
            }
        });

        // Uses orderId, which stays 0 unless setOrderId is called before the rows are bound.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, DistributionOrderDetailActivity.class);
                intent.putExtra("id", orderId);
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });

    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
