/*
 * Binds PersonalityAnalysisTestActivity's title text view and question list to its fields, and
 * sends back-view clicks to onCick; reset nulls both fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisTestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisTestActivity target, Object source) {
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_per_ana_test, "field 'recyclerView'");
    View view;
    // The back view is looked up only so the listener can be attached, so no field keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onCick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onCick(v);
        }
      });
  }

  /**
   * Clears the field references only; the click listener on the back view is left in place.
   */
  public static void reset(PersonalityAnalysisTestActivity target) {
    target.mTitle = null;
    target.recyclerView = null;
  }
}
