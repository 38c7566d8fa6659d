/*
 * Fills each cell of a post's picture grid with the image at that entry's path. Glide loads it
 * with default options, so no placeholder shows while loading. Taps are handled by the listener
 * the owning adapter registers.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class FriendCircleImageAdapter extends CommonAdapter<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> {


    public FriendCircleImageAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMaterBean.ListBean.DataBean.ImgsBean item , int position) {
        ImageView img_friend_circle_pic = (ImageView) holder.getView(R.id.img_friend_circle_pic);
        Glide.with(mContext).load(item.getPath()).into(img_friend_circle_pic);
    }

}
