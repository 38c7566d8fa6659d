/*
 * Fills a MonthDividendActivity's view fields from a layout source and hooks up its back control;
 * reset later nulls those fields, so inject must run before the fields are read.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthDividendActivity$$ViewInjector
{
public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MonthDividendActivity target, Object source)
{
// Each lookup is cast to the field's type, so a view of another class under that id throws
// ClassCastException here.
target.mTvTitle=(TextView) finder.findRequiredView(source,R.id.tv_title,"field 'mTvTitle'");
target.refreshLayout=(SmartRefreshLayout) finder.findRequiredView(source,R.id.refreshLayout,"field 'refreshLayout'");
target.mRlvMonthDividend=(RecyclerView) finder.findRequiredView(source,R.id.rlv_month_dividend,"field 'mRlvMonthDividend'");
target.linearLayout=(LinearLayout) finder.findRequiredView(source,R.id.layout_no_data,"field 'linearLayout'");
// The back view is looked up only to attach a listener and no field keeps it, so reset has nothing
// to clear for it.
finder.findRequiredView(source,R.id.rlt_back,"method 'onViewClicked'")
.setOnClickListener(new android.view.View.OnClickListener(){
@Override
    public void onClick(View view){
target.onViewClicked();
}
});
}

public static void reset(com.daltefen.creator.MonthDividendActivity target)
{
target.mTvTitle=null;
target.refreshLayout=null;
target.mRlvMonthDividend=null;
target.linearLayout=null;
}
}
