/*
 * Binds the views of ChangeBankCardActivity's layout to its fields and connects the clickable ones
 * to its click handler. inject looks up each id through the finder, casts the view to the field's
 * type and stores it on the target. The back row, the bank-select row and the confirm button also
 * get a listener that passes the clicked view to onViewClicked, which tells them apart by id.
 * reset sets all fourteen bound fields back to null.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.view.MyClickButton;

public class ChangeBankCardActivity$$ViewInjector {
    /**
     * The string passed with each id names the field, and the method where one is wired, so a
     * missing view can be reported by what needed it. The layout must already be set on the source
     * before this runs.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeBankCardActivity target, Object source) {
        // Reused for the three views that need both a field and a listener, because the listener
        // is attached after the cast assignment.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mRltName = (RelativeLayout)finder.findRequiredView(source, R.id.rlt_name, "field 'mRltName'");
        target.mTvBank = (TextView)finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
        view = finder.findRequiredView(source, R.id.rlt_select_bank, "field 'mRltSelectBank' and method 'onViewClicked'");
        target.mRltSelectBank = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRltBankCard = (RelativeLayout)finder.findRequiredView(source, R.id.rlt_bank_card, "field 'mRltBankCard'");
        view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClicked'");
        target.mBtnConfirmAdd = (Button)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = (TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mEtBankCardId = (EditText)finder.findRequiredView(source, R.id.et_bank_card_id, "field 'mEtBankCardId'");
        // Kept as a plain View, so no cast is needed.
        target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
        target.mTvIsBank = (TextView)finder.findRequiredView(source, R.id.tv_is_bank, "field 'mTvIsBank'");
        target.mRltShowBank = (RelativeLayout)finder.findRequiredView(source, R.id.rlt_show_bank, "field 'mRltShowBank'");
        target.mSlideswitchBankList = (MyClickButton)finder.findRequiredView(source, R.id.slideswitch_bank_list, "field 'mSlideswitchBankList'");
        target.mTvIsPaypal = (TextView)finder.findRequiredView(source, R.id.tv_is_paypal, "field 'mTvIsPaypal'");
    }

    /**
     * Clears only the field references; the click listeners set in inject stay on the views.
     */
    public static void reset(ChangeBankCardActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mRltName = null;
        target.mTvBank = null;
        target.mRltSelectBank = null;
        target.mRltBankCard = null;
        target.mBtnConfirmAdd = null;
        target.mTvName = null;
        target.mEtBankCardId = null;
        target.mView = null;
        target.mTvIsBank = null;
        target.mRltShowBank = null;
        target.mSlideswitchBankList = null;
        target.mTvIsPaypal = null;
    }
}
