/*
 * Binds MyPartnerActivity's thirteen view fields to views found in source by id, including a
 * CircleImageView for the superior's avatar. Clicks on four of these views go to the one
 * onViewClicked(View), which receives the clicked view: back, the waiting-check row, the
 * subordinate-partner text and the potential-customer text. reset nulls all thirteen fields again.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyPartnerActivity$$ViewInjector {
  /**
   * Every cast assumes the layout uses that widget type for the id; a mismatch fails here with a
   * ClassCastException. Each findRequiredView description names the field, plus the method when
   * the view is clickable.
   */
  public static void inject(ButterKnife.Finder finder, final MyPartnerActivity target, Object source) {
    View view;
    // Each clickable view follows the same pattern: store the found view in its field, then attach
    // a listener that forwards the clicked view to onViewClicked.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvMyBoss = (TextView) finder.findRequiredView(source, R.id.tv_my_boss, "field 'mTvMyBoss'");
    target.mCivHeadviewSuperior = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview_superior, "field 'mCivHeadviewSuperior'");
    target.mTvMyBossName = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_name, "field 'mTvMyBossName'");
    target.mTvMyBossLevel = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_level, "field 'mTvMyBossLevel'");
    target.mTvMyBossDetail = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_detail, "field 'mTvMyBossDetail'");
    // The waiting-check row is both a field and a click source. Its count text is bound separately
    // as mTvWaiteCheck just below.
    view = finder.findRequiredView(source, R.id.rl_waite_check, "field 'mRltWaiteCheck' and method 'onViewClicked'");
    target.mRltWaiteCheck = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvWaiteCheck = (TextView) finder.findRequiredView(source, R.id.tv_waite_check, "field 'mTvWaiteCheck'");
    // A TextView can take a click too. This one and tv_potential_customer share onViewClicked with
    // the other two clickable views.
    view = finder.findRequiredView(source, R.id.tv_subordinate_partner, "field 'mTvSubordinatePartner' and method 'onViewClicked'");
    target.mTvSubordinatePartner = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_potential_customer, "field 'mTvPotentialCustomer' and method 'onViewClicked'");
    target.mTvPotentialCustomer = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These last two views, the unread-count layout and its text, are bound with no click
    // handling.
    target.layoutUnReadNumber = (LinearLayout) finder.findRequiredView(source, R.id.layout_unread_number, "field 'layoutUnReadNumber'");
    target.unReadTv = (TextView) finder.findRequiredView(source, R.id.tv_unRead, "field 'unReadTv'");
  }

  /**
   * Drops every reference set by inject. The four click listeners stay attached to their views.
   */
  public static void reset(MyPartnerActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvMyBoss = null;
    target.mCivHeadviewSuperior = null;
    target.mTvMyBossName = null;
    target.mTvMyBossLevel = null;
    target.mTvMyBossDetail = null;
    target.mRltWaiteCheck = null;
    target.mTvWaiteCheck = null;
    target.mTvSubordinatePartner = null;
    target.mTvPotentialCustomer = null;
    target.layoutUnReadNumber = null;
    target.unReadTv = null;
  }
}
