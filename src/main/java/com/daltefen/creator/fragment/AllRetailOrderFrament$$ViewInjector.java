/*
 * Binds the RecyclerView, the empty-state LinearLayout and the SwipeRefreshLayout of
 * AllRetailOrderFrament by resource id. The fragment calls inject from onCreateView and reset from
 * onDestroyView, after which the three fields are null again.
 */
package com.daltefen.creator.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class AllRetailOrderFrament$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from the source view.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.AllRetailOrderFrament target, Object source) {
    target.mRlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.mLltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.mEasylayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.easylayout, "field 'mEasylayout'");
  }

  public static void reset(com.daltefen.creator.fragment.AllRetailOrderFrament target) {
    target.mRlvRetailAll = null;
    target.mLltAll = null;
    target.mEasylayout = null;
  }
}
