/*
 * Binds the register screen's views into RegisterActivity fields and routes clicks on the two tab
 * rows to its onViewClicked, in the generated ButterKnife style. inject looks up each id in source
 * through the finder and casts the view to the field's type. reset clears the same eight fields so
 * the activity stops holding the views. inject must run after the layout exists, because every
 * lookup is a required one.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each quoted string only names the
   * field or method for the finder's error when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    target.mTvRegisterByPhone = (TextView) finder.findRequiredView(source, R.id.tv_register_by_phone, "field 'mTvRegisterByPhone'");
    target.mViewRegisterByPhone = finder.findRequiredView(source, R.id.view_register_by_phone, "field 'mViewRegisterByPhone'");
    View view;
    // The local view is reused so that one lookup both fills the field and receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.rlt_register_by_phone, "field 'mRltRegisterByPhone' and method 'onViewClicked'");
    target.mRltRegisterByPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mTvRegisterByEmail = (TextView) finder.findRequiredView(source, R.id.tv_register_by_email, "field 'mTvRegisterByEmail'");
    target.mViewRegisterByEmail = finder.findRequiredView(source, R.id.view_register_by_email, "field 'mViewRegisterByEmail'");
    view = finder.findRequiredView(source, R.id.rlt_register_by_email, "field 'mRltRegisterByEmail' and method 'onViewClicked'");
    target.mRltRegisterByEmail = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mLltRegisterStyle = (LinearLayout) finder.findRequiredView(source, R.id.llt_register_style, "field 'mLltRegisterStyle'");
    target.mFltInfoList = (FrameLayout) finder.findRequiredView(source, R.id.flt_info_list, "field 'mFltInfoList'");
  }

  public static void reset(RegisterActivity target) {
    target.mTvRegisterByPhone = null;
    target.mViewRegisterByPhone = null;
    target.mRltRegisterByPhone = null;
    target.mTvRegisterByEmail = null;
    target.mViewRegisterByEmail = null;
    target.mRltRegisterByEmail = null;
    target.mLltRegisterStyle = null;
    target.mFltInfoList = null;
  }
}
