/*
 * Binds MakeCardActivity2's title text view and web view to its fields and sends clicks on the
 * back row to its onClick; reset nulls the two fields. The back row is looked up only for its
 * listener, so it has no field to clear.
 */
package com.daltefen.creator;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MakeCardActivity2$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.MakeCardActivity2 target, Object source)
    {
        View view;
        target.mTitleTv = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"));
        target.webView = ((WebView)finder.findRequiredView(source, R.id.webView_mark, "field 'webView'"));
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    public static void reset(com.daltefen.creator.MakeCardActivity2 target)
    {
        target.mTitleTv = null;
        target.webView = null;
    }
}
