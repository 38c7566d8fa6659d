/*
 * Binds the inventory-detail screen's views by looking up each required id in the source, casting
 * it and storing it in the activity's package-visible fields, and routes clicks on the back and
 * filter rows to the activity's click handler; reset clears those same fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInventoryDetailActivity$$ViewInjector {
    /**
     * Each lookup is required, so the layout must contain all eight ids; the quoted description
     * names the field and method when a lookup fails.
     */
    public static void inject(ButterKnife.Finder finder, final MyInventoryDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        // Both click listeners forward to the same onViewClicked, which tells the rows apart by
        // view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
        view = finder.findRequiredView(source, R.id.rlt_all, "field 'mRltAll' and method 'onViewClicked'");
        target.mRltAll = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvAll = (ImageView) finder.findRequiredView(source, R.id.iv_all, "field 'mIvAll'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvTransationRecord = (RecyclerView) finder.findRequiredView(source, R.id.rlv_transation_record, "field 'mRlvTransationRecord'");
        target.mRltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    }

    /**
     * Nulls the eight view references so the activity stops holding the views; the click listeners
     * set during inject stay on the views.
     */
    public static void reset(MyInventoryDetailActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mTvAll = null;
        target.mRltAll = null;
        target.mIvAll = null;
        target.refreshLayout = null;
        target.mRlvTransationRecord = null;
        target.mRltNoData = null;
    }
}
