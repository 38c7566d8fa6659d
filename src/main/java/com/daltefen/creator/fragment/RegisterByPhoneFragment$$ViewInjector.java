/*
 * Binds the registration fragment's widget fields to views found by ID in a source object, wires
 * their click listeners, and later clears those fields again. inject runs each lookup through the
 * finder and casts the result to the field's declared type. For seven of the views it also
 * installs a listener that forwards the click to the fragment's single onViewClicked handler,
 * which tells the views apart by ID. reset sets the fourteen bound fields back to null so the
 * fragment stops holding the old view tree, and it leaves the listeners in place on the views.
 */
package com.daltefen.creator.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterByPhoneFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error naming the quoted field or method
   * when the layout lacks that ID. The target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.RegisterByPhoneFragment target, Object source) {
    target.mEtPhoneNumber = (android.widget.EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    // One local is reused for every view that needs both a field and a listener, so the listener
    // is set on the same instance that was stored.
    View view;
    view = finder.findRequiredView(source, R.id.llt_get_verification_codes, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
    // The cast fails at runtime if the view with this ID is not a TextView or a subclass of it.
    target.mLltGetVerificationCode = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mEtVerificationCode = (android.widget.EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtLoginPwd = (android.widget.EditText) finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
    target.mEtLoginPwdConfirm = (android.widget.EditText) finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'");
    target.mEtInviteCode = (android.widget.EditText) finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.mTvGoRegister = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.mTvGoAround = (TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = (android.widget.Button)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTermsOfServices = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_terms_of_services, "field 'tvTermsOfServices'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = (android.widget.ImageView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lltServices = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_services, "field 'lltServices'");
    target.mIvEye = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_eye, "field 'mIvEye'");
    target.mIvEye2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_eye2, "field 'mIvEye2'");
    // fl_eye and fl_eye2 get only a listener and no field. Their clicks toggle the two password
    // fields' visibility in the fragment.
    view = finder.findRequiredView(source, R.id.fl_eye, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_eye2, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * This must list the same fields as inject; any field bound there but left out here keeps
   * referring to a destroyed view.
   */
  public static void reset(com.daltefen.creator.fragment.RegisterByPhoneFragment target) {
    target.mEtPhoneNumber = null;
    target.mLltGetVerificationCode = null;
    target.mEtVerificationCode = null;
    target.mEtLoginPwd = null;
    target.mEtLoginPwdConfirm = null;
    target.mEtInviteCode = null;
    target.mTvGoRegister = null;
    target.mTvGoAround = null;
    target.mBtnRegister = null;
    target.tvTermsOfServices = null;
    target.ivCheck = null;
    target.lltServices = null;
    target.mIvEye = null;
    target.mIvEye2 = null;
  }
}
