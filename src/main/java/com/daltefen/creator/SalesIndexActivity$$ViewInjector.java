/*
 * Binds SalesIndexActivity's back area and seven text views from its layout into the activity's
 * fields, and makes a click on the back area call onViewClicked; reset clears them all. Lookups
 * use findRequiredView, so a missing id stops binding with an error naming the field. The casts
 * assume each id is the RelativeLayout or TextView declared.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SalesIndexActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SalesIndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(

      new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        // The handler takes no argument because the back area is the only clickable view here.
        target.onViewClicked();
      }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");

    target.mTvInventory = (TextView) finder.findRequiredView(source, R.id.tv_inventory, "field 'mTvInventory'");

    target.mTvStock = (TextView) finder.findRequiredView(source, R.id.tv_stock, "field 'mTvStock'");

    target.mTvResale = (TextView) finder.findRequiredView(source, R.id.tv_resale, "field 'mTvResale'");

    target.mTvDistribution = (TextView) finder.findRequiredView(source, R.id.tv_distribution, "field 'mTvDistribution'");

    target.mTvSaleFirst = (TextView) finder.findRequiredView(source, R.id.tv_sale_first, "field 'mTvSaleFirst'");

    target.mTvSaleSecond = (TextView) finder.findRequiredView(source, R.id.tv_sale_second, "field 'mTvSaleSecond'");

    target.mTvAnticipatedIncome = (TextView) finder.findRequiredView(source, R.id.tv_anticipated_income,
      "field 'mTvAnticipatedIncome'");
  }

  /**
   * Nulls every bound view so the activity keeps no references to them once they are unbound.
   */
  public static void reset(SalesIndexActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvInventory = null;
    target.mTvStock = null;
    target.mTvResale = null;
    target.mTvDistribution = null;
    target.mTvSaleFirst = null;
    target.mTvSaleSecond = null;
    target.mTvAnticipatedIncome = null;
  }
}
