package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.PromotionSuitDetailBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/*进货推广套装*/
public class PromotionSuitDetailAdapter extends a_2<PromotionSuitDetailBean.ListBean> {
    /**
     * The goods of a promotion suit. Tapping a row opens its detail page in distribution mode.
     */
    public PromotionSuitDetailAdapter(Context context, int layoutId, List<PromotionSuitDetailBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final PromotionSuitDetailBean.ListBean bean, int position) {
        c_2.b(b_3).a(bean.getCover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_store_goods));
        holder.a(R.id.tv_store_goods_description, bean.getName());
        // Integer division in fen drops the cents and always appends ".00", e.g. 1999 shows
        // "¥19.00".
        holder.a(R.id.tv_goods_price, "¥" + bean.getSale_price() / 100 + ".00");

        // Set again on each bind; the item is looked up by the clicked position.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                Intent intent = new Intent(b_3, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", d_3.get(position).getId());
                intent.putExtra("is_Distribution", true);
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                return false;
            }
        });
    }
}
