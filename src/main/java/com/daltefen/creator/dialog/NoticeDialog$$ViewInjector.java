/*
 * Binds NoticeDialog's views from a view source. It assigns the title, content, copy text and copy
 * row fields, and routes clicks on those two copy views and on the confirm and cancel views to the
 * dialog's single onClick(View). reset() clears the four fields again.
 */
package com.daltefen.creator.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;
import com.daltefen.creator.widget.customview.AlignTextView;

public class NoticeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.NoticeDialog target, Object source) {
    // findRequiredView fails with the given description when the id is missing from the source, so
    // all six ids must be present.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvContent = (AlignTextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_fast_copy, "field 'tvFastCopy' and method 'onClick'");
    target.tvFastCopy = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onClick'");
    target.llCopy = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These two views get only a click listener; NoticeDialog keeps no field for them and tells
    // them apart by id inside onClick.
    view = finder.findRequiredView(source, R.id.btn_obtain, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_obtain_not, "method 'onClick'");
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
   * Only the fields are nulled; the listeners set in inject stay on the views and still forward
   * clicks to the target.
   */
  public static void reset(com.daltefen.creator.dialog.NoticeDialog target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvFastCopy = null;
    target.llCopy = null;
  }
}
