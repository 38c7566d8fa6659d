// Stand-in for SmartRefreshLayout 1.x (not served here): the header drawn while refreshing; this one draws a
// filled band with a curved lower edge and a dot in the middle, without animation.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BezierRadarHeader extends View implements RefreshHeader {
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(0xFF1F2426);
        mDotPaint.setColor(0xFFFFFFFF);
    }

    /** The stand-in's band never follows the finger sideways, so there is nothing to switch. */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        mPath.lineTo(w, 0);
        mPath.lineTo(w, h * 2 / 3f);
        mPath.quadTo(w / 2f, h * 4 / 3f, 0, h * 2 / 3f);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
        canvas.drawCircle(w / 2f, h / 2f, h / 8f, mDotPaint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }
}
