/*
 * Binds the system notice screen's refresh container, notice list and empty-state layout to
 * SystemNoticeFragment's fields by id through the finder, casting each view; reset nulls the same
 * three fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class SystemNoticeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.SystemNoticeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    // rlv_sys_msg is bound into the field named recyclerView, matching the description string.
    view = finder.findRequiredView(source, R.id.rlv_sys_msg, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    target.llt_all = (LinearLayout) view;
  }

  public static void reset(com.daltefen.creator.fragment.SystemNoticeFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llt_all = null;
  }
}
