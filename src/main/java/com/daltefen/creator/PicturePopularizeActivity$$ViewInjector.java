package com.daltefen.creator;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the title, share, save and image views for PicturePopularizeActivity. Share, save and back
 * all route clicks to onViewClicked.
 */
public class PicturePopularizeActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final PicturePopularizeActivity target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        View view;
        // The share and save views are both stored in fields and given click listeners. The shared
        // view variable is reused for each.
        view = finder.findRequiredView(source, R.id.rlt_share_picture, "field 'mRltSharePicture' and method 'onViewClicked'");
        target.mRltSharePicture = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_save_picture, "field 'mRltSavePicture' and method 'onViewClicked'");
        target.mRltSavePicture = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvPicturePopularize = (ImageView) finder.findRequiredView(source, R.id.iv_picture_popularize, "field 'mIvPicturePopularize'");
        // The back button is only given a click listener, with no field, so reset does not clear
        // it.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the four bound fields. The click listeners stay on their views.
     */
    public static void reset(PicturePopularizeActivity target) {
        target.mTvTitle = null;
        target.mRltSharePicture = null;
        target.mRltSavePicture = null;
        target.mIvPicturePopularize = null;
    }
}
