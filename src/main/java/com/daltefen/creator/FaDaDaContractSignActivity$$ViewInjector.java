/*
 * Finds a web view, a back control and a title text in source and stores them on a
 * FaDaDaContractSignActivity. Back clicks go to its no-argument onViewClicked, and reset nulls the
 * three fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaDaDaContractSignActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final FaDaDaContractSignActivity target, Object source)
  {
    View view;
    target.mWebView = ((WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"));
    // The local is needed because this view is both assigned to a field and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
  }

  /**
   * The listener attached in inject is not removed here.
   */
  public static void reset(FaDaDaContractSignActivity target) {
    target.mWebView = null;
    target.mRltBack = null;
    target.mTvTitle = null;
  }
}
