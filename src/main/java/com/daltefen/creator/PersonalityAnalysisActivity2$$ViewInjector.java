/*
 * Binds PersonalityAnalysisActivity2's title text view and web view to its fields, and routes
 * clicks on the back view to onViewClicked; reset clears the two field references.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisActivity2 target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webview_personality, "field 'webView'");
    View view;
    // The quoted description names the handler so that a failed lookup reports which binding had
    // no view.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls only the two fields; the listener already set on the back view stays attached.
   */
  public static void reset(PersonalityAnalysisActivity2 target) {
    target.mTvTitle = null;
    target.webView = null;
  }
}
