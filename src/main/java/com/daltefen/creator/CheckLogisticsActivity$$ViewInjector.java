/*
 * Binds CheckLogisticsActivity's eleven views by id into its fields and makes the back bar call
 * the no-argument onViewClicked. The other views get no listeners. reset clears the same eleven
 * fields. A missing id makes findRequiredView fail with the field description given.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CheckLogisticsActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CheckLogisticsActivity target, Object source)
    {
        View view;
        // The back bar is the only clickable view, so it alone goes through the shared local
        // before being cast.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked();
            }
        }
        );
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvGoodsCount = (TextView) finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        target.mTvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatusDetail = (TextView) finder.findRequiredView(source, R.id.tv_status_detail, "field 'mTvStatusDetail'");
        target.mTvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvWaybillCode = (TextView) finder.findRequiredView(source, R.id.tv_waybill_code, "field 'mTvWaybillCode'");
        // The RecyclerView is only stored here; its layout manager and adapter are set later by
        // the activity once data arrives.
        target.mRlvCheckLogistics = (RecyclerView) finder.findRequiredView(source, R.id.rlv_check_logistics, "field 'mRlvCheckLogistics'");
        target.mIvLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
        target.mRltLogo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_logo, "field 'mRltLogo'");
        target.mTvNoData = (TextView) finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
    }

    /**
     * Drops each reference that inject set, in the same order, so the activity holds no views
     * until the next inject.
     */
    public static void reset(CheckLogisticsActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mTvGoodsCount = null;
        target.mTvStatus = null;
        target.mTvStatusDetail = null;
        target.mTvCompany = null;
        target.mTvWaybillCode = null;
        target.mRlvCheckLogistics = null;
        target.mIvLogo = null;
        target.mRltLogo = null;
        target.mTvNoData = null;
    }
}
