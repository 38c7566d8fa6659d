/*
 * Binds only the back row and title of MaterialConfirmBookingGoodsActivity to its fields, with no
 * click listeners; reset nulls both.
 */
package com.daltefen.creator;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialConfirmBookingGoodsActivity$$ViewInjector
{
    /**
     * target is not final here because no listener captures it; both lookups are required, so a
     * missing id fails inside inject.
     */
    public static void inject(ButterKnife.Finder finder, com.daltefen.creator.MaterialConfirmBookingGoodsActivity target, Object source)
    {
        target.mRltBack = ((RelativeLayout)finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack'"));
        target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    }

    public static void reset(com.daltefen.creator.MaterialConfirmBookingGoodsActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
    }
}
