/*
 * Binds the refresh layout, order list and no-data layout of the orders fragment by id through
 * ButterKnife's Finder, which fails for any missing id, and reset nulls the same three fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class CancelAllSelfOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CancelAllSelfOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mRlvAllSelfOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.relativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
  }

  /**
   * Nulls each field that inject set, so the fragment holds no views afterwards.
   */
  public static void reset(CancelAllSelfOrderFrament target) {
    target.refreshLayout = null;
    target.mRlvAllSelfOrder = null;
    target.relativeLayout = null;
  }
}
