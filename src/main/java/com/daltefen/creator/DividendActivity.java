/*
 * Shows the bonus statistics as a list in the settlement screen: initData sets the title and
 * starts one request. Its success callback wraps the single data object from the response in a
 * list for DividendAdapter. A loading message is shown before the request and hidden in both
 * callbacks, and an error becomes a toast built by ErrorHandler. Clicks on the back container
 * finish the activity.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.adapter.DividendAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.DividendBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DividendActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_settle_accounts)
    RecyclerView mRlvSettleAccounts;
    /**
     * Backing list of the adapter; each successful response appends one entry, so after the first
     * load it holds exactly one element.
     */
    private List<DividendBean.DataBean> dividendList=new ArrayList<>();
    private DividendBean.DataBean dividendData;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dividend);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("结算中心");
        loadDividend();
    }

    @SuppressLint("CheckResult")
    private void loadDividend() {
            showLoadingMessage("加载中", "请稍候...");
            // Uses the inherited activity reference as the client's context.
            ApiClient.getInstance(activity).create(ApiService.class)
                    .getBonusStatistics()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<DividendBean>() {
                        @Override
                        public void accept(DividendBean dividendBean) {
                            hideLoading();
                            dividendData = dividendBean.getData();
                            dividendList.add(dividendData);
                            // The layout manager and a new adapter are installed inside the
                            // callback, every time a response arrives, rather than once at setup.
                            mRlvSettleAccounts.setLayoutManager(new LinearLayoutManager(DividendActivity.this));
                            mRlvSettleAccounts.setAdapter(new DividendAdapter(DividendActivity.this,R.layout.rlv_item_dividend,dividendList));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),DividendActivity.this));
                        }
                    });
    }

    public void showToast(String message) {
        // Unlike the order detail screen, toasts go through AppConstants.context rather than this
        // activity.
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.rlt_back, R.id.llt_dividend_history})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the id decides the action; back finishes the
        // activity.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.llt_dividend_history:
                break;
        }
    }
}
