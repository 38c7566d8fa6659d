/*
 * Binds the article detail screen's views, among them a WebView, a ScrollView and a ProgressBar,
 * into fields of LearningCenterListDetailActivity. Only the back view gets a click listener, and
 * inject must run before any of these fields is read.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LearningCenterListDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LearningCenterListDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        // The clicked view is dropped and onViewClicked takes no argument, which works because
        // back is the only view routed to it.
        target.onViewClicked();
      }
    });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvArticleTitle = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'mTvArticleTitle'");
    target.mTvArticleTime = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'mTvArticleTime'");
    // A missing id or a view whose type differs from this cast stops inject here, leaving the
    // remaining fields unset.
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learning, "field 'webView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scorll_view_s, "field 'scrollView'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.getWebViewLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_webview_data, "field 'getWebViewLayout'");
  }

  /**
   * Sets all nine fields that inject assigned back to null, so the activity no longer holds its
   * views.
   */
  public static void reset(LearningCenterListDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvArticleTitle = null;
    target.mTvArticleTime = null;
    target.webView = null;
    target.noDataLayout = null;
    target.scrollView = null;
    target.progressBar = null;
    target.getWebViewLayout = null;
  }
}
