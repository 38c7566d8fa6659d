package com.daltefen.creator.widget.customview;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines are justified to both edges (from Android 8, where TextView supports
 * it; earlier versions show the text left-aligned).
 */
public class AlignTextView extends TextView {

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 26 is Android 8.0, where setJustificationMode was added. Calling it on earlier versions
        // would fail at run time.
        if (Build.VERSION.SDK_INT >= 26) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
