/*
 * Lists the user's stock items in a paged two-column grid with pull-to-refresh and load-more, lets
 * the user select items, and starts delivery for the selection. loadStocks fetches page pageNum:
 * page 1 rebuilds the list and adapter, later pages append to it, and the lastPage of each
 * response bounds further loads. The adapter reports selection changes to onSelectionChanged,
 * which rebuilds the comma-separated id string and the hasSelection flag. The deliver click then
 * checks the pay-password status and opens MaterialConfirmBookingGoodsActivity or
 * ConfirmDeliveryActivity; an OK result from the latter resets the selection and reloads page 1.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.StockSelectAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyStocksDetailBean;
import com.daltefen.creator.httplib.bean.PayPasswordsBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverGoodsActivity extends BaseActivity
        implements StockSelectAdapter.OnSelectionChangedListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_deliver_goods)
    TextView mTvDeliverGoods;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_deliver_goods)
    RecyclerView mRlvDeliverGoods;
    @InjectView(R.id.llt_no_data)
    LinearLayout mLltNoData;
    @InjectView(R.id.tv_carriage)
    TextView mTvCarriage;
    /**
     * A new adapter is built on each page-1 load around the same list object as stocks, so
     * appending to stocks and notifying shows later pages.
     */
    private StockSelectAdapter adapter;
    private List<MyStocksDetailBean.ListBean.DataBean> stocks = new ArrayList<>();
    /**
     * pageNum is the page to request next. lastPage is the server's last page number, 0 until the
     * first successful load.
     */
    private int pageNum = 1;
    private int lastPage;
    // 库存id
    private String stockIds = "";
    /**
     * Holds the id string under the key "stock_ids"; the deliver flow reads it from here rather
     * than from stockIds.
     */
    private Map<String, String> stockParams = new HashMap<>();
    /**
     * Both stay -1 until the pay-password call returns.
     */
    private long balance = -1;
    private int payPasswordStatus = -1;
    private boolean hasSelection = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_deliver_goods);
    }

    @Override
    protected void initData(Bundle bundle) {
        mTvTitle.setText("发货");
        pageNum = 1;
        showLoadingMessage("加载中", "请稍候...");
        // A null controller means no refresh animation needs finishing, so only hideLoading ends
        // the dialog shown above.
        loadStocks(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // A pull-down restarts from page 1 and clears the selection flag, since the page-1
                // load builds a new adapter over the list the server returns.
                pageNum = 1;
                stockIds = "";
                // 刷新时，选择商品置否
                hasSelection = false;
                loadStocks(refreshController);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                pageNum++;
                // Example: with lastPage 3 and pageNum 3, the increment gives 4, the load is
                // skipped, and the toast says 没有更多数据了 (no more data).
                if (pageNum > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                    return;
                }
                loadStocks(refreshController);
            }
        });
    }

    /***
     *  加载库存
     */
    @SuppressLint("CheckResult")
    private void loadStocks(final RefreshLayout refreshController) {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getStocksPage(pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean myStocksDetailBean) {
                        hideLoading();
                        // The empty view appears only when the page-1 list is present and has zero
                        // items. Every page-1 load sets a new 2-column grid and a new adapter,
                        // dropping earlier selection state.
                        if (pageNum == 1) {
                            if (myStocksDetailBean.getList().getData() != null && myStocksDetailBean.getList().getData().size() == 0) {
                                mLltNoData.setVisibility(View.VISIBLE);
                            } else {
                                mLltNoData.setVisibility(View.GONE);
                            }
                            stocks = myStocksDetailBean.getList().getData();
                            mRlvDeliverGoods.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            adapter = new StockSelectAdapter(DeliverGoodsActivity.this,
                                    R.layout.rlv_item_deliver_goods,
                                    stocks,
                                    DeliverGoodsActivity.this);
                            mRlvDeliverGoods.setAdapter(adapter);
                            if (refreshController != null) refreshController.finishRefresh(2000);
                        } else {
                            // Later pages append to the list the adapter already holds, then
                            // notify it.
                            stocks.addAll(myStocksDetailBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) refreshController.finishLoadMore(2000);
                        }
                        // lastPage is refreshed from every successful response, so the load-more
                        // check always uses the newest value.
                        lastPage = myStocksDetailBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A page-1 error only stops the refresh animation.
                        if (pageNum == 1) {
                            if (refreshController != null) refreshController.finishRefresh(2000);
                        } else {
                            if (refreshController != null) refreshController.finishLoadMore(2000);
                            pageNum--;
                        }
                        // The "no more data" path leaves pageNum as it is; this error path steps a
                        // failed load-more back to the previous page.
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable,
                                MyApplication.getInstance(),
                                DeliverGoodsActivity.this));
                    }
                });
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.rlt_back, R.id.tv_deliver_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_deliver_goods:
                // hasSelection, kept by onSelectionChanged, gates the delivery flow. With nothing
                // selected, only the toast 请选择发货商品！ (select goods to ship) appears.
                if (hasSelection) {
                    setTransparentStatusBar();
                } else {
                    UiUtils.showToast(AppConstants.context, "请选择发货商品！");
                }
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void setTransparentStatusBar() {
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(getApplicationContext())
                .create(ApiService.class)
                .getPayPasswordStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        hideLoading();
                        balance = payPasswordsBean.getData().getBalance();
                        payPasswordStatus = payPasswordsBean.getData().getIs_exist_password();
                        //0:未设置密码 1:已设置密码
                        if (payPasswordStatus == 0) {
                            Intent intent = new Intent(getApplicationContext(), MaterialConfirmBookingGoodsActivity.class)
                                    .putExtra("title", "发货");
                            startActivity(intent);
                        } else if (payPasswordStatus == 1) {// 确认发货
                            // Example: selected ids 5 and 9 give "5,9," with a trailing comma.
                            // Request code 1043 ties the result back to onActivityResult.
                            stockIds = stockParams.get("stock_ids");
                            LogUtils.errorTagged("stock_ids", stockIds);
                            Intent intent = new Intent(DeliverGoodsActivity.this, ConfirmDeliveryActivity.class);
                            intent.putExtra("stock_ids", stockIds);
                            startActivityForResult(intent, 1043);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable,
                                MyApplication.getInstance(),
                                DeliverGoodsActivity.this));
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from 1043 reloads, from page 1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1043:
                    // 回到当前列表页时，重新刷新加载
                    pageNum = 1;
                    stockIds = "";
                    hasSelection = false;
                    // Reloads page 1 with no refresh animation to finish; the new adapter clears
                    // the selections made before delivery.
                    loadStocks(null);
                    break;
            }
        }
    }

    /**
     * Errors from both network calls end up here as a toast.
     */
    public void showMessage(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void onSelectionChanged(List<MyStocksDetailBean.ListBean.DataBean> selects) {
        // Rebuilds state from the full list on each call rather than applying a change. Every
        // selected item appends its id and a comma in list order, and the running string is
        // written to stockParams after each one, so the final entry holds all selected ids.
        stockIds = "";
        int count = 0;
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i).isSelected()) {
                count++;
                stockIds = stockIds + selects.get(i).getId() + ",";
                stockParams.put("stock_ids", stockIds);
            }
        }
        // count only decides hasSelection. Zero selected clears the flag but leaves the earlier
        // stockParams entry in place, which is why the deliver click checks the flag.
        if (count == 0) {
            hasSelection = false;
        } else {
            hasSelection = true;
        }
    }
}
