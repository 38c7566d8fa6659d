/*
 * Binds the reset-password views into ResetPwdActivity fields and sends clicks on the back row and
 * confirm button to its onViewClicked. Each id goes through the finder as a required lookup, and
 * reset nulls the five fields that inject filled.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResetPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
    View view;
    // Both clickable views are held in the shared local so one lookup fills the field and receives
    // the listener; the two listeners forward to the same handler, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mEtInputNewPwd = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd, "field 'mEtInputNewPwd'");
    target.mEtInputNewPwdAgain = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd_again, "field 'mEtInputNewPwdAgain'");
    view = finder.findRequiredView(source, R.id.btn_confirm_change, "field 'mBtnConfirmChange' and method 'onViewClicked'");
    target.mBtnConfirmChange = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(ResetPwdActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mEtInputNewPwd = null;
    target.mEtInputNewPwdAgain = null;
    target.mBtnConfirmChange = null;
  }
}
