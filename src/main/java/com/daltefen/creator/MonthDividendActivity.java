/*
 * Shows a paged list of MonthDividendBean entries fetched through ApiService.getMonthlyBonuses,
 * with pull-to-refresh, pull-to-load-more and rows that expand. initData builds the list and
 * starts the first page load behind a loading dialog, and onLayoutReady wires the refresh,
 * load-more and row-click listeners. All load paths go through loadData, which shares pageNum,
 * lastPage, dataList and selectedPosition with those listeners. Page 1 replaces the list, higher
 * pages are appended, and a failed later page rolls pageNum back. Rows act as an accordion: at
 * most one entry is open, and the open position is restored after a refresh.
 */
package com.daltefen.creator;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.MonthDividendAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.MonthDividendBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.listener.ViewIndexListener;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MonthDividendActivity extends BaseActivity {

    @InjectView(R.id.rlv_month_dividend)
    RecyclerView mRlvMonthDividend;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MonthDividendAdapter adapter;
    /**
     * Rows the adapter shows. loadData replaces this reference with the page-1 response list and
     * appends later pages to it, so the click listener always walks the list last given to the
     * adapter.
     */
    private List<MonthDividendBean.ListBean.DataBean> dataList = new ArrayList<>();
    private com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper loadMoreAdapter;
    /**
     * Page to request next; 1 means a fresh load that replaces the list instead of appending.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged as the first argument of every getMonthlyBonuses call.
     */
    private int pageSize = 1;

    @InjectView(R.id.layout_no_data)
    LinearLayout linearLayout;
    /**
     * Highest page number from the last successful response. It is 0 until the first response
     * arrives, so a load-more before then is refused (pageNum 2 > 0).
     */
    private int lastPage;

    /**
     * Index of the last clicked row, kept across refreshes so the same row opens again.
     */
    private int selectedPosition;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_month_dividend);
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("月度分红");
        mRlvMonthDividend.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonthDividendAdapter(this);
        loadMoreAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(adapter);
        loadMoreAdapter.setLoadMoreView(R.layout.rlv_loader_data);
        mRlvMonthDividend.setAdapter(adapter);
        pageNum = 1;
        showLoadingMessage("加载中", "请稍候...");
        // With a null layout, the first load finishes no refresh animation and only hides the
        // loading dialog.
        loadData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes loadData replace the list rather than append to it.
                pageNum = 1;
                loadData(refreshlayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with lastPage 3 and pageNum 3, the next pull makes pageNum 4, which
                // exceeds lastPage, so no request is sent and only the toast appears.
                pageNum += 1;
                if (pageNum > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(refreshlayout);
                }
            }
        });

        adapter.setOnItemClickListener(new ViewIndexListener() {
            @Override
            public void onViewIndex(int position, View v) {
                // The clicked row flips its open flag while every other row is forced closed, then
                // the whole adapter is redrawn.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        if (dataList.get(i).isOpen()) {
                            ImageView img_drop_down = v.findViewById(R.id.img_drop_down);
                            // Opening animates the arrow from 0 to 180 degrees. Closing runs from
                            // -180 to -360, which looks like turning from 180 back to 0.
                            rotateBack(img_drop_down, -180);
                            dataList.get(i).setOpen(false);
                        } else {
                            ImageView img_drop_down = v.findViewById(R.id.img_drop_down);
                            rotateTo(img_drop_down, 180);
                            dataList.get(i).setOpen(true);
                        }
                    } else {
                        dataList.get(i).setOpen(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Remembered so the next page-1 response can reopen this row.
                selectedPosition = position;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadData(RefreshLayout refreshlayout) {
        ApiClient.getInstance(activity)
                .create(ApiService.class)
                .getMonthlyBonuses(pageSize, pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MonthDividendBean>() {
                    @Override
                    public void accept(MonthDividendBean monthDividendBean) {
                        hideLoading();
                        if (pageNum == 1) {
                            // An empty page-1 list shows the no-data layout, and a non-empty one
                            // hides it again.
                            if (monthDividendBean.getList().getData() != null && monthDividendBean.getList().getData().size() == 0) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                                // The bounds check covers a refresh that returns fewer rows: with
                                // selectedPosition 5 and only 3 rows, nothing is reopened.
                                if (selectedPosition < monthDividendBean.getList().getData().size()) {
                                    monthDividendBean.getList().getData().get(selectedPosition).setOpen(true);
                                }
                            }
                            dataList = monthDividendBean.getList().getData();
                            if (refreshlayout != null) {
                                // The delay keeps the indicator visible for 2000 ms before it
                                // closes; the load-more branch does the same.
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            dataList.addAll(monthDividendBean.getList().getData());
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        adapter.setItems(dataList);
                        // Refreshed on every success so the load-more check uses the latest page
                        // count.
                        lastPage = monthDividendBean.getList().getLast_page();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageNum == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            // Rolling back keeps pageNum on the last page that loaded, so the next
                            // pull asks for the failed page again; a failed page 3 leaves pageNum
                            // at 2.
                            pageNum--;
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // Both page-1 and later-page failures end here, with ErrorHandler turning
                        // the throwable into the toast text.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MonthDividendActivity.this));
                    }
                });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The animation always starts from 0, whatever the view's current angle, and lasts 400 ms.
     */
    public void rotateTo(View targetView, float angle) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "rotation", 0, angle);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Starts from the given angle and ends at -360, so rotateBack(v, -180) spins half a turn back
     * to upright.
     */
    public void rotateBack(View targetView, float rotate) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "rotation", rotate, -360);
        animator.setDuration(400);
        animator.start();
    }

    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

}
