package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.LowerOrderInventoryActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.PartnerJuniorsSecondBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Lists a partner's juniors with avatar, name, phone, level and stock. Tapping the stock opens
 * that junior's inventory.
 */
public class PartnerJuniorsAdapter extends a_2<PartnerJuniorsSecondBean.ListBean.DataBeanX> {


    public PartnerJuniorsAdapter(Context context, int layoutId, List<PartnerJuniorsSecondBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final PartnerJuniorsSecondBean.ListBean.DataBeanX bean, int position) {
        c_2.b(b_3).a(bean.getHeadimg())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.civ_headview_wait_check));
        holder.a(R.id.tv_name, bean.getUsername());
        // Concatenated so a numeric or null phone still shows as text.
        holder.a(R.id.tv_phone_number, "" + bean.getPhone());
        holder.a(R.id.tv_level, bean.getLevel_name());
        holder.a(R.id.tv_second_inventory,"库存："+bean.getStock()); //库存

        // The junior's id is passed as "user_id" for the inventory screen to load.
        holder.a(R.id.tv_second_inventory, new View.OnClickListener() {//跳转到下级库存
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, LowerOrderInventoryActivity.class);
                intent.putExtra("user_id", bean.getId());
                b_3.startActivity(intent);
            }
        });
    }
}
