/*
 * Shows one category of friend-circle posts as a paged list with pull-to-refresh and load-more,
 * and shares a chosen post to the WeChat timeline. initViews registers on the default EventBus,
 * reads the category id and requests the first page. onPostLayout then wires the refresh and
 * load-more listeners. Both listeners, search events and visibility changes go through loadData,
 * and they coordinate through the shared page, lastPage, keyword and isLoadingMore fields. Forward
 * events of type 3 choose between text-only sharing and image-and-text sharing through
 * WeChatShare.
 */
package com.daltefen.creator.fragment;

import android.Manifest;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 朋友圈知识
 */

public class FriendsCircleKnowledgeFragment extends BaseFragment implements Refreshable{

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_knowledge)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Sent with every request and matched against the category of search events; it is -1 when the
     * arguments carry no id.
     */
    private int categoryId;
    /**
     * One-based page sent to the server; set back to 1 for pull-to-refresh, search and becoming
     * visible with a changed keyword, and increased by the load-more listener.
     */
    private int page;
    /**
     * Last page number from the most recent successful response. It stays 0 until then, so a
     * load-more before the first response is refused because page 2 is greater than 0.
     */
    private int lastPage;
    private FriendCircleAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Becomes true in initViews and false in onDestroy. setUserVisibleHint loads only while it is
     * true.
     */
    private boolean isReady;
    private WeChatShare shareHelper;
    /**
     * Current search text, or null after an empty search; it is sent unchanged with each request.
     */
    private String keyword;
    /**
     * Keyword used by the last reload that visibility triggered. It starts null like keyword, so
     * the first time the fragment becomes visible it does not repeat the load made by initViews.
     */
    private String lastKeyword;
    /**
     * Rows behind the adapter. initViews starts it empty so forward events pass the null check
     * early. Each first-page response replaces it, and later pages are appended to it.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataList;
    /**
     * Set by load-more and cleared by its response or error. While it is set, visibility changes
     * skip reloading, and a page-1 response is appended instead of replacing the list.
     */
    private boolean isLoadingMore;

    /**
     * 转发事件
     * @param event  具体的转发数据
     */
    @Subscribe
    public void aKeyForwardEvent(ForwardEvent event){

        if(event !=null){

            int position = event.position;
            int type = event.type;

            if (dataList !=null){
                if(type ==3){
                    // Stores the post id in the app-wide AppConfig before sharing starts.
                    AppConfig.selectedAreaId=event.dataBean.getId();
                    FriendCircleMaterBean.ListBean.DataBean bean = event.dataBean;
                    List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = bean.getImgs();

                    // Posts with images share only the first image, after a toast when there are
                    // several; for example three images give the toast and a share of imgs.get(0).
                    // A post with no images is shared as plain text.
                    if(imgs.size()>=1){

                        if (imgs.size()>1){
                            UiUtils.showToast(getContext(),"不支持多张图片分享！");
                        }
                        //图文分享
                        shareImageAndText(imgs.get(0).getPath(),bean.getContent());

                    }else {
                        //文字分享
                        shareText(bean.getContent());
                    }

                }

            }
        }

    }

    /**
     * 材料列表搜索事件
     * @param event
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchEvent event){

        if(event !=null){

            int type = event.getType();
            int id = event.getCategoryId();

            //1.获取输入框里面的搜索内容
            if(TextUtils.isEmpty(event.getKeyword())){
                // An empty keyword becomes null, so TextUtils.equals treats it the same as the
                // initial null lastKeyword.
                keyword = null;
            }else {
                keyword = event.getKeyword();
            }

            //2.请求网络进行搜索
            if(type !=0) {
                // The keyword was stored above for every event, but only a non-zero type aimed at
                // this category reloads now, from page 1 with no refresh layout to finish.
                if (id == categoryId) {
                    page = 1;
                    loadData(null);
                }
            }
        }

    }


    /**
     * 微信图文分享
     * @param imgPath
     * @param content
     */
    public void shareImageAndText(String imgPath,String content){

        // Without WeChat a long toast is shown and no permission is requested.
        if(!UiUtils.isWeixinAvailable(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        //进行存储权限判断
        PermissionHelper.request(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.AllGrantedListener() {
            @Override
            public void onAllGranted() {
                copyTextAndShareImage(imgPath,content);
            }
        });

    }

    /**
     * Puts the post text on the clipboard and loads the image as a bitmap to save and share.
     * shareImageFile receives only the image content and the saved path, so the text travels
     * through the clipboard.
     */
    private void copyTextAndShareImage(final String imgPath, final String content) {

        // The clipboard write, the toast and hideLoading are posted to the UI thread, separately
        // from the image load below.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取剪贴板管理器
                ClipboardManager  clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label",content);
                clipboard.setPrimaryClip(clip);
                showToast("复制文本成功");
                hideLoading();

            }
        });

        Glide.with(AppConstants.context)
                .asBitmap()
                .load(imgPath)
                .into(new SimpleTarget(){
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        // The untyped SimpleTarget delivers an Object, which is a Bitmap because
                        // asBitmap() was requested.
                        showBitmap((Bitmap) resource,transition);
                    }

                    public void showBitmap(Bitmap bitmap,com.bumptech.glide.request.transition.Transition<? super Bitmap> transition){

                        // The bitmap is saved to a file first, and that path goes to
                        // shareImageFile together with content built from the same bitmap.
                        String savedPath = shareHelper.saveBitmapToFile(bitmap);
                        shareHelper.shareImageFile(shareHelper.createImageFileContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, savedPath);
                    }
                });

    }


    /**
     * 微信文字分享
     * @param content
     */
    public void shareText(String content){

        if(!UiUtils.isWeixinAvailable(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        // Text sharing needs no permission or clipboard step; the text content goes straight to
        // the timeline scene with an empty third argument.
        shareHelper.share(shareHelper.createTextContent(content), SendMessageToWX.Req.WXSceneTimeline,"");
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the knowledge list layout whose ids the view injector binds.
        View view = inflater.inflate(R.layout.fragment_friend_circle_knowledge,parent,false);
        return view;
    }

    @Override
    protected void initViews(View parent, Bundle savedInstanceState) {

        // The check avoids a second registration, which EventBus rejects with an exception.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        page = 1;
        isReady = true;
        categoryId = getArguments().getInt("id", -1);
        dataList = new ArrayList<>();

        // The first page loads with no refresh layout, so its callbacks only hide the loading
        // message and fill the list.
        loadData(null);
        //1.设置下拉刷新风格
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //2.设置加载更多风格
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Both share paths use shareHelper, so sharing relies on initViews having run.
        shareHelper = WeChatShare.getInstance(getContext());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            if(isReady){
                // A pending load-more is not disturbed. Otherwise the list reloads from page 1 only
                // when the keyword changed, so returning to the tab does not refetch.
                if(!isLoadingMore){
                    if (!TextUtils.equals(lastKeyword,keyword)){
                        page = 1;
                        loadData(null);
                        lastKeyword = keyword;
                    }
                }
            }
        }else {
            // When hidden, any running refresh or load-more is ended at once as successful.
            // refreshLayout is null until the views are bound, hence the check.
            if(refreshLayout !=null){

                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh always restarts at page 1 and passes the layout so loadData can
                // end the refresh animation.
                page=1;
                loadData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page is advanced before the bound check. With lastPage 3, page 2 becomes 3 and
                // loads; page 3 becomes 4, which exceeds lastPage, so the footer closes after 1000
                // ms and a no-more-data toast shows.
                page++;
                if (page>lastPage){
                    refreshLayout.finishLoadMore(1000);

                    UiUtils.showToast(AppConstants.context,"没有更多数据了");

                }else {
                    // Set before the request so the response takes the append branch.
                    isLoadingMore= true;
                    loadData(refreshLayout);
                }
            }
        });

    }

    @SuppressLint("CheckResult")
    public void loadData(final RefreshLayout refreshLayout){
        showLoadingMessage("加载中...", "请稍候...");

        // The request reads categoryId, page and keyword when it is built, which is why callers
        // set page before calling.
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class).getFriendNews(categoryId,page,keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean response) {
                        hideLoading();

                        // A page-1 response replaces the list only when no load-more is pending;
                        // otherwise it falls to the append branch.
                        if (page==1 &&!isLoadingMore){

                            // The empty-state layout appears only for a non-null, empty list; a
                            // null list hides it.
                            if (response.getList().getData() !=null&&response.getList().getData().size() ==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            dataList = response.getList().getData();

                            // Every first page gets a new layout manager and a new adapter of type
                            // 3, built on the response list that later pages extend.
                            linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
                            adapter = new FriendCircleAdapter(getContext(), R.layout.rlv_item_friend_circle,dataList);
                            adapter.setType(3);

                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);

                            if(refreshLayout !=null){
                                // finishRefresh(2000) ends the refresh animation after a 2000 ms
                                // delay.
                                refreshLayout.finishRefresh(2000);
                            }

                        }else {

                            isLoadingMore = false;

                            // Later pages are appended, and the adapter redraws all rows.
                            dataList.addAll(response.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshLayout !=null){
                                refreshLayout.finishLoadMore(2000);
                            }

                        }

                        // Each successful response updates lastPage, so the next load-more checks
                        // against the newest count.
                        lastPage = response.getList().getLast_page();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        hideLoading();

                        //请求失败时处理方式
                        if (page == 1){
                            if(refreshLayout !=null){
                                refreshLayout.finishRefresh(2000);
                            }
                        }else {
                            page--;
                            if(refreshLayout !=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Cleared after errors too, so a failed load-more does not keep visibility
                        // changes from reloading.
                        isLoadingMore = false;
                        // ErrorHandler turns the throwable into the toast text, given the
                        // application and this fragment.
                        showToast(ErrorHandler.INSTANCE.toMessage( throwable,MyApplication.getInstance(),FriendsCircleKnowledgeFragment.this));

                    }
                });

    }

    /**
     * Toasts use the app-wide context from AppConstants, not the fragment's context.
     */
    public void showToast(String message){
        UiUtils.showToast(AppConstants.context,message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in initViews. Clearing isReady stops later visibility changes
        // from loading.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        isReady = false;
    }

    @Override
    public void refresh() {

    }
}
