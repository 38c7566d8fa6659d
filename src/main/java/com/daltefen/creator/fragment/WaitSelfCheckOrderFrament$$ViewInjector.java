/*
 * Binds the refresh layout, the order RecyclerView and the no-data container of
 * WaitSelfCheckOrderFrament to ids in an inflated layout, and clears those references again;
 * inject runs after inflation and reset after the view is torn down.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class WaitSelfCheckOrderFrament$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is missing, so a mismatched
   * layout fails at binding time.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.WaitSelfCheckOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvAllSelfOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
        target.relativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
      }

  /**
   * Setting the fields to null releases the fragment's hold on the views of a discarded layout.
   */
  public static void reset(com.daltefen.creator.fragment.WaitSelfCheckOrderFrament target) {
        target.refreshLayout = null;
        target.mRlvAllSelfOrder = null;
        target.relativeLayout = null;
      }

}
