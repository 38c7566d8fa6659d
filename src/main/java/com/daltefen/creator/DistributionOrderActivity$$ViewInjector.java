/*
 * Binds the title, tab strip and pager of DistributionOrderActivity and sends back-button clicks
 * to its onViewClicked. reset nulls those three fields and leaves the listener attached.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionOrderActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DistributionOrderActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    // The back id is the only click binding, so onViewClicked receives only this view.
    finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(DistributionOrderActivity target) {
    target.mTvTitle = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
