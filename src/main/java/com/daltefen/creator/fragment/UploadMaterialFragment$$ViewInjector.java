/*
 * Binds UploadMaterialFragment's refresh layout, list and no-data RelativeLayout to its fields.
 * inject looks each one up by resource id through the finder and casts it, so a view of another
 * type fails at the cast. reset nulls the same three fields.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class UploadMaterialFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UploadMaterialFragment target, Object source)
    {
        target.refreshLayout =
            (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView =
            (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
        target.noDataLayout =
            (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    }

    public static void reset(UploadMaterialFragment target)
    {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;

    }
}
