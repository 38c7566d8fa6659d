/*
 * Binds the order detail screen's views from its layout onto the activity's fields by id, and
 * makes the back container call the activity's no-argument onViewClicked when tapped. Every lookup
 * goes through findRequiredView, so a layout lacking any of these ids fails at injection rather
 * than leaving a null field. The quoted text names the field or method for that failure's message.
 * reset nulls the same thirteen fields that inject assigns.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionReplacementOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DistributionReplacementOrderDetailActivity target, Object source) {
    View view;
    // The back view is looked up once and used twice, as the mRltBack field and as the click
    // source, which is why it goes through the shared local.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked();
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mRlvDistributionOrderDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
    target.mTvGoodsPrice = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPriceDetail = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_detail, "field 'mTvGoodsPriceDetail'");
    target.mTvPayInfact = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.mTvStockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
    target.mTvStockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
    target.mTvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
    target.mTvBuyer = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
    target.mTvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
    target.mTvPayTime = (TextView) finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
  }

  /**
   * Clears only the field references; the click listener set in inject stays on the view itself.
   */
  public static void reset(DistributionReplacementOrderDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mRlvDistributionOrderDetail = null;
    target.mTvGoodsPrice = null;
    target.mTvGoodsPriceDetail = null;
    target.mTvPayInfact = null;
    target.mTvStockMoney = null;
    target.mTvStockMoneyDetail = null;
    target.mTvProfit = null;
    target.mTvBuyer = null;
    target.mTvOrderId = null;
    target.mTvFoundTime = null;
    target.mTvPayTime = null;
  }
}
