/*
 * Binds OfflineMaterialActivity's view fields to the views found through the Finder, and unbinds
 * them again. inject looks up each of the five views as a required view, casts it to the field's
 * type and stores it on the target. reset clears the same five fields, so the activity no longer
 * holds the views.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineMaterialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfflineMaterialActivity target, Object source) {
    View view;
    // The back view is both stored and wired: a tap calls target.onViewClicked, so that method's
    // name and empty signature must stay in step with this listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRltOfflineMaterial = (RecyclerView) finder.findRequiredView(source, R.id.rlt_offline_material, "field 'mRltOfflineMaterial'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(OfflineMaterialActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRltOfflineMaterial = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
