/*
 * Binds the inventory screen's six views to the activity's fields. The back row and the booking
 * and delivery text views also get click listeners, and all three call the same
 * onViewClicked(View), which tells them apart by the view's id. reset sets all six fields back to
 * null.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyInventoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyInventoryActivity target, Object source) {
    View view;
    // The back row fills a field and also gets a click listener, so both names appear in the
    // lookup text.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    // Like the back row, the clicked view is passed on so the shared handler can pick the booking
    // branch by id.
    view = finder.findRequiredView(source, R.id.tv_booking_goods, "field 'mTvBookingGoods' and method 'onViewClicked'");
    target.mTvBookingGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.mTvDeliverGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlv_inventory, "field 'mRlvInventory'");
    target.mRlvInventory = (RecyclerView) view;
    // The no-data view is stored in the field named linearLayout and cast to LinearLayout, so this
    // layout's view with that id must be a LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
  }

  /**
   * Clears the fields only; the three click listeners stay on their views.
   */
  public static void reset(MyInventoryActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvBookingGoods = null;
    target.mTvDeliverGoods = null;
    target.mRlvInventory = null;
    target.linearLayout = null;
  }
}
