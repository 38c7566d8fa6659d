/*
 * Connects ShoppingCarActivity's view fields to the views of its layout through ButterKnife and
 * routes their clicks. inject looks up each view by id on source, casts it to the field's widget
 * type and stores it in target. For six of those views it also attaches a listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id. reset sets the same nineteen
 * fields back to null, so it belongs after inject, once the views are no longer used.
 */
package com.daltefen.creator;

import android.view.View;

import butterknife.ButterKnife;

public class ShoppingCarActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which in ButterKnife throws an exception naming
   * the quoted field and method when the id is not found in source. A layout missing any of these
   * ids therefore stops injection at that view, and the fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.ShoppingCarActivity target, Object source) {
    View view;
    // The found view is held in the local variable view so the same object can be cast into the
    // field and also given the click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (android.widget.RelativeLayout) view;
    // target is final so the anonymous listener can capture it; each click passes the view v,
    // whose id here is R.id.rlt_back, on to onViewClicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The cast is not checked against the layout: if the view with this id is not a TextView, a
    // ClassCastException is thrown here.
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvCircleBg = (android.widget.ImageView) finder.findRequiredView(source, R.id.tv_circle_bg, "field 'mTvCircleBg'");
    view = finder.findRequiredView(source, R.id.llt_select_all, "field 'mLltSelectAll' and method 'onViewClicked'");
    target.mLltSelectAll = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // RecyclerView is the v7 support library class, so the layout must declare that same class for
    // this cast to succeed.
    target.mRlvShoppingCar = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_shopping_car, "field 'mRlvShoppingCar'");
    target.mTvCircleBg2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.tv_circle_bg2, "field 'mTvCircleBg2'");
    target.mTvSelectAll = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll'");
    view = finder.findRequiredView(source, R.id.llt_select_all2, "field 'mLltSelectAll2' and method 'onViewClicked'");
    target.mLltSelectAll2 = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvTotalPrices = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'mTvTotalPrices'");
    target.mTvTotalPricesDetail = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_total_prices_detail, "field 'mTvTotalPricesDetail'");
    view = finder.findRequiredView(source, R.id.tv_settle_accounts, "field 'mTvSettleAccounts' and method 'onViewClicked'");
    target.mTvSettleAccounts = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mLltShopCar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_shop_car, "field 'mLltShopCar'");
    target.mIvEmpty = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mTvEmpty = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.mTvGoAround = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mRltEmpty = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_empty, "field 'mRltEmpty'");
    target.mRltSelect = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_select, "field 'mRltSelect'");
    target.mRltSettleAccount = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_settle_account, "field 'mRltSettleAccount'");
  }

  /**
   * Clears only the references held by target; the click listeners set in inject stay attached to
   * the views themselves.
   */
  public static void reset(com.daltefen.creator.ShoppingCarActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvCircleBg = null;
    target.mLltSelectAll = null;
    target.mTvEdit = null;
    target.mRlvShoppingCar = null;
    target.mTvCircleBg2 = null;
    target.mTvSelectAll = null;
    target.mLltSelectAll2 = null;
    target.mTvTotalPrices = null;
    target.mTvTotalPricesDetail = null;
    target.mTvSettleAccounts = null;
    target.mLltShopCar = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mTvGoAround = null;
    target.mRltEmpty = null;
    target.mRltSelect = null;
    target.mRltSettleAccount = null;
  }
}
