/*
 * Binds the five views of ChangeNickyNameActivity's layout to its fields. The back row, the clear
 * icon and the save button each get a listener that hands the clicked view to onViewClicked, where
 * the id picks the action. reset sets all five fields back to null.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeNickyNameActivity$$ViewInjector {
    /**
     * Each description string names the field, and the handler where one is wired, for the error
     * raised when a required view is missing.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeNickyNameActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // The input field is bound only as a field, with no listener.
        target.mEtNickyName = (EditText)finder.findRequiredView(source, R.id.et_nicky_name, "field 'mEtNickyName'");
        view = finder.findRequiredView(source, R.id.iv_delete_all, "field 'mIvDeleteAll' and method 'onViewClicked'");
        target.mIvDeleteAll = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = (Button)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the references are cleared; the listeners remain on the views.
     */
    public static void reset(ChangeNickyNameActivity target) {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mEtNickyName = null;
        target.mIvDeleteAll = null;
        target.mBtnSave = null;
    }
}
