/*
 * Binds the views of TransactionRecordActivity's layout to its fields, and later clears them.
 * inject looks up each view by resource ID in the given source and casts it to the field's type.
 * It also gives the back row and the filter row a listener that forwards to the activity's
 * onViewClicked. reset nulls every field that inject set.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.TransactionRecordActivity target, Object source) {
    View view;
    // The description names the field and the method so that findRequiredView can say which
    // binding failed if the view is absent. The view is kept in a local so the same instance gets
    // both the field and the listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvAll = (TextView) finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.rlt_all, "field 'mRltAll' and method 'onViewClicked'");
    target.mRltAll = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mIvAll = (ImageView) finder.findRequiredView(source, R.id.iv_all, "field 'mIvAll'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_transation_record, "field 'mRlvRetailAll'");
    target.mRltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
  }

  /**
   * Drops all eight view references that inject assigned, so the activity must be bound again
   * before these fields are used.
   */
  public static void reset(com.daltefen.creator.TransactionRecordActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvAll = null;
    target.mRltAll = null;
    target.mIvAll = null;
    target.refreshLayout = null;
    target.mRlvRetailAll = null;
    target.mRltNoData = null;
  }
}
