/*
 * Shows the goods of a promotion suit with cover, name and sale price; tapping a row opens that
 * goods' detail screen as a distribution item. The click handler is set on the whole adapter from
 * convert, so it is in place once any row has been bound.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.PromotionSuitDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/*进货推广套装*/
public class PromotionSuitDetailAdapter extends CommonAdapter<PromotionSuitDetailBean.ListBean> {
    public PromotionSuitDetailAdapter(Context context, int layoutId, List<PromotionSuitDetailBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PromotionSuitDetailBean.ListBean bean, int position) {
        // The cover loads into iv_store_goods without disk caching, with the logo as placeholder
        // and error image.
        Glide.with(mContext).load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_store_goods));
        holder.setText(R.id.tv_store_goods_description, bean.getName());
        // The sale price is formatted and prefixed with the yuan sign.
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(bean.getSale_price()));

        // Each bind replaces the adapter-wide item listener with an equal one, and the base class
        // passes the clicked position, which indexes mDatas.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getId());
                intent.putExtra("is_Distribution", true);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
