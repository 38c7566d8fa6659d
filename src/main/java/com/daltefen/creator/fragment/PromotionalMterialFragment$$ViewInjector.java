/*
 * Binds the views of a PromotionalMterialFragment layout to its fields and connects its two tab
 * containers to onViewClicked. ButterKnife.inject(this, view) in the fragment reaches inject with
 * the inflated view as source. ButterKnife.reset in the fragment's onDestroyView reaches reset,
 * which drops every view reference.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class PromotionalMterialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.PromotionalMterialFragment target, Object source) {
    // findRequiredView fails with the given description when the id is not in the layout, so every
    // id bound here must exist in the inflated layout.
    target.mTvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.mRlvReducedFatLearning = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    View view;
    // The same view is stored in the field and given a click listener; both tab containers forward
    // to onViewClicked, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.mRltDefault = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.mRltPageView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  public static void reset(com.daltefen.creator.fragment.PromotionalMterialFragment target) {
    target.mTvDefault = null;
    target.mTvPageView = null;
    target.mRlvReducedFatLearning = null;
    target.mRltDefault = null;
    target.mRltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
