/*
 * Lists the learning-centre categories. Each row shows a bundled icon and the item's name, or a
 * default title when the name is empty. The icon depends only on the row position, not on the item
 * data, so reordering the data leaves the icons in place. Tapping a row starts
 * LearningCenterListActivity with that row's id and name.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.LearningCenterListActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MakerCenterHomeInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class LearningCenterAdapter extends CommonAdapter<MakerCenterHomeInfo.ListBean> {

    public LearningCenterAdapter(Context context, int layoutId, List<MakerCenterHomeInfo.ListBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final MakerCenterHomeInfo.ListBean dataBean, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_study_item);

        // Positions 0 to 5 each get a fixed icon. Position 6 or beyond keeps this first value, so
        // a seventh row shows the same icon as the first. Glide then loads the chosen resource
        // without a disk cache and shows the logo while it loads or when it fails.
        int resId = R.mipmap.chanpin_zhishi;
        if (0 == position) {
            resId = R.mipmap.chanpin_zhishi;
        } else if (1 == position) {
            resId = R.mipmap.jingxiaoshang;
        } else if (2 == position) {
            resId = R.mipmap.baoming_peixun;
        } else if (3 == position) {
            resId = R.mipmap.yingxiao_zhishi;
        } else if (4 == position) {
            resId = R.mipmap.changjian_wenti;
        } else if (5 == position) {
            resId = R.mipmap.xitong_shiyong;
        }

        /**
         * 加载图片
         */
        Glide.with(mContext)
                .load(resId)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(imageView);

        //课程标题
        if (!TextUtils.isEmpty(dataBean.getName())) {
            // TextUtils.isEmpty is true for both null and an empty string, so either one gets the
            // default title.
            holder.setText(R.id.tv_study_item, dataBean.getName());
        } else {
            holder.setText(R.id.tv_study_item, "学习中心");
        }

        // Clicking a row opens LearningCenterListActivity with that row's id and name, read from
        // mDatas by the clicked index.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // The item is read from mDatas by the clicked index, not from the bound dataBean,
                // so the result is the same whichever bind registered this listener last.
                Intent intent = new Intent(mContext, LearningCenterListActivity.class);
                intent.putExtra("id", mDatas.get(i).getId());
                intent.putExtra("item_title", mDatas.get(i).getName());
                mContext.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
