/*
 * Shows each downloadable material file as a row holding only its title, with no click handling
 * here.
 */
package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.DownloadMaterialBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class DownloadMaterialAdapter extends CommonAdapter<DownloadMaterialBean.DataBean.FilesBean> {

    /**
     * The list is untyped, so its elements are only checked when convert receives them; each must
     * be a FilesBean or binding throws ClassCastException.
     */
    public DownloadMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DownloadMaterialBean.DataBean.FilesBean filesBean, int position) {
        holder.setText(R.id.tv_picture_title, filesBean.getTitle());
    }

}
