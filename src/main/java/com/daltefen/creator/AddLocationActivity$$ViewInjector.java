/*
 * Binds AddLocationActivity's view fields from a layout source and routes clicks to its one
 * handler. inject looks up each id through the ButterKnife finder and casts it to the field's
 * type. For the confirm button, the area row and the back row, it installs a listener that passes
 * the clicked view to onViewClicked, which then branches on the view id. reset is the counterpart
 * that clears the field references again.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.view.MyClickButton;

public class AddLocationActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id used here
   * must exist in the layout set before inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final AddLocationActivity target, Object source) {
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mSlideSwitchToggle = (MyClickButton) finder.findRequiredView(source, R.id.slideSwitch_toggle, "field 'mSlideSwitchToggle'");
    // view is reused for each element that needs both a typed field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onViewClicked'");
    target.mBtnConfirmAdd = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvInlandOrOverseas = (TextView) finder.findRequiredView(source, R.id.tv_inland_or_overseas, "field 'mTvInlandOrOverseas'");
    target.mViewArea = finder.findRequiredView(source, R.id.view_area, "field 'mViewArea'");
    view = finder.findRequiredView(source, R.id.rlt_area, "field 'mRltArea' and method 'onViewClicked'");
    target.mRltArea = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvArea = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mEtReceiver = (EditText) finder.findRequiredView(source, R.id.et_receiver, "field 'mEtReceiver'");
    target.mEtPhoneNumber = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtLocationDetail = (EditText) finder.findRequiredView(source, R.id.et_location_detail, "field 'mEtLocationDetail'");
    // The back row gets a listener but no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay attached to them.
   */
  public static void reset(AddLocationActivity target) {
    target.mTvTitle = null;
    target.mSlideSwitchToggle = null;
    target.mBtnConfirmAdd = null;
    target.mTvInlandOrOverseas = null;
    target.mViewArea = null;
    target.mRltArea = null;
    target.mTvArea = null;
    target.mEtReceiver = null;
    target.mEtPhoneNumber = null;
    target.mEtLocationDetail = null;
  }
}
