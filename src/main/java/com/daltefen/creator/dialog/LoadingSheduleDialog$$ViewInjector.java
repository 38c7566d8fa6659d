/*
 * Binds LoadingSheduleDialog's percentage text view to R.id.tv_loading_number on inject, failing
 * if that view is missing, and nulls the field on reset.
 */
package com.daltefen.creator.dialog;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class LoadingSheduleDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.LoadingSheduleDialog target, Object source) {
    target.loadNumberTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_loading_number, "field 'loadNumberTv'");
  }

  public static void reset(com.daltefen.creator.dialog.LoadingSheduleDialog target) {
    target.loadNumberTv = null;
  }
}
