/*
 * Shows a web page in a WebView, reading the address and title from the "OpenUrl" and "titleName"
 * intent extras. Only http and https addresses are loaded, both at start and on navigation, and
 * links stay inside this view. A file input on the page opens the system content picker. The
 * pending WebView callback is kept in filePathCallback until onActivityResult turns the picked
 * item into a file path and hands it back. SSL errors show a dialog whose buttons both cancel the
 * load, and the back key steps through page history before closing.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltefen.creator.util.UriUtils;

import java.io.File;

public class MoorWebCenter extends Activity {
    private WebView webView;
    String openUrl;
    String titleName;
    private TextView titleView;
    private ImageView backButton;
    /**
     * Raw type because the answer goes out as Uri[] on API 21 and later and as a single Uri before
     * that. Null means no chooser is waiting.
     */
    private ValueCallback filePathCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web);
        android.content.Intent intent = getIntent();
        String urlName = "OpenUrl";
        String url = intent.getStringExtra(urlName);
        openUrl = url;
        String pageName = "titleName";
        pageName = intent.getStringExtra(pageName);
        titleName = pageName;

        int titleId = R.id.titlebar_name;
        titleView = (TextView) findViewById(titleId);
        titleView.setText(titleName);

        int backId = R.id.titlebar_back;
        backButton = (ImageView) findViewById(backId);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCb, WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser that is still waiting gets null first, so it is not left unanswered
                // when it is replaced.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = filePathCb;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && !"".equals(fileChooserParams.getAcceptTypes()[0])) {
                    intent.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    intent.setType("*/*");
                }
                // Request code 10000 is matched again in onActivityResult.
                MoorWebCenter.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 10000);
                // Returning true tells WebView the chooser is handled here and the callback will
                // be answered later.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // This dialog is created and shown as soon as the client is built in onCreate. It is
            // shown again on each page start and cancelled when the page finishes.
            Dialog mDialog =
                    ProgressDialog.show(MoorWebCenter.this, null, "正在加载，请稍候...");

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlis) {
                // Non-web schemes are swallowed and nothing opens; web addresses load in this same
                // view and are recorded in openUrl.
                if (!isWebUrl(urlis)) {
                    return true;
                }
                openUrl = urlis;
                webView.loadUrl(openUrl);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                            SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MoorWebCenter.this);
                String message = "SSL Certificate error.";
                // Error codes not listed keep the generic message.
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
                builder.setPositiveButton("ok",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Both buttons cancel the load, so a page with a certificate error
                                // is not shown after either choice.
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 取消加载
                                handler.cancel();
                            }
                        });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            public void onPageStarted(WebView view, String url,
                                       android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mDialog.show();
                // Lets the user dismiss the loading dialog while the page is still loading.
                mDialog.setCancelable(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mDialog.cancel();
            }
        });

        // Every load is fetched from the network rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A missing or non-web address leaves the view blank.
        if (isWebUrl(openUrl)) {
            webView.loadUrl(openUrl);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and the activity closes only when no
        // history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();
            // goBack()表示返回webView的上一页面
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            if (filePathCallback == null) {
                return;
            }
            Uri result = null;
            // -1 is Activity.RESULT_OK; a cancelled pick or a missing intent ends as a null
            // result.
            if (intent != null && resultCode == -1) {
                result = intent.getData();
            }

            // Every exit path answers the callback and then clears it, so the next chooser starts
            // with nothing pending.
            if (result == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }

            // The content Uri is turned into a filesystem path. If that yields nothing, the page
            // gets null instead of the original Uri.
            String realPath = UriUtils.getPath(MoorWebCenter.this, result);

            if (TextUtils.isEmpty(realPath)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            Uri realUri = Uri.fromFile(new File(realPath));
            // The value must match the callback's shape: an array on API 21 and later, a single
            // Uri before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(new Uri[]{realUri});
            } else {
                filePathCallback.onReceiveValue(realUri);
            }
            filePathCallback = null;
        }
    }

}
