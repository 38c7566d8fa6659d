package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.LearningCenterListActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MakerCenterHomeInfo;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

public class LearningCenterAdapter extends a_2<MakerCenterHomeInfo.ListBean> {

    public LearningCenterAdapter(Context context, int layoutId, List<MakerCenterHomeInfo.ListBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, final MakerCenterHomeInfo.ListBean dataBean, final int position) {
        ImageView imageView = (ImageView) holder.a(R.id.img_study_item);

        // The icon depends on the row position, not on the data; positions from 6 upward keep the
        // chanpin_zhishi default.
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
        c_2.b(b_3)
                .a(resId)
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a(imageView);

        //课程标题
        if (!TextUtils.isEmpty(dataBean.getName())) {
            // An empty or null name falls back to the fixed title "学习中心".
            holder.a(R.id.tv_study_item, dataBean.getName());
        } else {
            holder.a(R.id.tv_study_item, "学习中心");
        }

        // Clicking a row opens LearningCenterListActivity with that row's id and name, read from
        // d_3 by the clicked index.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int i) {
                Intent intent = new Intent(b_3, LearningCenterListActivity.class);
                intent.putExtra("id", d_3.get(i).getId());
                intent.putExtra("item_title", d_3.get(i).getName());
                b_3.startActivity(intent);
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }
}
