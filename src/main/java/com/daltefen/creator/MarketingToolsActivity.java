/*
 * Menu screen with a back row and two tool rows; its view fields are filled by
 * MarketingToolsActivity$$ViewInjector, and each row click reaches onViewClicked, which closes the
 * screen or opens the matching tool screen.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;

public class MarketingToolsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlt_make_card)
    RelativeLayout mRltMakeCard;
    @InjectView(R.id.rlt_personality_analysis)
    RelativeLayout mRltPersonalityAnalysis;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_marketing_tools);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on mTvTitle being injected before initData runs; otherwise this throws a
        // NullPointerException.
        mTvTitle.setText("营销工具");
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.rlt_back, R.id.rlt_make_card, R.id.rlt_personality_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_make_card:
                // The make-card row opens MakeCardActivity2, not MakeCardActivity; the intent is
                // built from the application context but started through this activity's
                // startActivity.
                startActivity(new Intent(getApplicationContext(), MakeCardActivity2.class));
                break;
            case R.id.rlt_personality_analysis:
                startActivity(new Intent(getApplicationContext(), PersonalityAnalysisActivity2.class));
                break;
        }
    }
}
