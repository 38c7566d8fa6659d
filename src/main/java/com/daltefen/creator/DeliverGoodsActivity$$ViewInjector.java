/*
 * Binds the views of DeliverGoodsActivity for ButterKnife. inject finds each required view by id
 * in source, casts it to the field's type and assigns it to the target, and reset sets those seven
 * fields back to null. Only the back row and the deliver-goods text get click listeners, both
 * forwarding to target.onViewClicked, which switches on the view id.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliverGoodsActivity$$ViewInjector
{
  public DeliverGoodsActivity$$ViewInjector() {}
  
  public static void inject(ButterKnife.Finder finder, final DeliverGoodsActivity target, Object source)
  {
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain all seven ids.
    View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.mTvDeliverGoods = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    // The refresh layout and the list views are bound without listeners; the activity attaches its
    // own refresh and load-more listeners.
    target.refreshLayout = ((SmartRefreshLayout)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"));
    target.mRlvDeliverGoods = ((RecyclerView)finder.findRequiredView(source, R.id.rlv_deliver_goods, "field 'mRlvDeliverGoods'"));
    target.mLltNoData = ((LinearLayout)finder.findRequiredView(source, R.id.llt_no_data, "field 'mLltNoData'"));
    target.mTvCarriage = ((TextView)finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'"));
  }
  
  /**
   * Dropping the references leaves the listeners set by inject attached to their views.
   */
  public static void reset(DeliverGoodsActivity target)
  {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvDeliverGoods = null;
    target.refreshLayout = null;
    target.mRlvDeliverGoods = null;
    target.mLltNoData = null;
    target.mTvCarriage = null;
  }
}
