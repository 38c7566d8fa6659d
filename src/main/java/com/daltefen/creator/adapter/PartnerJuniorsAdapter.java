/*
 * Lists a partner's junior members with avatar, name, phone, level name and stock. Tapping the
 * stock text opens that member's inventory screen and passes the member id as user_id. The
 * CommonAdapter base class binds each row through convert.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.LowerOrderInventoryActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.PartnerJuniorsSecondBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PartnerJuniorsAdapter extends CommonAdapter<PartnerJuniorsSecondBean.ListBean.DataBeanX> {


    public PartnerJuniorsAdapter(Context context, int layoutId, List<PartnerJuniorsSecondBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PartnerJuniorsSecondBean.ListBean.DataBeanX bean, int position) {
        // The avatar loads without disk caching and falls back to the logo while loading or when
        // the load fails.
        Glide.with(mContext).load(bean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, bean.getUsername());
        // Concatenating with an empty string gives setText a string whatever type the phone getter
        // returns.
        holder.setText(R.id.tv_phone_number, "" + bean.getPhone());
        holder.setText(R.id.tv_level, bean.getLevel_name());
        holder.setText(R.id.tv_second_inventory,"库存："+bean.getStock()); //库存

        holder.setOnClickListener(R.id.tv_second_inventory, new View.OnClickListener() {//跳转到下级库存
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LowerOrderInventoryActivity.class);
                // Only the stock label is clickable, and the id comes from the bean this listener
                // captured when the row was bound.
                intent.putExtra("user_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
