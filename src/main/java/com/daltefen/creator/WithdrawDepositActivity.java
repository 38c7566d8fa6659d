/*
 * Screen for withdrawing wallet money to a bound bank card. On start it asks the server whether a
 * pay password exists, then loads the balance, fee rate and card details, or prompts the user to
 * set a password or bind a card and resumes via onActivityResult. The amount field limits input to
 * two decimals and shows a live fee as the user types. Confirming opens a PasswordView pad over a
 * dimmed window, and when the password is complete the amount is sent in hundredths with the
 * encrypted password. The balance and feeRate fields are shared between the network callbacks and
 * the click handlers.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.callback.Notifier;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ConfirmWithdrawsInfo;
import com.daltefen.creator.httplib.bean.MyWalletWithdrawsBean;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.CryptoUtils;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

/**
 * 提现页面
 */

public class WithdrawDepositActivity extends BaseActivity {

  @InjectView(R.id.rlt_back) RelativeLayout mRltBack;
  @InjectView(R.id.tv_title) TextView mTvTitle;
  @InjectView(R.id.tv_withdraw_deposit_all) TextView mTvWithdrawDepositAll;
  @InjectView(R.id.btn_confirm_withdraw_deposit) Button mBtnConfirmWithdrawDeposit;
  @InjectView(R.id.passwordview) PasswordView mPasswordview;
  @InjectView(R.id.et_input_money) EditText mEtInputMoney;
  @InjectView(R.id.llt_withdraw_deposit) LinearLayout mLltWithdrawDeposit;
  @InjectView(R.id.rlt_withdraw_deposit) RelativeLayout mRltWithdrawDeposit;
  @InjectView(R.id.tv_money) TextView mTvMoney;
  @InjectView(R.id.tv_name) TextView mTvName;
  @InjectView(R.id.tv_bank_card_id) TextView mTvBankCardId;
  @InjectView(R.id.tv_bank) TextView mTvBank;
  @InjectView(R.id.tv_fee) TextView mTvFee;
  @InjectView(R.id.rlt_bank_card_code) RelativeLayout mRltBankCardCode;
  @InjectView(R.id.rlt_bank) RelativeLayout mRltBank;
  @InjectView(R.id.view) View mView;
  @InjectView(R.id.viewr) View mViewr;
  /**
   * Set from the server's is_exist_password value; only 0 (prompt to set one) and 1 (load card
   * info) lead anywhere.
   */
  private int hasPayPassword;
  /**
   * Money in hundredths, matching PriceFormatter.format and BigDecimal.valueOf(balance, 2); -1
   * means no server value has arrived yet.
   */
  private long balance = -1;
  /**
   * Fee rate as text, read from the withdraw form; it stays empty until loadBankCardInfo succeeds,
   * and withdraw-all does nothing while it is empty.
   */
  private String feeRate = "";

  @Override protected void initLayout() {
    setContentView(R.layout.activity_withdraw_deposit);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    mTvTitle.setText("提现");
    loadAccountInfo();
    mEtInputMoney.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the field moves the cursor to the end of any existing amount so new digits are
        // appended.
        if (!TextUtils.isEmpty(mEtInputMoney.getText().toString())) {
          mEtInputMoney.setSelection(mEtInputMoney.getText().toString().length());
        }
      }
    });
    mEtInputMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone "." is cleared at once, so the BigDecimal parse below never sees text without
        // digits.
        if (s.toString().length() == 1 && s.toString().equals(".")) {
          mEtInputMoney.setText("");
          mTvFee.setText("¥0.00");
          return;
        }
        // The fee is amount × rate moved three places left and cut down to two decimals. For
        // example, an amount of "100" and a rate of "6" give 600, then 0.600, shown as "¥0.60".
        if (feeRate != "" && !TextUtils.isEmpty(s)) {
          BigDecimal fee = new BigDecimal(s.toString().trim())
              .multiply(new BigDecimal(feeRate.trim())).movePointLeft(3);
          mTvFee.setText("¥" + fee.setScale(2, BigDecimal.ROUND_DOWN));
        } else if (TextUtils.isEmpty(s)) {
          mTvFee.setText("¥0.00");
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
    // The filter below limits the fractional part to two digits.
    mEtInputMoney.setFilters(new InputFilter[] { amountFilter });
  }

  @SuppressLint("CheckResult") private void submitWithdraw(String userPassword) {
    //提现

    if (TextUtils.isEmpty(mEtInputMoney.getText())) {
      UiUtils.showToast(this, "提现金额不能为空");
    } else {
      // Converts the yuan text to hundredths, and Math.round absorbs double error. For example,
      // "12.34" becomes about 1234.0, sent as 1234.
      Double moneys = new Double(mEtInputMoney.getText().toString().trim()) * 100;
      showLoadingMessage("加载中...", "请稍候...");
      ApiClient.getInstance(this)
          .create(ApiService.class)
          .submitWithdraw(CryptoUtils.encrypt(userPassword), new Long(Math.round(moneys)), 1)
          .compose(RxSchedulers.<ConfirmWithdrawsInfo>applySchedulers())
          .subscribe(new Consumer<ConfirmWithdrawsInfo>() {
            @Override public void accept(ConfirmWithdrawsInfo confirmWithdrawsInfo)
                throws Exception {
              hideLoading();
              // Only a true status closes the screen with RESULT_OK; a false status leaves the
              // user on the page with a failure toast.
              if (confirmWithdrawsInfo.isStatus()) {
                UiUtils.showToast(WithdrawDepositActivity.this, "提现成功");
                setResult(RESULT_OK);
                finish();
              } else {
                UiUtils.showToast(WithdrawDepositActivity.this, "提现失败");
              }
            }
          }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) throws Exception {
              hideLoading();
              showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                  WithdrawDepositActivity.this));
            }
          });
    }
  }

  @SuppressLint("CheckResult") private void loadAccountInfo() {

    showLoadingMessage("加载中", "请稍候...");
    ApiClient.getInstance(getApplicationContext())
        .create(ApiService.class)
        .getPayPasswordStatus()
        .compose(RxSchedulers.<PayPasswordsBean>applySchedulers())
        .subscribe(new Consumer<PayPasswordsBean>() {

          @Override public void accept(PayPasswordsBean payPasswordsBean) throws Exception {
            hideLoading();
            // This balance is provisional; loadBankCardInfo replaces it when the withdraw form
            // loads.
            balance = payPasswordsBean.getData().getBalance();
            hasPayPassword = payPasswordsBean.getData().getIs_exist_password();
            if (hasPayPassword == 0) {
              showSetPayPwdDialog();
            } else if (hasPayPassword == 1) {
              loadBankCardInfo();
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            hideLoading();
            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                WithdrawDepositActivity.this));
          }
        });
  }

  public void showSetPayPwdDialog() {
    final AlertDialog dialog = new AlertDialog.Builder(this).create();
    final View view = View.inflate(this, R.layout.dialog_order2, null);
    TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setView(view);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setBackgroundDrawable(new ColorDrawable(0));
    dialog.show();
    Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // The width is set to 80% of the display after show(); for example, a 1080 px display gives
    // 864 px.
    layoutParams.width = (int) (d.getWidth() * 0.8);
    dialog.getWindow().setAttributes(layoutParams);
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent1 = new Intent(WithdrawDepositActivity.this, SetPaymentPwdActivity.class);
        // Request code 1 is matched in onActivityResult, which then closes this screen with
        // RESULT_OK instead of continuing the withdrawal.
        startActivityForResult(intent1, 1);
        dialog.dismiss();
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    } else if (requestCode == 1112 && resultCode == RESULT_OK) {
      // After a card is bound (request 1112), the form is fetched again so the card rows and the
      // button are enabled.
      loadBankCardInfo();
    }
  }

  @SuppressLint("CheckResult") private void loadBankCardInfo() {
    ApiClient.getInstance(this)
        .create(ApiService.class)
        .getWithdrawForm()
        .compose(RxSchedulers.<MyWalletWithdrawsBean>applySchedulers())
        .subscribe(new Consumer<MyWalletWithdrawsBean>() {

          @Override public void accept(MyWalletWithdrawsBean myWalletWithdrawsBean)
              throws Exception {
            // On success the card rows and dividers are shown, the confirm button is re-enabled,
            // and the balance and feeRate are replaced with the form's values.
            if (myWalletWithdrawsBean.isStatus()) {
              mRltBankCardCode.setVisibility(View.VISIBLE);
              mRltBank.setVisibility(View.VISIBLE);
              mBtnConfirmWithdrawDeposit.setText("确定提现");
              mBtnConfirmWithdrawDeposit.setClickable(true);
              mBtnConfirmWithdrawDeposit.setEnabled(true);
              mView.setVisibility(View.VISIBLE);
              mViewr.setVisibility(View.VISIBLE);
              balance = myWalletWithdrawsBean.getData().getBalance();
              feeRate = myWalletWithdrawsBean.getData().getFee();
              mTvMoney.setText(PriceFormatter.format(balance));
              mTvName.setText(myWalletWithdrawsBean.getData().getBank().getName());
              mTvBankCardId.setText(myWalletWithdrawsBean.getData().getBank().getCard_num());
              mTvBank.setText(myWalletWithdrawsBean.getData().getBank().getBank_name());
            } else {
              // A missing card is detected by the error text containing the "no bound bank card"
              // message. Any other failure hides the card rows and disables the button with a
              // frozen-account label.
              if (myWalletWithdrawsBean.getError_msg().contains("没有绑定银行卡")) {
                showBindBankCardDialog();
              } else {
                mRltBankCardCode.setVisibility(View.GONE);
                mRltBank.setVisibility(View.GONE);
                mBtnConfirmWithdrawDeposit.setText("账户已冻结，无法提现");
                mBtnConfirmWithdrawDeposit.setClickable(false);
                mBtnConfirmWithdrawDeposit.setEnabled(false);
                mView.setVisibility(View.GONE);
                mViewr.setVisibility(View.GONE);
                UiUtils.showToast(AppConstants.context, myWalletWithdrawsBean.getError_msg());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // The error path applies the same message check as the false-status branch, so both
            // routes lead either to the bind-card dialog or to the disabled, frozen state.
            if (ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                WithdrawDepositActivity.this).contains("没有绑定银行卡")) {
              showBindBankCardDialog();
            } else {
              showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),
                  WithdrawDepositActivity.this));
              mRltBankCardCode.setVisibility(View.GONE);
              mRltBank.setVisibility(View.GONE);
              mBtnConfirmWithdrawDeposit.setText("账户已冻结，无法提现");
              mBtnConfirmWithdrawDeposit.setClickable(false);
              mBtnConfirmWithdrawDeposit.setEnabled(false);
              mView.setVisibility(View.GONE);
              mViewr.setVisibility(View.GONE);
            }
          }
        });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @InjectView fields and attaches the @OnClick handler using the bindings in
    // WithdrawDepositActivity$$ViewInjector.
    ButterKnife.inject(this);
  }

  /**
   * Decides from the text already in the field, not from where the insertion lands. Returning null
   * accepts the input unchanged, and an empty source, as produced by deletions, is always
   * accepted.
   */
  private InputFilter amountFilter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
        int dend) {
      String input = source.toString();
      if ("".equals(input)) {
        return null;
      }
      String text = dest.toString();
      // needDelete is the fraction length minus one, and that many characters are trimmed from the
      // end of the input. For example, with "12.34" present and "5" typed, the fraction "34" gives
      // needDelete 1 and the input becomes empty, so the key is rejected.
      String[] da = text.split("\\.");
      if (da.length > 1) {
        int len = da[1].length() + 1;
        int needDelete = len - 2;
        if (needDelete > 0) {
          return source.subSequence(start, end - needDelete);
        }
      }
      return null;
    }
  };

  @OnClick({ R.id.rlt_back, R.id.tv_withdraw_deposit_all, R.id.btn_confirm_withdraw_deposit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rlt_back:
        finish();
        break;
      case R.id.tv_withdraw_deposit_all: {
        // Withdraw-all needs the fee rate, so it is ignored until the withdraw form has loaded.
        if (TextUtils.isEmpty(feeRate)) return;
        if (balance == 0) {
          UiUtils.showToast(this, "余额不足");
        } else {
          if (balance != -1) {
            if (balance == 0) {
              mTvFee.setText("¥0.00");
            } else {
              // Fills the field with the whole balance formatted from hundredths and puts the
              // cursor at its end. The fee is then computed the same way as in onTextChanged: for
              // example, a balance of 12345 and a rate of "6" give 123.45 × 6 = 740.70, moved to
              // 0.74070 and shown as "¥0.74".
              mEtInputMoney.setText(PriceFormatter.format(balance));
              if (!TextUtils.isEmpty(PriceFormatter.format(balance))) {
                mEtInputMoney.setSelection(PriceFormatter.format(balance).length());
              }
              BigDecimal fee = BigDecimal.valueOf(balance, 2)
                  .multiply(new BigDecimal(feeRate.trim())).movePointLeft(3);
              mTvFee.setText("¥" + fee.setScale(2, BigDecimal.ROUND_DOWN));
            }
          }
        }
      }
      break;
      case R.id.btn_confirm_withdraw_deposit:
        //密码输入框
        if (mEtInputMoney.getText() == null) {
          UiUtils.showToast(this, "提现金额不能为空");
          return;
        }
        String money = mEtInputMoney.getText().toString().trim();
        // Only these three spellings count as zero; an empty amount is caught later in
        // submitWithdraw.
        if (TextUtils.equals("0", money)
            || TextUtils.equals("0.0", money)
            || TextUtils.equals("0.00", money)) {
          UiUtils.showToast(this, "提现金额不能为0");
          return;
        }
        // The same button toggles the pad. Showing it hides the keyboard, hides the button and
        // dims the window to 0.4, and hiding it reverses each step.
        if (mPasswordview.getVisibility() == View.VISIBLE) {
          mPasswordview.setVisibility(View.GONE);
          mPasswordview.clear();
          mBtnConfirmWithdrawDeposit.setVisibility(View.VISIBLE);
          UiUtils.setWindowAlpha(this, 1);
        } else {
          mPasswordview.setVisibility(View.VISIBLE);
          mBtnConfirmWithdrawDeposit.setVisibility(View.GONE);
          UiUtils.setWindowAlpha(this, 0.4f);
          UiUtils.hideKeyboard(mEtInputMoney);
        }

        break;
      default:
        break;
    }
  }

  @Override protected void onLayoutReady(Bundle savedInstanceState) {
    super.onLayoutReady(savedInstanceState);
    // Closing the pad without finishing restores the button and full window alpha and clears the
    // entered digits.
    mPasswordview.setHideViewCallBack(new PasswordView.HideViewCallback() {
      @Override public void onHide() {
        mPasswordview.setVisibility(View.GONE);
        mBtnConfirmWithdrawDeposit.setVisibility(View.VISIBLE);
        UiUtils.setWindowAlpha(WithdrawDepositActivity.this, 1);
        mPasswordview.clear();
      }
    });
    mPasswordview.setOnFinishInput(new Notifier() {

      // Hides the pad before reading the password. This relies on clear() not clearing what
      // getStrPassword() returns.
      @Override public void fire() {
        // 执行提现
        mPasswordview.setVisibility(View.GONE);
        mBtnConfirmWithdrawDeposit.setVisibility(View.VISIBLE);
        UiUtils.setWindowAlpha(WithdrawDepositActivity.this, 1);
        mPasswordview.clear();
        // The password is read after the pad is hidden and cleared, then passed to submitWithdraw,
        // which encrypts it.
        String psw = mPasswordview.getStrPassword();
        submitWithdraw(psw);
      }
    });
  }

  @Override public void refresh() {

  }

  public void showBindBankCardDialog() {
    final AlertDialog dialog = new AlertDialog.Builder(this).create();
    final View view = View.inflate(this, R.layout.dialog_order3, null);
    TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setView(view);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setBackgroundDrawable(new ColorDrawable(0));
    dialog.show();
    Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.width = (int) (d.getWidth() * 0.8);
    dialog.getWindow().setAttributes(layoutParams);
    tv_confirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Request code 1112 is what onActivityResult uses to reload the card info after binding.
        Intent intent1 = new Intent(activity, ChangeBankCardActivity.class).putExtra("click", "绑定");
        startActivityForResult(intent1, 1112);
        dialog.dismiss();
      }
    });
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Touches that reach the activity itself, outside any view that consumes them, close the
    // password pad while some view holds focus.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
        mPasswordview.setVisibility(View.GONE);
        mPasswordview.clear();
        mBtnConfirmWithdrawDeposit.setVisibility(View.VISIBLE);
        UiUtils.setWindowAlpha(WithdrawDepositActivity.this, 1);
      }
    }
    return super.onTouchEvent(event);
  }

  public void showToast(String str) {
    UiUtils.showToast(this, str);
  }
}
