/*
 * Binds the views of RetailReplacementOrderActivity from its layout into the activity's fields,
 * and wires the back area and the order-all button to its onViewClicked handler; reset clears
 * every bound field again. Each lookup goes through findRequiredView, so a missing id stops
 * binding with an error that quotes the field description. Each cast assumes the layout uses that
 * widget type for the id.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailReplacementOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RetailReplacementOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // Both listeners pass the clicked view on, so the activity tells the two buttons apart by view
    // id.
    view.setOnClickListener(

      new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");

    target.mRlvDistributionReplacementOrder = (RecyclerView) finder.findRequiredView(source,
      R.id.rlv_distribution_replacement_order, "field 'mRlvDistributionReplacementOrder'");

    target.mLltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");

    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");

    view = finder.findRequiredView(source, R.id.btn_replenishment_all, "field 'mBtnReplenishmentAll' and method 'onViewClicked'");
    target.mBtnReplenishmentAll = (Button) view;
    view.setOnClickListener(

      new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
      });
  }

  /**
   * Drops the view references so the activity no longer holds the views once they are unbound.
   */
  public static void reset(RetailReplacementOrderActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvDistributionReplacementOrder = null;
    target.mLltSuccess = null;
    target.refreshLayout = null;
    target.mBtnReplenishmentAll = null;
  }
}
