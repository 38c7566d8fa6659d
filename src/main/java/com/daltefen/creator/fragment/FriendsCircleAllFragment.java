/*
 * Shows the unfiltered, paged list of friend-circle posts and shares a chosen post to the WeChat
 * timeline. initViews registers with EventBus, sets page to 1 and starts the first loadData.
 * onPostLayout then wires pull-to-refresh to reload page 1, and load-more to fetch the next page
 * up to lastPage. loadData replaces the list and adapter for a first-page load and appends
 * otherwise; page, lastPage, keyword and loadingMore are the state these paths share. A
 * SearchEvent sets the keyword for later loads, and a ForwardEvent of type 0 copies the post text
 * and shares its first image, or only its text.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.FriendCircleAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.FriendCircleMaterBean;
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

public class FriendsCircleAllFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Set by initViews and cleared in onDestroy; setUserVisibleHint reloads only while it is true,
     * because visibility callbacks can arrive before the views are injected.
     */
    private boolean initialized;
    /**
     * Search text sent with every request; kept null rather than empty, as
     * searchFriendsCircleListEvent normalises it.
     */
    private String keyword;
    /**
     * Keyword used by the last reload that setUserVisibleHint started; a different keyword when
     * the tab becomes visible causes a page-1 reload.
     */
    private String lastKeyword;
    /**
     * True while a load-more request is pending; it routes the response to the append branch and
     * stops setUserVisibleHint from resetting page meanwhile.
     */
    private boolean loadingMore;

    /**
     * 1-based page to request; refresh, search and visibility reloads reset it to 1, and load-more
     * increments it before checking lastPage.
     */
    private int page;
    /**
     * Last page number from the most recent successful response; it is 0 until one arrives, so an
     * early load-more gives page 2 > 0 and stops.
     */
    private int lastPage;
    /**
     * Posts the adapter shows; a first-page response replaces it and later pages are appended to
     * it.
     */
    List<FriendCircleMaterBean.ListBean.DataBean> dataList;

    private LinearLayoutManager layoutManager;
    private FriendCircleAdapter adapter;

    /**
     * Obtained at the end of initViews and used by both share paths.
     */
    private WeChatShare shareHelper;

    public FriendsCircleAllFragment() {
    }

    /**
     * Handles a share request posted on EventBus for adapter type 0. It records the post id in
     * AppConfig.selectedAreaId, then shares the first image together with the text, or only the
     * text when the post has no images.
     */
    @Subscribe
    public void aKeyForwardEvent(ForwardEvent forwardEvent) {
        if (forwardEvent != null) {
            int actionType = forwardEvent.position;
            int posType = forwardEvent.type;
            // 0 is the adapter type this list uses
            if (dataList != null&&posType ==0) {

                AppConfig.selectedAreaId = forwardEvent.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean contentBean = forwardEvent.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> mImgsBeanList = contentBean.getImgs();
                // Example: with three images a toast says multi-image sharing is not supported,
                // and only imgs[0] is shared; with zero images it falls through to shareTextOnly.
                if (mImgsBeanList.size() >= 1) {
                    if (mImgsBeanList.size() > 1) {
                        UiUtils.showToast(getContext(), "不支持多张图片分享！");
                    }
                    shareImageAndText(mImgsBeanList.get(0).getPath(), contentBean.getContent());
                } else {
                    shareTextOnly(contentBean.getContent());
                }

            }
        }
    }

    /**
     * Stops with a toast when WeChat is not installed. Otherwise it asks for storage write
     * permission, since the image is later saved to a file, and continues only when every
     * requested permission is granted.
     */
    public void shareImageAndText(String imgUrl, String content) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        PermissionHelper.request(getContext(), 17, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionHelper.AllGrantedListener() {
            @Override
            public void onAllGranted() {
                copyTextAndLoadImage(imgUrl, content);

            }
        });
    }

    /**
     * Copies the post text to the clipboard, then downloads the image as a Bitmap with Glide. The
     * actual share happens later in onResourceReady, so the text copy and the image share are
     * separate steps.
     */
    private void copyTextAndLoadImage(String imgUrl, String message) {
        // Clipboard, toast and hideLoading are posted to the UI thread, whatever thread the
        // permission callback uses to call this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", message);
                cm.setPrimaryClip(mClipData);
                UiUtils.showToast(AppConstants.context, "复制文本成功");
                hideLoading();
            }
        });
        Glide.with(AppConstants.context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // asBitmap above makes Glide deliver a Bitmap, so this cast of the raw
                        // resource holds.
                        shareBitmap((Bitmap) resource, transition);
                    }

                    public void shareBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The file path of the saved bitmap goes with the image content to the
                        // timeline share.
                        String path = shareHelper.saveBitmapToFile(bitmap);
                        shareHelper.share(shareHelper.createImageFileContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, path);
                    }
                });
    }

    /**
     * Shares the text alone to the timeline after the same install check; this path asks for no
     * permission and passes an empty file path.
     */
    public void shareTextOnly(String weixing) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        shareHelper.share(shareHelper.createTextContent(weixing), SendMessageToWX.Req.WXSceneTimeline, "");
    }


    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent searchEvent) {
        if (searchEvent != null) {
            int actionType = searchEvent.getType();
            if (TextUtils.isEmpty(searchEvent.getKeyword())) {
                keyword = null;
            } else {
                keyword = searchEvent.getKeyword();
            }
            //刷新“所有”页面
            if (actionType == 0 ) {
                page = 1;
                loadData(null);
            }

        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_all, container, false);
    }

    /**
     * Does the setup the other callbacks rely on: EventBus registration, guarded against
     * registering twice, then the page reset, the initialized flag, a non-null list so forward
     * events pass their check, and finally the first load.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.page = 1;

        initialized = true;

        dataList = new ArrayList<>();

        loadData(null);

        // Only the styling of the header and footer is set here; their listeners are attached in
        // onPostLayout.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        shareHelper = WeChatShare.getInstance(getContext());
    }

    @Override
    public void refresh() {

    }

    /**
     * 这个方法在fragment 切换时调用
     *
     * @param isVisibleToUser 对用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped before initViews and while a load-more is pending, so the page counter of
            // that request is not reset under it.
            if (initialized && !loadingMore) {
                // TextUtils.equals treats two nulls as equal, so a tab that has never been
                // searched does not reload. Example: lastKeyword null and keyword "shoes" reloads
                // page 1 and then records "shoes".
                if (!TextUtils.equals(lastKeyword, keyword)) {
                    page = 1;
                    loadData(null);
                    lastKeyword = keyword;
                }

            }
        } else {
            // Hiding the tab closes any header or footer animation still running; the null check
            // covers calls that arrive before the views are injected.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);

        // Refresh restarts at page 1 with loadingMore false, so the response takes the replace
        // branch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page = 1;
                loadData(refreshController);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Example: with lastPage 3 and page 3 shown, page becomes 4 and exceeds lastPage.
                // The footer then closes after 1000 ms with a no-more-data toast, and no request
                // is sent.
                page++;
                if (page > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    // Set before loadData so the response is appended to the current list.
                    loadingMore = true;
                    loadData(refreshController);
                }

            }

        });
    }

    /**
     * Requests the current page for the keyword and routes the result. A page-1 load without
     * load-more replaces the list and rebuilds the adapter; anything else appends. The controller
     * is the layout that triggered the call, or null for loads started in code. CheckResult is
     * suppressed because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    public void loadData(RefreshLayout refreshController) {
        // The dialog shown here is closed by hideLoading at the start of both the success and the
        // error consumer.
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this.activity.getApplicationContext())
                .create(ApiService.class)
                .getFriendNewsPage(page, keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean bean) {

                        hideLoading();
                        if (page == 1 && !loadingMore) {
                            // A null data list is shown as an empty list.
                            if (bean.getList().getData() == null || bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            dataList = bean.getList().getData() != null ? bean.getList().getData() : new ArrayList<>();

                            // A new layout manager and adapter are built for every first-page
                            // load, bound to the list just received.
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter = new FriendCircleAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                            adapter.setType(0);

                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        }
                        else {
                                // Clearing the flag here lets the next refresh or visibility
                                // reload take the replace branch again.
                                loadingMore = false;
                                dataList.addAll(bean.getList().getData());
                                adapter.notifyDataSetChanged();
                                if (refreshController != null) {
                                    refreshController.finishLoadMore(2000);
                                }
                            }
                            // Set on both branches, so the next load-more compares against the
                            // newest response's last page.
                            lastPage = bean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // page has already been bumped on a failed load-more, so it is stepped back
                        // and a retry asks for the same page.
                        if (page == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Only a load-more steps page back; a failed refresh leaves page at 1.
                        if (loadingMore) {
                            page--;
                        }
                        loadingMore = false;
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendsCircleAllFragment.this));
                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Unregisters from EventBus, matching initViews, and clears initialized so a later visibility
     * change starts no load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        initialized = false;
    }


}
