/*
 * Fills a MsgListActivity's title, tab and pager fields from a layout source and routes back
 * clicks to it; reset nulls those three fields again.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MsgListActivity$$ViewInjector
{
public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MsgListActivity target, Object source)
{
target.mTvTitle=(TextView) finder.findRequiredView(source,R.id.tv_title,"field 'mTvTitle'");
target.tableLayout=(TabLayout) finder.findRequiredView(source,R.id.tablayout,"field 'tableLayout'");
target.viewPager=(ViewPager) finder.findRequiredView(source,R.id.tab_viewpager,"field 'viewPager'");
finder.findRequiredView(source,R.id.rlt_back,"method 'onViewClicked'")
.setOnClickListener(new android.view.View.OnClickListener(){
@Override
    public void onClick(View view){
// The listener passes the clicked view itself on to onViewClicked, so the target receives which
// view fired.
target.onViewClicked(view);
}
});
}

/**
 * Clears only the fields set by inject; the listener on the back view stays attached.
 */
public static void reset(com.daltefen.creator.MsgListActivity target)
{
target.mTvTitle=null;
target.tableLayout=null;
target.viewPager=null;
}
}
