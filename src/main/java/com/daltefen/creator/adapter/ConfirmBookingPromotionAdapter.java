package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmBookingPromotionBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/*确认预定的商品 - 进货推广*/
public class ConfirmBookingPromotionAdapter extends a_2<ConfirmBookingPromotionBean.ListBean> {
    /**
     * Goods inside a promotion order being confirmed: cover, name and quantity.
     */
    public ConfirmBookingPromotionAdapter(Context context, int layoutId, List<ConfirmBookingPromotionBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final ConfirmBookingPromotionBean.ListBean bean, int position) {
        c_2.b(b_3).a(bean.getGoods_cover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_material_goods));
        holder.a(R.id.tv_goods_name, bean.getGoods_name());
        // Concatenated so the numeric quantity is set as text.
        holder.a(R.id.tv_goods_count, "" + bean.getNum());
    }
}
