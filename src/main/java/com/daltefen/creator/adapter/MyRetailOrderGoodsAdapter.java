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
import com.daltefen.creator.httplib.bean.MyRetailOrder;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;
import com.zhy.a.a.b_2;

import java.util.List;

public class MyRetailOrderGoodsAdapter extends a_2<MyRetailOrder.ListBean.DataBean.GoodsBean> {

    public MyRetailOrderGoodsAdapter(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, MyRetailOrder.ListBean.DataBean.GoodsBean goodsBean, int position) {
        c_2.b(b_3).a(goodsBean.getGoods_cover()).f().a(j.b).a(R.mipmap.zhi_logo_new).b(R.mipmap.zhi_logo_new).a((ImageView) holder.a(R.id.iv_goods));
        // The layout holds two price views; only the single-price one is shown here, and it is set
        // explicitly each bind so recycled rows do not keep the other.
        holder.a(R.id.tv_goods_price, true);
        holder.a(R.id.tv_goods_prices, false);
        holder.a(R.id.tv_title, goodsBean.getGoods_name());
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.formatPrice(goodsBean.getUnit_price()));
        // Count shown with the "件" unit suffix instead of an "X" prefix.
        holder.a(R.id.tv_buy_count, goodsBean.getNum() + "件");

        holder.a(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                b_3.startActivity(intent);
            }
        });

        // Set on every bind and shared by the whole adapter, so a row tap opens the order of the
        // most recently bound item, not necessarily the tapped one.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, RetailOrderDetailActivity.class);
                intent.putExtra("order_id", goodsBean.getOrder_id());
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });
    }
}
