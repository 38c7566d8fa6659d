package com.daltefen.creator.picsel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable pictures: a multi-touch gesture inside a page can make ViewPager
 * throw IllegalArgumentException ("pointerIndex out of range"); such an event is dropped instead
 * of crashing the screen.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// After the exception, the event counts as not intercepted, so the child page still
		// receives it.
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// After the exception, the event counts as not consumed by the pager.
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
}
