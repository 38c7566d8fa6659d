/*
 * Binds SignContractActivity's title, tab strip and pager fields by id and makes the back view
 * call onViewClicked; reset nulls the three fields that inject set.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SignContractActivity target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        // The back view gets only a listener and no field, so reset has nothing to clear for it.
        // findRequiredView still throws if the id is missing.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(SignContractActivity target) {
        target.mTvTitle = null;
        target.tableLayout = null;
        target.viewPager = null;
    }
}
