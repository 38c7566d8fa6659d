/*
 * Shows the agent application terms and lets the user open four agreement documents or move on to
 * certification. initData fills the title and the four HTML-formatted terms views bound by
 * injection. onClick routes taps by view id to closing, to openDocument, or to certification under
 * request code 200, and onActivityResult closes this screen when that returns RESULT_OK. Leaving
 * by the back view, the back key or a successful certification reports RESULT_OK to the caller.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;

/**
 * 代理商申请页面
 */
public class ApplyAgentActivity extends BaseActivity {

    /**
     * Left empty: the content comes only from string resources set in initData.
     */
    @Override
    public void refresh() {

    }

    @InjectView(R.id.tv_title)
    TextView mTitleTv;
    @InjectView(R.id.tv_zhi2_terms1)
    TextView mZhi20Tv1;
    @InjectView(R.id.tv_zhi2_terms2)
    TextView mZhi20Tv2;
    @InjectView(R.id.tv_zhi2_terms3)
    TextView mZhi20Tv3;
    @InjectView(R.id.tv_zhi2_terms4)
    TextView mZhi20Tv4;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_agent);
    }

    @Override
    protected void initData(Bundle bundle) {
        mTitleTv.setText("申请代理");

        // Each terms string is parsed with Html.fromHtml so markup inside the resource shows as
        // styled text rather than literal tags.
        String detail1 = getResources().getString(R.string.main_zhi20_terms1);
        mZhi20Tv1.setText(Html.fromHtml(detail1));
        String detail2 = getResources().getString(R.string.main_zhi20_terms2);
        mZhi20Tv2.setText(Html.fromHtml(detail2));
        String detail3 = getResources().getString(R.string.main_zhi20_terms3);
        mZhi20Tv3.setText(Html.fromHtml(detail3));
        String detail4 = getResources().getString(R.string.main_zhi20_terms4);
        mZhi20Tv4.setText(Html.fromHtml(detail4));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rlt_back, R.id.rl_apply_rules, R.id.tv_agree_deal, R.id.rl_apply_yun_agreement, R.id.rl_apply_distributor_standard, R.id.rl_apply_distributor_agreement})
    public void onClick(View view) {
        // Ids are compared in a switch, so they must be compile-time constants in this module.
        switch (view.getId()) {
            case R.id.rlt_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_apply_rules:
                openDocument("ACME经营守则", "https://docs.example/agreement/ACME创客经营守则.docx");
                break;
            case R.id.rl_apply_distributor_agreement:
                openDocument("分销商协议", "https://docs.example/agreement/ACME创客代理推广减脂技术的基本规范.docx");
                break;
            case R.id.rl_apply_yun_agreement:
                openDocument("云商城服务协议", "https://docs.example/agreement/ACME创客云商城网服务协议.docx");
                break;
            case R.id.rl_apply_distributor_standard:
                openDocument("分销商服务行为规范", "https://docs.example/agreement/ACME创客代理服务行为规范.docx");
                break;
            case R.id.tv_agree_deal:
                Intent intent = new Intent(getApplication(), ApplyCertificationActivity.class);
                // Request code 200 must match the check in onActivityResult, or a finished
                // certification will not close this screen.
                startActivityForResult(intent, 200);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled certification leaves resultCode not OK, so the user stays here to choose
        // again.
        if (resultCode == RESULT_OK && requestCode == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and reports RESULT_OK, the same as the back view;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void openDocument(String title, String url) {
        // The document address is appended as-is to an online Office document viewer's src
        // parameter; MyWebActivity gets the title and that combined address as the title and url
        // extras.
        String doc = "http://view.officeapps.live.com/op/view.aspx?src=" + url;
        // 打开页面
        Intent intent = new Intent(this, MyWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", doc);
        startActivity(intent);
    }
}
