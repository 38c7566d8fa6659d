/*
 * Shows a paged list of balance transactions with pull-to-refresh, load-more and a category
 * filter. All loads share three values: the page number, the last page reported by the server and
 * the selected filter index. Refresh resets the page to 1, load-more advances it but not past
 * lastPage, and a failed request steps it back. Filter index 0 requests every record through
 * getBalanceLogsPage, and any other index is sent as the filter value to getBalanceLogs. Both
 * responses are handled the same way: page 1 replaces the list and adapter, and later pages append
 * to them.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.TradingRecordAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.TradingRecordbean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.FilterPopupWindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionRecordActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_all)
    TextView mTvAll;
    @InjectView(R.id.rlt_all)
    RelativeLayout mRltAll;
    @InjectView(R.id.iv_all)
    ImageView mIvAll;
    @InjectView(R.id.rlv_transation_record)
    RecyclerView mRlvRetailAll;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout mRltNoData;

    /**
     * Replaced on each first-page response; later pages call notifyDataSetChanged on whichever
     * instance the latest first page created.
     */
    private TradingRecordAdapter recordAdapter;
    /**
     * One map per filter entry, keyed "name", in the same order as the filter indices sent to the
     * server.
     */
    private List<Map<String, String>> filterItems;
    /**
     * 1-based number of the page last requested; every load path and the rollback read and change
     * it.
     */
    private int pageNum = 1;
    private FilterPopupWindow filterPopup;
    private ListView filterListView;
    private SimpleAdapter filterAdapter;
    /**
     * Holds the list object taken from the first-page response; later pages append into it, and
     * the adapter shows this same list.
     */
    private List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> records = new ArrayList<>();
    /**
     * Position of the selected filter entry; refresh and load-more reuse it, and 0 is the entry
     * that loads all records.
     */
    private int filterIndex = 0;


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transaction_record);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        mTvTitle.setText("交易记录");
        //默认请求全部记录第一页
        pageNum = 1;
        // Both callbacks of the request close this dialog through hideLoading.
        showLoadingMessage("加载中", "请稍候...");
        // Null because no refresh gesture is in progress, so this first load finishes no header or
        // footer.
        loadAllRecords(null);
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Must run before setTransparentStatusBar, whose SimpleAdapter is built over filterItems.
        initFilterItems();
        // Builds the filter popup, its dismiss handling and the item click that reloads page 1.
        setTransparentStatusBar();
    }

    @Override
    protected void onLayoutReady(Bundle mSavedInstanceState) {
        super.onLayoutReady(mSavedInstanceState);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 under the current filter, so the success
                // handler replaces the list rather than appending to it.
                pageNum = 1;
                loadFilteredRecords(refreshLayout, filterIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented before the bound check. If lastPage is still 0 because no
                // response has arrived yet, the first load-more stops here and restores pageNum.
                pageNum++;
                // Example: with lastPage 3 and pageNum 3, the increment gives 4 > 3, so pageNum
                // returns to 3 and no request is made.
                if (pageNum > lastPage) {
                    pageNum--;
                    refreshLayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                    return;
                }
                // Sent with the advanced pageNum; if the request fails, rollBackFailedLoad
                // decrements it again.
                loadFilteredRecords(refreshLayout, filterIndex);


            }
        });
    }

    @Override
    public void refresh() {

    }

    //加载全部记录
    @SuppressLint("CheckResult")
    private void loadAllRecords(final RefreshLayout refreshLayout) {
        ApiClient.getInstance(this)
                .create(ApiService.class)
                .getBalanceLogsPage(pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<TradingRecordbean>() {
                    @Override
                    public void accept(TradingRecordbean tradingRecordbean) {
                        hideLoading();
                        // The branch depends on the shared pageNum at the time the response
                        // arrives, not at the time the request was made.
                        if (pageNum == 1) {
                            // Only a non-null list of size zero counts as empty; it shows the
                            // no-data view and hides the whole refresh layout.
                            if (tradingRecordbean.getList().getList().getData() != null && tradingRecordbean.getList().getList().getData().size() == 0) {
                                mRltNoData.setVisibility(View.VISIBLE);
                                TransactionRecordActivity.this.refreshLayout.setVisibility(View.GONE);
                            } else {
                                mRltNoData.setVisibility(View.GONE);
                                TransactionRecordActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                                // The response's list becomes the backing list, and a new layout
                                // manager and adapter are installed over it.
                                records = tradingRecordbean.getList().getList().getData();
                                mRlvRetailAll.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recordAdapter = new TradingRecordAdapter(activity, R.layout.rlv_item_earning_detail, records);
                                mRlvRetailAll.setAdapter(recordAdapter);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh(2000);
                                }
                            }
                        } else {
                            // Later pages are appended to the list the current adapter shows, and
                            // the adapter is then told that the whole data set changed.
                            records.addAll(tradingRecordbean.getList().getList().getData());
                            recordAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after every successful response so that onLoadMore can refuse
                        // pages past the server's last one.
                        lastPage = tradingRecordbean.getList().getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request undoes any increment made by a load-more.
                        hideLoading();
                        rollBackFailedLoad(refreshLayout);
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                    }
                });
    }


    /**
     * Last page number from the most recent response; it is 0 until a response arrives and again
     * after a filter change.
     */
    private int lastPage;

    /**
     * Uses pageNum to tell a failed load-more from a failed refresh. Above 1 it is a load-more, so
     * the page steps back (for example from 3 to 2) and the footer is finished as failed. At 1 the
     * header is finished as failed. A null layout, as in the initial or filter load, only keeps
     * the page step.
     */
    private void rollBackFailedLoad(RefreshLayout refreshLayout) {
        if (pageNum > 1) {
            pageNum--;
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
        } else if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
    }

    private void setTransparentStatusBar() {
        View view = View.inflate(this, R.layout.popwin_supplier_list, null);
        this.filterPopup = new FilterPopupWindow(view, -1, -1);
        this.filterPopup.setOutsideTouchable(true);
        // A background drawable is set so the popup can be dismissed by touching outside it.
        this.filterPopup.setBackgroundDrawable(new BitmapDrawable());
        this.filterPopup.setFocusable(true);
        this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores the down arrow and full window opacity, whichever way the popup closes.
            public void onDismiss() {
                mIvAll.setImageDrawable(null);
                mIvAll.setBackgroundResource(R.mipmap.down);
                setWindowAlpha(TransactionRecordActivity.this, 1.0f);
            }
        });
        this.filterListView = (ListView) view.findViewById(R.id.popwin_supplier_list_lv);
        this.filterAdapter = new SimpleAdapter(this, this.filterItems, R.layout.item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        this.filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Resets paging to page 1 and lastPage to 0 before reloading, so a load-more started
            // before the response arrives is refused.
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                filterPopup.dismiss();
                // The label in the filter bar becomes the chosen entry's name.
                String sortName = (String) ((Map) filterItems.get(index)).get("name");
                mTvAll.setText(sortName);
                mIvAll.setImageDrawable(null);
                mIvAll.setBackgroundResource(R.mipmap.down);
                filterIndex = index;
                pageNum = 1;
                lastPage = 0;
                loadFilteredRecords(null, index);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadFilteredRecords(final RefreshLayout refreshLayout, int filter) {
        // Index 0 is the entry for all records and goes through the unfiltered request. Any other
        // index is sent as the filter value; for example, index 2 becomes getBalanceLogs(2,
        // pageNum).
        if (filter == 0) {
            loadAllRecords(refreshLayout);
        } else {
            ApiClient.getInstance(this)
                    .create(ApiService.class)
                    .getBalanceLogs(filter, pageNum)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<TradingRecordbean>() {
                        @Override
                        public void accept(TradingRecordbean tradingRecordbean) {
                            hideLoading();
                            // Same handling as loadAllRecords: page 1 either replaces the list and
                            // adapter or shows the no-data view, later pages append, and lastPage
                            // is then updated.
                            if (pageNum == 1) {
                                if (tradingRecordbean.getList().getList().getData() != null && tradingRecordbean.getList().getList().getData().size() == 0) {
                                    mRltNoData.setVisibility(View.VISIBLE);
                                    TransactionRecordActivity.this.refreshLayout.setVisibility(View.GONE);
                                } else {
                                    mRltNoData.setVisibility(View.GONE);
                                    TransactionRecordActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                                    records = tradingRecordbean.getList().getList().getData();
                                    mRlvRetailAll.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    recordAdapter = new TradingRecordAdapter(activity, R.layout.rlv_item_earning_detail, records);
                                    mRlvRetailAll.setAdapter(recordAdapter);
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh(2000);
                                    }
                                }
                            } else {
                                records.addAll(tradingRecordbean.getList().getList().getData());
                                recordAdapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore(2000);
                                }
                            }
                            lastPage = tradingRecordbean.getList().getList().getLast_page();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            // A failure steps the page back the same way as a failure of the
                            // unfiltered request.
                            rollBackFailedLoad(refreshLayout);
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), TransactionRecordActivity.this));
                        }
                    });
        }

    }

    private void initFilterItems() {
        this.filterItems = new ArrayList();
        // The array order fixes each entry's index, and that index is the filter value sent to the
        // server, so reordering entries changes what each one requests.
        String[] names = new String[]{"全部", "余额充值", "余额支付订单", "售后退款", "余额提现", "余额提现退回", "分销贷款", "试销订单收益", "自提订单邮费支付", "自提订单邮费退回"};
        for (String name : names) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", name);
            this.filterItems.add(map);
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_all:
                // Builds the popup if it does not exist yet; filterItems must already be set by
                // then.
                if (filterPopup == null) {
                    setTransparentStatusBar();
                }
                // The adapter is attached again each time the popup opens.
                filterListView.setAdapter(filterAdapter);
                // Dims the activity window to 0.4 while the popup is open; onDismiss sets it back
                // to 1.0.
                setWindowAlpha(this, 0.4f);
                filterPopup.showAsDropDown(mRltAll);
                mIvAll.setImageDrawable(null);
                mIvAll.setBackgroundResource(R.mipmap.up);

                break;
        }
    }

    /**
     * Sets the window's alpha and sets the dim flag to match: exactly 1.0 clears the flag, and any
     * other value sets it. setAttributes then applies the new alpha.
     */
    public static void setWindowAlpha(Activity activity, float aplha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = aplha;
        //2 即 FLAG_DIM_BEHIND
        if (aplha == 1.0f) {
            activity.getWindow().clearFlags(2);
        } else {
            activity.getWindow().addFlags(2);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shows the message through the context held in AppConstants, not through this activity.
     */
    public void showToast(String s) {
        UiUtils.showToast(AppConstants.context, s);
    }
}
