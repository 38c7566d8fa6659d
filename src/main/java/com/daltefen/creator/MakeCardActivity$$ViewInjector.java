/*
 * Binds MakeCardActivity's views from source by resource id and routes their clicks into the
 * activity's single onClick handler, and reset clears those view fields again. inject looks up
 * each view with the finder and casts it into the matching activity field. For the three choice
 * checkboxes, the back row, the two text actions and the three choice rows, it installs a listener
 * that forwards the clicked view to target.onClick, which tells them apart by id. Every lookup is
 * required, so a layout lacking any of these ids fails inside inject.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MakeCardActivity$$ViewInjector
{
    /**
     * target is final because every anonymous listener below captures it; source is the object the
     * finder searches for the ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MakeCardActivity target, Object source)
    {
        // One local is reused for each view that needs both a field and a listener, so the cast
        // and setOnClickListener act on the same lookup.
        View view;
        target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"));
        target.userHeadImg = ((ImageView)finder.findRequiredView(source, R.id.img_user_head, "field 'userHeadImg'"));
        target.inputName = ((EditText)finder.findRequiredView(source, R.id.edit_input_name, "field 'inputName'"));
        target.heyuTv = ((TextView)finder.findRequiredView(source, R.id.tv_he_yu, "field 'heyuTv'"));
        // The description names both the field and the method; ButterKnife puts it into the error
        // it throws when the id is absent.
        view = finder.findRequiredView(source, R.id.checkbox_gx, "field 'rxChebox' and method 'onClick'");
        target.rxChebox = ((CheckBox)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_hx, "field 'hxChebox' and method 'onClick'");
        target.hxChebox = ((CheckBox)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_yx, "field 'yxChebox' and method 'onClick'");
        target.yxChebox = ((CheckBox)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        // The back row, textView3, tv_mark_card and the three layout rows get listeners but no
        // field, so reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.textView3, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mark_card, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_gx, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_hx, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_yx, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls only the seven view fields; the listeners installed by inject stay on the views and
     * still hold target.
     */
    public static void reset(com.daltefen.creator.MakeCardActivity target)
    {
        target.mTitleTv = null;
        target.userHeadImg = null;
        target.inputName = null;
        target.heyuTv = null;
        target.rxChebox = null;
        target.hxChebox = null;
        target.yxChebox = null;
    }
}
