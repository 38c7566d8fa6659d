/*
 * Binds the back row, title and check button of SignContractResultActivity into its fields and
 * sends clicks on the back row and the check button to onViewClicked; reset nulls those three
 * fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractResultActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SignContractResultActivity target, Object source) {
        View view;
        // findRequiredView raises an error quoting this description if R.id.rlt_back is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0) {

                        target.onViewClicked(p0);
                    }
                });
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // The check button is cast to Button here, so its layout view must be a Button or a
        // subclass.
        view = finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
        target.mBtnCheck = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0) {

                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(SignContractResultActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mBtnCheck = null;
    }

}
