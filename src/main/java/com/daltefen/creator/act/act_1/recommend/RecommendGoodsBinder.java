package com.daltefen.creator.act.act_1.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.a.a.a.c;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Same binding and click routing as RecommendGoodsAdapter; a change to one should be mirrored in
 * the other.
 */
public class RecommendGoodsBinder extends com.zhy.a.a.a_2<StoreOrderDetailBean.DataBean.RecommendGoodsBean> {

    public RecommendGoodsBinder(Context context, int layoutId, List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void a(c holder, StoreOrderDetailBean.DataBean.RecommendGoodsBean recommendGoodsBean, int position) {
        // Cover image load; the same drawable serves as placeholder and error image.
        c_2.b(b_3)
                .a(recommendGoodsBean.getCover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_store_goods));

        holder.a(R.id.tv_store_goods_description, recommendGoodsBean.getName());
        holder.a(R.id.tv_goods_price, "¥"+ PriceFormatter.format(recommendGoodsBean.getSale_price()));

        // The click listener is replaced on each bind, and the click-time position indexes the
        // data list.
        a(new b_2.a_2() {
            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                // The goods id, not the list index, is compared with AppFlags.selectedIndex to
                // pick the detail screen.
                int selectedIndex = d_3.get(position).getId();
                Intent intent = new Intent();
                if (AppFlags.selectedIndex == selectedIndex){
                    intent.setClass(b_3, ActAStoreGoodsDetailActivity.class);
                }else{
                    intent.setClass(b_3, StoreGoodsDetailActivity.class);
                }
                // Both detail screens receive identical extras.
                intent.putExtra("goods_id", d_3.get(position).getId());
                intent.putExtra("is_Distribution", true);
                // Needed when the held context is not an Activity; without it startActivity from a
                // plain context fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b_3.startActivity(intent);
            }
        });
    }
}
