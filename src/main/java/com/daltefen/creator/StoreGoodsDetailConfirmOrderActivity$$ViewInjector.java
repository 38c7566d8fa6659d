/*
 * Binds StoreGoodsDetailConfirmOrderActivity's views. inject looks each id up in source through
 * the ButterKnife finder, casts the view to the field's type and stores it on target. It also
 * gives the back row, the address row and the submit button click listeners that all forward to
 * target.onViewClicked. reset nulls every field inject sets, so the two methods must list the same
 * fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreGoodsDetailConfirmOrderActivity$$ViewInjector {
  /**
   * The description string goes into ButterKnife's error when a required id is absent from source,
   * so a layout missing any of these ids fails here rather than leaving a null field. Each cast
   * must match the field's declared type; a different widget class throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final StoreGoodsDetailConfirmOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // The listener captures the final target and passes the clicked view on, so onViewClicked
    // tells the three clickable views apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.mLltAddLocation = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.mLltInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.mTvDefaultLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.mImageView2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.mTvLocationDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    target.mRltInfoDetail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.mRltInfos = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
    // The RecyclerView is only stored here; the activity sets its layout manager and adapter
    // later.
    view = finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.mRlvMaterialGoodsDeliver = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.mEtLeaveWord = (EditText) view;
    view = finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    target.mLlt = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    // mView2 is declared as a plain View, so it is stored without a cast.
    target.mView2 = view;
    view = finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.mTvCarriage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.mTvPayInfact = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    target.mTvFreight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.mTvSubmitOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Sets the same 21 fields back to null; the click listeners stay attached to the views
   * themselves, which reset does not touch.
   */
  public static void reset(StoreGoodsDetailConfirmOrderActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mLltAddLocation = null;
    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mLltInfo = null;
    target.mTvDefaultLocation = null;
    target.mImageView2 = null;
    target.mTvLocationDetail = null;
    target.mRltInfoDetail = null;
    target.mRltInfos = null;
    target.mIvBg = null;
    target.mRlvMaterialGoodsDeliver = null;
    target.mEtLeaveWord = null;
    target.mLlt = null;
    target.mView2 = null;
    target.mTvCarriage = null;
    target.mTvPayInfact = null;
    target.mTvCount = null;
    target.mTvFreight = null;
    target.mTvSubmitOrder = null;
  }
}
