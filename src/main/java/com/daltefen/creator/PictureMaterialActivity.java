/*
 * Shows picture materials in a two-column grid, fetched page by page from the API, with
 * pull-to-refresh and load-more. The listeners and the request callbacks share pageNum. Refresh
 * sets it to 1 and load-more increments it. setTransparentStatusBar then requests that page, and
 * its callbacks read pageNum again to decide whether to replace or append the list. Each
 * successful response updates lastPage, which stops load-more. An empty first page swaps the list
 * for noDataLayout.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.PictureMaterialAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.PictureMaterialBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PictureMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlv_picture_material)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PictureMaterialAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * This is the list the adapter was built on. Page 1 replaces it with the response's own list
     * and builds a new adapter around it. Later pages add into this same object, so
     * notifyDataSetChanged sees the new items.
     */
    private List<PictureMaterialBean.ListBean.DataBean> dataList;
    private int pageNum;//页数
    /**
     * Stays 0 until the first successful response arrives. Before then any load-more moves pageNum
     * to 2 or more, which is greater than 0, so it reports no more data.
     */
    private int lastPage;//最大的页数  （最大的页数 == 当前页数时 不允许加载）

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_picture_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading dialog stays up until one of the request callbacks calls hideLoading.
        showLoadingMessage("加载中...","请稍候...");
        pageNum = 1;
        mTvTitle.setText("图片素材");
        dataList = new ArrayList<>();
        //设置 Header 为 贝塞尔雷达 样式
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        setTransparentStatusBar();
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                // Resetting to page 1 makes the success callback replace dataList and rebuild the
                // adapter instead of appending.
                pageNum = 1;
                setTransparentStatusBar();
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // The page is incremented before the check. For example, with lastPage 3 and
                // pageNum 3, the next load-more makes pageNum 4, which is greater than 3, so no
                // request is sent. pageNum stays at 4 until a refresh resets it.
                pageNum++;
                if (pageNum > lastPage) {
                    refreshController.finishLoadMoreWithNoMoreData();
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    setTransparentStatusBar();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.rlt_back})
    public void onViewClicked(View view) {
        // This handler is reached through the listener set in the view injector. Only the back
        // control is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        // Requests page pageNum. Both callbacks read pageNum when they run, not when the request
        // was made, so they depend on it not changing while the request is in flight.
        ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getGeneralizeImages(pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<PictureMaterialBean>() {
                    @Override
                    public void accept(PictureMaterialBean data) {
                        hideLoading();
                        // Only an empty first page counts as no data. An empty later page keeps
                        // the list visible and simply appends nothing.
                        if (pageNum == 1 && data.getList().getData().size() == 0){
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (pageNum == 1) {
                            dataList = data.getList().getData();
                            // Guards against refreshLayout being null, which happens once the
                            // injector's reset has run.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            dataList.addAll(data.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        // A new layout manager and adapter are built for page 1; later pages
                        // notify the existing adapter so the scroll position is kept.
                        if (pageNum == 1) {
                            // The grid has two columns. Setting a new adapter resets the list to
                            // the top, which fits a fresh page 1.
                            layoutManager = new GridLayoutManager(PictureMaterialActivity.this, 2);
                            adapter = new PictureMaterialAdapter(PictureMaterialActivity.this, R.layout.rlv_item_pictures_material, dataList);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Updated after every successful page, so a change in the server's last
                        // page takes effect on the next load-more.
                        lastPage = data.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // Only the indicator matching the failed request is closed, with failure:
                        // refresh for page 1, load-more otherwise. A failed later page is retried
                        // on the next load-more.
                        if (pageNum == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            // Undoes the increment from onLoadMore. For example, if loading page 3
                            // fails, pageNum goes back to 2, and the next load-more asks for page
                            // 3 again.
                            pageNum--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(),PictureMaterialActivity.this));
                    }
                });
    }

    public void showMessage(String message) {

    }
}
