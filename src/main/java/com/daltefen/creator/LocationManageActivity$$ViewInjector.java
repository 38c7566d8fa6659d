/*
 * Binds the views of LocationManageActivity's layout to its fields, and sends clicks on the back
 * area and the add-address button to its onViewClicked handler. reset clears the same five fields.
 * inject needs the layout to be in place first: every lookup is required, and each lookup's
 * description string names the field and method for its error message.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LocationManageActivity$$ViewInjector {
  /**
   * Each view is looked up in source and cast to its field's type, so a layout id that holds a
   * different widget class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final LocationManageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlv_receiver_list, "field 'mRlvReceiverList'");
    target.mRlvReceiverList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mBtnAddAddress' and method 'onViewClicked'");
    target.mBtnAddAddress = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.lltAll = (RelativeLayout) view;
  }

  public static void reset(LocationManageActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvReceiverList = null;
    target.mBtnAddAddress = null;
    target.lltAll = null;
  }
}
