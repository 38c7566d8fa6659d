/*
 * Builds in code a vertical panel of a close bar, a row of six bordered boxes and a four-row
 * keypad, and keeps the typed digits in a StringBuilder that the boxes mirror as dots. Digit keys
 * go through append and the delete key through deleteLast, and both redraw every box. The sixth
 * digit stores the entry in strPassword, clears the boxes and fires onFinishInput, so a listener
 * reads the result through getStrPassword. The close bar only calls the HideViewCallback; the
 * panel never changes its own visibility.
 */
package com.daltefen.creator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.util.UiUtils;

/**
 * The six-digit payment password panel: a close bar, six boxes that show a dot per digit and a
 * numeric keypad of its own, so no system keyboard is needed. When the sixth digit is typed the
 * entry is kept as the password and the finish Notifier fires.
 */
public class PasswordView extends LinearLayout {

    /**
     * Set through setHideViewCallBack and called only from the close bar's click; when none is
     * set, the tap does nothing.
     */
    public interface HideViewCallback {
        void onHide();
    }

    /**
     * Sets both the number of boxes and the entry length at which append completes.
     */
    private static final int LENGTH = 6;

    /**
     * The entry in progress; append completes and clears it when it reaches LENGTH, so it holds at
     * most six digits typed on the keypad.
     */
    private final StringBuilder digits = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * The last complete entry. clear() only empties the boxes, so the screens can hide
     * and clear the panel first and read the password afterwards.
     */
    private String strPassword = "";
    private Notifier onFinishInput;
    private HideViewCallback hideViewCallback;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Taps on the panel stay in it and do not reach the activity behind, which closes the
        // panel on a touch of its own.
        setClickable(true);

        TextView close = newKey("关闭", 16);
        close.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        close.setPadding(0, 0, UiUtils.dp2px(context, 16), 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideViewCallback != null) {
                    hideViewCallback.onHide();
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dp2px(context, 40)));

        LinearLayout boxRow = new LinearLayout(context);
        int margin = UiUtils.dp2px(context, 4);
        // With margin at 4dp, this pads the row 16dp at the sides, 8dp on top and 16dp below.
        boxRow.setPadding(margin * 4, margin * 2, margin * 4, margin * 4);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            // The stroke width is in pixels, not dp, so the border is one pixel wide on any
            // screen.
            border.setStroke(1, Color.GRAY);
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the six boxes, each 44dp tall
            // with 4dp on each side.
            LayoutParams lp = new LayoutParams(0, UiUtils.dp2px(context, 44), 1);
            lp.setMargins(margin, 0, margin, 0);
            boxRow.addView(box, lp);
            boxes[i] = box;
        }
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 1-9 in three rows, then an empty key, 0 and delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // Row-major index: row 3, column 2 gives 11, the delete key; row 3, column 0 gives
                // 9, the blank key.
                final String key = keys[row * 3 + col];
                TextView keyView = newKey(key, 22);
                keyView.setGravity(Gravity.CENTER);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(1, Color.LTGRAY);
                keyView.setBackground(border);
                // Keys are told apart by label length: one character is a digit and anything
                // longer is delete. The empty label gets no listener, so the blank key does
                // nothing.
                if (key.length() == 1) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            append(key);
                        }
                    });
                } else if (key.length() > 1) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteLast();
                        }
                    });
                }
                keyRow.addView(keyView, new LayoutParams(0, UiUtils.dp2px(context, 52), 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Sets only text, color and size; callers add gravity, background and listeners.
     */
    private TextView newKey(String text, int sizeSp) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextColor(Color.BLACK);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return key;
    }

    /**
     * Adds one digit, as the keypad does. The sixth one stores the password, empties the boxes and
     * fires the finish Notifier.
     */
    public void append(String digit) {
        // A full entry is ignored; append expects one character per call, as the keypad sends.
        if (digits.length() >= LENGTH) {
            return;
        }
        digits.append(digit);
        showDots();
        // Order matters: the password is stored and the boxes are cleared before fire(). A
        // listener can then read getStrPassword and may hide or clear the panel without losing the
        // entry.
        if (digits.length() == LENGTH) {
            strPassword = digits.toString();
            // the boxes empty again, so a panel left open (a mismatch) takes a new entry
            clear();
            if (onFinishInput != null) {
                onFinishInput.fire();
            }
        }
    }

    /**
     * Does nothing on an empty entry, and strPassword is left as it was.
     */
    private void deleteLast() {
        if (digits.length() > 0) {
            digits.deleteCharAt(digits.length() - 1);
            showDots();
        }
    }

    /**
     * Redraws all six boxes from the current length: with three digits, boxes 0 to 2 show a dot
     * and boxes 3 to 5 are blank.
     */
    private void showDots() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < digits.length() ? "●" : "");
        }
    }

    public void setOnFinishInput(Notifier onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public void setHideViewCallBack(HideViewCallback hideViewCallback) {
        this.hideViewCallback = hideViewCallback;
    }

    /**
     * The last six-digit entry; it stays after clear().
     */
    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Empties the boxes so the next opening starts a new entry.
     */
    public void clear() {
        digits.setLength(0);
        showDots();
    }
}
