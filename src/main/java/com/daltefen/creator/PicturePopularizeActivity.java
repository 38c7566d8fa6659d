/*
 * Shows one promotional picture, chosen by the "id" intent extra, and lets the user save it or
 * share it to a WeChat chat or timeline. setTransparentStatusBar fetches the picture's URL, shows
 * it in the ImageView, and loads a second copy as a Bitmap kept for saving. Each share reloads the
 * Bitmap from imageUrl, stores it in bitmap and hands it to WeChatShare. Saving and sharing only
 * work after the detail response has set imageUrl and the Glide loads have finished.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.PicturePopularizeBean;
import com.daltefen.creator.dialog.ShareDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.share.WeChatShare;

import io.reactivex.functions.Consumer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class PicturePopularizeActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlt_share_picture)
    RelativeLayout mRltSharePicture;
    @InjectView(R.id.rlt_save_picture)
    RelativeLayout mRltSavePicture;
    @InjectView(R.id.iv_picture_popularize)
    ImageView mIvPicturePopularize;
    /**
     * Becomes -1 when the intent has no "id" extra, and that value is still sent in the request.
     */
    private int pictureId;
    private String imageName;
    private String imageUrl;
    /**
     * Set first by the detail load, only while it is still null. Each share then overwrites it
     * with the bitmap it loaded.
     */
    private Bitmap bitmap;
    private WeChatShare shareHelper;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_popularize);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("图片推广");
        Intent intent = getIntent();
        if (intent != null) {
            pictureId = intent.getIntExtra("id", -1);
            imageName = intent.getStringExtra("imgName");
            setTransparentStatusBar();
        }
        // shareHelper is read only inside the share callbacks, which run after this assignment.
        shareHelper = WeChatShare.getInstance(PicturePopularizeActivity.this);
    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getGeneralizeImageDetail(pictureId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<PicturePopularizeBean>() {
                    @Override
                    public void accept(PicturePopularizeBean data) {
                        // The response's data field is used directly as the image URL for every
                        // later Glide load.
                        imageUrl = data.getData();
                        Glide.with(AppConstants.context)
                                .asBitmap()
                                .load(imageUrl)
                                .dontAnimate()
                                .into(mIvPicturePopularize);
                        // The ImageView load does not give access to its Bitmap. This second load
                        // into a SimpleTarget keeps a Bitmap for the save action.
                        Glide.with(AppConstants.context)
                                .asBitmap()
                                .load(imageUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                        if (bitmap == null) {
                                            bitmap = resource;
                                        }
                                    }
                                });
                        // This runs as soon as both Glide loads are started, not when they finish.
                        // A save tapped right away can still find bitmap null and show the format
                        // toast.
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),PicturePopularizeActivity.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.rlt_back, R.id.rlt_share_picture, R.id.rlt_save_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_save_picture:
                // bitmap is null until a Glide target has delivered it, so saving fails with a
                // toast until then.
                if (bitmap != null) {
                    UiUtils.saveImage(getApplicationContext(), bitmap);
                } else {
                    UiUtils.showToast(AppConstants.context, "图片格式不正确!");
                }
                break;
            case R.id.rlt_share_picture:
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShare(boolean isShareFriend) {
                        if (isShareFriend) {
                            shareToTimeline();
                        } else {
                            shareToSession();
                        }
                    }
                });
                // The dialog is given the application context rather than the activity.
                shareDialog.showDialog(getApplicationContext(), getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Checks that WeChat is available before loading. Sharing happens only when Glide's callback
     * runs, so a failed or slow load means nothing is shared.
     */
    public void shareToSession() {
        if (!UiUtils.isWeixinAvailable(PicturePopularizeActivity.this)) {
            Toast.makeText(PicturePopularizeActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        Glide.with(AppConstants.context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        shareHelper.share(shareHelper.createBitmapContent(bitmap), SendMessageToWX.Req.WXSceneSession, "");
                    }
                });
    }

    /**
     * Works the same as shareToSession, except the message is sent with the timeline scene.
     */
    public void shareToTimeline() {
        if (!UiUtils.isWeixinAvailable(PicturePopularizeActivity.this)) {
            Toast.makeText(PicturePopularizeActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        Glide.with(AppConstants.context)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        shareHelper.share(shareHelper.createBitmapContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, "");
                    }
                });
    }

    /**
     * The toast always uses AppConstants.context, not this activity.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context,message);
    }
}
