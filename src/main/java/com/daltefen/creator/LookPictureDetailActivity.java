/*
 * Loads a single image URL from the intent into a zoomable PhotoView with Glide and closes the
 * screen when the picture is tapped. There is no index or paging.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.picsel.photoview.PhotoView;
import com.daltefen.creator.picsel.photoview.PhotoViewAttacher;

/**
 * One goods picture full screen. The caller passes the picture's URL under "good_id"; a tap closes
 * the page.
 */
public class LookPictureDetailActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_look_picture_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        PhotoView photoView = (PhotoView) findViewById(R.id.pv_picture);
        // The extra named good_id is read as the image URL itself. If loading fails, the app logo
        // is shown instead.
        Glide.with(this).load(getIntent().getStringExtra("good_id"))
                .error(R.mipmap.zhi_logo_new).into(photoView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
