/*
 * Finds the back control, title text, refresh layout, list and empty-state container in source by
 * id and stores them on the EarningsDetailActivity fields. Only the back control gets a click
 * listener. reset nulls the same five fields, so inject must run against a layout that contains
 * every one of these ids.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsDetailActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final EarningsDetailActivity target, Object source)
  {
    View view;
    // The view is held in a local because it is both stored and given a listener. The description
    // string names both uses for the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.refreshLayout = ((SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"));
    target.mRlvEarningDetail = ((RecyclerView) finder.findRequiredView(source, R.id.rlv_earning_detail, "field 'mRlvEarningDetail'"));
    target.mLltNoData = ((LinearLayout) finder.findRequiredView(source, R.id.llt_no_data, "field 'mLltNoData'"));
  }

  /**
   * Only the fields are cleared. The listener set in inject stays on the back view and still
   * refers to target.
   */
  public static void reset(EarningsDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.refreshLayout = null;
    target.mRlvEarningDetail = null;
    target.mLltNoData = null;
  }
}
