package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.base.BaseActivity;

/**
 * 收益明细 overview (RetailFragment): the order income and the bonus income the caller already
 * formatted (extras "orderIncome", "bonusIncome"). The order row opens the earnings log, the bonus
 * row the dividend (settlement) screen.
 */
public class InComeDetailActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_in_come_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("收益明细");
        ((TextView) findViewById(R.id.tv_order_income)).setText(getIntent().getStringExtra("orderIncome"));
        ((TextView) findViewById(R.id.tv_bonus_income)).setText(getIntent().getStringExtra("bonusIncome"));
        findViewById(R.id.rlt_back).setOnClickListener(this);
        findViewById(R.id.rlt_order_income).setOnClickListener(this);
        findViewById(R.id.rlt_bonus_income).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_order_income:
                // Neither target screen gets extras from here.
                startActivity(new Intent(this, EarningsDetailActivity.class));
                break;
            case R.id.rlt_bonus_income:
                startActivity(new Intent(this, DividendActivity.class));
                break;
        }
    }

    @Override
    public void refresh() {

    }
}
