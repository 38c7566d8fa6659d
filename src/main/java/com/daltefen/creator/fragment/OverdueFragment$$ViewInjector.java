/*
 * Finds OverdueFragment's order list, refresh container and empty-state layout in its view and
 * assigns them to the fragment's fields; reset sets them back to null.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class OverdueFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.OverdueFragment target, Object source) {
        // If the layout lacks an id, the lookup throws an exception that names the field.
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_success, "field 'recyclerView'");
        target.mLltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    }

    public static void reset(com.daltefen.creator.fragment.OverdueFragment target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mLltSuccess = null;
    }
}
