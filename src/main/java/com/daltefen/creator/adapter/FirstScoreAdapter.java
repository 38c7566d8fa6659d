/*
 * Lists first-level members, each row with an avatar, a name and a monthly score.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.FirstScoreBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class FirstScoreAdapter extends CommonAdapter<FirstScoreBean.ListBean.DataBean> {


    public FirstScoreAdapter(Context context, int layoutId, List<FirstScoreBean.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, FirstScoreBean.ListBean.DataBean Bean, int position) {
        // The avatar is centre-cropped and never cached on disk, so it is fetched again once
        // evicted from memory; the logo shows while loading and when loading fails, including for
        // a null URL.
        Glide.with(mContext).load(Bean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview));
        holder.setText(R.id.tv_name, Bean.getUsername());
        // The score follows a fixed label, so 120 shows as "积分：120".
        holder.setText(R.id.tv_integral, "积分：" + Bean.getSelf_integral_month());
    }
}
