/*
 * Edits the user's nickname. initData fills the field from the "nicky_name" extra or shows a hint,
 * then limits edits to 10 characters. Save runs setTransparentStatusBar, which rejects a blank
 * name and otherwise sends it with updateUsername. On a true status it stores the name in
 * AppConfig and the preferences, returns RESULT_OK and closes; a false status leaves the screen
 * open with no message.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

public class ChangeNickyNameActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.et_nicky_name)
    EditText mEtNickyName;
    @InjectView(R.id.iv_delete_all)
    ImageView mIvDeleteAll;
    @InjectView(R.id.btn_save)
    Button mBtnSave;


    @Override
    protected void initLayout() {

        setContentView(R.layout.activity_change_nicky_name);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTvTitle.setText("昵称");
        String nickyName = getIntent().getStringExtra("nicky_name");

        // A null or empty extra shows the hint instead. A prefilled name is set before the length
        // filter is installed, so it is not cut to 10 characters.
        if (TextUtils.isEmpty(nickyName)){
            mEtNickyName.setHint("请输入昵称");
        }else{
            mEtNickyName.setText(nickyName);
            //设置光标位置
            mEtNickyName.setSelection(nickyName.length());
        }
        //最多10个字符
        mEtNickyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

    }


    @OnClick({R.id.rlt_back, R.id.iv_delete_all, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.iv_delete_all:
                //清空输入框
                mEtNickyName.setText("");
                break;
            case R.id.btn_save:
                // Save goes through setTransparentStatusBar, which validates and then submits.
                setTransparentStatusBar();
                break;
        }
    }

    @Override
    public void refresh() {

    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {

        // Trimmed, so a name of only spaces counts as empty below and surrounding spaces are never
        // sent.
        final String nickname = mEtNickyName.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)){
            UiUtils.showToast(AppConstants.context ,"昵称不能为空");
            return;
        }
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class).updateUsername(nickname).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ResponseInfo>() {
            @Override
            public void accept(ResponseInfo user) {
                hideLoading();
                // With a false status nothing is shown and the screen stays open.
                if (user.isStatus()) {
                    UiUtils.showToast(AppConstants.context ,"修改成功");
                    // The new name is saved in memory and under the "nickname" preference key
                    // before the result is set, so both hold it when the caller resumes.
                    AppConfig.nickname = nickname;
                    SpHelper.putString(ChangeNickyNameActivity.this, "nickname", nickname);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // Network and server failures become a toast through ErrorHandler; the field keeps
                // its text for another try.
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),ChangeNickyNameActivity.this));
            }
        });
    }


    /**
     * Shows the message with AppConstants.context instead of this activity.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
