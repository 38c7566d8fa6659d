/*
 * Binds the views of ChangeSignatureActivity for ButterKnife. inject looks up five views by id in
 * source and stores them in the activity's package-private fields. It also wires the back bar and
 * the save button to onViewClicked, passing the clicked view so the activity can switch on its id.
 * reset clears the same five fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeSignatureActivity$$ViewInjector
{
    /**
     * Each findRequiredView call carries a description of the field and method, and that
     * description goes into the failure if the id is not found in source.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeSignatureActivity target, Object source)
    {
        View view;
        // The same local view is cast into the field and given the listener, so the stored field
        // and the clickable view are one object.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        }
        );
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = (Button) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        }
        );
        target.mEtChangeSignature = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
        target.mTvWordCount = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
    }

    /**
     * Drops every view reference that inject set, so the activity no longer holds the views; a
     * later inject fills them again.
     */
    public static void reset(ChangeSignatureActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mBtnSave = null;
        target.mEtChangeSignature = null;
        target.mTvWordCount = null;
    }
}
