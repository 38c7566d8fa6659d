/*
 * Binds the views of ChangePersonalSignActivity to its fields and wires its clicks. inject looks
 * up six views by id in source and casts each one into a field of target. It also routes clicks on
 * the back and save views to target.onViewClicked. reset sets those six fields back to null.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePersonalSignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.ChangePersonalSignActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from source. The cast
    // on the next line fails if the view found there is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
    target.mEtChangeSignature = (EditText) view;
    view = finder.findRequiredView(source, R.id.llt_change_signature, "field 'mLltChangeSignature'");
    target.mLltChangeSignature = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
    target.mTvWordCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Drops only the field references. The click listeners already set on the views stay in place.
   */
  public static void reset(com.daltefen.creator.ChangePersonalSignActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mEtChangeSignature = null;
    target.mLltChangeSignature = null;
    target.mTvWordCount = null;
    target.mBtnSave = null;
  }
}
