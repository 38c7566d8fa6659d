/*
 * Shows one web page inside the activity under a title bar, with a progress dialog while it loads.
 * initData sets up the WebView and starts the first load. onLayoutReady installs the clients that
 * drive the shared loadingDialog3: each link reopens it, progress values feed it, and reaching 100
 * dismisses it and makes the view visible. A certificate error is reported in a dialog, and every
 * way out of that dialog cancels the load. onDestroy blanks, detaches and destroys the WebView and
 * leaves the field null.
 */
package com.daltefen.creator;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.dialog.LoadingSheduleDialog;
import com.daltefen.creator.widget.navbar.NavBarLayoutFixer;

public class PersonalityAnalysisActivity2 extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.webview_personality)
    WebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis2);
        NavBarLayoutFixer.attach(this);
    }

    /**
     * One dialog instance is created in initData and reused by both clients, so every navigation
     * reopens and updates the same object.
     */
    private LoadingSheduleDialog loadingDialog3;
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("营销工具");

        // The dialog is shown before the settings are applied and the URL is requested.
        loadingDialog3 = new LoadingSheduleDialog();
        loadingDialog3.showSchedule(PersonalityAnalysisActivity2.this, getSupportFragmentManager());
        // A wide viewport plus overview mode lets the page lay out at its own width and then be
        // scaled down to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom controls together with setSupportZoom below enable pinch zoom on the page.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://cdn.example/agreement/APP//project/start?pid=2");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this same view and returning true keeps every link inside
                // this activity and shows the progress dialog again for the new page.
                view.loadUrl(url);
                if (loadingDialog3 != null) {
                    loadingDialog3.showSchedule(PersonalityAnalysisActivity2.this, getSupportFragmentManager());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(PersonalityAnalysisActivity2.this);
                String message = "SSL Certificate error.";
                // Only the primary error is checked. Any code not listed keeps the generic text,
                // so the user sees "SSL Certificate error. The page will not be loaded."
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // Both buttons call cancel, so whatever the user picks, loading never goes past a
                // certificate error.
                builder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP handles each back press once, and returning
                        // true marks the key as consumed after cancelling and dismissing.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                builder.create().show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the dialog is dismissed and the view made visible; any lower value, for
                // example 40, is passed on as the dialog's progress.
                if(newProgress==100){
                    if (loadingDialog3 != null) {
                        loadingDialog3.dismiss();
                    }
                    webView.setVisibility(View.VISIBLE);
                }else {
                    loadingDialog3.setProgress(newProgress);
                }
            }
        });


    }


    @Override
    public void refresh() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked(View view) {
        // Only the back row finishes the activity; any other view passed here is ignored.
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is blanked and its history cleared before teardown. It is then removed from
            // its parent before destroy so it is detached from the window first. Setting the field
            // to null makes a second pass through this block do nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
