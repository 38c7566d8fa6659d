package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.MyDeliverOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.bean.MyDeliverGoodsBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Lists the goods inside one delivery order, nested within a DeliverOrderAdapter row.
 */
public class DeliverGoodsAdapter extends a_2<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> {
    
    public DeliverGoodsAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }
    
    @Override
    protected void a(c holder, final MyDeliverGoodsBean.ListBean.DataBean.GoodsBean goodsBean, int position) {
        // Loads the cover with the same logo as placeholder and error image.
        c_2.b(b_3)
                .a(goodsBean.getGoods_cover()).f().a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a(((ImageView)holder.a(R.id.iv_goods)));
        
        holder.a(R.id.tv_title, goodsBean.getGoods_name());
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.formatPrice(goodsBean.getUnit_price()));
        holder.a(R.id.tv_buy_count, goodsBean.getNum() + "件");

        //点击跳转商品详情
        holder.a(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                b_3.startActivity(intent);
            }
        });

        //点击跳转订单详情
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v viewHolder, int position) {
                Intent intent = new Intent(b_3, MyDeliverOrderDetailActivity.class);
                intent.putExtra("datas_detail2", goodsBean.getOrder_id());
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v viewHolder, int position) {
                return false;
            }
        });
    }
}
