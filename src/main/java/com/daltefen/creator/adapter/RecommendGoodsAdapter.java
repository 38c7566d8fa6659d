package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

public class RecommendGoodsAdapter extends a_2<StoreOrderDetailBean.DataBean.RecommendGoodsBean> {
    public RecommendGoodsAdapter(Context context, int layoutId, List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, final StoreOrderDetailBean.DataBean.RecommendGoodsBean dataBean, int position) {
        // Cover image is loaded into iv_store_goods with zhi_logo_new shown both while loading and
        // when the load fails.
        c_2.b(b_3)
                .a(dataBean.getCover())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_store_goods));
        holder.a(R.id.tv_store_goods_description, dataBean.getName());
        // The price is shown as "¥" followed by the formatted sale price.
        holder.a(R.id.tv_goods_price, "¥" + PriceFormatter.format(dataBean.getSale_price()));

        // The click listener is set again on every bind, so the one set for the last bound row is
        // the one in effect.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                //点击事件
                int goodsOrderType = RecommendGoodsAdapter.this.d_3.get(position).getId();
                Intent intent = new Intent();
                // The item id is compared with AppFlags.selectedIndex; when they match,
                // ActAStoreGoodsDetailActivity opens, otherwise StoreGoodsDetailActivity.
                if (AppFlags.selectedIndex == goodsOrderType) {
                    intent.setClass(b_3, ActAStoreGoodsDetailActivity.class);
                } else {
                    intent.setClass(b_3, StoreGoodsDetailActivity.class);
                }
                intent.putExtra("goods_id", RecommendGoodsAdapter.this.d_3.get(position).getId());
                intent.putExtra("is_Distribution", true);
                // FLAG_ACTIVITY_NEW_TASK is added so the start still works when b_3 is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int Position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }
}
