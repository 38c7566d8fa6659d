/*
 * Connects the friend-circle material screen's layout to its activity. inject finds each required
 * view by id inside source, casts it and stores it in the matching field of target, and reset
 * clears those fields again. Four of the views also get a click listener that hands the clicked
 * view to target.onClick, which tells them apart by id: the back bar, the search area, the search
 * text and the delete icon. target is final so the anonymous listeners can capture it.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FriendCircleMaterialActivity$$ViewInjector
{
    /**
     * The third argument to findRequiredView names the field and method being bound, so a missing
     * id is reported by that name instead of surfacing later as a null field.
     */
    public static void inject(ButterKnife.Finder finder, final FriendCircleMaterialActivity target, Object source)
    {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        // One local is reused for each view that both fills a field and receives a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
        target.mRltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.mEtSearch = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
        target.mRltSearchFriendcircle = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.mTvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the nine fields inject set; listeners already attached to the views are left in place.
     */
    public static void reset(FriendCircleMaterialActivity target)
    {
        target.mTitleTv = null;
        target.tableLayout = null;
        target.viewPager = null;
        target.mRltBack = null;
        target.mEtSearch = null;
        target.mRltSearchFriendcircle = null;
        target.mTvSearch = null;
        target.mTvMyBooking = null;
        target.mIvDelete = null;
    }
}
