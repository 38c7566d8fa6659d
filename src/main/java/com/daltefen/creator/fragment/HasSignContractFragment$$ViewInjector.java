/*
 * Binds the five view fields of HasSignContractFragment from a source by resource id and clears
 * them again: inject casts each found view to its field's type, and reset nulls the same five
 * fields so the fragment holds no views once its layout is gone.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class HasSignContractFragment$$ViewInjector {
  /**
   * Each cast must match the widget type of that id in the layout, or the assignment throws
   * ClassCastException; the quoted field name is the description handed to findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.HasSignContractFragment target, Object source) {
    target.mRlvSignContract = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRltHasSignTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.mLltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  public static void reset(com.daltefen.creator.fragment.HasSignContractFragment target) {
    target.mRlvSignContract = null;
    target.mView = null;
    target.mRltHasSignTitle = null;
    target.mLltSuccess = null;
    target.mRefreshLayout = null;
  }
}
