/*
 * Binds MaterialOrderActivity's title, tab strip and pager to its fields by view id, and sends
 * clicks on the back area to onViewClicked. The back area is looked up only to attach that
 * listener and is never stored, so reset clears just the three view fields. inject must run before
 * those fields are read.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MaterialOrderActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout_material, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager_material, "field 'viewPager'");
    finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
  }

  public static void reset(com.daltefen.creator.MaterialOrderActivity target) {
    target.mTvTitle = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
