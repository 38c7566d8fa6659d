package com.daltefen.creator.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that reports when the user closes the soft keyboard with back, so a search can run
 * on what was typed without pressing a key of its own.
 */
public class TextEditTextView extends EditText {

    public interface OnFinishComposingListener {
        void onFinishComposing();
    }

    /**
     * Null by default. Back then closes the keyboard without any callback.
     */
    private OnFinishComposingListener onFinishComposingListener;

    public TextEditTextView(Context context) {
        this(context, null);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        this.onFinishComposingListener = listener;
    }

    /**
     * Back while the keyboard is up reaches the view here before the keyboard closes; the event
     * is still passed on, so the keyboard closes as usual.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is acted on, so one back press fires the listener once rather than on
        // both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onFinishComposingListener != null) {
            onFinishComposingListener.onFinishComposing();
        }
        // The superclass result is returned unchanged. Returning true here would swallow back and
        // keep the keyboard open.
        return super.onKeyPreIme(keyCode, event);
    }
}
