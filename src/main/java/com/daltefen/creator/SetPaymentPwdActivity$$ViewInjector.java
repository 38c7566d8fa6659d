/*
 * Binds each view that SetPaymentPwdActivity uses to its field by resource id through
 * ButterKnife's Finder, and sends clicks on eight of those views to the activity's single
 * onClick(View) handler. inject must run once the views exist in source, because every field comes
 * from a lookup there. reset drops all of the field references again, so the activity needs a
 * fresh inject before it reads them.
 */
package com.daltefen.creator;

import android.view.View;

import butterknife.ButterKnife;

public class SetPaymentPwdActivity$$ViewInjector {

  /**
   * Each lookup passes a description naming the field, and also the handler when a listener is
   * attached. findRequiredView puts that description in its exception when the id is absent from
   * source. A missing view stops injection at that lookup, so the fields after it stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.SetPaymentPwdActivity target, Object source) {
    // view holds the current lookup so the same object can be cast into its field and also given a
    // click listener.
    View view;
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTvPhone = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    // mTvPhoneLine and mTvEmailLine are plain View fields, so their lookups need no cast.
    target.mTvPhoneLine = finder.findRequiredView(source, R.id.view_phone_line, "field 'mTvPhoneLine'");
    target.mTvEmail = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmailLine = finder.findRequiredView(source, R.id.view_email_line, "field 'mTvEmailLine'");
    target.mTvNowPhone = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_now_phone, "field 'mTvNowPhone'");
    // The code EditText also forwards clicks, because the activity's handler uses a click there to
    // close any open PasswordView.
    view = finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'ecitCode' and method 'onClick'");
    target.ecitCode = (android.widget.EditText) view;
    // Each listener is a new anonymous object that passes the clicked view through unchanged, so
    // the activity tells the sources apart only by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The two password EditTexts are clickable because the activity opens a PasswordView when they
    // are clicked.
    view = finder.findRequiredView(source, R.id.activity_edit_pay_pwd, "field 'oneNewPwd' and method 'onClick'");
    target.oneNewPwd = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_edit_bind_new_pay_pwd, "field 'oneTwoPwd' and method 'onClick'");
    target.oneTwoPwd = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The two PasswordView fields get no click listener here, since the activity wires their
    // callbacks itself.
    target.mPasswordview = (com.daltefen.creator.view.PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.mPasswordviews = (com.daltefen.creator.view.PasswordView) finder.findRequiredView(source, R.id.passwordviews, "field 'mPasswordviews'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail' and method 'onClick'");
    target.layoutEmail = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.mRltBack = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onClick'");
    target.mLayoutPhone = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.mLayoutTitleTop = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_title_top, "field 'mLayoutTitleTop'");
    target.mTvSendPhoneCodeLine = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_change_pay_pwd, "field 'mTvChangePayPwd' and method 'onClick'");
    target.mTvChangePayPwd = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same eighteen fields that inject assigns, in the same order. The click listeners
   * stay attached to the views.
   */
  public static void reset(com.daltefen.creator.SetPaymentPwdActivity target) {
    target.mTitleTv = null;
    target.mTvPhone = null;
    target.mTvPhoneLine = null;
    target.mTvEmail = null;
    target.mTvEmailLine = null;
    target.mTvNowPhone = null;
    target.ecitCode = null;
    target.sendCode = null;
    target.oneNewPwd = null;
    target.oneTwoPwd = null;
    target.mPasswordview = null;
    target.mPasswordviews = null;
    target.layoutEmail = null;
    target.mRltBack = null;
    target.mLayoutPhone = null;
    target.mLayoutTitleTop = null;
    target.mTvSendPhoneCodeLine = null;
    target.mTvChangePayPwd = null;
  }
}
