package com.daltefen.creator.picsel;

import android.content.Context;

/**
 * Called once at start (MyApplication.initSdks). The app's own picture selector (picsel) needs
 * no set-up, so there is nothing to do.
 */
public class PictureSelectorConfig {

    /**
     * Has no effect, and the context is not kept.
     */
    public static void init(Context context) {
    }
}
