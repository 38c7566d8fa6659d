/*
 * Shows one image full screen from the imagePath extra, loading it with Glide into a
 * TouchImageView. The screen closes when the image is tapped or when no path was given.
 */
package com.daltefen.creator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.daltefen.creator.view.TouchImageView;

public class ImageViewLookActivity extends Activity {
    private TouchImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kf_activity_image_look);
        photoView = (TouchImageView) findViewById(R.id.matrixImageView);
        String imagePath = getIntent().getStringExtra("imagePath");
        // A null or empty path closes the screen at once. Otherwise the placeholder shows while
        // loading and the error drawable if loading fails.
        if (imagePath != null && !"".equals(imagePath)) {
            // 将图片资源加载到图片展示视图组件中显示
            Glide.with(this).load(imagePath)
                    .placeholder(R.drawable.kf_pic_thumb_bg)
                    .error(R.drawable.kf_image_download_fail_icon).into(photoView);
        } else {
            finish();
        }
        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
