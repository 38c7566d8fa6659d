/*
 * Binds the three views that the fragment_all_selfl_order layout supplies to the matching fields
 * of WaitSelfDeliverGoodsOrderFrament. Each view is looked up by id through the finder and cast to
 * the field's type. reset nulls the same fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitSelfDeliverGoodsOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitSelfDeliverGoodsOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.mRlvAllSelfOrder = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
  }

  /**
   * Clears every field that inject set, so the fragment keeps no views from a layout it has
   * dropped.
   */
  public static void reset(WaitSelfDeliverGoodsOrderFrament target) {
    target.refreshLayout = null;
    target.mRlvAllSelfOrder = null;
    target.relativeLayout = null;
  }
}
