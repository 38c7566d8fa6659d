/*
 * Binds the goods lines of a material order list into RecyclerView rows and opens the order's
 * detail screen on tap. convert loads the cover with Glide and fills in the name, unit price and
 * quantity. It then installs an item click listener that puts the goods' order id under the "id"
 * extra and starts MaterialOrderDetailActivity.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.MaterialOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MaterialOrdersBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MaterialOrderGoodsAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<MaterialOrdersBean.ListBean.DataBean.GoodsBean> {
    public MaterialOrderGoodsAdapter(Context context, int layoutId, List<MaterialOrdersBean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final MaterialOrdersBean.ListBean.DataBean.GoodsBean goods, int position) {
        // Covers skip Glide's disk cache, so a cover not in memory is fetched again; the logo
        // shows while loading and when loading fails.
        Glide.with(this.mContext).load(goods.getGoods_cover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        // The price is the yuan sign followed by PriceFormatter's output, and the count gets the 件
        // suffix, so a num of 3 shows as "3件".
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goods.getUnit_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder v, int pos) {
                Intent intent = new Intent(MaterialOrderGoodsAdapter.this.mContext, MaterialOrderDetailActivity.class);
                intent.putExtra("id", goods.getOrder_id());
                MaterialOrderGoodsAdapter.this.mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int pos) {
                return false;
            }
        });
    }
}
