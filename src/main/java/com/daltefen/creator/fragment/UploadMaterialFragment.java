/*
 * Lists uploaded materials for one category in a paged list, with the same pull-to-refresh and
 * load-more scheme as the order list: pageIndex, lastPage, dataList and adapter are shared between
 * listeners and loadData's callbacks. Category 0 is loaded through searchUserFriendNews and every
 * other category through searchUserNews. The fragment is registered on EventBus from initViews
 * until onDestroy. A ForwardMaterialEvent for its tab either shares the material to the WeChat
 * timeline or opens it for editing, a SearchEvent stores the keyword and reloads the matching
 * category, and an UploadCheckEvent reloads page 1. Sharing checks that WeChat is installed, asks
 * for storage permission, copies the text and shares the first image through watermarkHelper.
 */
package com.daltefen.creator.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.UploadMaterialDetailActivity;
import com.daltefen.creator.adapter.FriendCircleMaterialAdapter;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.bean.UploadMaterialListBean;
import com.daltefen.creator.event.ForwardMaterialEvent;
import com.daltefen.creator.event.SearchEvent;
import com.daltefen.creator.event.UploadCheckEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.qimo.PermissionHelper;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.widget.share.WeChatShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class UploadMaterialFragment extends BaseFragment implements Refreshable {

    @InjectView(R.id.refreshLayout)

    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.fragment_rlv_dynamic)

    RecyclerView recyclerView;

    @InjectView(R.id.llt_all)

    RelativeLayout noDataLayout;


    /**
     * Rebuilt on every page-1 response. Load-more relies on it being the adapter that holds the
     * current dataList.
     */
    private FriendCircleMaterialAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * 1-based page for the next request. It is set to 1 by initViews, by pulls and by both reload
     * events, raised by load-more, and lowered again when a load-more fails.
     */
    private int pageIndex;

    /**
     * Read from the "id" argument, -1 if that argument is absent. 0 selects searchUserFriendNews;
     * any other value, -1 included, goes to searchUserNews. SearchEvent also matches against this
     * value.
     */
    private int categoryId;

    /**
     * Null until initViews runs, which is what uploadMaterialEvent checks. After a page-1 response
     * it is the response's own list.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataList;

    private int lastPage;

    /**
     * Null means no keyword: an empty keyword from a SearchEvent is stored as null. The value is
     * passed as is to whichever endpoint loadData calls.
     */
    private String searchKeyword = null;

    private String filterText = null;

    /**
     * Set at the end of initViews. Both share paths dereference it, so they depend on initViews
     * having run.
     */
    private WeChatShare watermarkHelper;


    /**
     * Replaced by the "type" argument in initViews. Its order gives the tab positions, offset by
     * one in setSelectedPosition, and it is passed on to the edit screen.
     */
    private List<FriendCircleMaterialTopBean.ListBean> topList = new ArrayList<>();
    /**
     * From the "currTab" argument, default 0. A ForwardMaterialEvent whose tab differs from this
     * value is ignored by this instance.
     */
    private int currTab = 0;


    /**
     * Counts page-1 loads that found categoryId in topList. It only grows, so after one match the
     * fallback to position 0 no longer runs.
     */
    private int matchedCount = 0;

    /**
     * Acts only when dataList exists and the event's tab equals currTab. For 一键转发 it records the
     * material id in AppConfig.selectedAreaId and shares the material. For 重新编辑 it opens
     * UploadMaterialDetailActivity with edit=true, the material id and topList as the "type"
     * extra. Any other action does nothing.
     */
    @Subscribe
    public void uploadMaterialEvent(ForwardMaterialEvent event) {

        if (event != null) {
            int adapterType = event.adapterType;
            int curTab = event.currTab;

            int id = event.material.getId();
            String filter = event.action;


            // dataList is still null when initViews has not run. In that case the toast is shown
            // whatever the event's tab is.
            if (dataList != null) {
                if (curTab == currTab) {

                    if (TextUtils.equals("一键转发", filter)) {

                        AppConfig.selectedAreaId = event.material.getId();

                        UploadMaterialListBean.ListBean.DataBean friendDynamicBean = event.material;
                        List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = friendDynamicBean.getImgs();
                        // Example: a material with three images shares only the first image's
                        // path, together with its text; a material with no images is shared as
                        // text only.
                        if (imgs.size() >= 1) {
                            saveAndCopy(imgs.get(0).getPath(), friendDynamicBean.getContent());
                        } else {
                            shareText(friendDynamicBean.getContent());
                        }
                    } else if (TextUtils.equals("重新编辑", filter)) {
                        // topList is cast to Serializable so that it can be put into the intent as
                        // an extra.
                        startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).putExtra("edit", true).putExtra("id", id).putExtra("type", (Serializable) topList));
                    }
                }
            } else {
                UiUtils.showToast(getContext(), "数据异常，请刷新重试！");
            }

        }

    }


    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent event) {

        if (event != null) {
            int isCurrent = event.getType();
            int curTab = event.getCategoryId();

            // TextUtils.isEmpty treats null and "" alike, so either one clears the search.
            if (TextUtils.isEmpty(event.getKeyword())) {
                searchKeyword = null;
            } else {
                searchKeyword = event.getKeyword();
            }

            // The keyword is stored for every fragment, but only the fragment whose category
            // matches (0 for 全部) reloads. The others use the new keyword on their next load.
            if (curTab == categoryId) {
                pageIndex = 1;

                loadData(null);
            }


        }

    }


    /**
     * Reloads page 1 in every registered instance, with no tab or category check. The controller
     * is null, so no refresh animation is ended.
     */
    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent event) {

        if (event != null) {

            pageIndex = 1;
            loadData(null);

        }

    }

    /**
     * If WeChat is not installed, a long toast is shown and nothing else happens. Otherwise the
     * copy and share run only from the all-granted listener.
     */
    public void saveAndCopy(final String imagePath, final String content) {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // 17 is passed to PermissionHelper as the request code for WRITE_EXTERNAL_STORAGE.
            PermissionHelper.request(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.AllGrantedListener() {
                @Override
                public void onAllGranted() {
                    saveImageAndCopyText(imagePath, content);
                }
            });

        }

    }

    /**
     * The clipboard write is posted to the UI thread before Glide starts loading the image. The
     * two run independently, so the text is copied even if the image never loads.
     */
    private void saveImageAndCopyText(final String imagePath, final String content) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", content);
                clipboard.setPrimaryClip(clip);
                UiUtils.showToast(AppConstants.context, "复制文本成功");
            }
        });


        // asBitmap makes Glide deliver a Bitmap, which is why the raw SimpleTarget's Object
        // resource can be cast in onResourceReady.
        Glide.with(AppConstants.context).asBitmap().load(imagePath).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onBitmapReady((Bitmap) resource, transition);
            }

            // Writes the bitmap to a file to obtain the thumb path, then shares the image content
            // to the WeChat timeline scene with that path.
            public void onBitmapReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                String thumbUrl = watermarkHelper.saveBitmapToFile(resource);
                watermarkHelper.share(watermarkHelper.createImageFileContent(resource), SendMessageToWX.Req.WXSceneTimeline, thumbUrl);
            }
        });


    }

    /**
     * Makes the same WeChat check as saveAndCopy but requests no permission. It shares a text
     * message to the timeline with an empty thumb path.
     */
    public void shareText(String content) {

        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            watermarkHelper.share(watermarkHelper.createTextContent(content), SendMessageToWX.Req.WXSceneTimeline, "");
        }

    }


    @Override

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);

    }

    @Override

    protected void initViews(View rootView, Bundle savedInstanceState) {

        // The isRegistered check stops a repeated initViews call from registering this instance
        // twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        pageIndex = 1;
        // getArguments() must be non-null here, because all three values below are read from it.
        categoryId = getArguments().getInt("id", -1);
        // The "type" argument must hold the tab list, since loadData iterates topList on every
        // page-1 response.
        topList = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        currTab = getArguments().getInt("currTab", 0);
        // Starts as an empty list so that the first response's dataList.clear() has a list to work
        // on.
        dataList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // The first load starts before onPostLayout installs the listeners and before
        // watermarkHelper is set.
        loadData(null);


        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        refreshLayout.setRefreshFooter(new BallPulseFooter(activity)

                .setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale)

                .setAnimatingColor(getResources().getColor(R.color.colorMain)));


        watermarkHelper = WeChatShare.getInstance(getContext());

    }

    @Override

    protected void onPostLayout(View rootView, Bundle savedInstanceState) {

        super.onPostLayout(rootView, savedInstanceState);

        // A pull sets page 1, so the response replaces the list and the adapter.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {

            @Override

            public void onRefresh(final RefreshLayout refreshController) {

                pageIndex = 1;

                loadData(refreshController);

            }

        });


        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

            @Override

            public void onLoadMore(final RefreshLayout refreshController) {
                // Example: with lastPage 2 and pageIndex 2, the index becomes 3 and exceeds
                // lastPage, so the footer closes after 1000 ms and no request is sent.
                pageIndex = pageIndex + 1;
                if (pageIndex > lastPage) {
                    refreshController.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(refreshController);
                }


            }

        });

    }

    /**
     * Shows the loading message on every call, pulls included, and picks the endpoint by
     * categoryId. The two branches handle responses in the same way. CheckResult is suppressed
     * because the returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    public void loadData(final RefreshLayout refreshController) {

        showUnableCancelLoadingMessage("加载中...", "请稍候...");

        // Note the argument order: searchUserFriendNews takes (page, keyword), while
        // searchUserNews takes (category, keyword, page).
        if (categoryId == 0) {
            ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)

                    .searchUserFriendNews(pageIndex, searchKeyword)

                    .compose(RxSchedulers.applySchedulers())

                    .subscribe(new io.reactivex.functions.Consumer<UploadMaterialListBean>() {

                        @Override

                        public void accept(UploadMaterialListBean friendCircleMaterialListBean) {
                            hideLoading();
                            if (pageIndex == 1) {


                                // A null data list counts as non-empty here: the list stays
                                // visible and the null list is given to the adapter.
                                if (friendCircleMaterialListBean.getList().getData() != null && friendCircleMaterialListBean.getList().getData().size() == 0) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    noDataLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                // clear() empties the previous page-1 list, which the old adapter
                                // still holds; the field is then pointed at the response's list.
                                dataList.clear();
                                dataList = friendCircleMaterialListBean.getList().getData();
                                adapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                                // Select the tab of this category; without a match the first tab is selected
                                for (int i = 0; i < topList.size(); i++) {

                                    if (topList.get(i).getId() == categoryId) {
                                        // Positions are shifted by one against topList, position 0
                                        // being the tab used when nothing matches. Example:
                                        // categoryId 7 at topList index 2 selects position 3.
                                        adapter.setSelectedPosition(i + 1);
                                        matchedCount++;
                                        break;
                                    }
                                }

                                // Checks the cumulative field, not a count for this response
                                // alone.
                                if (matchedCount == 0) {
                                    adapter.setSelectedPosition(0);
                                }

                                recyclerView.setAdapter(adapter);

                                if (refreshController != null) {

                                    refreshController.finishRefresh(2000);
                                }

                            } else {

                                // Appends to the list the current adapter was built on;
                                // notifyDataSetChanged then redraws all rows.
                                dataList.addAll(friendCircleMaterialListBean.getList().getData());

                                adapter.notifyDataSetChanged();

                                if (refreshController != null) {

                                    refreshController.finishLoadMore(2000);
                                }

                            }
                            // Updated by every success, page 1 or later, and read by the load-more
                            // listener before each next request.
                            lastPage = friendCircleMaterialListBean.getList().getLast_page();
                        }

                    }, new io.reactivex.functions.Consumer<Throwable>() {

                        @Override

                        public void accept(Throwable throwable) {
                            hideLoading();
                            // pageIndex is rolled back when a load-more fails, so the next pull
                            // requests that page again.
                            if (pageIndex == 1) {
                                if (refreshController != null) {

                                    refreshController.finishRefresh(2000);
                                }
                            } else {
                                pageIndex = pageIndex - 1;
                                if (refreshController != null) {

                                    refreshController.finishLoadMore(2000);
                                }
                            }

                            // ErrorHandler turns the throwable into a message using the
                            // application and this fragment, and the message is shown as a toast.
                            showToast(ErrorHandler.INSTANCE.toMessage(throwable,

                                    MyApplication.getInstance(), UploadMaterialFragment.this));

                        }

                    });
        } else {
            // Any categoryId other than 0, including -1 when the "id" argument is missing, is
            // loaded here.
            ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class)

                    .searchUserNews(categoryId, searchKeyword, pageIndex)

                    .compose(RxSchedulers.applySchedulers())

                    .subscribe(new io.reactivex.functions.Consumer<UploadMaterialListBean>() {

                        @Override

                        public void accept(UploadMaterialListBean uploadMaterialListBean) {
                            hideLoading();
                            // Same handling as the category-0 branch: rebuild on page 1, append on
                            // later pages.
                            if (pageIndex == 1) {


                                if (uploadMaterialListBean.getList().getData() != null && uploadMaterialListBean.getList().getData().size() == 0) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    noDataLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                dataList.clear();
                                dataList = uploadMaterialListBean.getList().getData();
                                adapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                                // Select the tab of this category; without a match the first tab is selected
                                for (int i = 0; i < topList.size(); i++) {

                                    if (topList.get(i).getId() == categoryId) {
                                        adapter.setSelectedPosition(i + 1);
                                        matchedCount++;
                                        break;
                                    }
                                }

                                if (matchedCount == 0) {
                                    adapter.setSelectedPosition(0);
                                }

                                recyclerView.setAdapter(adapter);

                                if (refreshController != null) {

                                    refreshController.finishRefresh(2000);
                                }

                            } else {

                                dataList.addAll(uploadMaterialListBean.getList().getData());

                                adapter.notifyDataSetChanged();

                                if (refreshController != null) {

                                    refreshController.finishLoadMore(2000);
                                }

                            }
                            lastPage = uploadMaterialListBean.getList().getLast_page();
                        }

                    }, new io.reactivex.functions.Consumer<Throwable>() {

                        @Override

                        public void accept(Throwable throwable) {
                            hideLoading();
                            // Same rollback as the category-0 branch: a failed load-more puts back
                            // the previous page number.
                            if (pageIndex == 1) {
                                if (refreshController != null) {

                                    refreshController.finishRefresh(2000);
                                }
                            } else {
                                pageIndex = pageIndex - 1;
                                if (refreshController != null) {

                                    refreshController.finishLoadMore(2000);
                                }
                            }

                            showToast(ErrorHandler.INSTANCE.toMessage(throwable,

                                    MyApplication.getInstance(), UploadMaterialFragment.this));

                        }

                    });

        }

    }

    /**
     * Uses the app-wide context in AppConstants, so it does not depend on this fragment's context.
     */
    public void showToast(String message) {

        UiUtils.showToast(AppConstants.context, message);

    }

    /**
     * Pairs with the registration in initViews; after this call, EventBus delivers no more events
     * to this instance.
     */
    @Override

    public void onDestroy() {

        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * The Refreshable hook has an empty body; reloads come only from the listeners and the events
     * above.
     */
    @Override

    public void refresh() {

    }

}
