package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.RetailOrderDetailActivity;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyOrders;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;
import com.zhy.a.a.b_2;

import java.util.List;

public class MyOrdersGoodsAdapter extends a_2<MyOrders.ListBean.DataBean.GoodsBean> {

    public MyOrdersGoodsAdapter(Context context, int layoutId, List<MyOrders.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, MyOrders.ListBean.DataBean.GoodsBean goodsBean, int position) {
        c_2.b(b_3).a(goodsBean.getGoods_cover()).f().a(j.b).a(R.mipmap.zhi_logo_new).b(R.mipmap.zhi_logo_new).a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, goodsBean.getGoods_name());
        // Integer division by 100 followed by a fixed ".00" suffix: a unit price of 1999 shows as
        // "¥19.00", so any fraction is dropped.
        holder.a(R.id.tv_goods_price, "¥" + (goodsBean.getUnit_price()/100) + ".00");
        holder.a(R.id.tv_buy_count, "X" + goodsBean.getNum());

        holder.a(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                b_3.startActivity(intent);
            }
        });
        // Replaces the adapter-wide item click listener on each bind, so tapping any row opens the
        // order of whichever item was bound last.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, RetailOrderDetailActivity.class);
                intent.putExtra("order_id", goodsBean.getOrder_id());
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
