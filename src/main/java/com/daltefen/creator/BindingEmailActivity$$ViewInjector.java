/*
 * Binds the email-binding screen's views from a source object into BindingEmailActivity fields,
 * and sends four clickable views to the activity's single onClick, which tells them apart by view
 * id. inject must run after the layout is in place, because every lookup is required and fails
 * when its id is absent. reset later clears the same twelve fields so the activity stops holding
 * the views.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindingEmailActivity$$ViewInjector {
  /**
   * The third argument of findRequiredView only describes the field and method for the error
   * ButterKnife raises when the view is missing. The cast that follows assumes the layout uses the
   * matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final BindingEmailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.mRltBack = (RelativeLayout) view;
    // target is declared final so the anonymous listener can capture it. The clicked view p0 is
    // passed through so onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvNowEmail = (TextView) finder.findRequiredView(source, R.id.tv_now_email, "field 'mTvNowEmail'");
    target.mEtEmailCode = (EditText) finder.findRequiredView(source, R.id.et_email_code, "field 'mEtEmailCode'");
    target.mTvSendPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
    // This follows the back button's pattern: the view is stored in a field and wired to onClick,
    // where this id triggers the old-email code request.
    view = finder.findRequiredView(source, R.id.tv_send_email_code, "field 'mTvSendEmailCode' and method 'onClick'");
    target.mTvSendEmailCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mRltEmailCode = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_email_code, "field 'mRltEmailCode'");
    target.mEtEmailNew = (EditText) finder.findRequiredView(source, R.id.et_email_new, "field 'mEtEmailNew'");
    target.mEtEmailCodeNew = (EditText) finder.findRequiredView(source, R.id.et_email_code_new, "field 'mEtEmailCodeNew'");
    target.mTvSendNewPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_new_phone_code_line, "field 'mTvSendNewPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'mTvSendNewPhoneCode' and method 'onClick'");
    target.mTvSendNewPhoneCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The confirm button is wired last; onClick decides between bind and change by the activity's
    // current mode.
    view = finder.findRequiredView(source, R.id.tv_bind_email, "field 'mTvBindEmail' and method 'onClick'");
    target.mTvBindEmail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here. The listeners set in inject stay attached to the views and
   * still forward to target.onClick.
   */
  public static void reset(BindingEmailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvNowEmail = null;
    target.mEtEmailCode = null;
    target.mTvSendPhoneCodeLine = null;
    target.mTvSendEmailCode = null;
    target.mRltEmailCode = null;
    target.mEtEmailNew = null;
    target.mEtEmailCodeNew = null;
    target.mTvSendNewPhoneCodeLine = null;
    target.mTvSendNewPhoneCode = null;
    target.mTvBindEmail = null;
  }
}
