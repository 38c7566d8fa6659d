package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.j;
import com.daltefen.creator.BigPicpPreviewActivity;
import com.daltefen.creator.R;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * Binds each image URL in the list to a thumbnail. Tapping one opens the full list in the
 * big-picture screen, positioned at that entry.
 */
public class ImagePreviewAdapter extends a_2<String> {

    public ImagePreviewAdapter(Context mContext, int mLayoutId, List<String> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    protected void a(c holder, String s, final int position) {
        final ImageView iv = (ImageView) holder.a(R.id.iv_image);
        c_2.b(b_3).a(s).f().a(j.b).a(R.mipmap.zhi_logo_new).b(R.mipmap.zhi_logo_new).a(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(b_3, BigPicpPreviewActivity.class);
                // The whole backing list is passed, not just the tapped URL, so the preview can
                // page through every image. The cast requires the list to be Serializable at
                // runtime.
                intent.putExtra("picStrList", (Serializable) d_3);
                intent.putExtra("position", position);
                intent.putExtra("type",2);
                b_3.startActivity(intent);
            }
        });
    }
}
