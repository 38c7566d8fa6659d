/*
 * Shows a contract signing page from an Intent URL in a WebView while polling the server for that
 * transaction's result. Every 2 seconds a Handler message either queries again (wait) or, on
 * success or fail, posts a sticky finish event and closes the screen. The back button, the Back
 * key and onDestroy all clear queued poll messages, so no poll runs after leaving.
 */
package com.daltefen.creator;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.event.CustomerServiceEvent;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.httplib.bean.ResponseInfo5;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FaDaDaContractSignActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView mWebView;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private String contractUrl;
    /**
     * Both values come from the launching Intent extras "url" and "transaction_id". transactionId
     * is reused for every status poll.
     */
    private String transactionId;
    //合同签署状态，0 为签署结束，1 为等待签署
    private int signStatus;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fadada_contract_sign);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        mTvTitle.setText("合同签署");
        contractUrl = getIntent().getStringExtra("url");
        transactionId = getIntent().getStringExtra("transaction_id");

        //消除警告Refused to run mixed content between two sites
        if (Build.VERSION.SDK_INT >= 21) {//5.0
            // Lets http resources load inside an https page on API 21 and above, since
            // setMixedContentMode only exists from that level.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        final WebSettings settings = mWebView.getSettings();
        //让webView支持javascript
        settings.setJavaScriptEnabled(true);
        //设置WebView的放大比例
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        //需要设置WebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the fully loaded state allows network images and hides the loading dialog
                // shown at the start of initData.
                if (newProgress == 100) {
                    settings.setBlockNetworkImage(false);
                    hideLoading();
                }
            }
        });

        //让WebView拥有处理各种通知与请求事件的能力
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView rather than another app. Returning
                // true tells WebView the call has handled it.
                view.loadUrl(url);
                return true;
            }

            //处理SSL错误，提示用户并取消加载
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Both dialog buttons and the Back key cancel the handler, so a certificate error
                // always stops the load. The message names the primary error and falls back to the
                // generic text for any other code.
                final AlertDialog.Builder builder = new AlertDialog.Builder(FaDaDaContractSignActivity.this);
                String message = "SSL Certificate error.";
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
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
        //加载数据
        mWebView.loadUrl(contractUrl);
        // Starts the status poll alongside the page load. Each response schedules a message whose
        // what is signStatus, 2000 ms later, and pollHandler then either finishes or queries
        // again.
        HttpClient.getInstance(getApplicationContext()).create(ApiService.class)
                .getTransactionResult(transactionId)
                .compose(RxSchedulers.<ResponseInfo5>applySchedulers())
                .subscribe(new Consumer<ResponseInfo5>() {
                    @Override
                    public void accept(ResponseInfo5 responseInfo5) {
                        if (TextUtils.equals(responseInfo5.getData(), "success") || TextUtils.equals(responseInfo5.getData(), "fail")) {//success 成功  wait 等待签署  fail 取消签署
                            signStatus = 0;
                        } else if (TextUtils.equals(responseInfo5.getData(), "wait")) {
                            signStatus = 1;
                        }
                        // signStatus doubles as the Message what, so 0 and 1 match pollHandler's
                        // cases. Any answer other than success, fail or wait keeps the previous
                        // value, which starts at 0, so an unknown first answer ends the screen. A
                        // failed request schedules nothing, so polling stops.
                        pollHandler.sendEmptyMessageDelayed(signStatus, 2000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FaDaDaContractSignActivity.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    public void showToast(String message) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is none are pending polls cleared
        // and the activity finished, and the key still reaches super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {   //表示按返回键时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pollHandler.removeCallbacksAndMessages(null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the poll loop. Example: a first answer of wait gives what 1, so 2 s later the status
     * is queried again. If it now says success, what 0 arrives 2 s after that, posts a sticky
     * CustomerServiceEvent("finish") that later subscribers still receive, and closes the screen.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Clears any other queued poll, so no request fires once the screen starts
                    // finishing.
                    pollHandler.removeCallbacksAndMessages(null);
                    EventBus.getDefault().postSticky(new CustomerServiceEvent("finish"));
                    finish();
                    break;
                case 1:
                    HttpClient.getInstance(getApplicationContext()).create(ApiService.class)
                            .getTransactionResult(transactionId)
                            .compose(RxSchedulers.<ResponseInfo5>applySchedulers())
                            .subscribe(new Consumer<ResponseInfo5>() {
                                @Override
                                public void accept(ResponseInfo5 responseInfo5) {
                                    if (TextUtils.equals(responseInfo5.getData(), "success") || TextUtils.equals(responseInfo5.getData(), "fail")) {//success 成功  wait 等待签署  fail 取消签署
                                        signStatus = 0;
                                    } else if (TextUtils.equals(responseInfo5.getData(), "wait")) {
                                        signStatus = 1;
                                    }
                                    pollHandler.sendEmptyMessageDelayed(signStatus, 2000);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FaDaDaContractSignActivity.this));
                                }
                            });
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        // Pending polls are cleared before finishing, so a queued message cannot run finish again
        // or start another request.
        pollHandler.removeCallbacksAndMessages(null);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Clearing here covers exits that go through neither the back button nor the Back key.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
