/*
 * Shows a toast via UiUtils with AppConstants.context, so callers pass no Context.
 */
package com.daltefen.creator.util;

/**
 * Toasts where the caller has no Context at hand: shown through UiUtils with the application
 * context.
 */
public class ToastUtil {

    public static void showToast(String text) {
        UiUtils.showToast(AppConstants.context, text);
    }
}
