/*
 * Fetches the user summary once, shows its invitation code, and draws the same code as a QR image
 * with QrCodeUtils. The inviteCode field connects the response to the copy button: it is set only
 * when a non-empty code arrives, and the button does nothing until then. Toasts go through a local
 * showToast helper.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.UserInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.QrCodeUtils;
import com.daltefen.creator.util.UiUtils;
import com.google.zxing.WriterException;

import io.reactivex.functions.Consumer;

/**
 * 邀请伙伴 (RetailFragment): my invitation code as text and as a QR code, with a button that copies
 * the code for the new partner to enter.
 */
public class InvitePartnerActivity extends BaseActivity {

    private TextView mTvInviteCode;
    private ImageView mIvQrCode;
    /**
     * Null until a response carries a non-empty code; it is never set when the code is missing.
     */
    private String inviteCode;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invite_partner);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("邀请伙伴");
        mTvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        mIvQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the response arrives, or when the user has no code, does nothing
                // and shows no toast.
                if (TextUtils.isEmpty(inviteCode)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "text" is only the clip's label; the clip's content is the code itself.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", inviteCode));
                showToast("邀请码已复制到粘贴板");
            }
        });
        loadInviteCode();
    }

    @SuppressLint("CheckResult")
    private void loadInviteCode() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getUserSummaryInfo()
                .compose(RxSchedulers.<UserInfos>applySchedulers())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos infos) {
                        hideLoading();
                        // A missing user or an empty code shows "--". In that case inviteCode
                        // stays unset and no QR code is drawn.
                        if (infos.getData().getUser() == null || TextUtils.isEmpty(infos.getData().getUser().getInvitation_code())) {
                            mTvInviteCode.setText("--");
                            return;
                        }
                        inviteCode = infos.getData().getUser().getInvitation_code();
                        mTvInviteCode.setText(inviteCode);
                        // If the QR code cannot be drawn, the text code and the copy button still
                        // work, because inviteCode is already set.
                        try {
                            QrCodeUtils.createQrCode(inviteCode, mIvQrCode);
                        } catch (WriterException e) {
                            showToast("二维码生成失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), InvitePartnerActivity.this));
                    }
                });
    }

    /**
     * Toasts through AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Empty; the code is loaded only once, from initData.
     */
    @Override
    public void refresh() {

    }
}
