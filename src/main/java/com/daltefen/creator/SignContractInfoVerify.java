/*
 * Collects a name, ID number, phone and email for contract signing and checks that none is empty.
 * It then posts them with the document id and the current user id. On success it takes the
 * transaction id out of the returned URL, opens FaDaDaContractSignActivity with both, and closes
 * itself. On a false status or a request error it shows a message instead. The view fields are
 * filled by ButterKnife.inject in onCreate.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.httplib.bean.ResponseInfo4;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

/**
 * 签约信息验证
 */
public class SignContractInfoVerify extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_submit)
    TextView mBtnSubmit;
    @InjectView(R.id.et_name)
    EditText mEtName;
    @InjectView(R.id.et_id_number)
    EditText mEtIdNumber;
    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.et_email)
    EditText mEtEmail;
    /**
     * Document id from the "doc_id" extra; it stays -1 when the extra is absent and is sent as its
     * decimal text, e.g. 42 becomes "42".
     */
    private int docId;

    public void showToast(String text) {
        UiUtils.showToast(this, text);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract_info_verify);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("信息验证");

        docId = getIntent().getIntExtra("doc_id", -1);

        // Each of the four fields moves the cursor to the end of its text when tapped, so typing
        // continues after existing input; an empty field is left untouched.
        mEtName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEtName.getText())) {
                    mEtName.setSelection(mEtName.getText().length());
                }
            }

        });

        mEtEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEtEmail.getText())) {
                    mEtEmail.setSelection(mEtEmail.getText().length());
                }
            }

        });

        mEtPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEtPhone.getText())) {
                    mEtPhone.setSelection(mEtPhone.getText().length());
                }
            }

        });

        mEtIdNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mEtIdNumber.getText())) {
                    mEtIdNumber.setSelection(mEtIdNumber.getText().length());
                }
            }

        });

    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and wires the @OnClick handler; until this runs the view
        // fields are null.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the back row and the submit button are wired here; any other id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_submit:
                submitVerify();
                break;
        }
    }

    /**
     * 提交验证
     */
    private void submitVerify() {
        // Checks run in the order name, ID number, phone, email and stop at the first empty one,
        // so only one toast shows even if several fields are blank; text made only of spaces
        // counts as filled.
        String name = mEtName.getText().toString();
        String email = mEtEmail.getText().toString();
        String phone = mEtPhone.getText().toString();
        String idNumber = mEtIdNumber.getText().toString();
        if (TextUtils.isEmpty(name)) {
            UiUtils.showToast(this, "姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            UiUtils.showToast(this, "身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showToast(this, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            UiUtils.showToast(this, "邮箱不能为空");
            return;
        }
        // The loading indicator is hidden on both the success path and the error path below.
        showLoading();
        // The server arguments go in the order name, email, phone, ID number, which differs from
        // the order they are checked.
        HttpClient.getInstance(this).create(ApiService.class).submitInfo(name, email, phone, idNumber, docId + "", AppConfig.userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo4>() {
                    @Override
                    public void accept(ResponseInfo4 responseInfo4) {
                        hideLoading();
                        if (responseInfo4.isStatus()) {
                            String url = responseInfo4.getData();
                            String[] numberArray = url.split("\\&");
                            LogUtils.errorTagged("numberArray==", numberArray[1].replace("transaction_id=", ""));
                            startActivity(new Intent(SignContractInfoVerify.this, FaDaDaContractSignActivity.class)
                                    .putExtra("url", url)
                                    .putExtra("transaction_id", numberArray[1]
                                            .replace("transaction_id=", "")));
                            // Finishing here means Back from the signing screen skips this form.
                            finish();
                        } else {
                            UiUtils.showToast(SignContractInfoVerify.this, responseInfo4.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // Request failures are turned into a message by ErrorHandler, while a
                        // false status above shows the server's error_msg.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SignContractInfoVerify.this));
                    }
                });
    }
}
