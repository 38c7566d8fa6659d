/*
 * Binds the booking-list screen's views from a source to the activity's fields and routes clicks
 * on the back row to onViewClicked. inject looks up each of the five views by id, casts it to its
 * field's type and stores it; reset sets the same five fields to null.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBookingGoodsActivity target, Object source) {
    View view;
    // The quoted text names the field and method this view serves, so a failed lookup can say
    // which binding it was.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_my_booking, "field 'mRlvMyBooking'");
    target.mRlvMyBooking = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
    target.mLayoutNoData = (RelativeLayout) view;
  }

  /**
   * Clears only the fields; the click listener set in inject stays on the back row view.
   */
  public static void reset(MyBookingGoodsActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRlvMyBooking = null;
    target.mLayoutNoData = null;
  }
}
