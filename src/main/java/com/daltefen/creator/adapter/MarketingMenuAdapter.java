/*
 * Shows a fixed menu of four marketing entries in a RecyclerView and opens a matching screen when
 * one is tapped. The constructor replaces the given list with the titles array, and convert binds
 * each row's icon, title and subtitle by position. The click listener that convert installs passes
 * the tapped position to navigateTo, which maps positions 0 to 3 onto four activities.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daltefen.creator.ArticlePromoteActivity;
import com.daltefen.creator.MarketingToolsActivity;
import com.daltefen.creator.OfflineMaterialActivity;
import com.daltefen.creator.PictureMaterialActivity;
import com.daltefen.creator.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Arrays;
import java.util.List;

public class MarketingMenuAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<String> {
    /**
     * Icon resources are picked by row position; this array is longer than titles, so with four
     * rows only its first four entries are shown.
     */
    private final int[] icons = new int[]{R.mipmap.wenzhang, R.mipmap.xianxia, R.mipmap.tupian, R.mipmap.yingxiao, R.mipmap.place_booking, R.mipmap.friends};
    private final String[] titles = new String[]{"文章推广", "线下素材", "图片素材", "营销工具"};
    private final String[] subtitles = new String[]{"分享做营销服务", "线下推广利器", "分享做营销服务", "线上推广利器"};

    public MarketingMenuAdapter(Context context, int layoutRes, List<String> datas) {
        super(context, layoutRes, datas);
        // Whatever the list held is cleared and replaced by the titles, so the row count is always
        // four whatever datas contained.
        this.mDatas.clear();
        this.mDatas.addAll(Arrays.asList(this.titles));
        notifyDataSetChanged();
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String goods, int position) {
        ((ImageView) holder.getView(R.id.img_maker_item)).setImageResource(this.icons[position % this.icons.length]);
        holder.setText(R.id.tv_maker_item, goods);
        holder.setText(R.id.tv_maker_subitem, this.subtitles[position % this.subtitles.length]);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                MarketingMenuAdapter.this.navigateTo(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder v, int pos) {
                return false;
            }
        });
    }

    /**
     * Positions 0 to 3 each open one activity; any other position leaves intent null and nothing
     * starts.
     */
    private void navigateTo(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this.mContext, ArticlePromoteActivity.class);
                break;
            case 1:
                intent = new Intent(this.mContext, OfflineMaterialActivity.class);
                break;
            case 2:
                intent = new Intent(this.mContext, PictureMaterialActivity.class);
                break;
            case 3:
                intent = new Intent(this.mContext, MarketingToolsActivity.class);
                break;
        }
        if (intent != null) {
            this.mContext.startActivity(intent);
        }
    }
}
