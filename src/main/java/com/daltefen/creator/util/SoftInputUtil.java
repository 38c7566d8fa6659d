package com.daltefen.creator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {
    /**
     * A visible frame more than this many pixels shorter than the window means the keyboard is up
     * (the same threshold as KeyboardHeightWatcher).
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    public static boolean isKeyboardVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px root with the frame ending at 1200 leaves 800 > 200, so the keyboard
        // is up. A bar under 200 px is not counted.
        return decorView.getRootView().getHeight() - visible.bottom > KEYBOARD_MIN_HEIGHT;
    }

    /**
     * Opens the keyboard for the focused view (the window itself when nothing has focus).
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // ignore it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so this works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
