/*
 * Binds the views of PartnerDetailActivity's layout into the activity's fields and wires its back
 * button. inject looks up each view by id through the given finder and source, casts it to the
 * field's widget type and stores it on the target. reset later sets every one of those fields back
 * to null. inject must run after the target's layout exists, because each lookup is required and
 * fails when the view is not there.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PartnerDetailActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails rather than returning null when the id is absent from
     * source, and the quoted text names the field, and method, in that failure message. The casts
     * assume the layout declares each id with the matching widget class.
     */
    public static void inject(ButterKnife.Finder finder, final PartnerDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        // The listener captures the final target, so a click on the back row always calls
        // onViewClicked on the activity that was injected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mCivHeadviewSuperior = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview_superior, "field 'mCivHeadviewSuperior'");
        target.mTvMyBossName = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_name, "field 'mTvMyBossName'");
        target.mTvMyBossLevel = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_level, "field 'mTvMyBossLevel'");
        target.mTvMyBossDetail = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_detail, "field 'mTvMyBossDetail'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.mRlvPartnerList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_partner_list, "field 'mRlvPartnerList'");
        target.mRltMineInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_mine_info, "field 'mRltMineInfo'");
        target.mTvPartnerList = (TextView) finder.findRequiredView(source, R.id.tv_partner_list, "field 'mTvPartnerList'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'noDataLayout'");
        target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
        target.tvMyBossPhone = (TextView) finder.findRequiredView(source, R.id.tv_my_boss_phone, "field 'tvMyBossPhone'");
        target.layoutHehuorenList = (LinearLayout) finder.findRequiredView(source, R.id.layout_hehuoren_list, "field 'layoutHehuorenList'");
    }

    /**
     * Nulls the same fourteen fields that inject assigned, so the activity stops holding
     * references to the views. The click listener set on the back row is not removed here.
     */
    public static void reset(PartnerDetailActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mCivHeadviewSuperior = null;
        target.mTvMyBossName = null;
        target.mTvMyBossLevel = null;
        target.mTvMyBossDetail = null;
        target.refreshLayout = null;
        target.mRlvPartnerList = null;
        target.mRltMineInfo = null;
        target.mTvPartnerList = null;
        target.noDataLayout = null;
        target.tvMyBooking = null;
        target.tvMyBossPhone = null;
        target.layoutHehuorenList = null;
    }
}
