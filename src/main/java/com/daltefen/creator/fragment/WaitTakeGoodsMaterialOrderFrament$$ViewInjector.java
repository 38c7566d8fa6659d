/*
 * Copies three views of WaitTakeGoodsMaterialOrderFrament into its fields by resource id, and
 * reset clears them again. inject must run before the fragment uses the fields, since
 * findRequiredView fails when a view is missing and the quoted field name goes into that error.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitTakeGoodsMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitTakeGoodsMaterialOrderFrament target, Object source) {
    target.mRlvMaterialOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.llt_all = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Nulls the same three fields that inject fills, so the fragment keeps no view references after
   * this call.
   */
  public static void reset(com.daltefen.creator.fragment.WaitTakeGoodsMaterialOrderFrament target) {
    target.mRlvMaterialOrder = null;
    target.refreshLayout = null;
    target.llt_all = null;
  }
}
