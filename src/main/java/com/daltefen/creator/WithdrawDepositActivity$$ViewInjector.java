/*
 * Connects the activity's layout views and click handling for WithdrawDepositActivity. inject
 * looks up each view by id in source, casts it and stores it in the matching field of target.
 * Three of the views (back, withdraw-all and confirm) also get a click listener that forwards to
 * target.onViewClicked, where the view id picks the action. reset undoes inject by nulling the
 * same seventeen fields so the activity no longer holds its views.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.view.PasswordView;

public class WithdrawDepositActivity$$ViewInjector {
  /**
   * Called through ButterKnife.inject from the activity's onCreate, after the content view is set,
   * so every id below must exist in the inflated layout. The description string passed to
   * findRequiredView names the field and method, and is what ButterKnife reports if a required
   * view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.WithdrawDepositActivity target, Object source) {
    View view;
    // The view is kept in a local first because the same object both fills the field and receives
    // the click listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The listener passes the clicked view itself, so onViewClicked can tell the three wired views
    // apart by getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit_all, "field 'mTvWithdrawDepositAll' and method 'onViewClicked'");
    target.mTvWithdrawDepositAll = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_confirm_withdraw_deposit, "field 'mBtnConfirmWithdrawDeposit' and method 'onViewClicked'");
    target.mBtnConfirmWithdrawDeposit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mPasswordview = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.mEtInputMoney = (EditText) finder.findRequiredView(source, R.id.et_input_money, "field 'mEtInputMoney'");
    target.mLltWithdrawDeposit = (LinearLayout) finder.findRequiredView(source, R.id.llt_withdraw_deposit, "field 'mLltWithdrawDeposit'");
    target.mRltWithdrawDeposit = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_withdraw_deposit, "field 'mRltWithdrawDeposit'");
    target.mTvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvBankCardId = (TextView) finder.findRequiredView(source, R.id.tv_bank_card_id, "field 'mTvBankCardId'");
    target.mTvBank = (TextView) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvFee = (TextView) finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.mRltBankCardCode = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank_card_code, "field 'mRltBankCardCode'");
    target.mRltBank = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bank, "field 'mRltBank'");
    // mView and mViewr are stored as plain View with no cast; the activity only toggles their
    // visibility.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mViewr = finder.findRequiredView(source, R.id.viewr, "field 'mViewr'");
  }

  /**
   * Nulls exactly the fields inject assigned; the click listeners stay on the views themselves,
   * not in the target's fields.
   */
  public static void reset(com.daltefen.creator.WithdrawDepositActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvWithdrawDepositAll = null;
    target.mBtnConfirmWithdrawDeposit = null;
    target.mPasswordview = null;
    target.mEtInputMoney = null;
    target.mLltWithdrawDeposit = null;
    target.mRltWithdrawDeposit = null;
    target.mTvMoney = null;
    target.mTvName = null;
    target.mTvBankCardId = null;
    target.mTvBank = null;
    target.mTvFee = null;
    target.mRltBankCardCode = null;
    target.mRltBank = null;
    target.mView = null;
    target.mViewr = null;
  }
}
