/*
 * Shows the web page given in the "url" extra in a WebView with JavaScript and zoom turned on,
 * plus a progress bar that hides once loading reaches 100. The "title" extra selects extra
 * settings: only the exact title 报名培训 also turns on DOM storage and, on Lollipop and later, mixed
 * content. Links stay inside the same WebView, and Back steps through its history before the
 * screen closes.
 */
package com.daltefen.creator;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.daltefen.creator.base.BaseActivity;

/***
 *报名培训
 */
public class SignTrainingActivity extends BaseActivity {
    @InjectView(R.id.webView_learnings)
    WebView webView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Both come from the launching Intent in initData and are null when the extra is missing.
     */
    private String url;
    private String title;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_traning);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);//设置WebView可以使用JavaScript
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);

        // TextUtils.equals accepts a null title, which just skips this block.
        if (TextUtils.equals("报名培训", title)) {
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setDomStorageEnabled(true);
        }
        webView.loadUrl(url);

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Any URL starting with "http", https included, is loaded into this same view and
                // consumed by returning true; every other scheme returns false.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("https")) {
                    return false;
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown again whenever progress is below 100, e.g. when a link starts a
                // new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. When nothing is left, the activity finishes; other
        // keys are handled normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Reached only when the history is empty; finish is called and the key is still passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh() {

    }
}
