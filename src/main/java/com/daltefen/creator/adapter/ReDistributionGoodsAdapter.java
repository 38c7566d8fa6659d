/*
 * Lists the goods inside one replacement distribution order, showing each item's name, unit price,
 * "X"-prefixed quantity and cover. Tapping a row opens StoreGoodsDetailActivity for the goods at
 * the tapped position.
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
import com.daltefen.creator.httplib.bean.ReDistributionOrderaBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ReDistributionGoodsAdapter extends CommonAdapter<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> {

    public ReDistributionGoodsAdapter(Context context, int layoutId, List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList) {
        super(context, layoutId, goodsBeanList);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean goodsBean, int position) {

        viewHolder.setText(R.id.tv_title, goodsBean.getGoods_name());
        // Uses the unit price, formatted by PriceFormatter with a "¥" prefix.
        viewHolder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(goodsBean.getUnit_price()));
        // Written as "X" followed by the number, for example "X3", unlike the "件" suffix used in
        // the detail lists.
        viewHolder.setText(R.id.tv_buy_count, "X" + goodsBean.getNum());

        Glide.with(mContext).load(goodsBean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));

        // The listener is reset on every bind; it reads the tapped position's goods.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                // Reads the goods at the tapped position, so an older bind does not decide which
                // goods id is sent.
                intent.putExtra("goods_id", mDatas.get(position).getGoods_id());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
}
