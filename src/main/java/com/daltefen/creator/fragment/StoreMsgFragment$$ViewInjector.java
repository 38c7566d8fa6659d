/*
 * Binds the store message screen's refresh container, message list and empty-state layout to
 * StoreMsgFragment's fields. inject looks up each id in the source through the finder and casts it
 * to the field's type, and reset sets the same three fields to null.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class StoreMsgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.StoreMsgFragment target, Object source) {
    View view;
    // The quoted text names the field in the finder's error when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_store_msg, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    target.llt_all = (LinearLayout) view;
  }

  public static void reset(com.daltefen.creator.fragment.StoreMsgFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llt_all = null;
  }
}
