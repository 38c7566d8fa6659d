/*
 * Shows a paged list of store notifications with pull-to-refresh and load-more. initViews reads
 * the saved level id, requests the first page and sets up the list and the refresh header and
 * footer; onPostLayout then attaches the item click and the refresh and load-more listeners. Both
 * loaders share the page, lastPage and list fields: page 1 replaces the list and toggles the empty
 * view, higher pages append, and each success stores the server's last page number that load-more
 * checks against. The level id picks the endpoint once, and every later request reuses that
 * choice.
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
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.PartnerDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.StoreMsgAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.StoreMsgBean;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description 店铺通知
 */
public class StoreMsgFragment extends BaseFragment implements Refreshable{

    /**
     * Bound by id through StoreMsgFragment$$ViewInjector; llt_all is the empty-state layout, shown
     * only when page 1 comes back as an empty, non-null list.
     */
    @InjectView(R.id.refreshLayout) SmartRefreshLayout  refreshLayout;
    @InjectView(R.id.rlv_store_msg) RecyclerView        recyclerView;
    @InjectView(R.id.llt_all)       LinearLayout        llt_all;
    private LinearLayoutManager                         layoutManager;
    private StoreMsgAdapter                             storeMsgAdapter;
    /**
     * Holds the list handed to the adapter; page 1 swaps in the server's own list object and later
     * pages append into that same object.
     */
    private List<StoreMsgBean.ListBean.DataBean>        storeMsgList;
    /**
     * 1-based page number sent with each request; set to 1 on start and on every refresh.
     */
    private int                                         page;
    /**
     * Stays 0 until the first success, so a load-more before then goes to the no-more-data branch:
     * page becomes 2, and 2 > 0.
     */
    private int                                         lastPage;//最后一页
    /**
     * Read once in initViews; 0 and 1 choose loadStoreMessages, and any other value, including the
     * -1 default when nothing is stored, chooses loadPartnerMessages.
     */
    private int levelId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storemsg, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        storeMsgList = new ArrayList<>();
        page = 1;

        // The loading dialog is hidden by whichever callback of the first request runs.
        showLoadingMessage("加载中","请稍候...");
        levelId = SpHelper.getInt(getContext(), "levelId", -1);
        if (levelId == 0 || levelId == 1) {
            // A null refresh layout makes the callbacks skip finishRefresh and finishLoadMore,
            // since no gesture started this first load.
            loadStoreMessages(null);
        } else {
            loadPartnerMessages(null);
        }
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        storeMsgAdapter = new StoreMsgAdapter(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(storeMsgAdapter);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        // The clicked position is not read: every row opens PartnerDetailActivity with the same
        // fixed "partner" extra.
        storeMsgAdapter.setOnItemClickListener(new IntListener() {
            @Override
            public void onValue(int postion) {
                Intent intent = new Intent(activity, PartnerDetailActivity.class);
                intent.putExtra("partner", "待审核");
                startActivity(intent);
            }
        });

        // A pull-down restarts from page 1, so the success callback replaces the list rather than
        // appending to it.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (levelId == 0 || levelId == 1) {
                    loadStoreMessages(refreshlayout);
                } else {
                    loadPartnerMessages(refreshlayout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check and is not rolled back here, so it keeps
                // rising past lastPage; a failed page is stepped back in the error callback so it is
                // asked for again, and a later refresh resets it to 1.
                page++;
                if (page <= lastPage) {
                    if (levelId == 0 || levelId == 1) {
                        loadStoreMessages(refreshlayout);
                    } else {
                        loadPartnerMessages(refreshlayout);
                    }
                } else {
                    // Closes the footer after 1000 ms without sending a request; for example, with
                    // lastPage 3 and page already 3, page becomes 4 and lands here.
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                }
            }
        });
    }

    //网络请求-加载数据
    @SuppressLint("CheckResult")
    private void loadStoreMessages(final RefreshLayout refreshlayout) {
        // Fetches the current page from getMessages and passes it through
        // RxSchedulers.applySchedulers before the callbacks, which update the views and the shared
        // page and list fields.
        ApiClient.getInstance(activity)
                .create(ApiService.class)
                .getMessages(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<StoreMsgBean>() {
                       @Override
                       public void accept(StoreMsgBean storeMsgBean) {
                               hideLoading();
                               // The branch uses page as it stands when the response arrives, not
                               // when the request was made.
                               if (page == 1) {
                                   // A null data list hides the empty view as well; only a
                                   // non-null list of size 0 shows it.
                                   if (storeMsgBean.getList().getData() != null && storeMsgBean.getList().getData().size() == 0) {
                                       llt_all.setVisibility(View.VISIBLE);
                                   } else {
                                       llt_all.setVisibility(View.GONE);
                                   }
                                   storeMsgList = storeMsgBean.getList().getData();
                                   if (refreshlayout != null) {
                                       // Delays the header's finish by 2000 ms.
                                       refreshlayout.finishRefresh(2000);
                                   }
                               } else {
                                   storeMsgList.addAll(storeMsgBean.getList().getData());
                                   if (refreshlayout != null) {
                                       refreshlayout.finishLoadMore(2000);
                                   }
                               }
                               storeMsgAdapter.setMessages(storeMsgList);
                               // Updated after every success, so the next load-more compares
                               // against the newest count.
                               lastPage = storeMsgBean.getList().getLast_page();
                       }
                   }, new io.reactivex.functions.Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable error) {
                           hideLoading();
                           // A failed first page leaves the list as it was; on a later page,
                           // page-- undoes the load-more increment. For example, a failed page 3
                           // leaves page at 2, so the next pull asks for page 3 again.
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
                           // The message text comes from ErrorHandler, which is given the
                           // application and this fragment.
                           showToast(ErrorHandler.INSTANCE.toMessage(error, MyApplication.getInstance(), StoreMsgFragment.this));
                       }
                   }
                );
    }

    //网络请求-加载数据
    @SuppressLint("CheckResult")
    private void loadPartnerMessages(final RefreshLayout refreshlayout) {
        // Same flow as loadStoreMessages, but against getAgencyMessages, and used when levelId is
        // neither 0 nor 1. The handling of page, lastPage, the empty view and the refresh layout
        // matches line for line.
        ApiClient.getInstance(activity)
                .create(ApiService.class)
                .getAgencyMessages(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<StoreMsgBean>() {
                    @Override
                    public void accept(StoreMsgBean storeMsgBean) {
                        hideLoading();
                        if (page == 1) {
                            if (storeMsgBean.getList().getData() != null && storeMsgBean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);
                            }
                            storeMsgList = storeMsgBean.getList().getData();
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            storeMsgList.addAll(storeMsgBean.getList().getData());
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // The adapter is handed the whole accumulated list, not just the new page.
                        storeMsgAdapter.setMessages(storeMsgList);
                        lastPage = storeMsgBean.getList().getLast_page();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        hideLoading();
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
                        showToast(ErrorHandler.INSTANCE.toMessage(error, MyApplication.getInstance(), StoreMsgFragment.this));
                    }
                });
    }

    /**
     * Empty; reloading is driven only by the refresh and load-more listeners.
     */
    @Override
    public void refresh() {

    }

    /**
     * Shows the text through UiUtils with the app-wide AppConstants.context rather than the
     * fragment's own context.
     */
    public void showToast(String msg){
        UiUtils.showToast(AppConstants.context,msg);
    }
}
