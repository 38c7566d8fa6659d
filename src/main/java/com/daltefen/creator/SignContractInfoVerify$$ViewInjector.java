/*
 * Binds the views of SignContractInfoVerify by id from the given source into the activity's
 * fields, and sends clicks on the back row and the submit button to its onViewClicked method;
 * reset clears the same seven fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractInfoVerify$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SignContractInfoVerify target, Object source) {
        View view;
        // findRequiredView fails with an error quoting this description when the id is absent, so
        // the layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        // The back row and the submit button share one handler, which tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0) {

                        target.onViewClicked(p0);
                    }
                });
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0) {

                        target.onViewClicked(p0);
                    }
                });
        target.mEtName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtIdNumber = (EditText) finder.findRequiredView(source, R.id.et_id_number, "field 'mEtIdNumber'");
        target.mEtPhone = (EditText) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtEmail = (EditText) finder.findRequiredView(source, R.id.et_email, "field 'mEtEmail'");
    }

    /**
     * Drops every bound view reference so the target no longer holds its views.
     */
    public static void reset(SignContractInfoVerify target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mBtnSubmit = null;
        target.mEtName = null;
        target.mEtIdNumber = null;
        target.mEtPhone = null;
        target.mEtEmail = null;
    }

}
