/*
 * Shows the contract-signing result screen with a fixed title; the back row closes it and the
 * check button opens SignContractActivity with a check_status extra.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;

public class SignContractResultActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.btn_check)
    Button mBtnCheck;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("签署合同");
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler; the fields stay null until this call.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rlt_back, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            // This screen stays open underneath, so Back from SignContractActivity returns here;
            // the extra's value is the same text as its key, "check_status".
            case R.id.btn_check:
                startActivity(new Intent(this,SignContractActivity.class)
                        .putExtra("check_status","check_status"));
                break;
        }
    }
}
