/*
 * Binds the refresh layout, retail order list and empty-state layout of
 * CancelAllRetailOrderFrament into its package-visible fields by resource id, and clears them
 * again. inject must run on the inflated layout before the fragment reads these fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class CancelAllRetailOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.CancelAllRetailOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
        target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    }

    /**
     * Nulls every bound field so the fragment holds no views once unbound.
     */
    public static void reset(com.daltefen.creator.fragment.CancelAllRetailOrderFrament target) {
        target.refreshLayout = null;
        target.mRlvRetailAll = null;
        target.mLltAll = null;
    }
}
