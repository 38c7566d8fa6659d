/*
 * Binds the refresh layout, the RecyclerView and the empty-state LinearLayout of
 * AllRetailOrderFrament2 by resource id when inject runs on its root view. Reset sets the same
 * three fields back to null.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class AllRetailOrderFrament2$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from the source view.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.AllRetailOrderFrament2 target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  /**
   * Nulls the three bound fields so the fragment stops referencing those views.
   */
  public static void reset(com.daltefen.creator.fragment.AllRetailOrderFrament2 target) {
    target.refreshLayout = null;
    target.mRlvRetailAll = null;
    target.mLltAll = null;
  }
}
