/*
 * Binds stock movement records to rows, showing product cover, content text, product name,
 * formatted creation time, the signed quantity change in a color, and the stock level left
 * afterward.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MyStocksDetailBean;
import com.daltefen.creator.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class StockDetailAdapter extends CommonAdapter<MyStocksDetailBean.ListBean.DataBean> {
    public StockDetailAdapter(Context context, int layoutResId, List<MyStocksDetailBean.ListBean.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final MyStocksDetailBean.ListBean.DataBean item, int position) {
        // The cover loads without disk caching, and the logo is the placeholder and error image.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_inventory));
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_name, item.getGoods_name());
        // DateUtils formats created_at for display.
        holder.setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at()));
        // plus 0 is an outflow, for example num 5 shows "-5" in red, and plus 1 an inflow shows
        // "+5" in green. Other values set neither text nor color, so the recycled row's values
        // remain.
        if (item.getPlus() == 0) {
            holder.setText(R.id.tv_num, "-" + item.getNum());
            holder.setTextColor(R.id.tv_num, Color.RED);
        } else if (item.getPlus() == 1) {
            holder.setText(R.id.tv_num, "+" + item.getNum());
            holder.setTextColor(R.id.tv_num, Color.parseColor("#8FD93E"));
        }
        // after_num is the remaining stock after this movement, shown under the remaining-stock
        // label.
        holder.setText(R.id.tv_stock, "剩余库存：" + item.getAfter_num());
    }
}
