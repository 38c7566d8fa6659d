/*
 * Lists potential partners with avatar, name and phone. It uses the same view ids as the
 * junior-member rows, but it hides the stock label and sets no click handlers.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.PartnerPotentialBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PartnerPotentialAdapter extends CommonAdapter<PartnerPotentialBean.ListBean.DataBeanX> {


    public PartnerPotentialAdapter(Context context, int layoutId, List<PartnerPotentialBean.ListBean.DataBeanX> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PartnerPotentialBean.ListBean.DataBeanX bean, int position) {
        Glide.with(mContext).load(bean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, bean.getUsername());
        holder.setText(R.id.tv_phone_number, "" + bean.getPhone());

        // Level text is written only when the level id is 0; for other levels tv_level keeps what
        // the layout or a recycled row left there.
        if (bean.getLevel_id() == 0) {
            holder.setText(R.id.tv_level, "零售用户");
        }

        // The label is hidden on every bind, so a recycled row never shows it.
        holder.setVisible(R.id.tv_second_inventory, false); //把库存 inventory 隐藏


    }
}
