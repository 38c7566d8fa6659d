/*
 * Wires FirstLoginDialog's R.id.layout_login_ok view to its onClick method. inject finds the
 * required view and sets a listener that forwards the clicked view. reset is empty because no view
 * fields are stored.
 */
package com.daltefen.creator.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class FirstLoginDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.FirstLoginDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_login_ok, "method 'onClick'");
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

  public static void reset(com.daltefen.creator.dialog.FirstLoginDialog target) {
  }
}
