/*
 * Shows one announcement: it reads an id from the launching intent, requests that notice's details
 * from the API and fills a title, a formatted creation time and an HTML body rendered in a
 * WebView. initData wires the views and the WebView's SSL error dialog first, then calls
 * setTransparentStatusBar, which does the network fetch. A loading dialog is shown before the
 * request and hidden in both the success and the error consumer. Failures turn into a toast
 * through ErrorHandler.
 */
package com.daltefen.creator;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.AnnouncementDetailBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class AnnouncementDetailsActivity extends BaseActivity {
    /**
     * Left empty, so nothing reloads the notice through this hook.
     */
    @Override
    public void refresh() {

    }

    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_article_title)
    TextView mTvArTitle;

    @InjectView(R.id.tv_article_time)
    TextView mTvArTime;

    @InjectView(R.id.webView_learning)
    WebView webView;

    /**
     * Set once in initData from the intent extra and sent as the request argument.
     */
    private int articleId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_announcement_details);
    }

    /**
     * CSS placed in front of every body loaded into the WebView. It is static, so all instances
     * share it, and it is reassigned on each initData.
     */
    public static String htmlStyle;

    @Override
    protected void initData(Bundle bundle) {
        mTvTitle.setText("公告详情");

        Intent intent = getIntent();
        // A missing "id" extra yields 0, and the request is still made with that value.
        articleId = intent.getIntExtra("id", 0);

        htmlStyle = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:340px;}</style>";
        // Only the SSL error callback is overridden. Every exit from the dialog (ok, cancel or
        // back) calls handler.cancel, so a page with a certificate error is never shown.
        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AnnouncementDetailsActivity.this);
                String message = "SSL Certificate error.";
                // Only these four primary errors get a specific text; any other code keeps the
                // generic message, and every message ends with the "will not be loaded" suffix.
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
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the key release is handled, so the back key cancels once. Returning
                        // true consumes that event, while ACTION_DOWN and other keys return false
                        // and fall through to default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Called last so that articleId is already read from the intent when the request is built.
        setTransparentStatusBar();
    }


    public void setTransparentStatusBar() {
        // Stays visible until one of the two consumers below calls hideLoading.
        showLoadingMessage("加载中", "请稍候...");

        ApiClient.getInstance(activity).create(ApiService.class)
                .getNoticeDetail(articleId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<AnnouncementDetailBean>() {
                    @Override
                    public void accept(AnnouncementDetailBean bean) {
                        hideLoading();

                        AnnouncementDetailBean.DataBean dataBean=bean.getData();

                        String title = dataBean.getTitle();
                        String content = dataBean.getContent();
                        String createAt = dataBean.getCreated_at();

                        // An empty title or time leaves whatever text the layout already holds.
                        if (!TextUtils.isEmpty(title)) {
                            mTvArTitle.setText(title);
                        }
                        if (!TextUtils.isEmpty(createAt)) {
                            // created_at must be a decimal number string for Long.valueOf to
                            // parse; the resulting long goes to DateUtils for formatting.
                            String dateTime = DateUtils.formatTimestamp(Long.valueOf(createAt));
                            if (!TextUtils.isEmpty(dateTime)) {
                                mTvArTime.setText(dateTime);
                            }
                        }

                        // With a null base URL, the page is the style block followed by the body.
                        // For example, content "<p>Hi</p>" renders as 13px text in #333 with 22px
                        // line height.
                        webView.loadDataWithBaseURL(null, htmlStyle + content.toString(), "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // ErrorHandler turns the throwable into user-facing text using the
                        // application and this activity.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), AnnouncementDetailsActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    public void showToast(String content) {
        // Uses AppConstants.context rather than this activity to show the toast.
        UiUtils.showToast(AppConstants.context, content);
    }
}
