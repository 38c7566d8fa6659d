/*
 * Binds FriendsCircleGrowthFragment's refresh layout, list and no-data view from its inflated
 * layout into its fields, and nulls them on reset; inject must run before the fragment uses them.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendsCircleGrowthFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.FriendsCircleGrowthFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // The list comes from fragment_rlv_growth, while the no-data view uses the same llt_all id as
    // FriendsCircleFragment; each lookup is required, and the quoted name identifies a missing
    // view.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_growth, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(com.daltefen.creator.fragment.FriendsCircleGrowthFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
