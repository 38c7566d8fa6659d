/*
 * Binds each view of the order-detail screen to its field on the activity and can clear those
 * fields again. inject looks up every id through finder in the given source, casts the result to
 * the field's declared type and stores it on target. The four clickable views (back,
 * check-logistics, delete-order and take-infos) also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. reset nulls the same fields, so it
 * belongs after inject, and both lists must match the @InjectView fields on the activity.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDeliverOrderDetailActivity$$ViewInjector
{
    /**
     * findRequiredView fails rather than returning null when an id is missing from source, so
     * every id listed here must exist in the layout the activity has set; the description string
     * names the field, and the method where there is one, for that failure message.
     */
    public static void inject(final ButterKnife.Finder finder, final MyDeliverOrderDetailActivity target, Object source)
    {
        // view is reused for each binding that needs both a listener and a field assignment, so
        // each cast must come right after its own lookup, before the next lookup overwrites view.
        View view;
        (view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
        {
            // Passes the clicked view through unchanged so that onViewClicked can switch on its
            // id.
            public void onClick(final View view)
            {
                target.onViewClicked(view);
            }
        });
        // The cast must match the field's declared type; for example a LinearLayout with this id
        // would throw ClassCastException here.
        target.mRltBack = ((RelativeLayout)view);
        // Views without click handling are looked up and cast in a single step.
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mIvTransationStatus = (ImageView)finder.findRequiredView(source, R.id.iv_transation_status, "field 'mIvTransationStatus'");
        target.mTvTransationStatus = (TextView)finder.findRequiredView(source, R.id.tv_transation_status, "field 'mTvTransationStatus'");
        target.mTvTransationTime = (TextView)finder.findRequiredView(source, R.id.tv_transation_time, "field 'mTvTransationTime'");
        target.mIvLocation = (ImageView)finder.findRequiredView(source, R.id.iv_location, "field 'mIvLocation'");
        target.mTvTakeName = (TextView)finder.findRequiredView(source, R.id.tv_take_name, "field 'mTvTakeName'");
        target.mTvTakePhone = (TextView)finder.findRequiredView(source, R.id.tv_take_phone, "field 'mTvTakePhone'");
        target.mTvTakeLocation = (TextView)finder.findRequiredView(source, R.id.tv_take_location, "field 'mTvTakeLocation'");
        target.mRlvDistributionOrderDetail = (RecyclerView)finder.findRequiredView(source, R.id.rlv_distribution_order_detail, "field 'mRlvDistributionOrderDetail'");
        target.mTvStockMoney = (TextView)finder.findRequiredView(source, R.id.tv_stock_money, "field 'mTvStockMoney'");
        target.mTvStockMoneyDetail = (TextView)finder.findRequiredView(source, R.id.tv_stock_money_detail, "field 'mTvStockMoneyDetail'");
        target.mTvPro = (TextView)finder.findRequiredView(source, R.id.tv_pro, "field 'mTvPro'");
        target.mTvProfit = (TextView)finder.findRequiredView(source, R.id.tv_profit, "field 'mTvProfit'");
        target.mTvBuyer = (TextView)finder.findRequiredView(source, R.id.tv_buyer, "field 'mTvBuyer'");
        target.mTvOrderId = (TextView)finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
        target.mTvFoundTime = (TextView)finder.findRequiredView(source, R.id.tv_found_time, "field 'mTvFoundTime'");
        target.mTvCheckTime = (TextView)finder.findRequiredView(source, R.id.tv_check_time, "field 'mTvCheckTime'");
        target.mTvDeliverTime = (TextView)finder.findRequiredView(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'");
        target.mTvTakeTime = (TextView)finder.findRequiredView(source, R.id.tv_take_time, "field 'mTvTakeTime'");
        (view = finder.findRequiredView(source, R.id.tv_check_logistics, "field 'mTvCheckLogistics' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View view)
            {
                target.onViewClicked(view);
            }
        });
        target.mTvCheckLogistics = ((TextView)view);
        (view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'mTvDeleteOrder' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View view)
            {
                target.onViewClicked(view);
            }
        });
        target.mTvDeleteOrder = ((TextView)view);
        target.mIvCar = (ImageView)finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
        target.mTvTakeInfos = (TextView)finder.findRequiredView(source, R.id.tv_take_infos, "field 'mTvTakeInfos'");
        target.mTvTakeTimeDetail = (TextView)finder.findRequiredView(source, R.id.tv_take_time_detail, "field 'mTvTakeTimeDetail'");
        (view = finder.findRequiredView(source, R.id.rlt_take_infos, "field 'mRltTakeInfos' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(final View view)
            {
                target.onViewClicked(view);
            }
        });
        target.mRltTakeInfos = ((RelativeLayout)view);
        target.mTextView5 = (TextView)finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
        target.mTvWechatSerialNumber = (TextView)finder.findRequiredView(source, R.id.tv_wechat_serial_number, "field 'mTvWechatSerialNumber'");
        target.mTvPayInfact = (TextView)finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
        target.mLltRemark = ((LinearLayout)finder.findRequiredView(source, R.id.llt_remark, "field 'mLltRemark'"));
        target.mTvRemark = (TextView)finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvReason = (TextView)finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'");
        target.mRlvPhotos = (RecyclerView)finder.findRequiredView(source, R.id.rlv_photos, "field 'mRlvPhotos'");
        target.mLltReason = ((LinearLayout)finder.findRequiredView(source, R.id.llt_reason, "field 'mLltReason'"));
        target.mTvFailReason = (TextView)finder.findRequiredView(source, R.id.tv_fail_reason, "field 'mTvFailReason'");
        target.mIvArrow = (ImageView)finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    }
    
    /**
     * Clears exactly the fields that inject sets, so after reset any use of these views through
     * target throws NullPointerException until inject runs again; listeners already attached to
     * the views are not removed here.
     */
    public static void reset(final MyDeliverOrderDetailActivity target)
    {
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
        target.mTvBuyer = null;
        target.mTvOrderId = null;
        target.mTvFoundTime = null;
        target.mTvCheckTime = null;
        target.mTvDeliverTime = null;
        target.mTvTakeTime = null;
        target.mTvCheckLogistics = null;
        target.mTvDeleteOrder = null;
        target.mIvCar = null;
        target.mTvTakeInfos = null;
        target.mTvTakeTimeDetail = null;
        target.mRltTakeInfos = null;
        target.mTextView5 = null;
        target.mTvWechatSerialNumber = null;
        target.mTvPayInfact = null;
        target.mLltRemark = null;
        target.mTvRemark = null;
        target.mTvReason = null;
        target.mRlvPhotos = null;
        target.mLltReason = null;
        target.mTvFailReason = null;
        target.mIvArrow = null;
    }
}
