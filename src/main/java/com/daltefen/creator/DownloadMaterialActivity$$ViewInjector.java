/*
 * Binds the material download screen's title, text labels, file list and no-data container. It
 * then hooks the back container and the download button to onViewClicked, which receives the
 * tapped view and branches on its id. Neither clickable view is kept in a field.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DownloadMaterialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DownloadMaterialActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvPictures = (TextView) finder.findRequiredView(source, R.id.tv_pictures, "field 'tvPictures'");
    target.mTvTitles = (TextView) finder.findRequiredView(source, R.id.tv_titles, "field 'mTvTitles'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_pictures_content, "field 'recyclerView'");
    // The llt_all container is stored as noDataLayout, the view shown when the material has no
    // files.
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_download, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the five bound fields; listeners on the two clickable views are left in place.
   */
  public static void reset(DownloadMaterialActivity target) {
    target.mTvTitle = null;
    target.tvPictures = null;
    target.mTvTitles = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
