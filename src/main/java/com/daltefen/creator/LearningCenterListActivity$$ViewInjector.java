/*
 * Binds the list screen's views into fields of LearningCenterListActivity and sends clicks on four
 * of them to one handler. inject asks the ButterKnife Finder for each id under source, casts the
 * view to its field's type and stores it on target. reset later sets the same eleven fields back
 * to null, so inject must run before the activity uses them.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearningCenterListActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it
   * on each click.
   */
  public static void inject(ButterKnife.Finder finder, final LearningCenterListActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and the method that needed it in that error.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The clicked view p0 is passed on so onViewClicked can tell the back, search, learning-center
    // and delete views apart, since all four share that one handler.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRlvLearningCenterList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_learning_center_list, "field 'mRlvLearningCenterList'");
    // Each cast must match the element type declared in the layout, otherwise inject stops with a
    // ClassCastException and the fields after it stay unset.
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.mTvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.mEtSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mRltSearchFriendcircle = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_learning_center, "field 'mLltLearningCenter' and method 'onViewClicked'");
    target.mLltLearningCenter = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to all eleven bound views; the listeners set by inject stay
   * attached to the views themselves.
   */
  public static void reset(LearningCenterListActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvLearningCenterList = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.mTvMyBooking = null;
    target.mEtSearch = null;
    target.mRltSearchFriendcircle = null;
    target.mTvSearch = null;
    target.mLltLearningCenter = null;
    target.mIvDelete = null;
  }
}
