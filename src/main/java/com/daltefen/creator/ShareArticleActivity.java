/*
 * Lays out one article (title, time and HTML body) in a single view and shares a picture of that
 * view to WeChat. initLayout turns on whole-document drawing for the WebView before the layout is
 * inflated. initData reads the article id and time from the intent, then calls loadArticle, which
 * fills the title and the WebView from the server. The share button opens ShareDialog, whose
 * choice becomes the scene number for share. share draws lltContent into a bitmap, saves it and
 * passes both the bitmap and its file to WeChatShare.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.DetailsPageBean;
import com.daltefen.creator.dialog.ShareDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.share.WeChatShare;

import io.reactivex.functions.Consumer;

/**
 * 分享文章: the article given by extras "id" and "created_at" laid out as one page, which is shared
 * to a WeChat chat or to Moments as a picture.
 */
public class ShareArticleActivity extends BaseActivity implements View.OnClickListener {
    private View lltContent;
    private TextView tvArticleTitle;
    private WebView webView;
    private int articleId;

    @Override
    protected void initLayout() {
        // Lets the whole article, not only its visible part, be drawn into the shared picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // Inflated only after that call, because it affects only WebViews created after it.
        setContentView(R.layout.activity_share_article);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("分享文章");
        lltContent = findViewById(R.id.llt_share_content);
        tvArticleTitle = (TextView) findViewById(R.id.tv_article_title);
        webView = (WebView) findViewById(R.id.web_article);
        findViewById(R.id.rlt_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        // 0 when the extra is missing; the request is still sent with that id.
        articleId = getIntent().getIntExtra("id", 0);
        String createdAt = getIntent().getStringExtra("created_at");
        // A missing or empty time skips formatting and leaves the time line as the layout has it.
        if (!TextUtils.isEmpty(createdAt)) {
            try {
                ((TextView) findViewById(R.id.tv_article_time)).setText(DateUtils.formatDateTimeLong(createdAt));
            } catch (Exception e) {
                // keeps the line empty for a time it cannot read
            }
        }
        loadArticle();
    }

    @SuppressLint("CheckResult")
    private void loadArticle() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getArticleMaterialDetail(articleId)
                .compose(RxSchedulers.<DetailsPageBean>applySchedulers())
                .subscribe(new Consumer<DetailsPageBean>() {
                    @Override
                    public void accept(DetailsPageBean bean) {
                        hideLoading();
                        tvArticleTitle.setText(bean.getData().getTitle());
                        String content = bean.getData().getContent();
                        // Null or empty content is replaced with an empty page, and no base URL is
                        // given.
                        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(content) ? "" : content, "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure the title and body stay blank, and share still draws whatever
                        // is laid out.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ShareArticleActivity.this));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_share:
                ShareDialog dialog = new ShareDialog();
                dialog.setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShare(boolean isWXTimeline) {
                        // Maps the dialog's Moments flag to the scene number that share expects.
                        share(isWXTimeline ? 1 : 0);
                    }
                });
                dialog.showDialog(this, getSupportFragmentManager());
                break;
        }
    }

    /**
     * @param scene 0 a chat, 1 Moments
     */
    private void share(int scene) {
        if (!UiUtils.isWeixinAvailable(this)) {
            showToast("请先安装微信");
            return;
        }
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height.
        if (lltContent.getWidth() == 0 || lltContent.getHeight() == 0) {
            showToast("文章还没有加载完成");
            return;
        }
        // The picture takes the full laid-out size of lltContent, not the screen size. RGB_565
        // uses two bytes per pixel and has no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(lltContent.getWidth(), lltContent.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Painted first so that areas the layout leaves transparent come out white in the picture.
        canvas.drawColor(Color.WHITE);
        lltContent.draw(canvas);
        WeChatShare shareHelper = WeChatShare.getInstance(this);
        // The saved file's path and the in-memory image content both go to share, along with the
        // chosen scene.
        String path = shareHelper.saveBitmapToFile(bitmap);
        shareHelper.share(shareHelper.createImageFileContent(bitmap), scene, path);
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Empty; the article loads only once, from initData.
     */
    @Override
    public void refresh() {

    }
}
