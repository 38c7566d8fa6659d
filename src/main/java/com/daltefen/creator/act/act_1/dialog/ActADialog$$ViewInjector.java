/*
 * Connects ActADialog's obtain button to its onClick method: inject looks up the button by id,
 * failing if the layout lacks it, and forwards each click; reset has nothing to undo.
 */
package com.daltefen.creator.act.act_1.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class ActADialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActADialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_obtain, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  public static void reset(ActADialog target) {
  }
}
