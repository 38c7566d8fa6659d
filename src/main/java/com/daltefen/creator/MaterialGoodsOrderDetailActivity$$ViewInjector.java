/*
 * Binds the views of the order-confirmation activity for ButterKnife. `inject` looks up each view
 * by resource id in `source`, casts it to the field's type and stores it on `target`. `reset`
 * nulls those same fields again. Every lookup uses `findRequiredView`, so a layout missing any of
 * these ids fails inside `inject` instead of leaving a null field behind. The three clickable
 * views (back, address row, submit) all route their clicks into `target.onViewClicked`, which
 * tells them apart by view id. Call `inject` after the content view exists and before any field is
 * read.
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

import com.daltefen.creator.view.PasswordView;

public class MaterialGoodsOrderDetailActivity$$ViewInjector {
  /**
   * The description string passed with each lookup names the field and, for clickable views, the
   * handler method. ButterKnife reports this text when the id cannot be found in `source`.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MaterialGoodsOrderDetailActivity target, Object source) {
    View view;
    // For clickable views the lookup result stays in the shared local `view`, so the same instance
    // is both cast into the field and given a listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          // Passes the clicked view itself, so `onViewClicked` can branch on `getId` for the back,
          // address and submit cases.
          target.onViewClicked(v);
        }
      });
    // Display-only views: each is cast and stored with no listener attached.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mLltAddLocation = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mLltInfo = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.mTvDefaultLocation = (TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.mImageView2 = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.mTvLocationDetail = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.mRltInfoDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.mRltInfos = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mIvBg = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mRlvMaterialGoodsDeliver = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.mEtLeaveWord = (EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.mLlt = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    target.mView2 = (View) finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvCarriage = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.mTvPayInfact = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.mTvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvFreight = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    // The submit button's click leads to the address check and the payment dialog in
    // `onViewClicked`.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.mTvSubmitOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The custom password entry view; the activity shows and hides it on the balance-payment path.
    target.mPasswordview = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
  }

  /**
   * Clears every field that `inject` set, so the target no longer holds references into the view
   * hierarchy. Afterwards any read of these fields yields null.
   */
  public static void reset(com.daltefen.creator.MaterialGoodsOrderDetailActivity target) {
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
    target.mPasswordview = null;
  }
}
