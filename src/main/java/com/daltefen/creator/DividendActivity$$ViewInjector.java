/*
 * Binds the settlement screen's back container, title and list. Clicks on the back container and
 * the history row are routed to onViewClicked, which gets the tapped view so the activity can
 * branch on its id. The history row gets a listener but no field, so reset clears just three
 * fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DividendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DividendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRlvSettleAccounts = (RecyclerView) finder.findRequiredView(source, R.id.rlv_settle_accounts, "field 'mRlvSettleAccounts'");
    // Looked up only for its click listener; the reused local is overwritten here.
    view = finder.findRequiredView(source, R.id.llt_dividend_history, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(DividendActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvSettleAccounts = null;
  }
}
