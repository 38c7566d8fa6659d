/*
 * Binds the views of the place booking detail screen onto the activity's fields and wires three of
 * them to its click handler. inject looks up each required view by resource id in source, casts it
 * to the field's type and assigns it. reset later nulls the same thirteen fields. The back row,
 * the current-date text and the booking button each get a listener that passes the clicked view to
 * onViewClicked, which dispatches on the view's id.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PlaceBookingDetailActivity$$ViewInjector {
  /**
   * source is the object the views are looked up in, and finder decides how that lookup is done.
   * Every lookup here is required, so a layout that lacks any of these ids fails at this point
   * rather than leaving a null field behind.
   */
  public static void inject(ButterKnife.Finder finder, final PlaceBookingDetailActivity target, Object source) {
    View view;
    // The description string names both the field and the handler method, so a missing view can be
    // reported with the member that needed it.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The anonymous listener closes over target, so each click reaches the same activity instance
    // that was injected.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.mTvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_current_date, "field 'mTvCurrentDate' and method 'onViewClicked'");
    target.mTvCurrentDate = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mTvToday = (TextView) finder.findRequiredView(source, R.id.tv_today, "field 'mTvToday'");
    view = finder.findRequiredView(source, R.id.tv_booking_now, "field 'mTvBookingNow' and method 'onViewClicked'");
    target.mTvBookingNow = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.mRlvPlaceBookingDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_place_booking_detail, "field 'mRlvPlaceBookingDetail'");
    target.mIvBigBg = (ImageView) finder.findRequiredView(source, R.id.iv_big_bg, "field 'mIvBigBg'");
    target.mTvDesc = (TextView) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mRltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.mTvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
  }

  /**
   * Clears only the field references. The click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(PlaceBookingDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvMyBooking = null;
    target.mTvPrice = null;
    target.mTvCurrentDate = null;
    target.mTvToday = null;
    target.mTvBookingNow = null;
    target.mRlvPlaceBookingDetail = null;
    target.mIvBigBg = null;
    target.mTvDesc = null;
    target.mRltNoData = null;
    target.webView = null;
    target.mTvLocation = null;
  }
}
