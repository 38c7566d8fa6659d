package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.InventoryDetailBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Inventory detail row showing the cover image, the name and the remaining stock as "x" followed
 * by the count.
 */
public class InventoryDetailAdapter extends a_2<InventoryDetailBean.ListBean> {


    public InventoryDetailAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void a(c holder, InventoryDetailBean.ListBean item, int position) {
        c_2.b(b_3)
                .a(item.getCover())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.iv_head_url));

        holder.a(R.id.tv_name, item.getName());
        holder.a(R.id.tv_num, "剩余库存：x" + item.getNum());

    }
}
