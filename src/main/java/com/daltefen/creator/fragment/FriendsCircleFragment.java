/*
 * Shows one category's friend-circle material as a paged, pull-to-refresh list, and shares an item
 * to the WeChat timeline on request. initViews registers on the default EventBus, reads the
 * arguments and starts the first loadData; onPostLayout wires refresh and load-more to loadData;
 * onDestroy unregisters. The page, lastPage, keyword and loadingMore fields are shared by these
 * listeners, the EventBus handlers, setUserVisibleHint and loadData's callbacks, and they decide
 * whether a response replaces or extends the list.
 */
package com.daltefen.creator.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.FriendCircleAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.FriendCircleMaterBean;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.event.ForwardEvent;
import com.daltefen.creator.event.SearchEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.qimo.PermissionHelper;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.share.WeChatShare;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class FriendsCircleFragment extends BaseFragment implements Refreshable {

    private WeChatShare shareManager;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    List<FriendCircleMaterBean.ListBean.DataBean> dataList;
    private FriendCircleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * page is the 1-based page being requested, and lastPage is the newest response's last_page.
     * With lastPage 3 and page 3, pulling up gives page 4, so no request is sent.
     */
    private int page, lastPage;
    /**
     * Read from the 'id' argument, -1 if absent; 0 selects getFriendNewsPage, and any other value
     * selects getFriendNews for that category.
     */
    private int categoryId;
    private String keyword = null;
    /**
     * Holds the keyword used by the last visibility-triggered reload; when it differs from
     * keyword, setUserVisibleHint reloads page 1.
     */
    private String lastKeyword = null;
    private List<FriendCircleMaterialTopBean.ListBean> tabList = new ArrayList();
    private int currentTab = 0;
    private int matchedTabCount = 0;
    private boolean isAlive;//fragment 是否存活
    /**
     * True from a load-more request until its response or error, so the success handler appends
     * instead of replacing and setUserVisibleHint skips its reload.
     */
    private boolean loadingMore;

    @Subscribe
    public void aKeyForwardEvent(ForwardEvent event) {
        if (event != null) {
            int status = event.position;
            int currTab = event.type;
            if (dataList != null && currTab == currentTab) {
                AppConfig.selectedAreaId = event.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                // if the item has an image, copy its text and then share the first image
                if (imgs.size() >= 1) {
                    if (imgs.size() > 1) {
                        UiUtils.showToast(getContext(), "不支持多张图片分享！");
                    }
                    shareContent(imgs.get(0).getPath(), dataBean.getContent());
                } else {
                    shareTextOnly(dataBean.getContent());
                }
            }
        }
    }

    /**
     * Returns early without WeChat; otherwise it requests storage write permission with code 17.
     * The copy and share run only from onAllGranted, since the image is saved to a file before
     * sharing.
     */
    public void shareContent(String ImageUrl, String shareText) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        PermissionHelper.request(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.AllGrantedListener() {
            @Override
            public void onAllGranted() {
                copyAndShareImage(ImageUrl, shareText);
            }
        });
    }

    /**
     * Runs two independent steps: the clipboard write is posted to the UI thread, while Glide
     * loads the image URL as a bitmap and hands it to shareBitmap when it is ready.
     */
    private void copyAndShareImage(final String ImageUrl, final String shareText) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", shareText));
                UiUtils.showToast(AppConstants.context, "复制文本成功");
                hideLoading();
            }
        });
        Glide.with(AppConstants.context).asBitmap().load(ImageUrl).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                shareBitmap((Bitmap) resource, transition);
            }

            public void shareBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                String path = shareManager.saveBitmapToFile(bitmap);
                shareManager.share(shareManager.createImageFileContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, path);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                shareTextOnly(shareText);
            }

        });
    }

    public void shareTextOnly(String text) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        shareManager.share(shareManager.createTextContent(text), SendMessageToWX.Req.WXSceneTimeline, "");
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent event) {
        if (event != null) {
            final int currTab = event.getType();
            final int cgyId = event.getCategoryId();
            // An empty search string becomes null, so it compares equal to an unset lastKeyword.
            if (TextUtils.isEmpty(event.getKeyword())) {
                keyword = null;
            } else {
                keyword = event.getKeyword();
            }
            if (currTab == 0 || (currTab != 0 && cgyId == categoryId)) {
                page = 1;
                loadData(null);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_all, container, false);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isAlive = true;
        dataList = new ArrayList<>();
        categoryId = getArguments().getInt("id", -1);
        tabList = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        currentTab = getArguments().getInt("currTab", 0);
        loadData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        shareManager = WeChatShare.getInstance(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isAlive && !loadingMore) {
                if (!TextUtils.equals(lastKeyword, keyword)) {
                    page = 1;
                    loadData(null);
                    lastKeyword = keyword;
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the check. Past lastPage the footer closes after 1000 ms with
                // a toast, and nothing is requested.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    // Set before loadData so that the response is appended rather than replacing
                    // the list.
                    loadingMore = true;
                    loadData(refreshLayout);
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    public void loadData(final RefreshLayout refreshController) {
        showLoadingMessage("加载中...", "请稍候...");
        // category 0 uses the general list request
        (categoryId == 0
                ? ApiClient.getInstance(this.activity.getApplicationContext())
                        .create(ApiService.class).getFriendNewsPage(page, keyword)
                : ApiClient.getInstance(this.activity.getApplicationContext())
                        .create(ApiService.class).getFriendNews(categoryId, page, keyword))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean bean) {
                        hideLoading();
                        // A full reload is page 1 with no load-more pending; anything else is a
                        // continuation.
                        if (page == 1 && !loadingMore) {
                            // The no-data view shows only for a non-null empty list. A null list
                            // keeps the recycler visible and is swapped for an empty ArrayList
                            // below, so later appends have a list to add to.
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            dataList.clear();
                            dataList = bean.getList().getData();
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
                            adapter = new FriendCircleAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                            recyclerView.setLayoutManager(layoutManager);
                            // With tab ids [3, 5, 8] and categoryId 5, the match is at index 1,
                            // giving type 2. With no match now or earlier, type 0 is set below.
                            for (int i = 0; i < tabList.size(); i++) {
                                if (tabList.get(i).getId() == categoryId) {
                                    // the adapter type is the tab position shifted by one
                                    adapter.setType(i + 1);
                                    matchedTabCount++;
                                    break;
                                }
                            }
                            if (matchedTabCount == 0) {
                                adapter.setType(0);
                            }
                            recyclerView.setAdapter(adapter);
                            if (refreshController != null) {
                                // Closes the refresh header after 2000 ms; refreshController is
                                // null for loads from initViews, searches and visibility changes.
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            loadingMore = false;
                            dataList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Stored after either branch for the next onLoadMore check.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (page == 1) {

                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Cleared on any error so that later visibility reloads and full-reload
                        // handling are not held off.
                        loadingMore = false;
                        String message = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendsCircleFragment.this);
                        showToast(message);
                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isAlive = false;
    }

    @Override
    public void refresh() {
    }
}
