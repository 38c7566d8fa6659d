/*
 * Renders the recommended-goods list with cover, name and sale price, and handles taps the same
 * way as RecommendGoodsAdapter. The tapped goods' id is compared with the shared
 * AppFlags.selectedIndex to choose between ActAStoreGoodsDetailActivity and
 * StoreGoodsDetailActivity, and goods_id plus is_Distribution set to true are passed along.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 相关推荐
 */
public class RecommendGoodsListAdapter extends CommonAdapter<StoreOrderDetailBean.DataBean.RecommendGoodsBean> {

    public RecommendGoodsListAdapter(Context context, int layoutId, List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final StoreOrderDetailBean.DataBean.RecommendGoodsBean dataBean, int position) {
        Glide.with(mContext)
                .load(dataBean.getCover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_store_goods));
        holder.setText(R.id.tv_store_goods_description, dataBean.getName());
        // PriceFormatter formats the sale price, and the yuan sign is added in front.
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(dataBean.getSale_price()));

        // The listener is set again on every bind. The click's position parameter shadows the
        // bind's, so the item is fetched from mDatas by the tapped index.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击事件
                int goodsOrderType = RecommendGoodsListAdapter.this.mDatas.get(position).getId();
                Intent intent = new Intent();
                if (AppFlags.selectedIndex == goodsOrderType) {
                    intent.setClass(mContext, ActAStoreGoodsDetailActivity.class);
                } else {
                    intent.setClass(mContext, StoreGoodsDetailActivity.class);
                }
                // The id sent as goods_id is the same one compared above.
                intent.putExtra("goods_id", RecommendGoodsListAdapter.this.mDatas.get(position).getId());
                intent.putExtra("is_Distribution", true);
                // FLAG_ACTIVITY_NEW_TASK is added so the start still works when mContext is not an
                // Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int Position) {
                // Returning false means the long press is not consumed.
                return false;
            }
        });
    }
}
