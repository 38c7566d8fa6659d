/*
 * Binds MyOrderDetailActivity's view fields to the views found in source by id, and makes a click
 * on rlt_back call the activity's onViewClicked(). inject assigns fourteen fields and registers
 * one click listener. reset nulls those same fourteen fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyOrderDetailActivity$$ViewInjector {
  /**
   * Each cast assumes the layout declares that id with the matching widget type. A different type
   * fails here with a ClassCastException, before the activity uses the field.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderDetailActivity target, Object source) {
    View view;
    // findRequiredView reports this description when no view with R.id.rlt_back exists in source.
    // That tells the maintainer which field and which method needed it.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The listener captures target, which is why the parameter is final. The clicked view v is
    // dropped because onViewClicked takes no argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvTransationStatus = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
    target.mTvTransationStatus = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
    target.mTvTransationTime = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
    target.mRlvDistributionOrderDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.mTvStockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.mTvStockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.mTextView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTvPayActual = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
    target.mTvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.mTvCheckTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
    target.mTvTotalSize = (TextView) finder.findRequiredView(source, R.id.tv_total_size, "field 'mTvTotalSize'");
  }

  /**
   * Clears every reference that inject set, so the views can be released once the target is
   * unbound. The click listener stays attached to the back view itself.
   */
  public static void reset(MyOrderDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mIvTransationStatus = null;
    target.mTvTransationStatus = null;
    target.mTvTransationTime = null;
    target.mRlvDistributionOrderDetail = null;
    target.mTvStockMoney = null;
    target.mTvStockMoneyDetail = null;
    target.mTextView5 = null;
    target.mTvPayActual = null;
    target.mTvOrderId = null;
    target.mTvFoundTime = null;
    target.mTvCheckTime = null;
    target.mTvTotalSize = null;
  }
}
