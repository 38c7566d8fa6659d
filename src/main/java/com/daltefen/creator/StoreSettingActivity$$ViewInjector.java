/*
 * Binds every view field of the store settings screen to the view with the same id, looked up
 * through the finder in source, and sends clicks on six of those views to the target's one click
 * handler. inject must run after the layout has been inflated, because each lookup needs the view
 * to be there already. If a view is missing, findRequiredView fails with the description string,
 * which names the field and, for clickable views, also the method. reset clears the twenty fields
 * that inject set.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreSettingActivity$$ViewInjector {
  /**
   * The casts are checked only at runtime, so a view with the right id but another widget type
   * makes inject throw ClassCastException. For each clickable view, the result is kept in the
   * local view so that one reference is both stored and given a listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.StoreSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // Each listener passes the clicked view on to onViewClicked, which switches on the view's id,
    // so all six listeners share one handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvStoreName = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    // The store name row is bound with no listener, so clicks on it are not routed to
    // onViewClicked here.
    target.mRltStoreName = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_store_name, "field 'mRltStoreName'");
    view = finder.findRequiredView(source, R.id.rlt_store_code, "field 'mRltStoreCode' and method 'onViewClicked'");
    target.mRltStoreCode = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mTvSignature = (TextView) finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'");
    target.mLltSignature = (LinearLayout) finder.findRequiredView(source, R.id.llt_signature, "field 'mLltSignature'");
    view = finder.findRequiredView(source, R.id.rlt_signature, "field 'mRltSignature' and method 'onViewClicked'");
    target.mRltSignature = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mTvLiveCity = (TextView) finder.findRequiredView(source, R.id.tv_live_city, "field 'mTvLiveCity'");
    target.mLltLiveCity = (LinearLayout) finder.findRequiredView(source, R.id.llt_live_city, "field 'mLltLiveCity'");
    view = finder.findRequiredView(source, R.id.rlt_live_city, "field 'mRltLiveCity' and method 'onViewClicked'");
    target.mRltLiveCity = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.mTvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.mLltPhoneNumber = (LinearLayout) finder.findRequiredView(source, R.id.llt_phone_number, "field 'mLltPhoneNumber'");
    view = finder.findRequiredView(source, R.id.rlt_phone_number, "field 'mRltPhoneNumber' and method 'onViewClicked'");
    target.mRltPhoneNumber = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The field name is spelled as it is declared in the activity; renaming either side breaks
    // this assignment.
    target.stroeSettingLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_store_setting, "field 'stroeSettingLayout'");
    // This background layout is both stored and clickable, and tapping it is what returns the
    // screen from the code view to the settings list.
    view = finder.findRequiredView(source, R.id.layout_code_bg, "field 'codeBgLayout' and method 'onViewClicked'");
    target.codeBgLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // codeLayout gets no listener here; the activity gives it a touch listener instead.
    target.codeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_code, "field 'codeLayout'");
    target.codeImg = (ImageView) finder.findRequiredView(source, R.id.img_code, "field 'codeImg'");
    target.headImg = (ImageView) finder.findRequiredView(source, R.id.img_head, "field 'headImg'");
    target.codeTitleImg = (TextView) finder.findRequiredView(source, R.id.tv_code_title, "field 'codeTitleImg'");
  }

  /**
   * This nulls exactly the fields set by inject. The click listeners stay on the views and still
   * hold the final target captured in inject.
   */
  public static void reset(com.daltefen.creator.StoreSettingActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvStoreName = null;
    target.mRltStoreName = null;
    target.mRltStoreCode = null;
    target.mTvSignature = null;
    target.mLltSignature = null;
    target.mRltSignature = null;
    target.mTvLiveCity = null;
    target.mLltLiveCity = null;
    target.mRltLiveCity = null;
    target.mTvPhoneNumber = null;
    target.mLltPhoneNumber = null;
    target.mRltPhoneNumber = null;
    target.stroeSettingLayout = null;
    target.codeBgLayout = null;
    target.codeLayout = null;
    target.codeImg = null;
    target.headImg = null;
    target.codeTitleImg = null;
  }
}
