/*
 * Copies the four views of NormalBookingFragment's layout from the source into the fragment's
 * fields by resource id, and routes the booking button's clicks to onViewClicked. reset nulls the
 * same fields so the fragment stops holding views once its view is gone.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

public class NormalBookingFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final NormalBookingFragment target, Object source)
    {
        target.mRlvBookingGoods = ((RecyclerView) finder.findRequiredView(source, R.id.rlv_booking_goods, "field 'mRlvBookingGoods'"));
        target.mTvPriceBalance = ((TextView) finder.findRequiredView(source, R.id.tv_price_balance, "field 'mTvPriceBalance'"));
        // One lookup supplies both the button field and the view that gets the click listener; the
        // description string names both uses.
        View view = finder.findRequiredView(source, R.id.btn_booking_now, "field 'mBtnBookingNow' and method 'onViewClicked'");
        target.mBtnBookingNow = ((Button) view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked();
            }
        });
        target.lltAll = ((RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'"));
    }

    /**
     * ButterKnife.reset calls this from the fragment's onDestroyView.
     */
    public static void reset(NormalBookingFragment target)
    {
        target.mRlvBookingGoods = null;
        target.mTvPriceBalance = null;
        target.mBtnBookingNow = null;
        target.lltAll = null;
    }
}
