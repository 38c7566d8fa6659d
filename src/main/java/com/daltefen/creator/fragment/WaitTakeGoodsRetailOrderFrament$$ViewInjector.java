/*
 * Copies the refresh layout, the order RecyclerView and the empty-state layout of
 * WaitTakeGoodsRetailOrderFrament into its fields by resource id, and reset nulls the same three.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitTakeGoodsRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitTakeGoodsRetailOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    // The view with id llt_all lands in mLltAll, which the fragment shows when a first page comes
    // back empty.
    target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  public static void reset(com.daltefen.creator.fragment.WaitTakeGoodsRetailOrderFrament target) {
    target.refreshLayout = null;
    target.mRlvRetailAll = null;
    target.mLltAll = null;
  }
}
