/*
 * Binds the goods rows of a retail order list, showing cover, name, unit price and a count with a
 * piece suffix. A cover tap opens the goods detail screen for that goods id, and a row tap opens
 * the order detail screen with an order id.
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
import com.daltefen.creator.RetailOrderDetailActivity;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyRetailOrder;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyRetailOrderGoodsAdapter extends CommonAdapter<MyRetailOrder.ListBean.DataBean.GoodsBean> {

    public MyRetailOrderGoodsAdapter(Context context, int layoutId, List<MyRetailOrder.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyRetailOrder.ListBean.DataBean.GoodsBean goodsBean, int position) {
        // Disk caching is off, and the logo is shown both while the cover loads and when loading
        // fails.
        Glide.with(mContext).load(goodsBean.getGoods_cover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        // Both price views are set on every bind because rows are recycled: the single price view
        // shows and the alternate price view stays hidden.
        holder.setVisible(R.id.tv_goods_price, true);
        holder.setVisible(R.id.tv_goods_prices, false);
        holder.setText(R.id.tv_title, goodsBean.getGoods_name());
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        holder.setText(R.id.tv_buy_count, goodsBean.getNum() + "件");

        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods id comes from the item captured when this row was bound.
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", goodsBean.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        // This listener is set on the whole adapter and each bind replaces it; it does not use the
        // tapped position and sends the order id of the item captured by the latest bind.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, RetailOrderDetailActivity.class);
                intent.putExtra("order_id", goodsBean.getOrder_id());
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
