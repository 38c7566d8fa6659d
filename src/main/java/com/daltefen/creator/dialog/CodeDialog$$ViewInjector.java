/*
 * Binds CodeDialog's single title field to R.id.tv_title on inject, failing if that view is
 * missing, and nulls it again on reset.
 */
package com.daltefen.creator.dialog;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class CodeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.CodeDialog target, Object source) {
    target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
  }

  public static void reset(com.daltefen.creator.dialog.CodeDialog target) {
    target.mTvTitle = null;
  }
}
