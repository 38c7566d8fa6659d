package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Shows one thumbnail of a post's image grid, loaded by path through Glide.
 */
public class FriendCircleImageAdapter extends a_2<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> {


    public FriendCircleImageAdapter(Context context, int layoutId, List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void a(c holder, FriendCircleMaterBean.ListBean.DataBean.ImgsBean item , int position) {
        ImageView img_friend_circle_pic = (ImageView) holder.a(R.id.img_friend_circle_pic);
        c_2.b(b_3).a(item.getPath()).a(img_friend_circle_pic);
    }

}
