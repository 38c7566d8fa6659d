/*
 * Binds the refresh container, the case list and the no-data layout of FriendCircleCaseFragment
 * from the inflated source. findRequiredView raises an error if an id is missing. The no-data
 * field is bound to the view with id llt_all as a RelativeLayout. reset nulls all three fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendCircleCaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.FriendCircleCaseFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_case, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(com.daltefen.creator.fragment.FriendCircleCaseFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
