/*
 * Shows each image URL of the list as a thumbnail and opens the full-size preview screen at the
 * tapped position.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.BigPicpPreviewActivity;
import com.daltefen.creator.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.io.Serializable;
import java.util.List;

public class ImagePreviewAdapter extends CommonAdapter<String> {

    public ImagePreviewAdapter(Context mContext, int mLayoutId, List<String> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, final int position) {
        final ImageView iv = (ImageView) holder.getView(R.id.iv_image);
        // Glide loads the URL center-cropped without disk caching, showing the logo resource while
        // loading and on failure.
        Glide.with(mContext).load(s).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BigPicpPreviewActivity.class);
                // The whole list is passed as a Serializable extra, so the list given to the
                // constructor must be a serializable implementation such as ArrayList, or the cast
                // throws. The type extra is sent as 2.
                intent.putExtra("picStrList", (Serializable) mDatas);
                intent.putExtra("position", position);
                intent.putExtra("type",2);
                mContext.startActivity(intent);
            }
        });
    }
}
