/*
 * Binds the retail-order fragment's refresh layout, recycler view and empty-state layout to its
 * package-visible fields, and clears them again. inject looks each up by resource id through
 * ButterKnife's Finder, which fails with the quoted field name if a view is missing; reset nulls
 * the same fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitDeliverGoodsRetailOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitDeliverGoodsRetailOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
        target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    }

    /**
     * Clears the same three fields inject sets, so the two methods must stay in step when a
     * binding changes.
     */
    public static void reset(com.daltefen.creator.fragment.WaitDeliverGoodsRetailOrderFrament target) {
        target.refreshLayout = null;
        target.mRlvRetailAll = null;
        target.mLltAll = null;
    }
}
