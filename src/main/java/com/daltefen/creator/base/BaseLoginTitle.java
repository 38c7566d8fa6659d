/*
 * Title bar view that inflates base_login_title into itself, takes its title from an XML attribute
 * and finishes the host activity when the back area is tapped. Each constructor calls init, and
 * setOnClickBack can swap the back handler or restore the default.
 */
package com.daltefen.creator.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.R;

public class BaseLoginTitle extends RelativeLayout {

    private Context context;
    private TextView titleView;
    private RelativeLayout backLayout;

    public BaseLoginTitle(Context context) {
        super(context);
        init(context, null);
    }

    public BaseLoginTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseLoginTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context c, AttributeSet attrs) {
        this.context = c;
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(c).inflate(R.layout.base_login_title, this, true);


        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.rlt_back);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an Activity context can be finished; with any other context the tap does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });


        // Built from code with no attributes, the bar keeps the title text the layout gives it.
        if (attrs == null) {
            return;
        }
        TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.BaseLoginTile);
        if (ta != null) {
            // Index 0 of the BaseLoginTile styleable holds the title; a missing or empty value
            // keeps the layout's text.
            String title = ta.getString(0);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        ta.recycle();
    }

    public void setOnClickBack(OnClickListener listener) {
        if (listener != null) {
            backLayout.setOnClickListener(listener);
        } else {
            backLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }
}
