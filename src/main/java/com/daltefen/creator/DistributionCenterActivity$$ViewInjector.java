/*
 * Binds the views and click handlers of DistributionCenterActivity through ButterKnife's Finder.
 * inject first looks up eight required views by id and stores them in the activity's fields. It
 * then attaches listeners to seven clickable ids, and every listener forwards the clicked view to
 * the activity's single onClick, which tells the ids apart. reset nulls the same eight fields but
 * does not detach the listeners.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionCenterActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description of the field or method it serves, and
   * ButterKnife reports that description when the id is absent from source. Because of this, a
   * layout missing any of these ids fails here instead of leaving a null field.
   */
  public static void inject(final ButterKnife.Finder finder, final DistributionCenterActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.editTextCode = (EditText) finder.findRequiredView(source, R.id.edit_invite_code, "field 'editTextCode'");
    target.layoutScondCode = (LinearLayout) finder.findRequiredView(source, R.id.layout_second_code, "field 'layoutScondCode'");
    target.layoutInitCode = (RelativeLayout) finder.findRequiredView(source, R.id.layout_invite_code, "field 'layoutInitCode'");
    target.layoutInviteDaili = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_daili, "field 'layoutInviteDaili'");
    target.layoutInviteWait = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_wait, "field 'layoutInviteWait'");
    target.userNameTv = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'userNameTv'");
    target.layoutRefused = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_refused, "field 'layoutRefused'");
    // All seven listeners call the same target.onClick, so any id added here needs a matching case
    // in the activity's switch or the click is ignored.
    finder.findRequiredView(source, R.id.tv_to_apply, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.edit_invite_code_delete, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_invite_code, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_to_apply_daili, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_to_apply_wait, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    finder.findRequiredView(source, R.id.tv_to_apply_refused, "method 'onClick'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the listeners set in inject stay on their views and still
   * hold the target.
   */
  public static void reset(DistributionCenterActivity target) {
    target.mTitleTv = null;
    target.editTextCode = null;
    target.layoutScondCode = null;
    target.layoutInitCode = null;
    target.layoutInviteDaili = null;
    target.layoutInviteWait = null;
    target.userNameTv = null;
    target.layoutRefused = null;
  }
}
