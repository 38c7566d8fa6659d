/*
 * Binds the email registration fragment's view fields to the views of an inflated layout, wires
 * their clicks, and later clears those fields. inject looks up each view by resource id in source
 * through the finder, casts it to the field's type and stores it on the target. Every clickable
 * view gets a listener that passes the clicked view to target.onViewClicked, which tells the views
 * apart by id. reset is meant to follow inject once the fragment's view is gone, so the fragment
 * stops holding views that belong to a destroyed layout.
 */
package com.daltefen.creator.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class RegisterByEmailFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the layout. The description string names the
   * field or method that needed the view, so the failure points at the right binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.RegisterByEmailFragment target, Object source) {
    target.mEtPhoneNumber = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    View view;
    // One local view is reused for each clickable lookup, so the same reference can be stored in
    // the field and given a listener.
    view = finder.findRequiredView(source, R.id.llt_get_verification_code_email, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
    target.mLltGetVerificationCode = (TextView) view;
    // Every listener forwards to the single onViewClicked handler. The view passed in carries its
    // id, which the handler's switch uses to choose the action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mEtVerificationCode = (EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtLoginPwd = (EditText) finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
    target.mEtLoginPwdConfirm = (EditText) finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'");
    target.mEtInviteCode = (EditText) finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.mTvGoRegister = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.mTvGoAround = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_terms_of_services, "field 'tvTermsOfServices' and method 'onViewClicked'");
    target.tvTermsOfServices = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These three views get fields but no listeners. fl_eye and fl_eye2 below are the reverse:
    // they get listeners but no field, so the eye icons respond to taps on their containers.
    target.lltServices = (LinearLayout) finder.findRequiredView(source, R.id.llt_services, "field 'lltServices'");
    target.mIvEye = (ImageView) finder.findRequiredView(source, R.id.iv_eye, "field 'mIvEye'");
    target.mIvEye2 = (ImageView) finder.findRequiredView(source, R.id.iv_eye2, "field 'mIvEye2'");
    view = finder.findRequiredView(source, R.id.fl_eye, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_eye2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls each of the fourteen fields that inject assigned. The two container views were never
   * stored, so there is nothing of theirs to clear.
   */
  public static void reset(com.daltefen.creator.fragment.RegisterByEmailFragment target) {
    target.mEtPhoneNumber = null;
    target.mLltGetVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mEtLoginPwd = null;
    target.mEtLoginPwdConfirm = null;
    target.mEtInviteCode = null;
    target.mTvGoRegister = null;
    target.mTvGoAround = null;
    target.mBtnRegister = null;
    target.ivCheck = null;
    target.tvTermsOfServices = null;
    target.lltServices = null;
    target.mIvEye = null;
    target.mIvEye2 = null;
  }
}
