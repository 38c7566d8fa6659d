/*
 * Binds the views of SelectPayStyleActivity to its fields and routes four clickable views to one
 * click handler; reset drops those references again. inject looks up each view by id in source
 * through the finder, casts it to the field's type and, for the back row, both pay rows and the
 * pay button, also attaches a listener. inject must run before anything reads the fields, and
 * after reset they stay null until inject runs again. Each lookup passes a string naming the
 * field, and for clickable views the method too, so that ButterKnife's error for a missing id
 * points at that binding.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectPayStyleActivity$$ViewInjector {
  /**
   * The clickable views are held in the local variable view so that the same reference can be cast
   * into its field and then given a listener.
   */
  public static void inject(ButterKnife.Finder finder, final SelectPayStyleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // Each listener passes the clicked view to target.onViewClicked, which tells the four
    // clickable views apart by their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // Views that only display state are cast and assigned directly, with no listener.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mIvWechat = (ImageView) finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.mIvPayWechat = (ImageView) finder.findRequiredView(source, R.id.iv_pay_wechat, "field 'mIvPayWechat'");
    view = finder.findRequiredView(source, R.id.rlt_pay_wechat, "field 'mRltPayWechat' and method 'onViewClicked'");
    target.mRltPayWechat = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.mIvAlipay = (ImageView) finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvPayAlipay = (ImageView) finder.findRequiredView(source, R.id.iv_pay_alipay, "field 'mIvPayAlipay'");
    view = finder.findRequiredView(source, R.id.rlt_pay_alipay, "field 'mRltPayAlipay' and method 'onViewClicked'");
    target.mRltPayAlipay = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The pay button uses the same handler as the rows; onViewClicked decides from payType whether
    // a payment starts.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.mTvPayMoney = (TextView) finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.mTvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.mRltPayMoney = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_pay_money, "field 'mRltPayMoney'");
  }

  /**
   * Nulls the twelve fields that inject assigns. The listeners stay on the views themselves; only
   * the activity's references are dropped.
   */
  public static void reset(SelectPayStyleActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mIvWechat = null;
    target.mIvPayWechat = null;
    target.mRltPayWechat = null;
    target.mIvAlipay = null;
    target.mIvPayAlipay = null;
    target.mRltPayAlipay = null;
    target.mBtnPay = null;
    target.mTvPayMoney = null;
    target.mTvMyBooking = null;
    target.mRltPayMoney = null;
  }
}
