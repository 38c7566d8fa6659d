/*
 * Binds the four views of UploadMaterialTypeActivity by resource id and routes clicks on rlt_back
 * to onViewClicked, which takes no view argument. reset nulls the same four fields.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialTypeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final UploadMaterialTypeActivity target, Object source) {
    // findRequiredView fails with the quoted description if an id is missing, so the layout must
    // contain rlt_back, tv_title, tv_my_booking and rlv_upload_material_type.
    View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.onViewClicked();
      }
    });
    target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.mTvMyBooking = ((TextView)finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'"));
    target.mRlvUploadMaterialType = ((RecyclerView)finder.findRequiredView(source, R.id.rlv_upload_material_type, "field 'mRlvUploadMaterialType'"));
  }

  public static void reset(UploadMaterialTypeActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvMyBooking = null;
    target.mRlvUploadMaterialType = null;
  }
}
