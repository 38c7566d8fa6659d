/*
 * Binds the material-detail screen's views to the complaint activity and wires its clicks. inject
 * looks up each required view by id and stores nine of them in fields. It routes clicks on the
 * complaint button, the copy text, the forwarding text and the back bar to target.onClick. reset
 * nulls the nine fields again.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FriendComplaintActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final FriendComplaintActivity target, Object source)
    {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        View view;
        // Each listener only forwards the clicked view; FriendComplaintActivity.onClick picks the
        // action by view id.
        view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking' and method 'onClick'");
        target.mTvMyBooking = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.mTvFiendCircleContent = (TextView) finder.findRequiredView(source, R.id.tv_friend_circle_content, "field 'mTvFiendCircleContent'");
        target.mRlvFriendCirclePic = (RecyclerView) finder.findRequiredView(source, R.id.rlv_friend_circle_pic, "field 'mRlvFriendCirclePic'");
        view = finder.findRequiredView(source, R.id.tv_text_copy, "field 'mTvTextCopy' and method 'onClick'");
        target.mTvTextCopy = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_friend_circle_forwarding, "field 'mTvFriendCircleForwarding' and method 'onClick'");
        target.mTvFriendCircleForwarding = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.mTvShareNum = (TextView) finder.findRequiredView(source, R.id.tv_share_num, "field 'mTvShareNum'");
        target.mIvHead = (ImageView) finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        // The back bar is looked up only to attach its listener; it has no field, which is why
        // reset does not touch it.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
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
     * Clears the nine fields set by inject; the listeners stay attached to their views.
     */
    public static void reset(FriendComplaintActivity target)
    {
        target.mTitleTv = null;
        target.mTvMyBooking = null;
        target.mTvFiendCircleContent = null;
        target.mRlvFriendCirclePic = null;
        target.mTvTextCopy = null;
        target.mTvFriendCircleForwarding = null;
        target.mTvShareNum = null;
        target.mIvHead = null;
        target.mTvName = null;
    }
}
