/*
 * Screen for editing the user's personal signature. initData sets the title, fills the text field
 * from the personal_sign intent extra and keeps a live character counter. The save click trims the
 * text and sends it through updateUserDesc. On a true status it returns RESULT_OK and closes. The
 * annotated fields are injected views, so they are usable only once initLayout has set the layout.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 修改个人签名
 */
public class ChangePersonalSignActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_change_signature)
    EditText mEtChangeSignature;
    @InjectView(R.id.llt_change_signature)
    LinearLayout mLltChangeSignature;
    @InjectView(R.id.btn_save)
    Button mBtnSave;
    @InjectView(R.id.tv_word_count)
    TextView mTvWordCount;
    /**
     * Character count of the whole edit field, refreshed on each text change and shown in the
     * counter.
     */
    private int wordCount = 0;

    @Override
    public void refresh() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_signature);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("个性签名");
        String personal_sign = getIntent().getStringExtra("personal_sign");
        // An absent or empty extra shows a hint instead of pre-filled text.
        if (TextUtils.isEmpty(personal_sign)) {
            mEtChangeSignature.setHint("请输入个性签名");
        } else {
            mEtChangeSignature.setText(personal_sign);

            // Puts the cursor after the pre-filled text. For example, a 12-character signature
            // places it at index 12.
            mEtChangeSignature.setSelection(personal_sign.length());
        }
        // The watcher is added after setText, so the pre-filled text does not update the counter.
        // The counter first changes on the next edit.
        mEtChangeSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the whole text, not of the change. Typing "!" into "hi"
                // gives 3 and shows "3/200字".
                wordCount = s.length();
                mTvWordCount.setText(wordCount + "/200字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One handler serves both bound views; the view id decides between closing the screen and
     * saving.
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

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        // Trimming makes whitespace-only input count as empty. So "   " is rejected with a toast,
        // and no request is sent.
        String content = mEtChangeSignature.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(ChangePersonalSignActivity.this, "请输入签名！");
            return;
        }
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class).updateUserDesc(content)
                .compose(
                RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo responseInfo) {
                // On a false status the loading indicator is hidden and nothing else happens, so
                // the screen stays open with the text intact.
                hideLoading();

                if (responseInfo.isStatus()) {
                    UiUtils.showToast(AppConstants.context, "修改成功");
                    // RESULT_OK is set before finish so that it is delivered when the screen
                    // closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // ErrorHandler turns the throwable into a message, which is shown through
                // showToast below.
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ChangePersonalSignActivity.this));
            }
        });
    }

    /**
     * Shows msg using AppConstants.context rather than this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context,msg);
    }
}
