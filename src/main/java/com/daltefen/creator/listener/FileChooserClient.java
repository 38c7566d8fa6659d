package com.daltefen.creator.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that reports the page's load progress and lets the page pick a file: the
 * chooser is started from the activity, which passes its result back through handleResult.
 */
public class FileChooserClient extends WebChromeClient {
    /**
     * The request code the chooser is started with; handleResult answers only this one.
     */
    public static final int REQUEST_FILE_CHOOSER = 10000;

    /**
     * Gets the WebView's load progress, 0 to 100.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    private final Activity activity;
    private ProgressListener progressListener;
    /**
     * The page's pending callback. It is non-null only while a chooser is open and is cleared in
     * handleResult.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooserClient(Activity activity) {
        this.activity = activity;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener set, progress is simply dropped.
        if (progressListener != null) {
            progressListener.onProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open gets an empty answer, as the page may wait on only one at a time.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        intent.setType(acceptTypes != null && acceptTypes.length > 0 && !"".equals(acceptTypes[0]) ? acceptTypes[0] : "*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_CHOOSER);
        // Returning true means this client took the request and must answer filePathCallback
        // exactly once.
        return true;
    }

    /**
     * Gives the page the picked files (none when cancelled).
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the activity. A result with no open chooser is ignored.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // parseResult gives null when the chooser was cancelled or returned no data.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a second result cannot answer the page again.
        filePathCallback = null;
    }
}
