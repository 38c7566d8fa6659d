/*
 * Sets the toolbar title from the intent, then loads the given URL into a WebView with JavaScript
 * and DOM storage enabled. The WebView is kept in a field so the back key can step back through
 * the page history first. The activity closes only once there is no earlier page.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;

/**
 * Shows one web page (agreements, privacy policy, office documents) from the extras "title" and
 * "url".
 */
public class MyWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_web);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        // WebView has JavaScript and DOM storage off by default, so pages that use scripts or
        // local storage need both settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Back walks the WebView history first. After following two links, two presses go back and a
     * third closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh() {

    }
}
