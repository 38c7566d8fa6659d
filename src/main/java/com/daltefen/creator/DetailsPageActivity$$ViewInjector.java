/*
 * Binds views from a DetailsPageActivity layout to that activity's fields through ButterKnife, and
 * clears them again. inject looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. Three of the views also get a click listener
 * that forwards to target.onClick. reset nulls the same fourteen fields that inject sets.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsPageActivity$$ViewInjector {
  /**
   * Every lookup is required: if source has no view with an id, findRequiredView throws with the
   * quoted field description in its message, and inject stops with the earlier fields already
   * assigned.
   */
  public static void inject(final ButterKnife.Finder finder, final DetailsPageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTilest'");
    // The cast throws ClassCastException if the layout declares a different view class for this
    // id.
    target.mTvTilest = (TextView) view;
    view = finder.findRequiredView(source, R.id.scorll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_titles, "field 'mTvTiles'");
    target.mTvTiles = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView_details_page, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_titlems, "field 'mTvTile'");
    target.mTvTile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_nums, "field 'mTvReadNums'");
    target.mTvReadNums = (TextView) view;
    view = finder.findRequiredView(source, R.id.layouts_recommend_article, "field 'recommendArticleLayout' and method 'onClick'");
    target.recommendArticleLayout = (RelativeLayout) view;
    // The listener captures the final target parameter and forwards the clicked view to it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (LinearLayout) view;
    // This is the second of the three views that share onClick, so the handler must tell them
    // apart by the clicked view.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'rltBack' and method 'onClick'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to their views.
   */
  public static void reset(DetailsPageActivity target) {
    target.mTvTilest = null;
    target.scrollView = null;
    target.mTvTiles = null;
    target.mTvCreateTime = null;
    target.webView = null;
    target.imgIcon = null;
    target.mTvTile = null;
    target.mTvTime = null;
    target.mTvReadNums = null;
    target.recommendArticleLayout = null;
    target.noDataLayout = null;
    target.layoutTitle = null;
    target.tvShare = null;
    target.rltBack = null;
  }
}
