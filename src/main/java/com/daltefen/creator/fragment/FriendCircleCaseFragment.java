/*
 * Lists friend-circle material for one category, taken from the fragment arguments, with
 * pull-to-refresh, load-more and keyword search driven by SearchEvent, plus forwarding items to a
 * share manager via ForwardEvent. The counters page, lastPage and isLoadingMore are shared by the
 * gesture listeners, the event handlers, setUserVisibleHint and the network callbacks in
 * loadCircles. Together they decide whether a response replaces or extends the list. Registration
 * with EventBus happens in initViews and is undone in onDestroy. isActive stops visibility changes
 * from loading before initViews or after onDestroy.
 */
package com.daltefen.creator.fragment;

import android.Manifest;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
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

import org.greenrobot.eventbus.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class FriendCircleCaseFragment extends BaseFragment implements Refreshable {
    @InjectView(R.id.fragment_rlv_case)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Null until initViews, which lets aKeyForwardEvent ignore events that arrive earlier. It is
     * replaced by each first-page response.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> circles;
    private FriendCircleAdapter circleAdapter;
    private LinearLayoutManager layoutManager;
    private int page;
    private int lastPage;
    /**
     * Set to true in initViews and false in onDestroy. It gates reloads triggered by visibility.
     */
    private boolean isActive;
    private WeChatShare shareManager;
    /**
     * The category this instance serves. It defaults to -1 when the arguments carry no id, and
     * SearchEvent handling compares against it.
     */
    private int categoryId;
    private String keyword;
    /**
     * The keyword used by the last load triggered by visibility. A mismatch with keyword causes a
     * reload when the page becomes visible.
     */
    private String lastKeyword;
    /**
     * Set only by load-more and cleared by both callbacks. While set, a response is appended even
     * on page 1, and visibility reloads are skipped.
     */
    private boolean isLoadingMore;

    @Subscribe
    public void aKeyForwardEvent(ForwardEvent event) {
        if (event == null) return;
        int position = event.position;
        int type = event.type;
        if (circles == null) return;

        // Only type 1 leads to a share. Other types are ignored after the null checks.
        if (type == 1) {
            AppConfig.selectedAreaId = event.dataBean.getId();
            FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
            // For example, with three images a toast warns that only one is supported and the
            // first image is shared with the text. With no images, only the text is shared.
            if (imgs.size() >= 1) {
                if (imgs.size() > 1) {
                    UiUtils.showToast(getContext(), "不支持多张图片分享！");
                }
                shareImageAndText(imgs.get(0).getPath(), dataBean.getContent());
            } else {
                shareText(dataBean.getContent());
            }
        }
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent event) {
        if (event == null) return;
        int type = event.getType();
        // This local shadows the field. The comparison below checks the event's category against
        // this fragment's own.
        int categoryId = event.getCategoryId();
        // An empty keyword is stored as null, so the request sends no keyword, and
        // TextUtils.equals in setUserVisibleHint treats it as "no search".
        if (TextUtils.isEmpty(event.getKeyword())) {
            this.keyword = null;
        } else {
            this.keyword = event.getKeyword();
        }
        // Only events with a nonzero type for this category reload from page 1. Other fragments
        // listening on the same bus ignore the event.
        if (type != 0 && categoryId == this.categoryId) {
            page = 1;
            loadCircles(null);
        }
    }

    public void shareImageAndText(final String imagePath, final String text) {

        if (!UiUtils.isWeixinAvailable(this.activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        // Storage permission is needed because the image is written to a file before sharing.
        // Request code 17 identifies this request, and nothing happens unless every permission is
        // granted.
        PermissionHelper.request(getContext(), 17,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionHelper.AllGrantedListener() {
                    @Override
                    public void onAllGranted() {
                        copyTextAndSaveImage(imagePath, text);
                    }
                });
    }

    private void copyTextAndSaveImage(final String imagePath, final String content) {
        // The clipboard copy and toast are posted to the UI thread and run independently of the
        // image load below. Copying the text does not wait for the bitmap.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", content);
                clipboardManager.setPrimaryClip(clipData);
                UiUtils.showToast(AppConstants.context, "复制文本成功");
                hideLoading();
            }
        });
        // Loads the image as a bitmap asynchronously with the application context. The share only
        // happens in onResourceReady, once decoding succeeds.
        Glide.with(AppConstants.context)
                .asBitmap()
                .load(imagePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        shareBitmap(bitmap, transition);
                    }

                    public void shareBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The saved file path is passed to share together with the image content.
                        // The scene matches the one that shareText passes.
                        String imagePath = shareManager.saveBitmapToFile(resource);
                        shareManager.share(shareManager.createImageFileContent(resource), SendMessageToWX.Req.WXSceneTimeline, imagePath);
                    }
                });

    }

    /**
     * Text-only sharing writes no file, so unlike shareImageAndText it skips the storage
     * permission request.
     */
    public void shareText(String text) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        //创建对象
        shareManager.share(shareManager.createTextContent(text), SendMessageToWX.Req.WXSceneTimeline, "");
    }

    @Override
    public void refresh() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_circle_case, container, false);
        return view;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The guard prevents a second register call if initViews runs again for a recreated view,
        // because EventBus rejects registering the same subscriber twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        page = 1;
        isActive = true;
        categoryId = getArguments().getInt("id", -1);
        // Starts with an empty list so forward events are accepted before the first response
        // replaces it.
        circles = new ArrayList<>();
        loadCircles(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        // Assigned after the first request starts. The share paths read it only once an event or
        // user action arrives.
        shareManager = WeChatShare.getInstance(getContext());
    }

    /**
     * When the page becomes visible, it reloads page 1 only if the keyword changed since the last
     * such load. For example, with lastKeyword null and keyword "abc", it reloads and records
     * "abc". A second show with the same keyword does nothing. When the page is hidden, it closes
     * any running header or footer animation.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isActive && !isLoadingMore) {
                if (!TextUtils.equals(lastKeyword, keyword)) {
                    page = 1;
                    loadCircles(null);
                    lastKeyword = keyword;
                }
            }
        } else {
            // The visibility hint can arrive before injection or after views are cleared, so the
            // container may be null.
            if(refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected void onPostLayout(View v, final Bundle savedInstanceState) {
        super.onPostLayout(v, savedInstanceState);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshController) {
                page = 1;
                loadCircles(refreshController);
            }
        });
        // Flags load-more before the request so the success callback appends instead of
        // rebuilding, even though page is no longer 1.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshController) {
                page++;
                if (page > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    isLoadingMore = true;
                    loadCircles(refreshController);
                }
            }
        });
    }

    public void loadCircles(final RefreshLayout refreshController) {
        // Every call opens the loading dialog, including pull-to-refresh and search reloads. Both
        // callbacks close it.
        showLoadingMessage("加载中...", "请稍候...");
        ApiService apiService = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class);
        apiService.getFriendNews(categoryId, page, keyword)
                .compose(RxSchedulers.<FriendCircleMaterBean>applySchedulers())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) {
                        hideLoading();
                        // The list is replaced only for a genuine first-page load. A load-more
                        // response always takes the append branch.
                        if (page == 1 && !isLoadingMore) {
                            if (friendCircleMaterBean.getList().getData() != null && friendCircleMaterBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            circles = friendCircleMaterBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            circleAdapter = new FriendCircleAdapter(getContext(), R.layout.rlv_item_friend_circle, circles);
                            // Type 1 is passed to the adapter each time it is rebuilt, because a
                            // new adapter does not keep the previous setting.
                            circleAdapter.setType(1);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(circleAdapter);
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            // Cleared on success so the next visibility change or search can
                            // reload.
                            isLoadingMore = false;
                            circles.addAll(friendCircleMaterBean.getList().getData());
                            circleAdapter.notifyDataSetChanged();
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                        }
                        // Refreshed after every success, so the load-more bound tracks the latest
                        // server total.
                        lastPage = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed first page only closes the header. A failed later page closes
                        // the footer and, if it came from load-more, steps page back. For example,
                        // a failed request for page 3 leaves page at 2, so the next pull asks for
                        // 3 again.
                        if (page == 1) {
                            if (refreshController != null) {
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            if (refreshController != null) {
                                refreshController.finishLoadMore(2000);
                            }
                            if (isLoadingMore) {
                                page--;
                            }
                        }
                        // Always cleared on failure so the fragment does not stay stuck in append
                        // mode.
                        isLoadingMore = false;
                        String errorMsg = ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), FriendCircleCaseFragment.this);
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Uses the application-wide context, so the toast does not depend on this fragment still being
     * attached.
     */
    public void showToast(String message) {
        UiUtils.showToast(AppConstants.context, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so events no longer reach a destroyed fragment. Clearing isActive stops
        // later visibility hints from starting loads.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        isActive = false;
    }
}
