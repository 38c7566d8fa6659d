/*
 * Binds each line of a material goods confirmation list, showing cover image, formatted sale
 * price, name and quantity with an "X" prefix, for example 2 becomes "X2".
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MaterialGoodsConfirmBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class GoodsConfirmAdapter extends CommonAdapter<MaterialGoodsConfirmBean.DataBean.GoodsListBean> {

    public GoodsConfirmAdapter(Context context, int layoutResId, List<MaterialGoodsConfirmBean.DataBean.GoodsListBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MaterialGoodsConfirmBean.DataBean.GoodsListBean item, int position) {
        // The cover loads with the disk cache disabled, and the logo is used as both placeholder
        // and error image.
        Glide.with(mContext)
                .load(item.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));
        // The formatted sale price is written into the view with id tv_remaining_inventory.
        viewHolder.setText(R.id.tv_remaining_inventory, "¥" + PriceFormatter.format(item.getSale_price()));
        viewHolder.setText(R.id.tv_title, item.getName());
        viewHolder.setText(R.id.tv_count, "X" + item.getNum());
    }
}
