package com.daltefen.creator.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link span drawn in the given colour, underlined or not. Users subclass it for onClick.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int color;
    private final boolean underline;

    /**
     * The colour comes already resolved from the caller's resources, so the context is not kept.
     */
    public ColorClickableSpan(Context context, int color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the TextView's link colour and the default underline are both
        // replaced by these two values.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
