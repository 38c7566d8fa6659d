package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * 朋友圈图片适配器
 */
public class FriendCirclePicAdapter extends a_2<UploadMaterialListBean.ListBean.DataBean.ImgsBean> {


    public FriendCirclePicAdapter(Context context, int layoutId, List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, UploadMaterialListBean.ListBean.DataBean.ImgsBean dataBean, int position) {
        // The image path is loaded with no placeholder or error image.
        ImageView imageView = (ImageView) holder.a(R.id.img_friend_circle_pic);

        c_2.b(b_3)
                .a(dataBean.getPath())
                .a(imageView);
    }
}
