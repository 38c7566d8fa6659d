/*
 * Binds the material-order fragment's recycler view, refresh layout and empty-state layout to its
 * package-visible fields, and clears them again. inject looks each view up by resource id through
 * ButterKnife's Finder, which fails with the quoted field name if the view is absent. reset nulls
 * the same three fields so the fragment drops its view references.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitDeliverGoodsMaterialOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitDeliverGoodsMaterialOrderFrament target, Object source) {
        target.mRlvMaterialOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.llt_all = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    }

    /**
     * Nulls exactly the fields set by inject, so both methods must change together when a bound
     * view is added or removed.
     */
    public static void reset(com.daltefen.creator.fragment.WaitDeliverGoodsMaterialOrderFrament target) {
        target.mRlvMaterialOrder = null;
        target.refreshLayout = null;
        target.llt_all = null;
    }
}
