/*
 * Binds ChangePhoneActivity's views. inject stores five views (the title, the current-phone label
 * and three edit fields) in target's fields. It attaches a listener to four clickable views, and
 * every one forwards to target.onClick, which tells them apart by id. reset nulls only the five
 * stored fields, because the four clickable views are never kept in fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.ChangePhoneActivity target, Object source) {
    View view;
    // Each findRequiredView fails with its description if the id is absent from source. Each cast
    // fails if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_phone, "field 'tvNowPhone'");
    target.tvNowPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'activityEditBindPhoneCode'");
    target.activityEditBindPhoneCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_edit_bind_email, "field 'activityEditBindEmail'");
    target.activityEditBindEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_edit_bind_new_phone_code, "field 'activityEditBindNewPhoneCode'");
    target.activityEditBindNewPhoneCode = (EditText) view;
    // The back view, both send-code views and the change view get no field, only a listener. Every
    // listener passes the clicked view along so that onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Leaves the listeners on the views and drops only the field references.
   */
  public static void reset(com.daltefen.creator.ChangePhoneActivity target) {
    target.mTitleTv = null;
    target.tvNowPhone = null;
    target.activityEditBindPhoneCode = null;
    target.activityEditBindEmail = null;
    target.activityEditBindNewPhoneCode = null;
  }
}
