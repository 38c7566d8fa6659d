/*
 * Binds the WebView and the progress bar of SignTrainingActivity by id into its fields, and reset
 * clears both; each lookup fails with an error quoting its description if the id is missing.
 */
package com.daltefen.creator;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class SignTrainingActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final SignTrainingActivity target, Object source) {
        target.webView = (WebView) finder.findRequiredView(source, R.id.webView_learnings, "field 'webView'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    }

    public static void reset(SignTrainingActivity target) {
        target.webView = null;
        target.progressBar = null;
    }

}
