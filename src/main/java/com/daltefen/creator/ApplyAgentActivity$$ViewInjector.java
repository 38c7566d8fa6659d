/*
 * Binds the agent application screen's views to ApplyAgentActivity. inject finds the title and
 * four terms text views by resource id and assigns them to the activity's fields, then attaches
 * click listeners to six views that all forward to the activity's single onClick; reset nulls the
 * five fields again.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ApplyAgentActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with the quoted field or method name if the id is missing
     * from the source, so the layout must contain all eleven ids.
     */
    public static void inject(ButterKnife.Finder finder, final ApplyAgentActivity target, Object source) {
            target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
            target.mZhi20Tv1 = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms1, "field 'mZhi20Tv1'");
            target.mZhi20Tv2 = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms2, "field 'mZhi20Tv2'");
            target.mZhi20Tv3 = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms3, "field 'mZhi20Tv3'");
            target.mZhi20Tv4 = (TextView) finder.findRequiredView(source, R.id.tv_zhi2_terms4, "field 'mZhi20Tv4'");
        // Every listener passes the clicked view on, because the activity's onClick tells the six
        // sources apart by view id.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        // Agreeing to the terms goes through the same shared handler, which then starts the
        // certification step.
        finder.findRequiredView(source, R.id.tv_agree_deal, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_apply_rules, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_apply_distributor_agreement, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_apply_yun_agreement, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.rl_apply_distributor_standard, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        target.onClick(view);
                    }
                });
    }

  /**
   * Only the stored fields are cleared; the listeners set in inject still hold the activity
   * through their captured target.
   */
  public static void reset(ApplyAgentActivity target) {
            target.mTitleTv = null;
            target.mZhi20Tv1 = null;
            target.mZhi20Tv2 = null;
            target.mZhi20Tv3 = null;
            target.mZhi20Tv4 = null;
  }
}
