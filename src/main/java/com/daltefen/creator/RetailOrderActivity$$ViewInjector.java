/*
 * Binds the retail order screen's title, tab layout and pager into RetailOrderActivity and
 * forwards clicks on the back row to its onViewClicked.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RetailOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RetailOrderActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // rlt_back has no field, so it is looked up only to attach the listener, and reset has nothing
    // to clear for it.
    finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'")
      .setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  public static void reset(RetailOrderActivity target) {
    target.mTvTitle = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
