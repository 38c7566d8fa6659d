/*
 * Binds each recommended-goods row to a cover image, a name and a ¥-prefixed price, and opens a
 * goods detail screen when a row is tapped. convert loads the cover through Glide with no disk
 * caching and uses the app logo as both placeholder and error image. It then registers an item
 * click listener for the whole adapter. That listener picks the detail activity by comparing the
 * tapped goods id with AppFlags.selectedIndex, and passes the id on as the goods_id extra.
 */
package com.daltefen.creator.act.act_1.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RecommendGoodsAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<StoreOrderDetailBean.DataBean.RecommendGoodsBean>{
    public RecommendGoodsAdapter(Context context, int layoutId, List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, StoreOrderDetailBean.DataBean.RecommendGoodsBean recommendGoodsBean, int position) {
        Glide.with(mContext)
                .load(recommendGoodsBean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_store_goods));

        holder.setText(R.id.tv_store_goods_description, recommendGoodsBean.getName());
        holder.setText(R.id.tv_goods_price, "¥"+ PriceFormatter.format(recommendGoodsBean.getSale_price()));

        // Each bind replaces the adapter-wide click listener with an equivalent one, so the last
        // bind wins. The listener reads the tapped row from mDatas by position rather than using
        // the bean bound here.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int selectedIndex = mDatas.get(position).getId();
                Intent intent = new Intent();
                // Example: with AppFlags.selectedIndex at 12, tapping goods 12 opens
                // ActAStoreGoodsDetailActivity and tapping goods 7 opens StoreGoodsDetailActivity.
                if (AppFlags.selectedIndex == selectedIndex){
                    intent.setClass(mContext, ActAStoreGoodsDetailActivity.class);
                }else{
                    intent.setClass(mContext, StoreGoodsDetailActivity.class);
                }
                intent.putExtra("goods_id", mDatas.get(position).getId());
                intent.putExtra("is_Distribution", true);
                // Needed for startActivity to succeed if mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
