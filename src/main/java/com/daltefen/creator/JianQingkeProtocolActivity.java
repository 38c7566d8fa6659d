package com.daltefen.creator;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;

/**
 * 服务条款, opened from the e-mail registration form: the user agreement page on the same host the
 * form's own agreement link uses.
 */
public class JianQingkeProtocolActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_jian_qingke_protocol);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("服务条款");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient makes links open inside this WebView instead of going to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // This host must stay the same as the one behind the registration form's agreement link.
        webView.loadUrl("https://api.app-host.example/user/agreement");
    }

    @Override
    public void refresh() {

    }
}
