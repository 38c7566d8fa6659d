package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.DownloadMaterialBean;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.util.List;

/**
 * Shows only the file title for each downloadable material entry.
 */
public class DownloadMaterialAdapter extends a_2<DownloadMaterialBean.DataBean.FilesBean> {

    /**
     * The list is a raw type, so mismatched elements only fail at runtime when a row is bound.
     */
    public DownloadMaterialAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(c holder, DownloadMaterialBean.DataBean.FilesBean filesBean, int position) {
        holder.a(R.id.tv_picture_title, filesBean.getTitle());
    }

}
