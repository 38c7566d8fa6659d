/*
 * Fills the three view fields of MyPlaceBookingSuccessFragment from a source by resource id, and
 * sets them back to null on reset. The fragment calls ButterKnife.inject after inflating its
 * layout, and ButterKnife.reset in onDestroyView pairs with that call.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class MyPlaceBookingSuccessFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MyPlaceBookingSuccessFragment target, Object source)
    {
        // findRequiredView fails if the source has no view with this id, and the quoted text names
        // the field in the error.
        target.mRlvMyPlaceBooking = (RecyclerView) finder.findRequiredView(source, R.id.rlv_my_place_booking, "field 'mRlvMyPlaceBooking'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    }

    /**
     * Once this runs the fragment keeps no view references, so the fields read null until the next
     * inject.
     */
    public static void reset(MyPlaceBookingSuccessFragment target)
    {
        target.mRlvMyPlaceBooking = null;
        target.mRefreshLayout = null;
        target.mRltNoData = null;
    }
}
