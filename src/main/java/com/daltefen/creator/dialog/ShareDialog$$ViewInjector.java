/*
 * Assigns ShareDialog's share RecyclerView from the source by its required id, and reset() sets
 * that field back to null.
 */
package com.daltefen.creator.dialog;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class ShareDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.dialog.ShareDialog target, Object source) {
    target.rlvShare = (RecyclerView) finder.findRequiredView(source, R.id.rlv_dialog_share, "field 'rlvShare'");
  }

  public static void reset(com.daltefen.creator.dialog.ShareDialog target) {
    target.rlvShare = null;
  }
}
