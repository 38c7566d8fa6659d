/*
 * Binds the views of UploadMaterialDetailActivity to its fields and routes clicks on five of them
 * to its onViewClicked method. reset clears those fields again. ButterKnife.inject(this) in the
 * activity's onCreate is what reaches inject.
 */
package com.daltefen.creator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialDetailActivity$$ViewInjector
{
    /**
     * Looks up each required view in source, casts it to the field's type and stores it on target.
     * Four RelativeLayouts and the submit Button also get listeners that pass the clicked view to
     * target.onViewClicked, which switches on the view id. Each description string names the
     * field, and where relevant the method, that depends on the view being found.
     */
    public static void inject(ButterKnife.Finder finder, final UploadMaterialDetailActivity target, Object source)
    {
        View view;
        // view is reused for every view that needs a listener, so the field assignment and
        // setOnClickListener must come right after each lookup, before view is reassigned.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = ((RelativeLayout) view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = ((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        target.mTvMyBooking = ((TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'"));
        target.mEtShareContent = ((EditText) finder.findRequiredView(source, R.id.et_share_content, "field 'mEtShareContent'"));
        target.mTvFrontNumber = ((TextView) finder.findRequiredView(source, R.id.tv_front_number, "field 'mTvFrontNumber'"));
        view = finder.findRequiredView(source, R.id.rlt_add_photo, "field 'mRltAddPhoto' and method 'onViewClicked'");
        target.mRltAddPhoto = ((RelativeLayout) view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_select_type, "field 'mRltSelectType' and method 'onViewClicked'");
        target.mRltSelectType = ((RelativeLayout) view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = ((Button) view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlvUploadPic = ((RecyclerView) finder.findRequiredView(source, R.id.rlv_upload_pic, "field 'mRlvUploadPic'"));
        target.mTvTypeItem = ((TextView) finder.findRequiredView(source, R.id.tv_type_item, "field 'mTvTypeItem'"));
        view = finder.findRequiredView(source, R.id.rlt_share_content, "field 'mRltShareContent' and method 'onViewClicked'");
        target.mRltShareContent = ((RelativeLayout) view);
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds its views. The click
     * listeners remain attached to the views themselves.
     */
    public static void reset(UploadMaterialDetailActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mTvMyBooking = null;
        target.mEtShareContent = null;
        target.mTvFrontNumber = null;
        target.mRltAddPhoto = null;
        target.mRltSelectType = null;
        target.mBtnSubmit = null;
        target.mRlvUploadPic = null;
        target.mTvTypeItem = null;
        target.mRltShareContent = null;
    }
}
