/*
 * Looks up the certification screen's views by resource id and stores them in the activity's
 * fields. It also attaches click listeners to five of those views, and each listener forwards to
 * the activity's onClick, which tells the sources apart by view id. inject must run after the
 * activity's content view exists, because every lookup is made against source. reset later clears
 * the same fields but leaves the listeners on the views.
 */
package com.daltefen.creator;

import android.view.View;

import butterknife.ButterKnife;

public class ApplyCertificationActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, with the quoted description in its message, when source has
   * no view with that id. A layout missing any of these ids therefore stops binding partway
   * through, with the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.ApplyCertificationActivity target, Object source) {
    // Reused for the views that need both a field and a listener, so the listener is attached to
    // the same instance that is stored.
    View view;
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.editName = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editIdCard = (android.widget.EditText) finder.findRequiredView(source, R.id.edit_id_carde, "field 'editIdCard'");
    target.checkBox1 = (android.widget.CheckBox) finder.findRequiredView(source, R.id.checkbox_item1, "field 'checkBox1'");
    target.checkBox2 = (android.widget.CheckBox) finder.findRequiredView(source, R.id.checkbox_item2, "field 'checkBox2'");
    // The city row is stored as editCity and also made clickable; the activity toggles its
    // visibility when the account type changes.
    view = finder.findRequiredView(source, R.id.layout_select_city, "field 'editCity' and method 'onClick'");
    target.editCity = (android.widget.RelativeLayout) view;
    // The listener passes the clicked view through unchanged so onClick can switch on its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvCity = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_select_citys, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.mRltBack = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvDian = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dian, "field 'mTvDian'");
    target.mTvDian2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dian2, "field 'mTvDian2'");
    target.mTvDian3 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dian3, "field 'mTvDian3'");
    target.mTvName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvSelectEducation = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_select_education, "field 'mTvSelectEducation'");
    target.mTvSelectEducations = (android.widget.EditText) finder.findRequiredView(source, R.id.tv_select_educations, "field 'mTvSelectEducations'");
    target.mLayoutSelectEducation = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.layout_select_education, "field 'mLayoutSelectEducation'");
    target.mTvIdCard = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_id_card, "field 'mTvIdCard'");
    target.mTvDomesticAgent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_domestic_agent, "field 'mTvDomesticAgent'");
    // Tapping this row or the one below selects the account type; the checkboxes themselves get no
    // listener here.
    view = finder.findRequiredView(source, R.id.layout_item1, "field 'mLayoutItem1' and method 'onClick'");
    target.mLayoutItem1 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvForeignAgent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_foreign_agent, "field 'mTvForeignAgent'");
    view = finder.findRequiredView(source, R.id.layout_checkbox_item2, "field 'mLayoutCheckboxItem2' and method 'onClick'");
    target.mLayoutCheckboxItem2 = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTvSelectCity = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_select_city, "field 'mTvSelectCity'");
    // The submit button is bound last; its click leads to validation and the network request in
    // the activity.
    view = finder.findRequiredView(source, R.id.tv_submit_the_certification, "field 'mTvSubmitTheCertification' and method 'onClick'");
    target.mTvSubmitTheCertification = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Sets to null each of the 22 fields that inject assigns, dropping the references to the views.
   * The click listeners stay attached to the views and still point at target.
   */
  public static void reset(com.daltefen.creator.ApplyCertificationActivity target) {
    target.mTitleTv = null;
    target.editName = null;
    target.editIdCard = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.editCity = null;
    target.tvCity = null;
    target.mRltBack = null;
    target.mTvDian = null;
    target.mTvDian2 = null;
    target.mTvDian3 = null;
    target.mTvName = null;
    target.mTvSelectEducation = null;
    target.mTvSelectEducations = null;
    target.mLayoutSelectEducation = null;
    target.mTvIdCard = null;
    target.mTvDomesticAgent = null;
    target.mLayoutItem1 = null;
    target.mTvForeignAgent = null;
    target.mLayoutCheckboxItem2 = null;
    target.mTvSelectCity = null;
    target.mTvSubmitTheCertification = null;
  }
}
