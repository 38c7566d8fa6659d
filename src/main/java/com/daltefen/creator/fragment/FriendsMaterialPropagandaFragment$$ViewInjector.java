/*
 * Binds the propaganda fragment's refresh layout, recycler view and empty-state layout by resource
 * id from the given source, and clears the three fields again in reset.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendsMaterialPropagandaFragment$$ViewInjector {
  /**
   * Each view is required, so a missing id fails here with the quoted field name instead of
   * leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final FriendsMaterialPropagandaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Clears only the three view references on the target.
   */
  public static void reset(FriendsMaterialPropagandaFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
