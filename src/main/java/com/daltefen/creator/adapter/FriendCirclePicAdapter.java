/*
 * Fills the picture cells of the nested grid built by FriendCircleMaterialAdapter, loading each
 * image's path into the cell's ImageView with Glide; the cell layout the caller passes in sets the
 * cell size.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 朋友圈图片适配器
 */
public class FriendCirclePicAdapter extends CommonAdapter<UploadMaterialListBean.ListBean.DataBean.ImgsBean> {


    public FriendCirclePicAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, UploadMaterialListBean.ListBean.DataBean.ImgsBean dataBean, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_friend_circle_pic);

        // Glide drops any earlier request on this reused ImageView before it starts this one, so a
        // recycled cell does not end up showing the previous picture.
        Glide.with(mContext)
                .load(dataBean.getPath())
                .into(imageView);
    }
}
