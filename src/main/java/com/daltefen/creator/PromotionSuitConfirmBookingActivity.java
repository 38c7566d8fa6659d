/*
 * Confirms and pays for a promotion kit. The kit name, kit id and the user's balance come from the
 * launching intent, and initData shows the name and loads the kit's goods by id. Submitting opens
 * a pay dialog that shows the balance and kit name. Confirming it reveals the PasswordView over a
 * dimmed window. A completed password entry resets that view and sends the payment, and a
 * successful payment closes the screen.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltefen.creator.adapter.ConfirmBookingPromotionAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ConfirmBookingPromotionBean;
import com.daltefen.creator.httplib.bean.PayInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 确认进货 for a promotion kit (PromotionKitAdapter): the kit's goods, a remark, then payment of
 * the kit from the balance with the pay password.
 */
public class PromotionSuitConfirmBookingActivity extends BaseActivity {

    private RecyclerView mRlvPromotionGoods;
    private EditText mEtLeaveWord;
    private PasswordView mPasswordview;
    private CustomDialog payDialog;

    private String name;
    /**
     * This is -1 when the launching intent omits "id". Both loadGoods and payOrder send the value
     * as it is.
     */
    private int combId;
    /**
     * Used only for the text of the pay dialog; -1 when the intent omits it.
     */
    private long balance;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_confirm_booking);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("确认进货");
        name = getIntent().getStringExtra("name");
        combId = getIntent().getIntExtra("id", -1);
        balance = getIntent().getLongExtra("balance", -1);
        ((TextView) findViewById(R.id.tv_suit_name)).setText(name);
        mRlvPromotionGoods = (RecyclerView) findViewById(R.id.rlv_promotion_goods);
        mRlvPromotionGoods.setLayoutManager(new LinearLayoutManager(this));
        mEtLeaveWord = (EditText) findViewById(R.id.et_leave_word);
        mPasswordview = (PasswordView) findViewById(R.id.passwordview);

        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
        // Fires once the full password has been entered. The keypad is reset and the payment
        // request is sent.
        mPasswordview.setOnFinishInput(new Notifier() {
            @Override
            public void fire() {
                hidePassword();
                payOrder(mPasswordview.getStrPassword());
            }
        });
        // Closing the keypad without finishing goes through the same hidePassword reset as a
        // completed entry.
        mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
            @Override
            public void onHide() {
                hidePassword();
            }
        });
        loadGoods();
    }

    @SuppressLint("CheckResult")
    private void loadGoods() {
        showLoadingMessage("加载中", "请稍候...");
        // The goods depend only on combId. On success the adapter is built once from
        // bean.getList().
        ApiClient.getInstance(this).create(ApiService.class).getConfirmPromotionOrder(combId)
                .compose(RxSchedulers.<ConfirmBookingPromotionBean>applySchedulers())
                .subscribe(new Consumer<ConfirmBookingPromotionBean>() {
                    @Override
                    public void accept(ConfirmBookingPromotionBean bean) {
                        hideLoading();
                        mRlvPromotionGoods.setAdapter(new ConfirmBookingPromotionAdapter(PromotionSuitConfirmBookingActivity.this,
                                R.layout.rlv_item_confirm_booking_promotion, bean.getList()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                    }
                });
    }

    private void showPayDialog() {
        // The dialog is kept in a field so the button listeners built here can dismiss it. Each
        // submit builds a new dialog.
        payDialog = new CustomDialog.Builder(this)
                .setTheme(R.style.MyDialogStyle)
                .setHeightRes(R.dimen.dialog_loginerror_height)
                .setFullWidth(0)
                .setPayContent(R.layout.dialog_pay_style, "(余额¥" + PriceFormatter.format(balance) + ")", "进货套装：" + name, 0)
                .setButtonClickListener(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                    }
                })
                .setButtonClickListener(R.id.btn_confirm_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.dismiss();
                        // Confirming swaps the dialog for the password keypad and dims the window
                        // to alpha 0.8; hidePassword restores it to 1.
                        mPasswordview.setVisibility(View.VISIBLE);
                        UiUtils.setWindowAlpha(PromotionSuitConfirmBookingActivity.this, 0.8f);
                    }
                })
                .build();
        payDialog.show();
    }

    /**
     * The single exit for the keypad: it hides the view, clears the entered digits so a retry
     * starts empty, and undoes the dimming.
     */
    private void hidePassword() {
        mPasswordview.setVisibility(View.GONE);
        mPasswordview.clear();
        UiUtils.setWindowAlpha(this, 1F);
    }

    /**
     * The remark is sent only when one was typed.
     */
    @SuppressLint("CheckResult")
    private void payOrder(String password) {
        showLoadingMessage("加载中", "请稍候...");
        ApiService api = ApiClient.getInstance(this).create(ApiService.class);
        // The remark is trimmed first, so one made only of spaces becomes "" and selects the short
        // request.
        String desc = mEtLeaveWord.getText().toString().trim();
        // Both calls send the encrypted password and combId; only the long one adds desc.
        Observable<PayInfo> request = TextUtils.isEmpty(desc)
                ? api.payPostOrderCombShort(CryptoUtils.encrypt(password), combId)
                : api.payPostOrderComb(CryptoUtils.encrypt(password), combId, desc);
        request.compose(RxSchedulers.<PayInfo>applySchedulers())
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo bean) {
                        hideLoading();
                        // Success shows a toast and closes the screen. A rejected payment keeps
                        // the screen open with a fixed message rather than the server's error
                        // text.
                        if (bean.isStatus()) {
                            showToast("付款成功");
                            finish();
                        } else {
                            showToast("付款失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionSuitConfirmBookingActivity.this));
                    }
                });
    }

    /**
     * Toasts use AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Left empty; the goods are loaded only once, in initData.
     */
    @Override
    public void refresh() {

    }
}
