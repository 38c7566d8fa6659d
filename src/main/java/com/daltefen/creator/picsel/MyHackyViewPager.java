/*
 * Wraps HackyViewPager so that swiping can be switched off. When pagingEnabled is false,
 * onTouchEvent and onInterceptTouchEvent return false, so the pager neither swipes nor steals
 * touches, while dispatch still reaches the children. Interception also swallows
 * IllegalArgumentException and reports no interception.
 */
package com.daltefen.creator.picsel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyHackyViewPager extends HackyViewPager {

	private boolean pagingEnabled = true;

	public MyHackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			try {
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.pagingEnabled) {
			return super.dispatchTouchEvent(event);
		}else {
			return super.dispatchTouchEvent(event);
		}
	}

	/**
	 * On by default; the preview activity turns it off in avatar mode.
	 */
	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}
}
