/*
 * Lets the user bind a new payout account or change an existing one, as either a bank card or a
 * PayPal account. initData reads the "id" and "click" extras. Change mode fetches the current
 * account through setTransparentStatusBar, and bind mode hides the name row. Both modes fetch the
 * server's form flag, which shows or hides the PayPal switch row, and the bank list that fills the
 * picker. The switch and the detail response rewrite the labels in mTvIsBank and mTvIsPaypal, and
 * onViewClicked reads the text of mTvIsPaypal to choose between a PayPal request and a bank-card
 * request. A picked bank name is matched back to its code from bankList only when confirm is
 * tapped, and every request reports failures as a toast built by ErrorHandler.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.BankList;
import com.daltefen.creator.httplib.bean.BankUserInfo;
import com.daltefen.creator.httplib.bean.CreateBankCard;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.MyClickButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChangeBankCardActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlt_name)
    RelativeLayout mRltName;
    @InjectView(R.id.tv_bank)
    TextView mTvBank;
    @InjectView(R.id.rlt_select_bank)
    RelativeLayout mRltSelectBank;
    @InjectView(R.id.rlt_bank_card)
    RelativeLayout mRltBankCard;
    @InjectView(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.et_bank_card_id)
    EditText mEtBankCardId;
    @InjectView(R.id.view) View mView;
    @InjectView(R.id.tv_is_bank)
    TextView mTvIsBank;
    @InjectView(R.id.rlt_show_bank)
    RelativeLayout mRltShowBank;
    @InjectView(R.id.slideswitch_bank_list)
    MyClickButton mSlideswitchBankList;
    @InjectView(R.id.tv_is_paypal)
    TextView mTvIsPaypal;
    /**
     * Names in the same order as bankList, so a picker index into this list also locates the
     * bank's entry there.
     */
    private List<String> bankNames = new ArrayList<>();
    /**
     * Replaced by each bank-list response; read at confirm to turn the shown bank name into its
     * code.
     */
    private List<BankList.ListBean> bankList = new ArrayList<>();
    /**
     * Id of the account being changed, or -1 when no "id" extra is passed; sent unchanged to the
     * detail and update requests.
     */
    private int bankCardId = -1;
    /**
     * Starts true and is set to false only in the change branch, so a "click" extra with any other
     * value leaves confirm on the bind path.
     */
    private boolean isBindMode = true;

    /**
     * Rebuilt on every tap of the bank row.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView<String> pickerView;

    private String  selectedBankName = "";//用户选择的银行卡
    private String cardNumber = "";//用户输入的卡号
    /**
     * Kept between confirm taps. It changes only when a bank name matches, or to "Paypal" in
     * change mode; otherwise the previous code is sent again.
     */
    private String bankCode = "";//用户选中的银行code

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_bank_card);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Falls back to -1 if the extra is absent.
        bankCardId = getIntent().getIntExtra("id",-1);

        String open_type = getIntent().getStringExtra("click");

        // "更换" (change) loads the current account into the form, along with the PayPal flag and
        // the bank list.
        if ("更换".equals(open_type)){
            mTvTitle.setText("更换银行卡");
            loadPaypalState();
            setTransparentStatusBar();
            loadBankList();
            isBindMode = false;

        } else if ("绑定".equals(open_type)){
            // "绑定" (bind) hides the name row and its divider view. A "click" value that matches
            // neither branch loads nothing and leaves the title as laid out.
            mTvTitle.setText("银行卡列表");
            mRltName.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            loadPaypalState();
            loadBankList();
            isBindMode = true;

        }

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        //设置paypal 开关点击事件
        mSlideswitchBankList.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MyClickButton myClickButton, boolean isCheck) {
                // Checked means bank card. The select row returns, the labels switch to the bank
                // wording that confirm checks for, and the bank list is fetched again.
                if (isCheck) {
                    //选中
                    mRltSelectBank.setVisibility(View.VISIBLE);
                    mTvIsBank.setText("银行卡");
                    mTvIsPaypal.setText("银行卡号");
                    loadBankList();
                }else{
                    //没选中
                    mRltSelectBank.setVisibility(View.GONE);
                    // The "PayPal" label written here is what sends confirm down the PayPal path.
                    mTvIsBank.setText("PayPal");
                    mTvIsPaypal.setText("PayPal");
                }
            }
        });
    }

    /**
     * Fetches the account for bankCardId and fills the form. is_paypal 0 is shown as a bank card
     * with the switch on, and 1 as PayPal with the switch off and the select row hidden. Any other
     * value changes neither the labels nor the switch.
     */
    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        ApiClient.getInstance(this).create(ApiService.class).getBankDetail(bankCardId).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<BankUserInfo>() {
            @Override
            public void accept(BankUserInfo bankUserInfo) {
                if (bankUserInfo.getData().getIs_paypal() == 0) {
                    // An empty or missing bank name is shown as empty text.
                    if (TextUtils.isEmpty(bankUserInfo.getData().getBank_name())) {
                        mTvBank.setText("");
                    } else {
                        mTvBank.setText(bankUserInfo.getData().getBank_name());
                    }
                    //paypal 开关
                    mSlideswitchBankList.setOncheck(true);
                    mRltSelectBank.setVisibility(View.VISIBLE);
                    mTvIsBank.setText("银行卡");
                    mTvIsPaypal.setText("银行卡号");

                } else if(bankUserInfo.getData().getIs_paypal() == 1) {
                    mTvIsBank.setText("PayPal");
                    mTvIsPaypal.setText("PayPal");
                    //paypal 开关
                    mRltSelectBank.setVisibility(View.GONE);
                    mSlideswitchBankList.setOncheck(false);
                }
                // Name and card number are filled for either account type; the same field is what
                // submitPaypal later sends as the PayPal account.
                mTvName.setText(bankUserInfo.getData().getName());//姓名
                mEtBankCardId.setText(bankUserInfo.getData().getCard_num());//银行卡
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });
    }


    /**
     * Shows a loading dialog that both callbacks close, then rebuilds bankNames from the response.
     */
    @SuppressLint("CheckResult")
    private void loadBankList() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getBanks().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<BankList>() {
            @Override
            public void accept(BankList bankList) {
                hideLoading();

                ChangeBankCardActivity.this.bankList = bankList.getList();

                // Cleared before refilling, so repeated loads (one per switch-on) do not append
                // duplicates and indexes stay aligned with bankList.
                ChangeBankCardActivity.this.bankNames.clear();
                for (int i = 0; i < ChangeBankCardActivity.this.bankList.size(); i++) {

                    ChangeBankCardActivity.this.bankNames.add(ChangeBankCardActivity.this.bankList.get(i).getBank_name());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });
    }


    /**
     * Fetches the bank-card form settings. Its boolean is_paypal only shows or hides the switch
     * row, and no loading dialog is shown.
     */
    @SuppressLint("CheckResult")
    private void loadPaypalState() {

        ApiClient.getInstance(this).create(ApiService.class).getCreateBankCardForm().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<CreateBankCard>() {
            @Override
            public void accept(CreateBankCard bean) {

                //判断paypal 字断返回 true,false -> 显示隐藏点击是否是 paypal开关
                if (bean.getData().isIs_paypal()){
                    mRltShowBank.setVisibility(View.VISIBLE);
                    //paypal 开关
                }else{
                    // 不需要显示 paypal
                    mRltShowBank.setVisibility(View.GONE);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.rlt_select_bank, R.id.btn_confirm_add})
    public void onViewClicked(View v) {
        // The view injector forwards all three click listeners here, and the case is chosen by the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_select_bank:
                showBankPicker();
                hideKeyboard();
                break;
            case R.id.btn_confirm_add:
                // The bank name comes from the view text, which is set by the picker or by the
                // detail response, not from a stored selection.
                selectedBankName = mTvBank.getText().toString();
                cardNumber = mEtBankCardId.getText().toString().trim();
                //用户添加银行卡模式
                if (isBindMode) {
                    // A PayPal account needs no bank; its account goes in the card number field.
                    if ((!TextUtils.isEmpty(selectedBankName) || "PayPal".equals(mTvIsPaypal.getText().toString())) && !TextUtils.isEmpty(cardNumber)) {
                        // Keeps the code of the last name match. With bank "X" picked and "123"
                        // typed, bankCode becomes X's code; a PayPal account with an empty bank
                        // name leaves bankCode as it was.
                        for (int i = 0; i < bankList.size(); i++) {
                            if (selectedBankName.equals(bankList.get(i).getBank_name())) {
                                bankCode = bankList.get(i).getBank_code();
                            }
                        }
                        addBankCard();
                    } else {
                        // Shown when neither a bank nor the PayPal label is present, or when the
                        // number is empty.
                        UiUtils.showToast(this.getApplicationContext(), "请选择银行和输入卡号");
                    }
                }

                //用户更换银行卡模式
                 else {

                    //paypal
                    if ("PayPal".equals(mTvIsPaypal.getText().toString())) {
                        submitPaypal();
                    } else if ("银行卡号".equals(mTvIsPaypal.getText().toString())){

                        if (!TextUtils.isEmpty(selectedBankName)){
                            for (int i = 0; i < bankList.size(); i++) {
                                if (selectedBankName.equals(bankList.get(i).getBank_name())) {
                                    bankCode = bankList.get(i).getBank_code();
                                }
                            }
                        }else{
                            // An empty bank name sends the literal "Paypal" in place of a bank
                            // code.
                            bankCode = "Paypal";
                        }
                            updateBankCard();
                    }
                }
                break;
        }
    }

    /**
     * Sends the account id, 1 and the typed text. On success it closes without setting a result,
     * so the caller receives RESULT_CANCELED.
     */
    @SuppressLint("CheckResult")
    private void submitPaypal() {
        ApiClient.getInstance(this).create(ApiService.class).updateBankCard(bankCardId,1,cardNumber)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                finish();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });

    }

    /**
     * Sends the id, the shown name, the resolved bankCode and the typed number, with the literal
     * "0" in the other three string positions. Success returns RESULT_OK and closes the screen.
     */
    @SuppressLint("CheckResult")
    private void updateBankCard() {
        ApiClient.getInstance(this).create(ApiService.class).updateBankCardDetail(bankCardId,"0",mTvName.getText().toString().trim(),bankCode,"0","0",cardNumber)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                setResult(RESULT_OK);
                finish();

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });

    }

    /**
     * Success reports RESULT_OK before finishing; a failure keeps the screen open with the entered
     * values.
     */
    @SuppressLint("CheckResult")
    private void addBankCard() {
        // The leading argument is 1 for a PayPal account, 0 for a bank card. The caller checks the
        // bank (for a card) and the number as non-empty; the number is not checked further.
        ApiClient.getInstance(this).create(ApiService.class).createBankCard("PayPal".equals(mTvIsPaypal.getText().toString()) ? 1 : 0,bankCode,cardNumber)
                .compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                setResult(RESULT_OK);
               finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeBankCardActivity.this));
            }
        });

    }

    @Override
    public void refresh() {

    }

    /**
     * Builds a new single-level picker from the current bankNames on each tap. If the bank list
     * has not arrived yet, the picker has no entries.
     */
    private void showBankPicker() {
        // 条件选择器
        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = bankNames.get(options1);
                // Only the name is shown here; its code is looked up at confirm, so picking does
                // not change bankCode.
                mTvBank.setText(tx);

            }
        }).setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2.0F)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        pickerView.setPicker(bankNames);
        pickerView.show();
    }

    /**
     * Hide keyboard.
     */
    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard closes whichever field holds focus;
        // nothing happens if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every error callback in this class reports through here, using AppConstants.context rather
     * than the activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
