/*
 * Binds the goods inside one order: cover, name, unit price and quantity. DeliverOrderAdapter
 * builds one of these per order card and hands it that order's goods list. Tapping the cover opens
 * the goods detail screen, and tapping a row opens the order detail screen for the goods' order.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.MyDeliverOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.bean.MyDeliverGoodsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DeliverGoodsAdapter extends CommonAdapter<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> {
    
    public DeliverGoodsAdapter(Context context, int layoutId, List<MyDeliverGoodsBean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }
    
    @Override
    protected void convert(ViewHolder holder, final MyDeliverGoodsBean.ListBean.DataBean.GoodsBean goodsBean, int position) {
        // No disk cache is used, so the cover reloads on every bind; the logo mipmap covers both
        // loading and failure.
        Glide.with(mContext)
                .load(goodsBean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(((ImageView)holder.getView(R.id.iv_goods)));
        
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        // Quantity takes a 件 suffix, e.g. num 2 reads 2件.
        holder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");

        //点击跳转商品详情
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the cover image opens goods detail, keyed by goods_id; the click uses the
                // bean bound in this call.
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        //点击跳转订单详情
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(mContext, MyDeliverOrderDetailActivity.class);
                intent.putExtra("datas_detail2", goodsBean.getOrder_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }
}
