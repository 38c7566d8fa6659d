/*
 * Lets the user top up the wallet by WeChat Pay or Alipay. initData wires the buttons and
 * registers the WeChat API. Tapping recharge runs recharge, which checks the typed amount and the
 * chosen payment method, asks the server to create a recharge order, then hands the returned data
 * to the matching payment SDK. WeChat reports its result on its own screen. The Alipay branch runs
 * the blocking payment on a worker thread and posts the result status back to the main thread
 * through mainHandler. Only an Alipay status of 9000 ends the screen with RESULT_OK.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.RechargeBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.pay.PayResult;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 充值: tops up the wallet balance by WeChat Pay or Alipay. The amount is typed in yuan and sent
 * in fen, like every amount the server takes.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAmount;
    private RadioGroup rgPayType;
    private IWXAPI wxApi;
    /**
     * Bound to the main looper so that the Alipay worker thread can post its result to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("充值");
        etAmount = (EditText) findViewById(R.id.et_amount);
        rgPayType = (RadioGroup) findViewById(R.id.rg_pay_type);
        findViewById(R.id.rlt_back).setOnClickListener(this);
        findViewById(R.id.btn_recharge).setOnClickListener(this);
        // Registered once here, before any sendReq call in payByWechat.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void recharge() {
        String amountText = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            showToast("请输入充值金额");
            return;
        }
        long amount;
        try {
            // Yuan to fen: "12.5" becomes 1250. longValue drops any digits past the second
            // decimal, so "0.009" becomes 0 and is rejected below. Text that BigDecimal cannot
            // parse throws NumberFormatException.
            amount = new BigDecimal(amountText).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return;
        }
        // Also rejects negative input: "-5" becomes -500.
        if (amount <= 0) {
            showToast("充值金额不能为0");
            return;
        }
        // Final so that the response callback pays with the method chosen at submit time, even if
        // the radio group changes while the request runs.
        final int checkedId = rgPayType.getCheckedRadioButtonId();
        if (checkedId == -1) {
            showToast("请选择支付方式");
            return;
        }
        // Any checked button other than rb_wechat is treated as Alipay.
        String type = checkedId == R.id.rb_wechat ? "wechatpay" : "alipay";
        showLoadingMessage("提交中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class)
                .createRechargeNewApp(type, "app", amount, 1)
                .compose(RxSchedulers.<RechargeBean>applySchedulers())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        hideLoading();
                        // A false status stops here, and no payment SDK is started.
                        if (!bean.isStatus()) {
                            showToast("充值失败");
                            return;
                        }
                        if (checkedId == R.id.rb_wechat) {
                            payByWechat(bean.getData());
                        } else {
                            // For Alipay only the sign field is used, and it is passed to payV2 as
                            // the whole order string.
                            payByAlipay(bean.getData().getSign());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    private void payByWechat(RechargeBean.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // The result goes to WeChat's own callback screen, not back here.
        wxApi.sendReq(req);
    }

    private void payByAlipay(final String orderInfo) {
        // payV2 blocks until the user leaves the Alipay page.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                // The status is read on the worker thread, and only that string crosses to the
                // main thread.
                final String resultStatus = new PayResult(result).getResultStatus();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAlipayResult(resultStatus);
                    }
                });
            }
        }).start();
    }

    /**
     * 9000 closes the screen with RESULT_OK for the caller. 8000 keeps the screen open with no
     * result set. Every other status, including null, is shown as a failure.
     */
    private void showAlipayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast("充值成功");
            setResult(RESULT_OK);
            finish();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast("支付结果确认中");
        } else {
            showToast("支付失败");
        }
    }

    /**
     * Uses the application-wide context from AppConstants, as the other screens do.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Empty; nothing on this screen reloads.
     */
    @Override
    public void refresh() {

    }
}
