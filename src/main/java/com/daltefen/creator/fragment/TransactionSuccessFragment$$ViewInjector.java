/*
 * Binds the refresh layout, the list and the empty-result container of
 * TransactionSuccessFragment's layout to its fields, then clears them: inject finds each view by
 * resource id through the finder and casts it to the field's type, and reset sets the same three
 * fields back to null.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class TransactionSuccessFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final TransactionSuccessFragment target, Object source)
    {
        target.refreshLayout =
            (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView =
            (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_success, "field 'recyclerView'");
        target.mLltSuccess =
            (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    }

    public static void reset(TransactionSuccessFragment target)
    {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mLltSuccess = null;

    }
}
