/*
 * Binds and unbinds the view fields of AgreementAlertDialog. inject looks up each required view by
 * id in source, casts it to the field's widget type and stores it on the target. reset clears the
 * same fields so the dialog stops holding its views.
 */
package com.daltefen.creator.dialog;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class AgreementAlertDialog$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field name is what
   * that failure reports. A view of a different widget type fails at the cast instead, so the
   * layout and these field types must agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.AgreementAlertDialog target, Object source) {
    target.dialogCommonType1Layout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.dialog_common_type1_layout, "field 'dialogCommonType1Layout'");
    target.tvDialogCommonTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dialog_common_title, "field 'tvDialogCommonTitle'");
    target.tvDialogCommonContent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dialog_common_content, "field 'tvDialogCommonContent'");
    target.tvDialogCommonContent1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dialog_common_content1, "field 'tvDialogCommonContent1'");
    target.tvDialogCommonCancel = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dialog_common_cancel, "field 'tvDialogCommonCancel'");
    target.tvDialogCommonOk = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_dialog_common_ok, "field 'tvDialogCommonOk'");
    target.layoutBottom = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
  }

  /**
   * Nulls exactly the fields inject filled, so any field added to inject must also be cleared
   * here.
   */
  public static void reset(com.daltefen.creator.dialog.AgreementAlertDialog target) {
    target.dialogCommonType1Layout = null;
    target.tvDialogCommonTitle = null;
    target.tvDialogCommonContent = null;
    target.tvDialogCommonContent1 = null;
    target.tvDialogCommonCancel = null;
    target.tvDialogCommonOk = null;
    target.layoutBottom = null;
  }
}
