/*
 * Shows one learning-center article whose id and screen title arrive in intent extras. initData
 * configures the WebView and calls setTransparentStatusBar, which fetches the article through
 * getHelpDetail and fills in the title, the time and the HTML body. onLayoutReady installs a
 * WebViewClient that sends http links to SignTrainingActivity and shows a dialog on certificate
 * errors, with every choice cancelling the load. articleStyle and listStyle are static, so all
 * instances share them and each load rewrites them.
 */
package com.daltefen.creator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.LearningCenterListDetailBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class LearningCenterListDetailActivity extends BaseActivity {

    /**
     * CSS block prepended to every article body; it is assigned in initData before the content is
     * requested.
     */
    public static String articleStyle;
    /**
     * Extra CSS that removes list markers. It is assigned only when the screen title matches the
     * one checked in the success callback.
     */
    public static String listStyle;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_article_title)
    TextView mTvArticleTitle;
    @InjectView(R.id.tv_article_time)
    TextView mTvArticleTime;
    @InjectView(R.id.webView_learning)
    WebView webView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.scorll_view_s)
    ScrollView scrollView;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.layout_webview_data)
    LinearLayout getWebViewLayout;
    private String itemTitle;
    private int articleId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_learning_center_list_detail);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        articleStyle = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";
        itemTitle = getIntent().getStringExtra("itemTitle");
        mTvTitle.setText(itemTitle);
        // -1 when the extra is absent; the value is sent unchanged to getHelpDetail.
        articleId = getIntent().getIntExtra("id", -1);
        
        // Enables JavaScript and pinch zoom, with the on-screen zoom buttons hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);// 可以缩放
        webView.getSettings().setDisplayZoomControls(false);// 不显示缩放按钮
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);// 默认缩放模式
        webView.getSettings().setSupportZoom(true);
        
        // Starts the article request. It must come after articleId and itemTitle are read above,
        // because the request and its callback use both.
        setTransparentStatusBar();

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL whose text starts with "http" opens in SignTrainingActivity with the URL
                // and the current screen title, and returning true keeps the WebView from loading
                // it. Other schemes return false and are loaded by the WebView.
                if (url.startsWith("http")) {
                    Intent intent = new Intent(LearningCenterListDetailActivity.this, SignTrainingActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", itemTitle);
                    startActivity(intent);
                } else if (url.startsWith("https")) {
                    return false;
                } else {
                    return false;
                }
                return true;

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, android.net.http.SslError error) {// 接收证书
                AlertDialog.Builder builder = new AlertDialog.Builder(LearningCenterListDetailActivity.this);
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
                // Both buttons call handler.cancel(), so the page behind a certificate error is
                // never loaded.
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                // Back is handled on key release: it cancels and dismisses, and returning true
                // consumes the key. Key-down events and other keys return false and pass through.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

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
    }

    @Override
    public void refresh() {

    }

    /**
     * 加载文章详情并显示
     */
    public void setTransparentStatusBar() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getHelpDetail(articleId)
                .compose(RxSchedulers.<LearningCenterListDetailBean>applySchedulers())
                .subscribe(new Consumer<LearningCenterListDetailBean>() {
                    @Override
                    public void accept(LearningCenterListDetailBean learningCenterListDetailBean) {
                        hideLoading();
                        String data = learningCenterListDetailBean.getData().getContent();
                        String title = learningCenterListDetailBean.getData().getTitle();
                        String createdAt = learningCenterListDetailBean.getData().getCreated_at();

                        // An empty title leaves the text set by the layout in place.
                        if (!TextUtils.isEmpty(title)){
                            mTvArticleTitle.setText(title);
                        }
                        // Long.valueOf throws NumberFormatException for a null or non-numeric
                        // value, so created_at must be a numeric string.
                        String time = DateUtils.formatTimestamp(Long.valueOf(createdAt));
                        if (!TextUtils.isEmpty(time)) {
                            mTvArticleTime.setText(time);
                        }

                        // Empty content hides the scroll view and shows the no-data layout
                        // instead.
                        if (TextUtils.isEmpty(data)){
                            scrollView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }else {
                            scrollView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            // For this exact screen title, listStyle is placed before articleStyle
                            // to strip list markers from the body.
                            if (TextUtils.equals("报名培训", itemTitle)){
                                listStyle = "<style>* {list-style-type: none;}</style>";
                                // A null base URL loads the styled HTML string directly, with no
                                // page address behind it.
                                webView.loadDataWithBaseURL(null,listStyle+articleStyle+data.toString(), "text/html", "utf-8", null);
                            } else {
                                webView.loadDataWithBaseURL(null,articleStyle+data.toString(), "text/html", "utf-8", null);
                            }
                        }
                            
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure, only the loading dialog is hidden and a toast is shown; the
                        // views keep their layout defaults.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), LearningCenterListDetailActivity.this));
                    }
                });
    }

    public void showToast(String msg) {
        // Shows the toast through the application context held in AppConstants rather than through
        // this activity.
        UiUtils.showToast(AppConstants.context, msg);
    }


    /**
     * The back control closes this screen.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }
}
