/*
 * Binds the contract-list fragment's five view fields by ID through the finder: the RecyclerView,
 * a plain View, the signed-title RelativeLayout, the success LinearLayout and the
 * SmartRefreshLayout. A lookup fails with an error naming the field if the layout lacks that ID.
 * reset sets all five back to null, and no click listeners are installed.
 */
package com.daltefen.creator.fragment;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

// Generated code from Butter Knife. Do not modify!
public class SignContractFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.SignContractFragment target, Object source) {
    target.mRlvSignContract = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRltHasSignTitle = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.mLltSuccess = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.mRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  public static void reset(com.daltefen.creator.fragment.SignContractFragment target) {
    target.mRlvSignContract = null;
    target.mView = null;
    target.mRltHasSignTitle = null;
    target.mLltSuccess = null;
    target.mRefreshLayout = null;
  }
}
