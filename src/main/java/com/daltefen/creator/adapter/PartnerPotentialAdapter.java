package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.PartnerPotentialBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Potential partners with avatar, name and phone; the stock field is hidden.
 */
public class PartnerPotentialAdapter extends a_2<PartnerPotentialBean.ListBean.DataBeanX> {


    public PartnerPotentialAdapter(Context context, int layoutId, List<PartnerPotentialBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final PartnerPotentialBean.ListBean.DataBeanX bean, int position) {
        c_2.b(b_3).a(bean.getHeadimg())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.civ_headview_wait_check));
        holder.a(R.id.tv_name, bean.getUsername());
        holder.a(R.id.tv_phone_number, "" + bean.getPhone());

        // Only level 0 gets a label here; other levels keep whatever text the recycled view last
        // had.
        if (bean.getLevel_id() == 0) {
            holder.a(R.id.tv_level, "零售用户");
        }

        holder.a(R.id.tv_second_inventory, false); //把库存 inventory 隐藏


    }
}
