/*
 * Lets the user choose WeChat Pay or Alipay and pay an amount passed in the launching Intent.
 * initData reads the intent extras and decides whether this is a meeting-room booking.
 * onViewClicked records the chosen method in payType and, when the pay button is pressed, calls
 * one of four request methods. Each requests signed payment data from the server through
 * ApiService and hands it to the WeChat SDK through wxApi, or to Alipay's PayTask on a background
 * thread whose result comes back through payHandler. Only an Alipay success sets RESULT_OK and
 * closes the screen.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.daltefen.creator.pay.PayResult;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.RechargeBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SelectPayStyleActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_wechat)
    ImageView mIvWechat;
    @InjectView(R.id.iv_pay_wechat)
    ImageView mIvPayWechat;
    @InjectView(R.id.rlt_pay_wechat)
    RelativeLayout mRltPayWechat;
    @InjectView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @InjectView(R.id.iv_pay_alipay)
    ImageView mIvPayAlipay;
    @InjectView(R.id.rlt_pay_alipay)
    RelativeLayout mRltPayAlipay;
    @InjectView(R.id.btn_pay)
    Button mBtnPay;
    @InjectView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.rlt_pay_money)
    RelativeLayout mRltPayMoney;

    /**
     * Holds -1 until the user taps a row, then 1 for WeChat or 2 for Alipay; the pay button
     * refuses to proceed while it is -1.
     */
    private int payType = -1;
    /**
     * Shown as given in mTvPayMoney and parsed as a Double by payAlipay and payWechat.
     */
    private String goodsPrice;
    /**
     * Created and registered in onCreate; both WeChat paths send their PayReq through it.
     */
    private IWXAPI wxApi;
    /**
     * Replaced by the intent extra in initData, which yields null when the extra is absent;
     * TextUtils.isEmpty treats null as empty.
     */
    private String meetingRoom = "";
    /**
     * Stays -1 when the intent has no "order_id"; it is sent to the server by all four pay
     * methods.
     */
    private int orderId=-1;
    /**
     * Only ever compared with -1 in onViewClicked, so any value other than -1 selects the booking
     * endpoints.
     */
    private int bookingFlag=-1;
//   1:预定会议室

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_pay_style);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("付款");
        // The price text is kept as a string and not checked here; it is parsed only when a
        // non-booking payment starts.
        goodsPrice = getIntent().getStringExtra("goods_price");
        meetingRoom = getIntent().getStringExtra("meeting_room");
        orderId=getIntent().getIntExtra("order_id",-1);
        // Writes the "type" extra, or 0 when absent, into shared static state that other screens
        // can read.
        AppConfig.pageIndex=getIntent().getIntExtra("type",0);
        // Both a non-empty room and an order id are needed: room "A3" with order 42 sets
        // bookingFlag to 1, while room "A3" with no order id leaves it at -1 and falls back to
        // payOrder.
        if (!TextUtils.isEmpty(meetingRoom)&&orderId!=-1) {
            bookingFlag=1;
        }
        mTvPayMoney.setText(goodsPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将该app注册到微信
        ButterKnife.inject(this);
        // wxApi has to exist before either WeChat pay method runs, because both call
        // wxApi.sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @SuppressLint("CheckResult")

    @OnClick({R.id.rlt_back, R.id.rlt_pay_wechat, R.id.rlt_pay_alipay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_pay_wechat:
                // The chosen row's indicator gets the selected image and the other is reset to the
                // plain circle, so only one method appears chosen at a time.
                mIvPayWechat.setImageResource(R.mipmap.selected);
                mIvPayAlipay.setImageResource(R.drawable.shape_circle6);
                payType = 1;
                break;
            case R.id.rlt_pay_alipay:
                mIvPayWechat.setImageResource(R.drawable.shape_circle6);
                mIvPayAlipay.setImageResource(R.mipmap.selected);
                payType = 2;
                break;
            case R.id.btn_pay:
                // With no method chosen the button only shows a toast asking for one and returns.
                if (payType == -1) {
                    UiUtils.showToast(this, "请选择支付方式");
                    return;
                }
                // payType picks the provider and bookingFlag picks the endpoint, for example
                // payType 2 with bookingFlag 1 calls payAlipayBooking.
                if (payType == 1) {
                    if (bookingFlag==-1) {
                        payWechat();
                    }else {
                        payWechatBooking();
                    }
                } else if (payType == 2) {
                    if (bookingFlag==-1) {
                        payAlipay();
                    }else {
                        payAlipayBooking();
                    }
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void payAlipayBooking() {
        // Requests payment data for the meeting-room order, identified by meetingRoom and orderId,
        // with "alipay" as the channel.
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .payMeetingroomOrder(meetingRoom, orderId, "alipay", "app", 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(final RechargeBean rechargeBean) {
                        // The sign returned by the server is the whole order string handed to
                        // Alipay's payV2.
                        final String sign = rechargeBean.getData().getSign();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread rather than in the subscriber.
                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                Map<String, String> result = alipay.payV2(sign, true);
                                Log.i("msp", result.toString());
                                // The result map travels in a Message with what 1, the only code
                                // payHandler acts on.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are turned into text by ErrorHandler and passed to showError.
                        showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void payWechatBooking() {
        // Same meeting-room endpoint as payAlipayBooking, but with "wechatpay" as the channel, so
        // the response carries WeChat's request fields.
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .payMeetingroomOrder(meetingRoom, orderId, "wechatpay", "app", 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) {
                        // A false status means no request is sent and nothing is shown to the
                        // user.
                        if (rechargeBean.isStatus()) {
                            PayReq req = new PayReq();
                            req.appId = rechargeBean.getData().getAppid();
                            req.partnerId = rechargeBean.getData().getPartnerid();
                            req.prepayId = rechargeBean.getData().getPrepayid();
                            req.packageValue = rechargeBean.getData().getPackageX();
                            req.nonceStr = rechargeBean.getData().getNoncestr();
                            req.timeStamp = rechargeBean.getData().getTimestamp();
                            req.sign = rechargeBean.getData().getSign();
                            // The request is handed to the WeChat app; its outcome is not handled
                            // anywhere in this class.
                            wxApi.sendReq(req);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    /**
     * Pays an ordinary order through payOrder, identified only by orderId, unlike the booking
     * variant, which also sends meetingRoom.
     */
    private void payAlipay() {
        // The price string is parsed and scaled by 100, so "12.50" becomes 1250.0.
        Double money = new Double(goodsPrice);
        final Double aliPrice = money * 100;
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .payOrder("alipay", "app", orderId, 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(final RechargeBean rechargeBean) {
                        final String sign = rechargeBean.getData().getSign();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                Map<String, String> result = alipay.payV2(sign, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    /**
     * Created when the activity is constructed, so it handles messages on the main thread; this
     * lets the pay threads' results show toasts and finish the activity safely.
     */
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    // PayResult pulls the status code out of the map that payV2 returned.
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success: the screen reports it, returns
                    // RESULT_OK to its caller and closes.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SelectPayStyleActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status "8000" shows a pending notice, but the screen stays open and no
                        // result is set.
                        Toast.makeText(SelectPayStyleActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(SelectPayStyleActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }
    };

    @SuppressLint("CheckResult")
    private void payWechat() {
        // Same parse and scaling as in payAlipay: "8" becomes 800.0.
        Double money = new Double(goodsPrice);
        Double wechatPrice = money * 100;
        ApiClient.getInstance(getApplicationContext()).create(ApiService.class)
                .payOrder("wechatpay", "app", orderId, 1)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean rechargeBean) {
                        // As in payWechatBooking, each PayReq field is copied one to one from the
                        // response data.
                        if (rechargeBean.isStatus()) {
                            PayReq req = new PayReq();
                            req.appId = rechargeBean.getData().getAppid();
                            req.partnerId = rechargeBean.getData().getPartnerid();
                            req.prepayId = rechargeBean.getData().getPrepayid();
                            req.packageValue = rechargeBean.getData().getPackageX();
                            req.nonceStr = rechargeBean.getData().getNoncestr();
                            req.timeStamp = rechargeBean.getData().getTimestamp();
                            req.sign = rechargeBean.getData().getSign();
                            wxApi.sendReq(req);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    /**
     * Receives the ErrorHandler message from the error consumers of all four pay methods; the body
     * takes no action on it.
     */
    public void showError(String msg) {

    }

}
