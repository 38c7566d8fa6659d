/*
 * Binds the widgets of a MaterialOrderDetailActivity to its view fields, and later releases them.
 * inject looks up each widget by its resource ID in the given source, casts it to the field's
 * declared type and stores it on the target. It also attaches the one click listener, on the back
 * row. reset undoes the field half of that work by nulling every field inject filled. inject must
 * therefore run before the activity reads any of these fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialOrderDetailActivity$$ViewInjector {
    /**
     * Lookups go through the Finder, so the same code works for whatever kind of source the Finder
     * understands. Fields are filled in a fixed order. If a lookup throws partway through, the
     * fields before it are already set and the ones after it stay null.
     */
    public static void inject(ButterKnife.Finder finder, final MaterialOrderDetailActivity target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from the source. The quoted text names the
        // field and the method bound to this ID, so that failure can say which binding broke. The
        // back row is fetched into a local first because it needs both a field and a listener.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        // target is final so this anonymous listener can capture it. Each tap forwards to
        // onViewClicked, which closes the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
        // Each remaining line casts the found view directly. If the layout declares a different
        // widget class for an ID, the cast throws ClassCastException at bind time rather than when
        // the field is first used.
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvTransationStatus = (ImageView) finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
        target.mTvTransationStatus = (TextView) finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
        target.mTvTransationTime = (TextView) finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
        target.mIvLocation = (ImageView) finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
        target.mTvTakeName = (TextView) finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
        target.mTvTakePhone = (TextView) finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
        target.mTvTakeLocation = (TextView) finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
        target.mRlvDistributionOrderDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        target.mTvStockMoney = (TextView) finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        target.mTvStockMoneyDetail = (TextView) finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        target.mTvPro = (TextView) finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
        target.mTvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        target.mTextView5 = (TextView) finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
        target.mTvPriceSpread = (TextView) finder.findRequiredView(source, R.id.tv_price_spread, "field 'mTvPriceSpread'");
        target.mTvPriceSpreadDetail = (TextView) finder.findRequiredView(source, R.id.tv_price_spread_detail, "field 'mTvPriceSpreadDetail'");
        target.mTvBuyer = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
        target.mTvOrderId = (TextView) finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.mTvWechatSerialNumber = (TextView) finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
        target.mTvFoundTime = (TextView) finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        target.mTvCheckTime = (TextView) finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
        target.mTvDeliverTime = (TextView) finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
        target.mTvTakeTime = (TextView) finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
        target.mIvSignFor = (ImageView) finder.findRequiredView(source, R.id.iv_sign_for, "field 'mIvSignFor'");
        target.mTvSignForName = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_name, "field 'mTvSignForName'");
        target.mTvSignForStatus = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_status, "field 'mTvSignForStatus'");
        target.mTvSignForTime = (TextView) finder.findRequiredView(source, R.id.tv_sign_for_time, "field 'mTvSignForTime'");
        target.mRltSignForStatus = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_sign_for_status, "field 'mRltSignForStatus'");
        target.mTvPayActual = (TextView) finder.findRequiredView(source, R.id.tv_pay_actual, "field 'mTvPayActual'");
        target.mRltPriceSpread = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_price_spread, "field 'mRltPriceSpread'");
        target.mRltBuyer = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_buyer, "field 'mRltBuyer'");
        target.mTvRemark = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mLltRemark = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'");
    }

    /**
     * Nulls each field that inject assigned, so the activity stops referencing its widgets. The
     * click listener set on the back row is not removed here; only the field reference to that row
     * is cleared.
     */
    public static void reset(MaterialOrderDetailActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mIvTransationStatus = null;
        target.mTvTransationStatus = null;
        target.mTvTransationTime = null;
        target.mIvLocation = null;
        target.mTvTakeName = null;
        target.mTvTakePhone = null;
        target.mTvTakeLocation = null;
        target.mRlvDistributionOrderDetail = null;
        target.mTvStockMoney = null;
        target.mTvStockMoneyDetail = null;
        target.mTvPro = null;
        target.mTvProfit = null;
        target.mTextView5 = null;
        target.mTvPriceSpread = null;
        target.mTvPriceSpreadDetail = null;
        target.mTvBuyer = null;
        target.mTvOrderId = null;
        target.mTvWechatSerialNumber = null;
        target.mTvFoundTime = null;
        target.mTvCheckTime = null;
        target.mTvDeliverTime = null;
        target.mTvTakeTime = null;
        target.mIvSignFor = null;
        target.mTvSignForName = null;
        target.mTvSignForStatus = null;
        target.mTvSignForTime = null;
        target.mRltSignForStatus = null;
        target.mTvPayActual = null;
        target.mRltPriceSpread = null;
        target.mRltBuyer = null;
        target.mTvRemark = null;
        target.mLltRemark = null;
    }
}
