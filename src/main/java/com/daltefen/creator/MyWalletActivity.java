/*
 * Shows the wallet balance and the bound withdrawal card, and routes to the money screens.
 * loadWallet asks for the withdraw form first. On success it fills both balance and card and sets
 * hasBankCard. The no-card error marks the card row unbound and chains loadBalance to fetch the
 * balance alone. Recharge, withdraw and card binding are opened for a result under one shared
 * request code, and a RESULT_OK from any of them reruns loadWallet. Earnings and transaction
 * records are opened without a result.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyWalletWithdrawsBean;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 钱包管理: balance and the bound withdrawal card (from the withdraw form; the balance from the
 * pay-password status when no card is bound), with the ways into
 * recharge, withdraw, earnings, transaction records and binding a card. Reloads after any of them
 * reports a change.
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One request code shared by every child screen that can change the balance or card.
     * onActivityResult reloads only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CHANGE = 301;

    private TextView tvBalance;
    private TextView tvBankCard;
    /**
     * False when the server says no card is bound; the card row then opens the bind form.
     */
    private boolean hasBankCard;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("钱包管理");
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
        // Every clickable row goes to onClick, which switches on the view id. An id added here
        // needs a matching case there, or its taps do nothing.
        int[] ids = {R.id.rlt_back, R.id.rlt_recharge, R.id.rlt_withdraw, R.id.rlt_earnings_detail,
                R.id.rlt_transaction_record, R.id.rlt_bank_card};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The first load runs after the views are looked up, because both callbacks write into
        // tvBalance and tvBankCard.
        loadWallet();
    }

    @SuppressLint("CheckResult")
    private void loadWallet() {
        // The dialog is hidden at the start of both callbacks, including the no-card branch.
        // loadBalance therefore runs with no dialog of its own.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getWithdrawForm()
                .compose(RxSchedulers.<MyWalletWithdrawsBean>applySchedulers())
                .subscribe(new Consumer<MyWalletWithdrawsBean>() {
                    @Override
                    public void accept(MyWalletWithdrawsBean bean) {
                        hideLoading();
                        // There are three outcomes. Success fills the balance and card. An error
                        // message containing the no-card text switches to the unbound state. Any
                        // other failure only shows the server message and leaves hasBankCard as it
                        // was, which is false until a first success.
                        if (bean.isStatus()) {
                            hasBankCard = true;
                            tvBalance.setText("¥" + PriceFormatter.format(bean.getData().getBalance()));
                            MyWalletWithdrawsBean.DataBean.BankBean bank = bean.getData().getBank();
                            tvBankCard.setText(bank.getBank_name() + " " + bank.getCard_num());
                        } else if (bean.getError_msg() != null && bean.getError_msg().contains("没有绑定银行卡")) {
                            hasBankCard = false;
                            tvBankCard.setText("未绑定银行卡");
                            // In this branch the balance comes from a second request, so it can
                            // appear after the card text is already set.
                            loadBalance();
                        } else {
                            showToast(bean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyWalletActivity.this));
                    }
                });
    }

    /** Without a bound card the withdraw form carries no balance; the pay-password status does. */
    @SuppressLint("CheckResult")
    private void loadBalance() {
        ApiClient.getInstance(this).create(ApiService.class).getPayPasswordStatus()
                .compose(RxSchedulers.<PayPasswordsBean>applySchedulers())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean bean) {
                        tvBalance.setText("¥" + PriceFormatter.format(bean.getData().getBalance()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyWalletActivity.this));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_recharge:
                startActivityForResult(new Intent(this, RechargeActivity.class), REQUEST_CHANGE);
                break;
            case R.id.rlt_withdraw:
                startActivityForResult(new Intent(this, WithdrawDepositActivity.class), REQUEST_CHANGE);
                break;
            case R.id.rlt_earnings_detail:
                startActivity(new Intent(this, EarningsDetailActivity.class));
                break;
            case R.id.rlt_transaction_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;
            // While a card is bound, the row only reports that. Binding is offered only while
            // hasBankCard is false, with "绑定" passed as the "click" extra.
            case R.id.rlt_bank_card:
                if (hasBankCard) {
                    showToast("已绑定银行卡");
                } else {
                    startActivityForResult(new Intent(this, ChangeBankCardActivity.class)
                            .putExtra("click", "绑定"), REQUEST_CHANGE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for another request code, leaves the screen unchanged.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            loadWallet();
        }
    }

    /**
     * Toasts use AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Left empty; reloads on this screen are driven by onActivityResult.
     */
    @Override
    public void refresh() {

    }
}
