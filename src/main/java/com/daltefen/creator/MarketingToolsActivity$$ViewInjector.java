/*
 * Binds MarketingToolsActivity's back row, title and two tool rows, storing each in its field, and
 * wires the three rows to onViewClicked; reset nulls all four fields.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MarketingToolsActivity$$ViewInjector
{
    /**
     * target is final because the three anonymous listeners capture it; each required lookup fails
     * with the quoted description if the id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MarketingToolsActivity target, Object source)
    {
        View view;
        // The same lookup both fills mRltBack and receives the listener, so the field and the
        // clickable view are one object.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.mRltBack = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The title has no click binding, so it is read straight into its field.
        target.mTvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        view = finder.findRequiredView(source, R.id.rlt_make_card, "field 'mRltMakeCard' and method 'onViewClicked'");
        target.mRltMakeCard = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_personality_analysis, "field 'mRltPersonalityAnalysis' and method 'onViewClicked'");
        target.mRltPersonalityAnalysis = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing the fields leaves the click listeners on the views; they still reach target through
     * onViewClicked.
     */
    public static void reset(com.daltefen.creator.MarketingToolsActivity target)
    {
        target.mRltBack = null;
        target.mTvTitle = null;
        target.mRltMakeCard = null;
        target.mRltPersonalityAnalysis = null;
    }
}
