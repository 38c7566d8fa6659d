/*
 * Binds six views of a FindPwdActivity: the back control, the title, the phone and SMS code
 * inputs, the send-code text and the next-step button. The back control, the send-code text and
 * the next-step button get listeners that all call the same onViewClicked(View) with the clicked
 * view, so the activity must tell them apart from that argument. reset nulls all six fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FindPwdActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final FindPwdActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        // Passing p0 lets one handler serve all three clickable views.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.mEtInputPhoneNumber = ((EditText) finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtInputPhoneNumber'"));
    target.mEtInputSmsCode = ((EditText) finder.findRequiredView(source, R.id.et_input_sms_code, "field 'mEtInputSmsCode'"));
    // The local view is reused for each clickable view. It must be cast and given its listener
    // before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode' and method 'onViewClicked'");
    target.mTvSendVerificationCode = ((TextView) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = ((Button) view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fields are nulled, but listeners stay attached to their views.
   */
  public static void reset(FindPwdActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mEtInputPhoneNumber = null;
    target.mEtInputSmsCode = null;
    target.mTvSendVerificationCode = null;
    target.mBtnNextStep = null;
  }
}
