/*
 * Gives default answers for both GestureDetector listener interfaces, so a subclass overrides only
 * the callbacks it needs. onDown returns true, so the down event counts as handled and a view that
 * returns the detector's result keeps receiving the rest of the gesture. Every other boolean
 * callback returns false, meaning unhandled, and onShowPress and onLongPress do nothing.
 */
package com.daltefen.creator.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureAdapter implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
