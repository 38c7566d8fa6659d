/*
 * Binds each row of a booking confirmation list for purchase-promotion goods, showing the cover,
 * name and quantity, with no click handling. The CommonAdapter base class calls convert once for
 * each bound position.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmBookingPromotionBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/*确认预定的商品 - 进货推广*/
public class ConfirmBookingPromotionAdapter extends CommonAdapter<ConfirmBookingPromotionBean.ListBean> {
    public ConfirmBookingPromotionAdapter(Context context, int layoutId, List<ConfirmBookingPromotionBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final ConfirmBookingPromotionBean.ListBean bean, int position) {
        // The cover loads without disk caching, and the logo shows while it loads and if the load
        // fails.
        Glide.with(mContext).load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        holder.setText(R.id.tv_goods_name, bean.getGoods_name());
        // Concatenating with an empty string turns the count into the text that setText needs.
        holder.setText(R.id.tv_goods_count, "" + bean.getNum());
    }
}
