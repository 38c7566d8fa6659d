/*
 * Looks up the title, tab strip and pager for BookingGoodsActivity and sends back-view clicks to
 * onViewClicked. reset clears the three fields but leaves the listener on the back view.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BookingGoodsActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    View view;
    // The back view is not kept in a field, so only its listener ties it to the activity.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(BookingGoodsActivity target) {
    target.mTvTitle = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
