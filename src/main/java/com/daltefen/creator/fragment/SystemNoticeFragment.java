/*
 * Shows a paged list of system notices with pull-to-refresh and load-more against a single
 * endpoint, getNotices. initViews starts page 1 and sets up the list and the refresh header and
 * footer; onPostLayout adds the item click and the two listeners. page, lastPage and noticeList
 * are shared between the listeners and the loadNotices callbacks: page 1 replaces the list, later
 * pages append, and each success stores the last page number. Tapping a row opens
 * AnnouncementDetailsActivity with that notice's id.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.AnnouncementDetailsActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.SystemNoticeAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.StoreMsgBean;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description 系统公告
 */
public class SystemNoticeFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.refreshLayout) SmartRefreshLayout  refreshLayout;
    @InjectView(R.id.rlv_sys_msg)   RecyclerView        recyclerView;
    @InjectView(R.id.llt_all)       LinearLayout        llt_all;
    private LinearLayoutManager                         layoutManager;
    private SystemNoticeAdapter                         systemNoticeAdapter;
    /**
     * The same list object the adapter was last given, which the click handler indexes by
     * position.
     */
    private List<StoreMsgBean.ListBean.DataBean>        noticeList;
    /**
     * 1-based; set back to 1 on start and on every refresh.
     */
    private int                                         page;
    /**
     * Stays 0 until the first success, so a load-more before then turns page 2 into the
     * no-more-data branch.
     */
    private int                                         lastPage;//最后一页


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_systemnotice, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        noticeList = new ArrayList<>();
        page = 1;

        // loadNotices shows the same dialog again, so the first load asks for it twice; either
        // callback hides it.
        showLoadingMessage("加载中","请稍候...");
        loadNotices(null);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        systemNoticeAdapter = new SystemNoticeAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(systemNoticeAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        systemNoticeAdapter.setOnItemClickListener(new IntListener() {
            @Override
            public void onValue(int position) {
                // The row position indexes noticeList, the list passed to setNotices after each
                // success.
                StoreMsgBean.ListBean.DataBean dataBean = noticeList.get(position);
                Intent intent = new Intent(activity, AnnouncementDetailsActivity.class);
                // Only the notice's id is passed, under the key "id".
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback replace noticeList instead of
                // appending to it.
                page = 1;
                loadNotices(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before the check; a failed request rolls it back, and a refresh later
                // resets it to 1.
                page++;
                if (page <= lastPage) {
                    loadNotices(refreshlayout);
                } else {
                    // With lastPage 2 and page 2, a pull makes page 3 and lands here: the footer
                    // closes after 1000 ms and no request is sent.
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                }
            }
        });
    }

    //网络请求-加载公告数据
    @SuppressLint("CheckResult")
    private void loadNotices(final RefreshLayout refreshlayout) {
        // Shown on every call, including refresh and load-more, and hidden again by whichever
        // callback runs.
        showLoadingMessage("加载中","请稍候...");
        ApiClient.getInstance(activity)
                .create(ApiService.class)
                .getNotices(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<StoreMsgBean>() {
                       @Override
                       public void accept(StoreMsgBean noticeBean) {
                           hideLoading();
                               // Uses page as it stands when the response arrives.
                               if (page == 1) {
                                   // Only a non-null, empty page 1 shows the empty view; a null
                                   // list hides it.
                                   if (noticeBean.getList().getData() != null && noticeBean.getList().getData().size() == 0) {
                                       llt_all.setVisibility(View.VISIBLE);
                                   } else {
                                       llt_all.setVisibility(View.GONE);
                                   }
                                   // Replaces the list with the response's own list object, so a
                                   // later page appends into it.
                                   noticeList = noticeBean.getList().getData();
                                   if (refreshlayout != null) {
                                       refreshlayout.finishRefresh(2000);
                                   }
                               } else {
                                   noticeList.addAll(noticeBean.getList().getData());
                                   if (refreshlayout != null) {
                                       refreshlayout.finishLoadMore(2000);
                                   }
                               }
                               systemNoticeAdapter.setNotices(noticeList);
                               // Set after each success; the next load-more compares against it.
                               lastPage = noticeBean.getList().getLast_page();
                       }
                   }, new io.reactivex.functions.Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable error) {
                           hideLoading();
                           // A failed page 1 leaves the list as it was; a failed later page steps
                           // page back, so if page 4 fails, page returns to 3.
                           if (page == 1) {
                               if (refreshlayout != null) {
                                   refreshlayout.finishRefresh(2000);
                               }
                           } else {
                               page--;
                               if (refreshlayout != null) {
                                   refreshlayout.finishLoadMore(2000);
                               }
                           }
                           // ErrorHandler turns the error into the text shown, given the
                           // application and this fragment.
                           showToast(ErrorHandler.INSTANCE.toMessage(error, MyApplication.getInstance(), SystemNoticeFragment.this));
                       }
                   }
                );
    }

    /**
     * Empty; notices reload only through the pull-to-refresh and load-more listeners.
     */
    @Override
    public void refresh() {

    }
    /**
     * Shows the text through UiUtils with the application-wide AppConstants.context.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
