package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.MyOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyBookingbean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Binds one goods line of a booking order. The cover opens the goods detail, and the row opens the
 * parent order detail.
 */
public class DistributionGoodsAdapter extends a_2<MyBookingbean.ListBean.DataBean.GoodsBean> {
    /**
     * Must be set through setOrderId before rows are clicked. Until then it stays 0 and is sent as
     * the order id.
     */
    private int orderId;
    public DistributionGoodsAdapter(Context context, int layoutResId, List<MyBookingbean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void a(c holder, final MyBookingbean.ListBean.DataBean.GoodsBean goods, int position) {
        c_2.b(b_3)
                .a(goods.getGoods_cover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_goods));
        holder.a(R.id.tv_title, goods.getGoods_name());
        holder.a(R.id.tv_goods_price, "¥"+PriceFormatter.format(goods.getUnit_price()));
        holder.a(R.id.tv_buy_count, goods.getNum() + "件");
        // The cover click opens the goods detail, while the row click below opens the order
        // detail.
        holder.a(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goods.getGoods_id());
                b_3.startActivity(intent);
            }
        });
        // Set again on each bind. The listener ignores the position and always sends the same
        // orderId.
        a(new b_2.a_2() {
            @Override
            public void a(View itemView, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, MyOrderDetailActivity.class);
                intent.putExtra("id", orderId);
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View itemView, RecyclerView.v holder, int position) {
                return false;
            }
        });
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
