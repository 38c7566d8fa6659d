/*
 * Lists the goods a user holds in stock, each row with a cover, a name and the remaining count.
 * Tapping a row opens the store goods detail in distribution mode. The row's button opens the
 * inventory detail for that goods.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.MyInventoryDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.MyStocksBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MyStocksAdapter extends CommonAdapter<MyStocksBean.ListBean.DataBean> {


    public MyStocksAdapter(Context context, int layoutId, List<MyStocksBean.ListBean.DataBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, MyStocksBean.ListBean.DataBean item, int position) {
        // The cover is centre-cropped with no disk cache, and the logo serves as placeholder and
        // error image.
        Glide.with(mContext)
                .load(item.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getGoods_name());
        holder.setText(R.id.tv_residue, item.getNum() + "");

        // The item click listener belongs to the whole adapter, so each bind replaces it with an
        // equivalent one. It looks the item up in mDatas by the clicked position rather than using
        // the bound item, so it behaves the same whichever bind set it last.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", mDatas.get(position).getGoods_id());
                // Every row passes is_Distribution as true to the goods detail screen, alongside
                // the goods_id.
                intent.putExtra("is_Distribution", true);
                mContext.startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        holder.setOnClickListener(R.id.btn_check_inventory_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyInventoryDetailActivity.class);
                // Unlike the row tap, this uses the item captured at bind time.
                intent.putExtra("goods_id", item.getGoods_id());
                mContext.startActivity(intent);

            }
        });
    }
}
