/*
 * Looks up the booking list, refresh container and empty-state panel in the inflated view and
 * stores them on the fragment, then nulls them on reset so the destroyed view is not kept.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.daltefen.creator.R;

public class MyPlaceBookingWaitPayFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.MyPlaceBookingWaitPayFragment target, Object source) {
        // findRequiredView throws when the id is missing from the layout, quoting the field name
        // in the message.
        target.mRlvMyPlaceBooking = (RecyclerView) finder.findRequiredView(source, R.id.rlv_my_place_booking, "field 'mRlvMyPlaceBooking'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRltNoData = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_no_data, "field 'mRltNoData'");
    }

    public static void reset(com.daltefen.creator.fragment.MyPlaceBookingWaitPayFragment target) {
        target.mRlvMyPlaceBooking = null;
        target.mRefreshLayout = null;
        target.mRltNoData = null;
    }
}
