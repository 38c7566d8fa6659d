/*
 * Binds the PictureMaterialActivity's views to its fields and sends back-button clicks to its
 * onViewClicked handler; reset clears the stored view fields again. Each lookup goes through
 * ButterKnife's findRequiredView, which throws if the view id is missing from the layout and names
 * the field or method in the message.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureMaterialActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final PictureMaterialActivity target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_picture_material, "field 'recyclerView'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // The back view is never stored in a field. Only its click listener keeps hold of it, so
        // reset has nothing to clear for it.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the four view fields are nulled. The back listener set in inject stays attached to its
     * view.
     */
    public static void reset(PictureMaterialActivity target) {
        target.mTvTitle = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.refreshLayout = null;
    }
}
