/*
 * Lists friend-circle material for one category in pages, with pull-to-refresh and load-more, and
 * shares a chosen item to the WeChat timeline as text or as image plus copied text. initViews
 * registers on the default EventBus, reads the category and requests page 1, and onPostLayout adds
 * the listeners. Refresh, load-more, search events and visibility changes all call loadData,
 * coordinating through the page, lastPage, keyword and isLoadingMore fields. Only type 5 forward
 * events are shared, and only while this fragment is visible.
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
 * 材料宣传
 */

public class FriendsMaterialPropagandaFragment extends BaseFragment implements Refreshable{

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Rebuilt with a new adapter for each first-page response; later pages reuse it.
     */
    private FriendCircleAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty so forward events pass the null check before any response. Each first page
     * replaces it, and later pages are appended to it.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataList;
    /**
     * Category sent with every request and compared with the category of each search event.
     */
    private int categoryId;
    /**
     * One-based page number; set back to 1 on refresh, search and becoming visible with a changed keyword, and increased
     * by load-more.
     */
    private int page;
    /**
     * Highest page reported by the latest successful response. It is 0 before any response, so an
     * early load-more is refused because page 2 is greater than 0.
     */
    private int lastPage;
    /**
     * True only between initViews and onDestroy; visibility changes load nothing while it is
     * false.
     */
    private boolean isReady;
    /**
     * Marks a pending load-more. While set, visibility changes skip reloading, and even a page-1
     * response is appended.
     */
    private boolean isLoadingMore;
    private WeChatShare shareHelper;
    /**
     * Search text sent with each request, or null after an empty search.
     */
    private String keyword;
    /**
     * Keyword used by the last reload triggered by becoming visible. It starts null like keyword,
     * so the first visibility change does not repeat the load from initViews.
     */
    private String lastKeyword;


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
                // Acts only on type 5 events while this fragment is the visible page, so a hidden
                // instance ignores them.
                if(type ==5 && getUserVisibleHint()){
                    AppConfig.selectedAreaId=event.dataBean.getId();
                    FriendCircleMaterBean.ListBean.DataBean bean = event.dataBean;
                    List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = bean.getImgs();

                    // Items with images share only the first image, with a warning toast when
                    // there are more; for example two images give the toast and a share of
                    // imgs.get(0). Items without images are shared as text.
                    if(imgs.size()>=1){

                        if (imgs.size()>1){
                            UiUtils.showToast(AppConstants.context,"不支持多张图片分享！");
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
                // Empty search text becomes null so it matches the initial null lastKeyword under
                // TextUtils.equals.
                keyword = null;
            }else {
                keyword = event.getKeyword();
            }

            //2.请求网络进行搜索
            if(type !=0) {
                // The keyword is kept for every event, but the list reloads now only for a
                // non-zero type aimed at this category, starting again at page 1.
                if (id == categoryId) {
                    page = 1;
                    loadData(null);
                }
            }
        }

    }

    /**
     * 微信 图文分享
     * @param imgPath
     * @param content
     */
    public void shareImageAndText(final String imgPath, final String content){

        // Without WeChat the user sees a long toast and the permission request is skipped.
        if(!UiUtils.isWeixinAvailable(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        // The copy and image share run only from the all-granted callback of the storage write
        // request.
        PermissionHelper.request(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},new PermissionHelper.AllGrantedListener() {
            @Override
            public void onAllGranted() {
                copyTextAndShareImage(imgPath,content);
            }
        });

    }

    /**
     * Copies the text to the clipboard on the UI thread and separately loads the image as a
     * bitmap. Only the image content and the saved file path go to shareImageFile.
     */
    private void copyTextAndShareImage(final String imgPath, final String content) {

        // Posted to the UI thread; this part does not wait for the image load below.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取剪贴板管理器
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("Label", content);
                clipboard.setPrimaryClip(clip);
                UiUtils.showToast(AppConstants.context,"复制文本成功");
                hideLoading();

            }
        });

        //使用Glide加载网络图片
        Glide.with(AppConstants.context).asBitmap().load(imgPath)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        // The untyped target hands over an Object, which is a Bitmap because
                        // asBitmap() was requested.
                        showBitmap((Bitmap) resource, transition);
                    }

                    public void showBitmap(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The saved path from saveBitmapToFile goes along with image content built
                        // from the same bitmap.
                        String savedPath = shareHelper.saveBitmapToFile(bitmap);
                        shareHelper.shareImageFile(shareHelper.createImageFileContent(bitmap), SendMessageToWX.Req.WXSceneTimeline, savedPath);
                    }
                });

    }


    /**
     * 微信 文本分享
     * @param content
     */
    public void shareText(String content){

        if(!UiUtils.isWeixinAvailable(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        // Text sharing skips the permission and clipboard steps and sends the text content to the
        // timeline scene with an empty third argument.
        shareHelper.share(shareHelper.createTextContent(content), SendMessageToWX.Req.WXSceneTimeline, "");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the layout whose ids the view injector binds.
        View view = inflater.inflate(R.layout.fragment_friend_circle_dynamic,parent,false);
        return view;
    }

    @Override
    protected void initViews(View fragmentView, Bundle savedInstanceState) {

        // Skips registration when already registered, which EventBus would otherwise reject with
        // an exception.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        page = 1;
        isReady = true;
        categoryId = getArguments().getInt("id",-1);//没有获取到categoryId给默认值-1

        dataList = new ArrayList<>();

        //1.请求网络展示页面数据
        loadData(null);

        //2.设置下拉刷新风格
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));

        //3.设置加载更多风格
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        //4.获取分享帮助类实例
        shareHelper = WeChatShare.getInstance(getContext());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            if(isReady){
                if(!isLoadingMore) {
                    if (!TextUtils.equals(lastKeyword,keyword)){
                        page = 1;
                        loadData(null);
                        lastKeyword = keyword;
                    }
                }
            }
        }else {
            // When the page is hidden, any running refresh or load-more ends at once as
            // successful. The null check covers calls made before the views are bound.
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

                // Refresh always restarts from page 1 and passes the layout so loadData can close
                // the header.
                page = 1;
                loadData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the check. With lastPage 2, page 1 becomes 2 and loads;
                // page 2 becomes 3, which exceeds lastPage, so the footer closes after 1000 ms
                // with a no-more-data toast.
                page++;
                if (page>lastPage){
                    refreshLayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                }else {
                    // Set before the request so the response appends instead of replacing the
                    // list.
                    isLoadingMore = true;
                    loadData(refreshLayout);
                }
            }
        });
    }

    public void loadData(final RefreshLayout refreshLayout){
        showLoadingMessage("加载中...", "请稍候...");
        // categoryId, page and keyword are read when the request is built, so callers adjust page
        // first.
        ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class).getFriendNews(categoryId,page,keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean response) {

                        hideLoading();

                        // A page-1 response replaces the list only when no load-more is pending;
                        // otherwise it is appended.
                        if (page==1 &&!isLoadingMore){

                            // The empty-state layout shows only for a non-null, empty data list; a
                            // null list hides it.
                            if (response.getList().getData() !=null&&response.getList().getData().size() ==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                noDataLayout.setVisibility(View.GONE);
                            }

                            //初始化适配器
                            dataList = response.getList().getData();
                            linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
                            adapter = new FriendCircleAdapter(getContext(),R.layout.rlv_item_friend_circle,dataList);
                            adapter.setType(5);//区分朋友圈模块
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);

                            if(refreshLayout !=null){
                                refreshLayout.finishRefresh(2000);//结束掉刷新状态
                            }

                        }else {

                            // Cleared before appending so visibility changes can reload again.
                            isLoadingMore = false;
                            dataList.addAll(response.getList().getData());
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            if (refreshLayout !=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Updated on every successful response, so the next load-more is checked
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
                                refreshLayout.finishRefresh(2000);//结束掉刷新状态
                            }
                        }else {
                            page--;
                            if(refreshLayout !=null){
                                refreshLayout.finishLoadMore(2000);
                            }
                        }

                        // Cleared on both error paths so a failed load-more does not block later
                        // visibility reloads.
                        isLoadingMore = false;
                        // ErrorHandler builds the toast text from the throwable, the application
                        // and this fragment.
                        showToast(ErrorHandler.INSTANCE.toMessage( throwable, MyApplication.getInstance(),FriendsMaterialPropagandaFragment.this));
                    }
                });

    }

    /**
     * Uses the app-wide context from AppConstants, not the fragment's own context.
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
