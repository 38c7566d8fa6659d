/*
 * Binds the fragment's three view fields by looking up the refresh layout, the recycler view and
 * the empty-state layout by resource id in the given source, and clears them again in reset.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendsCircleKnowledgeFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final FriendsCircleKnowledgeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_knowledge, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Only the three view references are cleared; no other state on the target changes.
   */
  public static void reset(FriendsCircleKnowledgeFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
