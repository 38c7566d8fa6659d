/*
 * Records its size from the incoming specs, then measures again through RelativeLayout. That
 * second pass uses the measured width, as an AT_MOST bound, for both width and height, so the
 * height cannot exceed the width.
 */
package com.daltefen.creator.picsel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 设置宽高相等。
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		final int childWidthSize = getMeasuredWidth();
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
