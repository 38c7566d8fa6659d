/*
 * Binds the order-detail activity's layout views to its fields and wires four of them to its click
 * handler. inject looks up each view id in the given source, casts it to the field's declared type
 * and stores it on the target. rlt_back, rlt_sign_for_status, tv_check_logistics and
 * tv_delete_order also get a listener that calls target.onViewClicked with the tapped view. reset
 * sets the same 39 fields back to null. inject has to run after the layout holding these ids is in
 * place, since every lookup is a required one.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class RetailOrderDetailActivity$$ViewInjector {
  /**
   * The single local view is reused for every lookup. After each findRequiredView it holds the
   * view for that id until the next assignment, which is why each listener is attached right after
   * its own lookup and before the variable is overwritten.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.RetailOrderDetailActivity target, Object source) {
    View view;
    // The quoted text names the field and method to report if the id is absent. findRequiredView
    // fails instead of returning null, so a layout without this id stops injection at this point.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout's view at this id is not a RelativeLayout,
    // so the field type and the layout have to change together.
    target.mRltBack = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final. It forwards the
    // raw view, so onViewClicked tells the four clickable views apart by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
    target.mIvTransationStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
    target.mTvTransationStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
    target.mTvTransationTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
    target.mIvLocation = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
    target.mTvTakeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
    target.mTvTakePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
    target.mTvTakeLocation = (TextView) view;
    // The goods list; the activity gives it a layout manager and adapter only once order data
    // arrives.
    view = finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.mRlvDistributionOrderDetail = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.mTvStockMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.mTvStockMoneyDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
    target.mTvPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvProfit = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_spread, "field 'mTvPriceSpread'");
    target.mTvPriceSpread = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_spread_detail, "field 'mTvPriceSpreadDetail'");
    target.mTvPriceSpreadDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
    target.mTvBuyer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
    target.mTvWechatSerialNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.mTvFoundTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
    target.mTvCheckTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
    target.mTvDeliverTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
    target.mTvTakeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sign_for, "field 'mIvSignFor'");
    target.mIvSignFor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
    target.mTvSignForName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sign_for_status, "field 'mTvSignForStatus'");
    target.mTvSignForStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
    target.mTvSignForTime = (TextView) view;
    // The second of the four views routed to onViewClicked; for this id the activity opens the
    // logistics screen.
    view = finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus' and method 'onViewClicked'");
    target.mRltSignForStatus = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
    target.mTvPayActual = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_price_spread, "field 'mRltPriceSpread'");
    target.mRltPriceSpread = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_buyer, "field 'mRltBuyer'");
    target.mRltBuyer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
    target.mLltRemark = (LinearLayout) view;
    // A click here only acts when the activity has captioned this view as cancel order.
    view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'");
    target.mTvCheckLogistics = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The activity chooses between paying and confirming receipt from this view's current caption.
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'");
    target.mTvDeleteOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = (ImageView) view;
    // These two fields lack the m prefix; the quoted names are copied exactly from the activity's
    // field names.
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
    target.tvMyBooking = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_bottom_status, "field 'rltBottomStatus'");
    target.rltBottomStatus = (RelativeLayout) view;
  }

  /**
   * Drops the references held in all 39 fields set by inject. The click listeners attached in
   * inject stay on the views, since only the fields are cleared here.
   */
  public static void reset(com.daltefen.creator.RetailOrderDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mIvTransationStatus = null;
    target.mTvTransationStatus = null;
    target.mTvTransationTime = null;
    target.mIvLocation = null;
    target.mTvTakeName = null;
    target.mTvTakePhone = null;
    target.mTvTakeLocation = null;
    target.mRlvDistributionOrderDetail = null;
    target.mTvStockMoney = null;
    target.mTvStockMoneyDetail = null;
    target.mTvPro = null;
    target.mTvProfit = null;
    target.mTextView5 = null;
    target.mTvPriceSpread = null;
    target.mTvPriceSpreadDetail = null;
    target.mTvBuyer = null;
    target.mTvOrderId = null;
    target.mTvWechatSerialNumber = null;
    target.mTvFoundTime = null;
    target.mTvCheckTime = null;
    target.mTvDeliverTime = null;
    target.mTvTakeTime = null;
    target.mIvSignFor = null;
    target.mTvSignForName = null;
    target.mTvSignForStatus = null;
    target.mTvSignForTime = null;
    target.mRltSignForStatus = null;
    target.mTvPayActual = null;
    target.mRltPriceSpread = null;
    target.mRltBuyer = null;
    target.mTvRemark = null;
    target.mLltRemark = null;
    target.mTvCheckLogistics = null;
    target.mTvDeleteOrder = null;
    target.mIvArrow = null;
    target.tvMyBooking = null;
    target.rltBottomStatus = null;
  }
}
