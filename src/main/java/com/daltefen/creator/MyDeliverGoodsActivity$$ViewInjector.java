/*
 * Binds the self-pickup screen's title, tab layout and view pager to the activity's fields and
 * routes clicks on the back row to onViewClicked with the clicked view.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDeliverGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyDeliverGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tableLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    // The back row is bound only for its click and gets no field. The clicked view is passed along
    // so the activity can switch on its id.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the three fields set in inject; the back row has none to clear.
   */
  public static void reset(MyDeliverGoodsActivity target) {
    target.mTvTitle = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
