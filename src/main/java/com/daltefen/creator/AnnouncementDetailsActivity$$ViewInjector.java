/*
 * Binds the announcement details screen's views. inject looks up the title and time text views and
 * the web view by resource id in the source, stores them on the activity, and wires the back
 * area's click to onViewClicked; reset clears the stored view fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AnnouncementDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AnnouncementDetailsActivity target, Object source) {
            target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
            target.mTvArTitle = (TextView) finder.findRequiredView(source, R.id.tv_article_title, "field 'mTvArTitle'");
            target.mTvArTime = (TextView) finder.findRequiredView(source, R.id.tv_article_time, "field 'mTvArTime'");
            target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learning, "field 'webView'");
        // The back view is not stored; only its listener keeps the activity, and it forwards each
        // click without the view argument.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
				new View.OnClickListener() {
					@Override public void onClick(View view) {
						target.onViewClicked();
					}
				});
    }

  public static void reset(AnnouncementDetailsActivity target) {
            target.mTvTitle = null;
            target.mTvArTitle = null;
            target.mTvArTime = null;
            target.webView = null;
  }
}
