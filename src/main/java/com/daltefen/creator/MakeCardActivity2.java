/*
 * Hosts a fixed card-creation web page inside a WebView, with a loading dialog that follows
 * page-load progress. initData creates the FileChooserClient and the loading dialog, sets up the
 * WebView and starts the load. onLayoutReady then wires the progress listener, the link and
 * certificate-error handling, and attaches the chrome client. It uses the chromeClient that
 * initData creates, so initData must have run first. The same chrome client receives file-picker
 * results in onActivityResult, and onDestroy tears the WebView down.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.dialog.LoadingSheduleDialog;
import com.daltefen.creator.listener.FileChooserClient;
import com.daltefen.creator.widget.navbar.NavBarLayoutFixer;

public class MakeCardActivity2 extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitleTv;

    @InjectView(R.id.webView_mark)
    WebView webView;

    /**
     * Created in initData and used later by onLayoutReady and onActivityResult, so both depend on
     * initData having already run.
     */
    private FileChooserClient chromeClient;

    /**
     * Shown when the first page starts loading and again on every link followed inside the view;
     * dismissed when progress reaches 100.
     */
    private LoadingSheduleDialog loadingDialog2;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_make_card2);
        NavBarLayoutFixer.attach(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("营销工具");

        chromeClient = new FileChooserClient(MakeCardActivity2.this);

        loadingDialog2 = new LoadingSheduleDialog();
        // Shown before the first load so the progress listener has a dialog to update and later
        // dismiss.
        loadingDialog2.showSchedule(MakeCardActivity2.this, getSupportFragmentManager());

        // Together with overview mode, lays the page out at its own viewport width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //打开js支持
        webView.getSettings().setJavaScriptEnabled(true);
        // Built-in controls, a medium default zoom and zoom support together let the user zoom the
        // page.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://assets.example/agreement/APP//card/create");
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Progress runs from 0 to 100, and each update is mirrored on the dialog. At 100 the
        // dialog closes. Any lower value makes the WebView visible, so the page shows while
        // loading is still under way.
        chromeClient.setProgressListener(new FileChooserClient.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                loadingDialog2.setProgress(progress);
                if (progress == 100) {
                    loadingDialog2.dismiss();
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)  // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                // The dialog is reopened so the new page's progress is shown.
                view.loadUrl(url);
                loadingDialog2.showSchedule(MakeCardActivity2.this, getSupportFragmentManager());
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MakeCardActivity2.this);
                String message = "SSL Certificate error.";
                // Only these four primary error codes get a specific message; any other code keeps
                // the generic text. The suffix below is appended in every case.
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
                message += " The page cannot be loaded securely.";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // Both buttons cancel the handler, so the page load is refused whichever one is
                // chosen.
                builder.setPositiveButton("OK", (dialog, which) -> handler.cancel());
                builder.setNegativeButton("cancel", (dialog, which) -> handler.cancel());

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back is acted on at key-up only, so one press cancels the request and
                        // closes the dialog once. Other keys return false and get default
                        // handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void refresh() {

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fixed file-chooser request code is passed instead of requestCode, so every result
        // arriving here goes to the chrome client as a file-chooser result.
        chromeClient.handleResult(FileChooserClient.REQUEST_FILE_CHOOSER, resultCode, data);
    }

    @OnClick(R.id.rlt_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading blank content stops the current page before the history is cleared. The view
            // is detached from its parent before destroy(), and the field is nulled so later code
            // finds no WebView.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
