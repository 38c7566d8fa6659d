/*
 * Shows one category's paged friend-circle posts, with the category id read from the fragment
 * arguments, and shares a chosen post to the WeChat timeline. initViews reads the category,
 * registers with EventBus and starts the first loadData. onPostLayout wires pull-to-refresh to
 * reload page 1, and load-more to fetch the next page up to lastPage. loadData replaces the list
 * and adapter for a first-page load and appends otherwise, with page, lastPage, keyword and
 * loadingMore shared across these paths. A SearchEvent of non-zero type for this category reloads
 * it, and a ForwardEvent of type 4 is handled only by the visible tab.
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

public class FriendsCircleDynamicFragment extends BaseFragment implements Refreshable {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Category this instance lists, taken from the "id" argument, or -1 when that key is absent;
     * both requests and search events are matched against it.
     */
    private int categoryId;
    /**
     * Set by initViews and cleared in onDestroy; setUserVisibleHint reloads only while it is true.
     */
    private boolean initialized;
    /**
     * Search text sent with every request; null rather than empty, as searchFriendsCircleListEvent
     * normalises it.
     */
    private String keyword;
    /**
     * Keyword of the last visibility-triggered reload; a different keyword when the tab becomes
     * visible causes a page-1 reload.
     */
    private String lastKeyword;
    /**
     * True while a load-more request is pending; it routes the response to the append branch and
     * blocks visibility reloads meanwhile.
     */
    private boolean loadingMore;

    /**
     * 1-based page to request; refresh, search and visibility reloads reset it to 1, and load-more
     * increments it first.
     */
    private int page;
    /**
     * Last page number from the most recent successful response; it is 0 until one arrives, so an
     * early load-more stops at once.
     */
    private int lastPage;
    /**
     * Posts the adapter shows; it is replaced by first-page responses and extended by later pages.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataList;

    private LinearLayoutManager layoutManager;
    private FriendCircleAdapter adapter;

    /**
     * Obtained at the end of initViews and used by both share paths.
     */
    private WeChatShare shareHelper;

    public FriendsCircleDynamicFragment() {
    }

    @Subscribe
    public void aKeyForwardEvent(ForwardEvent forwardEvent) {
        if (forwardEvent != null) {
            // Every subscriber of this fragment type gets each ForwardEvent; posType 4 selects the
            // posts of this list, and only the tab the user sees handles it.
            int actionType = forwardEvent.position;
            int posType = forwardEvent.type;
            // 4 is the adapter type this list uses
            if (dataList != null&& posType==4 && getUserVisibleHint()) {

                // The post id is written to the shared AppConfig.selectedAreaId before the share
                // starts.
                AppConfig.selectedAreaId = forwardEvent.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean contentBean = forwardEvent.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> mImgsBeanList = contentBean.getImgs();
                // With two or more images a toast appears and only the first image is shared; with
                // none, only the text is shared.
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
     * Stores the keyword for every event, but reloads page 1 only for a non-zero type whose
     * category matches this instance. Example: type 1 with category 7 reloads only the tab created
     * with id 7; other tabs pick up the keyword when they next become visible.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent searchEvent) {
        if (searchEvent != null) {
            int actionType = searchEvent.getType();
            // This local shadows the field, which is why the comparison below names
            // this.categoryId.
            int categoryId = searchEvent.getCategoryId();
           if (TextUtils.isEmpty(searchEvent.getKeyword())){
                keyword = null;
            }else {
               keyword = searchEvent.getKeyword();
            }
            if (actionType !=0 && categoryId == this.categoryId) {
                page = 1;
                loadData(null);
            }
        }
    }

    /**
     * Stops with a toast when WeChat is not installed. Otherwise it requests storage write
     * permission, because the image is saved to a file before sharing, and continues only once
     * every requested permission is granted.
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
     * First copies the post text to the clipboard, then loads the image as a Bitmap with Glide;
     * the share itself happens in onResourceReady after the download completes.
     */
    private void copyTextAndLoadImage(String imgUrl, String message) {
        // Clipboard, toast and hideLoading are posted to the UI thread, whatever thread calls
        // this.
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
                        // asBitmap guarantees a Bitmap resource, so the cast of the untyped
                        // target's argument holds.
                        shareBitmap((Bitmap) resource, transition);
                    }

                    public void shareBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The path of the saved file is handed to the timeline share together with
                        // the image content.
                        String path = shareHelper.saveBitmapToFile(bitmap);
                        shareHelper.share(shareHelper.createImageFileContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, path);
                    }
                });
    }

    /**
     * Shares only the text to the timeline after the install check, with no permission request and
     * an empty file path.
     */
    public void shareTextOnly(String weixing) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        shareHelper.share(shareHelper.createTextContent(weixing), SendMessageToWX.Req.WXSceneTimeline, "");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }

    /**
     * Order matters: categoryId must be read before the first loadData so that request targets
     * this category. getArguments() must be non-null here, or the read fails.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.page = 1;

        initialized = true;
        categoryId =  getArguments().getInt("id", -1);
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
            // Skipped before initViews and while a load-more is pending, so that request's page
            // counter is not reset.
            if (initialized && !loadingMore) {

                // TextUtils.equals treats two nulls as equal, so a tab that has never been
                // searched does not reload when shown.
                if (!TextUtils.equals(lastKeyword, keyword)) {
                    page = 1;
                    loadData(null);
                    lastKeyword = keyword;
                }
            }
        } else {
            // Hiding the tab closes any running header or footer animation; the null check covers
            // calls made before injection.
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
            public void onRefresh(RefreshLayout refreshController) {
                // Refresh restarts at page 1 with loadingMore false, so the response takes the
                // replace branch.
                page = 1;
                loadData(refreshController);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                // Example: with lastPage 2 and page 2 shown, page becomes 3 and exceeds lastPage,
                // so the footer closes after 1000 ms with a toast and no request is made.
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
     * Requests the current page of this category for the keyword. A page-1 load without load-more
     * replaces the list and rebuilds the adapter; anything else appends. The controller is the
     * layout that triggered the call, or null, and is closed after 2000 ms. CheckResult is
     * suppressed because subscribe's Disposable is not stored.
     */
    @SuppressLint("CheckResult")
    public void loadData(RefreshLayout refreshController) {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this.activity.getApplicationContext())
                .create(ApiService.class)
                .getFriendNews(categoryId, page, keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean bean) {
                        hideLoading();
                        if (page == 1 && !loadingMore) {
                            // The empty view appears only for a non-null list of size zero; a null
                            // list takes the else branch and hides it.
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            // The response list itself becomes the adapter's list, so later
                            // appends land in the list the adapter displays.
                            dataList = bean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            adapter = new FriendCircleAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                            // Type 4 here is the same value that aKeyForwardEvent checks in
                            // posType.
                            adapter.setType(4);

                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        }  else {
                            // Clearing the flag lets the next refresh or visibility reload take
                            // the replace branch again.
                            loadingMore = false;
                            dataList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Set on both branches, so the next load-more compares against the newest
                        // response's last page.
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
                            // Any failure on a page above 1 steps page back by one, whether or not
                            // loadingMore was set.
                            page--;
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Reset after every failure so later loads can take the replace branch
                        // again.
                        loadingMore = false;
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendsCircleDynamicFragment.this));
                    }
                });
    }

    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Unregisters from EventBus, matching initViews, and clears initialized so later visibility
     * changes start no load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        initialized = false;
    }


}
