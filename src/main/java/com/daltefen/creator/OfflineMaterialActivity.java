/*
 * Shows a paged list of offline materials that the user can pull to refresh, scroll to extend with
 * further pages, and tap to open DownloadMaterialActivity for one item. initData builds the views
 * and adapter first and then attaches listeners, and the first load starts from initView. Every
 * load goes through loadData, which requests the page held in mPage and, on success, either
 * replaces the shared mList (page 1) or appends to it before handing it to the adapter. mPage and
 * mLastPage are the shared paging state: refresh resets mPage to 1, load-more advances it, and a
 * failed later page rolls it back.
 */
package com.daltefen.creator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.daltefen.creator.adapter.OfflineMaterialAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.OfflineMaterialBean;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.listener.OnItemClickListener;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OfflineMaterialActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rlt_offline_material)
    RecyclerView mRltOfflineMaterial;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OfflineMaterialAdapter mAdapter;
    /**
     * Items currently shown; replaced on page 1, appended to for later pages, and indexed by
     * adapter position when an item is clicked.
     */
    private List<OfflineMaterialBean.ListBean.DataBean> mList;
    /**
     * 1-based number of the page being or last requested.
     */
    private int mPage;
    /**
     * Last page number reported by the server; it stays 0 until a load succeeds, so a load-more
     * before that is treated as having no more data (mPage 2 > 0).
     */
    private int mLastPage;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_offline_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run first: it creates mAdapter, which initListener dereferences.
        initView(savedInstanceState);
        initListener(savedInstanceState);
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This loading dialog is dismissed by hideLoading in both the success and the error
        // callback of loadData.
        showLoadingMessage("加载中...", "请稍候...");
        mPage = 1;
        mTvTitle.setText("线下素材");
        mList = new ArrayList<>();
        mRltOfflineMaterial.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new OfflineMaterialAdapter(mContext);
        mRltOfflineMaterial.setAdapter(mAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // The request starts only after the adapter is attached, so the success callback always
        // has an adapter to fill.
        loadData();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                // p is used directly as an index into mList, so the adapter's item order must
                // match mList.
                int id = mList.get(p).getId();
                Intent intent = new Intent(OfflineMaterialActivity.this, DownloadMaterialActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes loadData replace the list instead of appending to it.
                mPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is advanced before the check; e.g. with mLastPage 3 and mPage 3 it becomes
                // 4, the footer is marked as having no more data, and no request is sent.
                mPage += 1;
                // past the last page reported by the server
                if (mPage > mLastPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                    return;
                } else {
                    loadData();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    public void loadData() {
        ApiClient.getInstance(mContext.getApplicationContext()).create(ApiService.class).getOfflineMaterials(mPage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<OfflineMaterialBean>() {
                    @Override
                    public void accept(OfflineMaterialBean offlineMaterialBean) {
                        hideLoading();
                        // The empty state shows only for an empty first page; an empty later page
                        // keeps the list visible.
                        if (mPage == 1 && offlineMaterialBean.getList().getData().size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (mPage == 1) {
                            // Page 1 adopts the server's list object itself as mList, so later
                            // addAll calls extend that list.
                            mList = offlineMaterialBean.getList().getData();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            mList.addAll(offlineMaterialBean.getList().getData());
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore();
                            }
                        }
                        mAdapter.setItems(mList);
                        // Updated after every successful page; onLoadMore compares the next page
                        // number against this value.
                        mLastPage = offlineMaterialBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (mPage == 1) {
                            if (refreshLayout != null) {
                                // Passing false ends the header animation as a failed refresh.
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(false);
                            }
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again; page 1 needs no rollback because refresh always
                            // sets it.
                            mPage -= 1;
                        }
                        // ErrorHandler turns the throwable into a message, which is passed to
                        // showError.
                        showError(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), OfflineMaterialActivity.this));
                    }
                });
    }


    public void showError(String message) {

    }
}
