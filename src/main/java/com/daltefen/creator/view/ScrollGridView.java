/*
 * A GridView measured with almost unlimited height, so inside a scrolling parent it shows all rows
 * rather than scrolling itself.
 */
package com.daltefen.creator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用来修改不能滚动的gridView
 * 重写onMeasure方法覆盖最大Size
 */
public class ScrollGridView extends GridView{
    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by 2 gives the largest size a measure spec can hold, because its top two bits
        // store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
