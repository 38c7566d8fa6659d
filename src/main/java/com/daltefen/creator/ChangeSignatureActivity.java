/*
 * Lets the user edit a text signature and save it to the server. initData fills the edit box from
 * the "desc" intent extra. Pressing save sends the trimmed text through updateShopDesc and, on
 * success, returns RESULT_OK and closes. The back bar closes without a result. Server rejections
 * and request failures are shown as toasts, and the screen stays open.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class ChangeSignatureActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_save)
    Button mBtnSave;
    @InjectView(R.id.et_change_signature)
    EditText mEtChangeSignature;
    @InjectView(R.id.tv_word_count)
    TextView mTvWordCount;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_signature);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("更改签名");
        String desc = getIntent().getStringExtra("desc");
        mEtChangeSignature.setText(desc);
        // Moves the cursor to the end of the prefilled text. It is skipped for null or empty
        // extras, since desc.length() would throw on null and has nothing to select when empty.
        if (!TextUtils.isEmpty(desc)) {
            mEtChangeSignature.setSelection(desc.length());
        }

    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the activity's current content view, so the layout
        // must already be set when this runs.
        ButterKnife.inject(this);
    }


    /**
     * Both bound views arrive here and are routed by id; any other id matches no case and does
     * nothing.
     */
    @OnClick({R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_save:
                setTransparentStatusBar();
                break;
        }
    }

    /**
     * 更改签名
     */
    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        // Trimming makes input of only spaces count as empty, which shows a toast and sends
        // nothing; for example "  hi " is sent as "hi".
        String signature = mEtChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            UiUtils.showToast(AppConstants.context, "请输入签名！");
            return;
        }

        ApiService apiService = ApiClient.getInstance(this).create(ApiService.class);
        // The Disposable returned by subscribe is not stored, and that is what the CheckResult
        // suppression on this method covers.
        apiService.updateShopDesc(signature)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        // A true status hands RESULT_OK back to the caller and closes the screen.
                        // A false status keeps the screen open and toasts the server's error_msg.
                        if (responseInfo.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            UiUtils.showToast(AppConstants.context, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or parsing failures are turned into text by ErrorHandler, using
                        // the application and this activity, then toasted through showMessage.
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangeSignatureActivity.this));
                    }
                });
    }


    /**
     * Toasts through the app-wide context from AppConstants rather than through this activity.
     */
    public void showMessage(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }
}
