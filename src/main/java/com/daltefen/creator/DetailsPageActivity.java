/*
 * Shows one article's detail page. The article id and creation time come from a launch extra, the
 * detail is fetched over the network, and its HTML body is shown in a WebView inside a scroll
 * view, with an empty-state layout when the body is empty. Once the page finishes loading,
 * JavaScript caps image widths and the first recommended article, if any, fills a card that
 * reopens this same activity on that item. Back presses walk the WebView history before finishing,
 * and onDestroy stops the request and tears down the WebView.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.ArticlePromoteBean;
import com.daltefen.creator.bean.DetailsPageBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DetailsPageActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.inject in onCreate, so every id must exist in the
     * content view at that moment.
     */
    @InjectView(R.id.tv_title)
    TextView mTvTilest;

    @InjectView(R.id.scorll_view)
    ScrollView scrollView;

    @InjectView(R.id.tv_titles)
    TextView mTvTiles;

    @InjectView(R.id.tv_create_time)
    TextView mTvCreateTime;

    @InjectView(R.id.webView_details_page)
    WebView webView;

    @InjectView(R.id.img_icon)
    ImageView imgIcon;

    @InjectView(R.id.tv_titlems)
    TextView mTvTile;

    @InjectView(R.id.tv_time)
    TextView mTvTime;

    @InjectView(R.id.tv_read_nums)
    TextView mTvReadNums;

    @InjectView(R.id.layouts_recommend_article)
    RelativeLayout recommendArticleLayout;

    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    @InjectView(R.id.layout_title)
    LinearLayout layoutTitle;

    @InjectView(R.id.tv_share)
    TextView tvShare;

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;

    /**
     * Taken from whichever launch extra is present; stays 0 when neither is, and that 0 is still
     * sent to the detail request.
     */
    private int articleId;
    /**
     * Set only when launched with the "databean" extra, which takes precedence over "databeanX".
     */
    private ArticlePromoteBean.ListBean.DataBean articleBean;
    /**
     * Set when launched with "databeanX", for example from the recommendation card; ignored when
     * "databean" is also present.
     */
    private DetailsPageBean.ListBean.DataBeanX articleItem;
    /**
     * First entry of the loaded recommendation list and the extra passed when the card is clicked;
     * null until a page finishes with a non-empty list.
     */
    private DetailsPageBean.ListBean.DataBeanX recommendItem;
    /**
     * Comes from the launch extra, not the loaded detail; used for the header time and forwarded
     * to the share screen.
     */
    private String createdAt;
    /**
     * Kept so onDestroy can dispose the request and its callbacks never touch views after
     * teardown.
     */
    private Disposable detailsDisposable;


    @Override
    public void refresh() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_details_page);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTilest.setText("文章详情");
        // The WebView must be configured before loadDetails renders into it.
        configureWebView();

        Intent intent = getIntent();
        if (intent != null) {
            articleBean = (ArticlePromoteBean.ListBean.DataBean) intent.getSerializableExtra("databean");
            articleItem = (DetailsPageBean.ListBean.DataBeanX) intent.getSerializableExtra("databeanX");

            if (null != articleBean) {
                articleId = articleBean.getId();
                createdAt = articleBean.getCreated_at();

            } else if (null != articleItem) {
                articleId = articleItem.getId();
                createdAt = articleItem.getCreated_at();
            }
            // Runs even when neither extra matched, in which case articleId is 0.
            loadDetails();
        }
    }

    private void configureWebView() {
        webView.setWebChromeClient(new WebChromeClient());
        //允许js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //允许js弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With zoom off, the page relies on the injected image scaling to fit the view width.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);

        // setMixedContentMode exists only from API 21; compatibility mode lets some http resources
        // load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 图片自适应屏幕大小
     */
    private void injectImageScaling(WebView view) {
        // Runs as a javascript: URL in the current document and sets max-width 100% and auto
        // height on each img, so wide images shrink to the view width and keep their aspect ratio.
        // It only reaches images already in the DOM, which is why it is called from
        // onPageFinished.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 获取文章详情信息
     */
    @SuppressLint("CheckResult")
    public void loadDetails() {
        // The loader is shown and the content hidden until showDetails decides between the scroll
        // view and the empty layout.
        showLoadingMessage("加载中...", "请稍候...");
        scrollView.setVisibility(View.GONE);
        // On success the page is built before the loader is hidden. On failure the loader is
        // hidden, a toast with ErrorHandler's text appears, and the scroll view stays hidden.
        detailsDisposable = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)
                .getArticleMaterialDetail(articleId)
                .compose(RxSchedulers.<DetailsPageBean>applySchedulers())
                .subscribe(new Consumer<DetailsPageBean>() {
                    @Override
                    public void accept(final DetailsPageBean bean) {
                        showDetails(bean);
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(e, MyApplication.getInstance(), DetailsPageActivity.this));
                    }
                });
    }


    /**
     * 文章详情页面加载
     */
    public void showDetails(final DetailsPageBean bean) {
        final String title = bean.getData().getTitle();
        final String content = bean.getData().getContent();
        // Empty or null content hides the scroll view and shows the empty layout instead.
        if (!TextUtils.isEmpty(content)) {
            scrollView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // A null body is replaced by "", so a page is still loaded and onPageFinished still runs
        // for the recommendation card. The client is installed right after this call, and the load
        // runs asynchronously, so its callbacks reach that client.
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(content) ? "" : content, "text/html", "utf-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 the link is loaded here by hand and reported as handled; from API
                // 26, returning false lets the WebView load it itself. Either way navigation stays
                // inside the WebView and builds the history that back presses walk.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            //处理https请求
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Every path ends in handler.cancel(): both buttons and the back key. The dialog
                // only explains why. Unknown primary errors keep the generic text, for example
                // SSL_EXPIRED gives "The certificate has expired. The page will not be loaded."
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailsPageActivity.this);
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
                        // Acts only on the back key's release, then cancels and dismisses; every
                        // other key is passed on.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Also fires for pages reached by links, so image scaling and the card refill
                // repeat there, always using this bean.
                super.onPageFinished(view, url);
                injectImageScaling(webView);
                // Only index 0 is shown; a list of three still fills one card.
                if (bean.getList().getData().size() > 0) {
                    recommendArticleLayout.setVisibility(View.VISIBLE);

                    recommendItem = bean.getList().getData().get(0);
                    String coverUrl = recommendItem.getCover();
                    String recommendTitle = recommendItem.getTitle();
                    // This local shadows the field, so the field keeps the article's own time for
                    // sharing.
                    String createdAt = recommendItem.getCreated_at();
                    int clickNums = recommendItem.getClick_num();

                    Glide.with(DetailsPageActivity.this).load(coverUrl).centerCrop()
                            .dontAnimate()
                            .into(imgIcon);

                    // If formatDate throws or returns empty, the error is logged and the card
                    // keeps its previous time text.
                    try {
                        String timeString = DateUtils.formatDate(createdAt);
                        if (!TextUtils.isEmpty(timeString)) {
                            mTvTime.setText(timeString);
                        }
                    } catch (Exception e) {
                        LogUtils.error(e);
                    }
                    // For example, 42 clicks show as "阅读数: 42".
                    mTvReadNums.setText("阅读数: " + clickNums);
                    if (!TextUtils.isEmpty(recommendTitle)) {
                        mTvTile.setText(recommendTitle);
                    }

                } else {
                    recommendArticleLayout.setVisibility(View.GONE);
                }
            }
        });

        // An empty title leaves the layout's existing text in place.
        if (!TextUtils.isEmpty(title)) {
            mTvTiles.setText(title);
        }
        try {
            // The header uses formatDateTimeLong on the launch time, a different formatter from
            // the card's formatDate.
            String timeString = DateUtils.formatDateTimeLong(createdAt);
            if (!TextUtils.isEmpty(timeString)) {
                mTvCreateTime.setText(timeString);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with WebView history is consumed by going back one page. Any other back
        // press calls onBackPressed and then also passes the event to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null after onDestroy, so the check then falls through to finish().
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @OnClick({R.id.tv_share, R.id.layouts_recommend_article, R.id.rlt_back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Sharing sends this article's id and launch time, not the recommended item's.
            case R.id.tv_share:
                intent = new Intent(activity, ShareArticleActivity.class);
                intent.putExtra("id", articleId);
                intent.putExtra("created_at", createdAt);
                startActivity(intent);

                break;
            case R.id.rlt_back:
                onBackPressed();
                break;
            case R.id.layouts_recommend_article:
                // Opens a new instance of this activity on the recommended item, which takes the
                // databeanX branch of initData.
                intent = new Intent(activity, DetailsPageActivity.class);
                intent.putExtra("databeanX", recommendItem);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void showMessage(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a late success callback from running against the WebView after it
        // is nulled below.
        if (detailsDisposable != null && !detailsDisposable.isDisposed()) {
            detailsDisposable.dispose();
        }
        if (webView != null) {
            // The WebView is blanked, its history cleared and it is detached from its parent
            // before destroy(). Nulling it makes the back handlers' null checks skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, the point at which the view fields become usable.
        ButterKnife.inject(this);
    }
}
