package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.FirstScoreBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Ranking row showing avatar, username and this month's own points; the logo is used as the
 * placeholder and error image.
 */
public class FirstScoreAdapter extends a_2<FirstScoreBean.ListBean.DataBean> {


    public FirstScoreAdapter(Context context, int layoutId, List<FirstScoreBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void a(c holder, FirstScoreBean.ListBean.DataBean Bean, int position) {
        c_2.b(b_3).a(Bean.getHeadimg())
                .f()
                .a(j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.civ_headview));
        holder.a(R.id.tv_name, Bean.getUsername());
        holder.a(R.id.tv_integral, "积分：" + Bean.getSelf_integral_month());
    }
}
