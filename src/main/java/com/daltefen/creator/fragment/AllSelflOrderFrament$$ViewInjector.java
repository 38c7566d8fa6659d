/*
 * Binds the refresh layout, order list and no-data layout of AllSelflOrderFrament into its
 * package-visible fields by resource id, and clears them again. inject must run on the inflated
 * layout before the fragment uses these fields. After reset they are null.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class AllSelflOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.AllSelflOrderFrament target, Object source) {
        // The quoted field description is what ButterKnife reports if this id is missing from the
        // layout.
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvAllSelfOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
        target.relativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    }

    /**
     * Nulls every bound field so the fragment keeps no views after unbinding.
     */
    public static void reset(com.daltefen.creator.fragment.AllSelflOrderFrament target) {
        target.refreshLayout = null;
        target.mRlvAllSelfOrder = null;
        target.relativeLayout = null;
    }
}
