/*
 * Connects FriendsCircleAllFragment to its layout. inject finds each required view by id through
 * the ButterKnife finder and casts it into the matching field. reset clears the same three fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class FriendsCircleAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FriendsCircleAllFragment target, Object source) {
    View view;
    // A view whose class differs from the field's type fails at the cast that follows.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_all, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  public static void reset(FriendsCircleAllFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
