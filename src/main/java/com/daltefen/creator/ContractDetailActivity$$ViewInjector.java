/*
 * Binds the views of ContractDetailActivity for ButterKnife. inject looks up each required view by
 * its id in source, casts it to the declared field type and stores it on the target. reset clears
 * the same eleven fields back to null. The back row, the check-detail text and the send-email text
 * also get click listeners that pass the clicked view to target.onViewClicked, which tells them
 * apart by view id.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

public class ContractDetailActivity$$ViewInjector
{
  public ContractDetailActivity$$ViewInjector() {}
  
  public static void inject(ButterKnife.Finder finder, final ContractDetailActivity target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every bound id must exist in the layout. The local view is reused for each binding that
    // also needs a listener.
    View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"));
    target.mTvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"));
    target.mTvStatus = ((TextView)finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"));
    target.mLltDetail = ((LinearLayout)finder.findRequiredView(source, R.id.llt_detail, "field 'mLltDetail'"));
    // mView is declared as a plain View, so its lookup needs no cast.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.tv_check_detail, "field 'mTvCheckDetail' and method 'onViewClicked'");
    target.mTvCheckDetail = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_email, "field 'mTvSendEmail' and method 'onViewClicked'");
    target.mTvSendEmail = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.mTvContractTitle = ((TextView)finder.findRequiredView(source, R.id.tv_contract_title, "field 'mTvContractTitle'"));
    target.mPdfview = ((PDFView)finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'"));
  }
  
  /**
   * Dropping the references does not remove the click listeners, which stay attached to the views
   * themselves.
   */
  public static void reset(ContractDetailActivity target)
  {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mLltDetail = null;
    target.mView = null;
    target.mTvCheckDetail = null;
    target.mTvSendEmail = null;
    target.mTvContractTitle = null;
    target.mPdfview = null;
  }
}
