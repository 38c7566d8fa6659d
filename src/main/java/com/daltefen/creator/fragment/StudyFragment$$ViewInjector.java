/*
 * Binds seven views of the learning-centre screen to StudyFragment's fields: the category grid,
 * the empty-state layout, the avatar, nickname, level label, invitation code and avatar container.
 * inject finds each required id in the source through the finder and casts it, and reset sets the
 * same seven fields to null, which StudyFragment triggers through ButterKnife.reset in
 * onDestroyView.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.StudyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_study_center, "field 'rlvStudyCenter'");
    target.rlvStudyCenter = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.lltAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.mCivHeadview = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.mTvNickyname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    // The id tv_invite_code goes into the field named mTvInitCode, as the description string
    // records.
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInitCode'");
    target.mTvInitCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_civ_headview, "field 'layoutCivHeadview'");
    target.layoutCivHeadview = (RelativeLayout) view;
  }

  public static void reset(com.daltefen.creator.fragment.StudyFragment target) {
    target.rlvStudyCenter = null;
    target.lltAll = null;
    target.mCivHeadview = null;
    target.mTvNickyname = null;
    target.tvType = null;
    target.mTvInitCode = null;
    target.layoutCivHeadview = null;
  }
}
