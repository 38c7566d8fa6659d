/*
 * Binds the three views FriendsCircleFragment needs from its inflated layout into the fragment's
 * package-private fields, and clears them again; inject must run before the fragment touches
 * refreshLayout, recyclerView or noDataLayout.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendsCircleFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here, and the quoted field
   * name identifies which one.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.FriendsCircleFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_all, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  /**
   * Drops the view references once the fragment's view is gone.
   */
  public static void reset(com.daltefen.creator.fragment.FriendsCircleFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
