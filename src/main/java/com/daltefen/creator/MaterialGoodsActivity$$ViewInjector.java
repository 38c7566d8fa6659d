/*
 * Binds MaterialGoodsActivity's back area, title, goods list, buy button and empty-state layout to
 * the activity's fields by view id. Clicks on the back area and on the buy button both go to the
 * activity's onViewClicked, which tells them apart by id. inject must run before any of those
 * fields is read, and reset clears the fields again.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MaterialGoodsActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the inflated layout,
    // so a missing view stops binding at that point.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRlvMaterialGoods = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods, "field 'mRlvMaterialGoods'");
    view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'mBtnBuyNow' and method 'onViewClicked'");
    target.mBtnBuyNow = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          target.onViewClicked(view);
        }
      });
    target.lltAll = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
  }

  public static void reset(com.daltefen.creator.MaterialGoodsActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvMaterialGoods = null;
    target.mBtnBuyNow = null;
    target.lltAll = null;
  }
}
