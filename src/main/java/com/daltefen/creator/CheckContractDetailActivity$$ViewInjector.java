/*
 * Binds CheckContractDetailActivity's back bar, title and PDF view by id into its fields, and
 * makes the back bar call the no-argument onViewClicked. A missing id makes findRequiredView fail
 * with the given field description.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

public class CheckContractDetailActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CheckContractDetailActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked();
            }
        }
        );
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mPdfview = (PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'");
    }

    /**
     * Clears the three view fields that inject set.
     */
    public static void reset(CheckContractDetailActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mPdfview = null;
    }
}
