/*
 * Binds the views of a ReducedFatLearningFragment layout to its fields and hooks its two tab
 * containers to onViewClicked. The fragment's ButterKnife.inject(this, view) call reaches inject
 * with the inflated view as source. Its ButterKnife.reset call in onDestroyView reaches reset,
 * which clears each reference.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class ReducedFatLearningFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.ReducedFatLearningFragment target, Object source) {
    // findRequiredView fails with the quoted description if the id is missing, so each id here has
    // to be present in the inflated layout.
    target.mTvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.mRlvReducedFatLearning = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    View view;
    // The view found here is both stored in the field and given a listener; both tabs share
    // onViewClicked, which switches on the view id.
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

  public static void reset(com.daltefen.creator.fragment.ReducedFatLearningFragment target) {
    target.mTvDefault = null;
    target.mTvPageView = null;
    target.mRlvReducedFatLearning = null;
    target.mRltDefault = null;
    target.mRltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
