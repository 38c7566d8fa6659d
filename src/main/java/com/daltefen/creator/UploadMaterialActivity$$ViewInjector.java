/*
 * Binds the views of UploadMaterialActivity by resource id and wires its click handling. inject
 * looks up each required view in source through the finder, casts it to the field's type and
 * stores it on target. The five clickable views (rlt_back, rlt_search_friendcircle, tv_search,
 * tv_my_booking, iv_delete) each get a listener that forwards to target.onClick, which tells them
 * apart by view id. reset nulls the same eleven fields so the activity no longer holds its views.
 */
package com.daltefen.creator;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.widget.customview.TextEditTextView;

public class UploadMaterialActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final UploadMaterialActivity target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the layout the activity inflates.
    target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"));
    target.tableLayout = ((TabLayout)finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'"));
    target.viewPager = ((ViewPager)finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'"));
    // The same View is stored in the field and given the listener, so the listener sits on exactly
    // the view the field holds. The local view is reused for each clickable lookup below.
    View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.mRltBack = ((RelativeLayout)view);
    // The anonymous listener captures the final target, and every click listener in this method
    // funnels into the single onClick switch.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mEtSearch = ((TextEditTextView)finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"));
    view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
    target.mRltSearchFriendcircle = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking' and method 'onClick'");
    target.mTvMyBooking = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mLltSearch = ((LinearLayout)finder.findRequiredView(source, R.id.llt_search, "field 'mLltSearch'"));
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
  }

  /**
   * Must clear the same fields inject sets; a field set in inject but left out here would keep its
   * view reference after reset.
   */
  public static void reset(UploadMaterialActivity target) {
    target.mTitleTv = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.mRltBack = null;
    target.mEtSearch = null;
    target.mRltSearchFriendcircle = null;
    target.mTvSearch = null;
    target.mTvMyBooking = null;
    target.mIvDelete = null;
    target.mLltSearch = null;
    target.mView = null;
  }
}
