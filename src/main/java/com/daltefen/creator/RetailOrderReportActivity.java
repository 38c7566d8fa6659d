/*
 * Opens an activity on the retail order layout but binds no views and loads nothing, since
 * initData and refresh are empty.
 */
package com.daltefen.creator;

import android.os.Bundle;

import com.daltefen.creator.base.BaseActivity;

public class RetailOrderReportActivity extends BaseActivity {
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void refresh() {

    }
}
