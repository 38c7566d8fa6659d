/*
 * Loads this month's points list once, from one of two endpoints chosen by the "Integral" extra,
 * and shows it in a RecyclerView or shows an empty view instead. Both endpoints return
 * FirstScoreBean, so a single subscriber and FirstScoreAdapter serve both levels.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltefen.creator.adapter.FirstScoreAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.FirstScoreBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 积分明细 (DividendAdapter): this month's points of my first-level juniors (extra "Integral" =
 * "first") or of the second level ("second").
 */
public class IntegralDetailActivity extends BaseActivity {

    private RecyclerView mRlvIntegral;
    private View mLayoutNoData;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_integral_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // TextUtils.equals accepts null, so a missing extra, or any value other than "first",
        // selects the second level.
        boolean first = TextUtils.equals("first", getIntent().getStringExtra("Integral"));
        ((TextView) findViewById(R.id.tv_title)).setText(first ? "一级积分明细" : "二级积分明细");
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutNoData = findViewById(R.id.layout_no_data);
        mRlvIntegral = (RecyclerView) findViewById(R.id.rlv_integral);
        mRlvIntegral.setLayoutManager(new LinearLayoutManager(this));
        loadScores(first);
    }

    @SuppressLint("CheckResult")
    private void loadScores(boolean first) {
        showLoadingMessage("加载中", "请稍候...");
        ApiService api = ApiClient.getInstance(this).create(ApiService.class);
        // Only the request differs between the two levels; everything after this line is shared.
        Observable<FirstScoreBean> request = first ? api.getIntegralFirst() : api.getIntegralSecond();
        request.compose(RxSchedulers.<FirstScoreBean>applySchedulers())
                .subscribe(new Consumer<FirstScoreBean>() {
                    @Override
                    public void accept(FirstScoreBean bean) {
                        hideLoading();
                        // The empty view shows when the data list has no entries. The adapter is
                        // still set, with the empty list.
                        mLayoutNoData.setVisibility(bean.getList().getData().size() == 0 ? View.VISIBLE : View.GONE);
                        mRlvIntegral.setAdapter(new FirstScoreAdapter(IntegralDetailActivity.this,
                                R.layout.rlv_item_integral_detail, bean.getList().getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only a toast appears: the list stays without an adapter and
                        // the empty view is not shown.
                        hideLoading();
                        UiUtils.showToast(AppConstants.context, ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), IntegralDetailActivity.this));
                    }
                });
    }

    /**
     * Empty; the data is loaded only once, from initData.
     */
    @Override
    public void refresh() {

    }
}
