/*
 * Shows the remaining stock of each goods item as a row with a cover image, a name and the
 * quantity left.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.InventoryDetailBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class InventoryDetailAdapter extends CommonAdapter<InventoryDetailBean.ListBean> {


    public InventoryDetailAdapter(Context context, int layoutId, List<InventoryDetailBean.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, InventoryDetailBean.ListBean item, int position) {
        // The cover is centre-cropped and never cached on disk, with the logo shown as placeholder
        // and on error.
        Glide.with(mContext)
                .load(item.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_head_url));

        holder.setText(R.id.tv_name, item.getName());
        // The quantity follows a label and an "x", so a count of 3 shows as "剩余库存：x3".
        holder.setText(R.id.tv_num, "剩余库存：x" + item.getNum());

    }
}
