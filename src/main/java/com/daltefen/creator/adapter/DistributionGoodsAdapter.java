/*
 * Lists the goods of one booking order inside an outer order row, showing cover, name, formatted
 * unit price and quantity. Tapping the cover opens that product's store detail page, keyed by
 * goods_id. Tapping anywhere else on a row opens the order detail for the id that the owner stored
 * through setOrderId.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.MyOrderDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyBookingbean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class DistributionGoodsAdapter extends CommonAdapter<MyBookingbean.ListBean.DataBean.GoodsBean> {
    /**
     * Holds the id of the order these goods belong to; it stays 0 until setOrderId is called, and
     * every row in this adapter opens this same id.
     */
    private int orderId;
    public DistributionGoodsAdapter(Context context, int layoutResId, List<MyBookingbean.ListBean.DataBean.GoodsBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MyBookingbean.ListBean.DataBean.GoodsBean goods, int position) {
        Glide.with(mContext)
                .load(goods.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, goods.getGoods_name());
        // The price shown here is unit_price, not the sale price used by the other goods adapters.
        holder.setText(R.id.tv_goods_price, "¥"+PriceFormatter.format(goods.getUnit_price()));
        holder.setText(R.id.tv_buy_count, goods.getNum() + "件");
        // The cover keeps its own click handler, so a tap on the image opens the product page,
        // while a tap elsewhere opens the order.
        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id",goods.getGoods_id());
                mContext.startActivity(intent);
            }
        });
        // Each bind installs the same adapter-wide listener again. The position is ignored because
        // all rows belong to one order.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                intent.putExtra("id", orderId);
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Call this before the adapter is set on a RecyclerView so clicks carry the correct order id.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
