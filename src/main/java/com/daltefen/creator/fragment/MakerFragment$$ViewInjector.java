/*
 * Binds the views of the maker screen's layout into a MakerFragment, routes their clicks, and
 * later unbinds them. inject looks up each id in the given source through the ButterKnife finder,
 * casts the result to the field's declared type and stores it on the target. For ten ids it also
 * attaches a listener that forwards the clicked view to target.onViewClicked, which tells the ids
 * apart by getId. reset nulls the same fields so the fragment keeps no references to views once
 * its view is gone.
 */
package com.daltefen.creator.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MakerFragment$$ViewInjector {
  /**
   * source is whatever the finder searches; here it is the fragment's root view, passed in from
   * MakerFragment.onCreateView. Every lookup is required, and the quoted text names the field and
   * method so that the library's error can say which binding had no matching id. A view whose
   * class differs from the field's type fails at the cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MakerFragment target, Object source) {
    target.mCivHeadview = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.mTvNickyname = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    // One local is reused for each view that needs both a field and a listener, so the same
    // reference is cast into the field and then given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'onViewClicked'");
    target.mTvInviteCode = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final. It passes on
    // the clicked view rather than an index, so onViewClicked must switch on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_copy, "field 'mIvCopy' and method 'onViewClicked'");
    target.mIvCopy = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.mBanner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mTvMaterials = (TextView) finder.findRequiredView(source, R.id.tv_materials, "field 'mTvMaterials'");
    target.mTvCheckMaterials = (TextView) finder.findRequiredView(source, R.id.tv_check_materials, "field 'mTvCheckMaterials'");
    view = finder.findRequiredView(source, R.id.rlt_check_materials, "field 'mRltCheckMaterials' and method 'onViewClicked'");
    target.mRltCheckMaterials = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvWaiteDeliverGoods = (TextView) finder.findRequiredView(source, R.id.tv_waite_deliver_goods, "field 'mTvWaiteDeliverGoods'");
    // The underline views are stored as plain View with no cast, because MakerFragment only sets
    // their background colour and visibility.
    target.mViewWaiteDeliverGoods = finder.findRequiredView(source, R.id.view_waite_deliver_goods, "field 'mViewWaiteDeliverGoods'");
    view = finder.findRequiredView(source, R.id.rlt_waite_deliver_goods, "field 'rltWaiteDeliverGoods' and method 'onViewClicked'");
    target.rltWaiteDeliverGoods = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvSystemNotice = (TextView) finder.findRequiredView(source, R.id.tv_system_notice, "field 'mTvSystemNotice'");
    target.mViewSystemNotice = finder.findRequiredView(source, R.id.view_system_notice, "field 'mViewSystemNotice'");
    view = finder.findRequiredView(source, R.id.rlt_system_notice, "field 'rltSystemNotice' and method 'onViewClicked'");
    target.rltSystemNotice = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mTvOrderCancel = (TextView) finder.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel'");
    target.mViewOrderCancel = finder.findRequiredView(source, R.id.view_order_cancel, "field 'mViewOrderCancel'");
    view = finder.findRequiredView(source, R.id.rlt_order_cancel, "field 'rltOrderCancel' and method 'onViewClicked'");
    target.rltOrderCancel = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // From here to the next listener the lookups bind fields only; none of these ids get a click
    // listener.
    target.fltInfoList = (FrameLayout) finder.findRequiredView(source, R.id.flt_info_list, "field 'fltInfoList'");
    target.rlvStudyCenter = (RecyclerView) finder.findRequiredView(source, R.id.rlv_study_center, "field 'rlvStudyCenter'");
    target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.rlvMakerCenter = (RecyclerView) finder.findRequiredView(source, R.id.rlv_maker_center, "field 'rlvMakerCenter'");
    target.rlvDefatting = (RecyclerView) finder.findRequiredView(source, R.id.rlv_defatting, "field 'rlvDefatting'");
    target.tvNoDataDefatting = (TextView) finder.findRequiredView(source, R.id.tv_nodata_defatting, "field 'tvNoDataDefatting'");
    target.rlvSpread = (RecyclerView) finder.findRequiredView(source, R.id.rlv_spread, "field 'rlvSpread'");
    target.tvNodataSpread = (TextView) finder.findRequiredView(source, R.id.tv_nodata_spread, "field 'tvNodataSpread'");
    target.rlvCompany = (RecyclerView) finder.findRequiredView(source, R.id.rlv_company, "field 'rlvCompany'");
    target.tvNoDataCompany = (TextView) finder.findRequiredView(source, R.id.tv_nodata_company, "field 'tvNoDataCompany'");
    target.llGrade = (LinearLayout) finder.findRequiredView(source, R.id.ll_grade, "field 'llGrade'");
    target.layoutIniteCode = (RelativeLayout) finder.findRequiredView(source, R.id.layout_inite_code, "field 'layoutIniteCode'");
    // The last four ids get a listener but no field, so reset has nothing to clear for them and
    // MakerFragment reaches them only through onViewClicked's argument.
    view = finder.findRequiredView(source, R.id.rl_more_defatting, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_more_spread, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_more_company, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_marker_friend, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Sets each of the 30 fields bound by inject back to null. The click listeners stay attached to
   * their views, and through them those views still reference target.
   */
  public static void reset(MakerFragment target) {
    target.mCivHeadview = null;
    target.mTvNickyname = null;
    target.mTvInviteCode = null;
    target.mIvCopy = null;
    target.tvType = null;
    target.mBanner = null;
    target.mTvMaterials = null;
    target.mTvCheckMaterials = null;
    target.mRltCheckMaterials = null;
    target.mTvWaiteDeliverGoods = null;
    target.mViewWaiteDeliverGoods = null;
    target.rltWaiteDeliverGoods = null;
    target.mTvSystemNotice = null;
    target.mViewSystemNotice = null;
    target.rltSystemNotice = null;
    target.mTvOrderCancel = null;
    target.mViewOrderCancel = null;
    target.rltOrderCancel = null;
    target.fltInfoList = null;
    target.rlvStudyCenter = null;
    target.lltAll = null;
    target.rlvMakerCenter = null;
    target.rlvDefatting = null;
    target.tvNoDataDefatting = null;
    target.rlvSpread = null;
    target.tvNodataSpread = null;
    target.rlvCompany = null;
    target.tvNoDataCompany = null;
    target.llGrade = null;
    target.layoutIniteCode = null;
  }
}
