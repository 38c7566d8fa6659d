/*
 * Binds the three views that WaitPayRetailOrderFrament uses to the matching ids in an inflated
 * layout, and clears them again; inject runs after inflation and reset after the view is torn
 * down.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitPayRetailOrderFrament$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout without these ids fails here and not at first use.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitPayRetailOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
        target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
      }

  /**
   * Nulling the fields drops the fragment's references to the views of the old layout.
   */
  public static void reset(com.daltefen.creator.fragment.WaitPayRetailOrderFrament target) {
        target.refreshLayout = null;
        target.mRlvRetailAll = null;
        target.mLltAll = null;
      }

}
