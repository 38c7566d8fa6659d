/*
 * Shows one of three paged lists, chosen by the "partner" intent extra: pending applications,
 * first-tier subordinates or potential customers. initData picks the list and starts the first
 * load. The refresh and load-more listeners in onLayoutReady call the same loader using the shared
 * pageNo, and each loader's callbacks read pageNo to decide whether to replace the rows or append
 * to them. The subordinate and potential loaders also fill the profile header from the response.
 * For pending items, a PartnerCheckEvent opens a confirm dialog, onSelect records the verdict, and
 * setTransparentStatusBar submits it, then reloads page 1 and posts ReviewDoneEvent.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.PartnerCheckAdapter;
import com.daltefen.creator.adapter.PartnerPotentialAdapter;
import com.daltefen.creator.adapter.SubordinatePartnerAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.event.PartnerCheckEvent;
import com.daltefen.creator.event.ReviewDoneEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PartnerCheckBean;
import com.daltefen.creator.httplib.bean.PartnerJuniorsFirstBean;
import com.daltefen.creator.httplib.bean.PartnerPotentialBean;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both dialogs are constructed with this activity as their listener argument, and their button
 * presses come back through onSelect.
 */
public class PartnerDetailActivity extends BaseActivity implements OrderDialog.OrderListener {

    /**
     * The annotated fields below are filled by ButterKnife.inject in onCreate and stay null until
     * it runs.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView mCivHeadviewSuperior;
    @InjectView(R.id.tv_my_boss_name)
    TextView mTvMyBossName;
    @InjectView(R.id.tv_my_boss_level)
    TextView mTvMyBossLevel;
    @InjectView(R.id.tv_my_boss_detail)
    TextView mTvMyBossDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.rlv_partner_list)
    RecyclerView mRlvPartnerList;
    @InjectView(R.id.rlt_mine_info)
    RelativeLayout mRltMineInfo;
    @InjectView(R.id.tv_partner_list)
    TextView mTvPartnerList;
    @InjectView(R.id.layout_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.tv_my_boss_phone)
    TextView tvMyBossPhone;
    @InjectView(R.id.layout_hehuoren_list)
    LinearLayout layoutHehuorenList;
    private LinearLayoutManager layoutManager;
    private PartnerCheckAdapter waitCheckAdapter;//待审核
    private SubordinatePartnerAdapter subordinateAdapter;//下属
    private PartnerPotentialAdapter potentialAdapter;
    private List<PartnerCheckBean.ListBean.DataBean> waitCheckList=new ArrayList<>();//待审核用户数据
    private List<PartnerJuniorsFirstBean.ListBean.DataBeanX> subordinateList=new ArrayList<>();//下属一阶合伙人数据
    private List<PartnerPotentialBean.ListBean.DataBeanX> potentialList=new ArrayList<>();//潜在用户数据
    /**
     * Compared against three fixed labels in initData and in both listeners. Any other value,
     * including null when the extra is absent, starts no load.
     */
    private String partnerType;//区分跳转到待审核详情还是下属一阶合伙人
    /**
     * Page requested by the next load. It is set to 1 for the first load and for refresh, raised
     * by load-more, and stepped back when a load-more fails. Callbacks read it when they run, not
     * when their request started.
     */
    private int pageNo=1;
    /**
     * Last page number from the most recent successful response. It is 0 until the first response
     * arrives, so a load-more before then already finds pageNo above it.
     */
    private int lastPage;
    /**
     * Id of the application under review, taken from the last PartnerCheckEvent that carried data.
     * It keeps its previous value when an event has no data.
     */
    private int partnerId;
    /**
     * Records which dialog the last PartnerCheckEvent opened. onSelect uses it to choose which
     * dialog to dismiss and which verdict to store.
     */
    private boolean reviewPassed;
    private int reviewResult;//1为通过，0为不通过
    /**
     * Holds the list-load subscriptions so onDestroy can dispose them before their callbacks touch
     * views.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields from the content view, so the layout must already be set when
        // this runs.
        ButterKnife.inject(this);

    }
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_partner_detail);
    }

    /**
     * Both fields hold the same dialog class and differ only in their texts. The passed flag of
     * the event decides which one is shown.
     */
    private OrderDialog failDialog;
    private OrderDialog passDialog;
    @Override
    protected void initData(Bundle savedInstanceState) {

        partnerType=getIntent().getStringExtra("partner");
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        passDialog=new OrderDialog(this,this);
        passDialog.setNames("确认是否通过审核");
        passDialog.setConfirmText("确定通过");
        passDialog.setCancelText("取消通过");

        failDialog=new OrderDialog(this,this);
        failDialog.setNames("确认是否不通过审核");
        failDialog.setConfirmText("确定不通过");
        failDialog.setCancelText("取消不通过");
        // One vertical, non-reversed layout manager serves whichever of the three adapters is set
        // later.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRlvPartnerList.setLayoutManager(layoutManager);
        // Every list type's first request starts at page 1. The loading message shown here is
        // hidden by whichever callback answers.
        pageNo=1;
        showLoadingMessage("加载中","请稍候...");
        if ("待审核".equals(partnerType)){//待审核
            mTvTitle.setText("待审核");
            // The pending view hides the profile block and the list caption; loadWaitCheck never
            // fills the header fields.
            mRltMineInfo.setVisibility(View.GONE);
            mTvPartnerList.setVisibility(View.GONE);
            // A null RefreshLayout tells the loader that no header or footer animation is running,
            // so it skips finishing one.
            loadWaitCheck(null);
        }else if("下属合伙人".equals(partnerType)){//下属一阶合伙人
            mTvTitle.setText("我的一阶合伙人");
            loadSubordinates(null);

        }else if("潜在客户".equals(partnerType)){//潜在客户
            mTvTitle.setText("我的潜在客户");
            loadPotentialCustomers(null);
        }
        // Header and footer styling only; loading behaviour comes from the listeners set in
        // onLayoutReady.
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }


    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // Pull-to-refresh restarts at page 1 and clears the current rows before reloading. The
        // loader then builds a new adapter on the returned list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo=1;
                if ("待审核".equals(partnerType)) {
                    waitCheckList.clear();
                    loadWaitCheck(layout);
                } else if ("下属合伙人".equals(partnerType)){
                    subordinateList.clear();
                    loadSubordinates(layout);
                }else if ("潜在客户".equals(partnerType)){
                    potentialList.clear();
                    loadPotentialCustomers(layout);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with lastPage 3 and pageNo 3, a pull raises pageNo to 4. That exceeds
                // lastPage, so the footer closes after 1000 ms with a toast and no request is
                // sent.
                pageNo++;
                if (pageNo>lastPage) {
                    layout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                }else {
                    if ("待审核".equals(partnerType)) {
                        loadWaitCheck(layout);
                    } else if ("下属合伙人".equals(partnerType)){
                        loadSubordinates(layout);
                    }else if ("潜在客户".equals(partnerType)){
                        loadPotentialCustomers(layout);
                    }
                }
            }
        });
    }

    /**
     * 潜在客户
     */
    @SuppressLint("CheckResult")
    private void loadPotentialCustomers(final RefreshLayout refresh) {
        // Requests the current page of potential customers. On success it replaces or extends
        // potentialList depending on pageNo, records lastPage and fills the header views from
        // rs.getData().
        compositeDisposable.add(ApiClient.getInstance(this).create(ApiService.class).getChildPartners(pageNo).compose(RxSchedulers.applySchedulers()).subscribe(
                new Consumer<PartnerPotentialBean>() {
                    @Override
                    public void accept(PartnerPotentialBean rs) {
                        hideLoading();
                        if (pageNo==1) {//第一次进来或刷新
                            // The empty-state layout appears only for a non-null, empty first
                            // page; a null list hides it.
                            if (rs.getList().getData()!=null&&rs.getList().getData().size()==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // The field now refers to the response's own list, and later pages are
                            // appended to it. A new adapter is set so the RecyclerView shows the
                            // replaced rows.
                            potentialList = rs.getList().getData();
                            potentialAdapter=new PartnerPotentialAdapter(PartnerDetailActivity.this,
                                    R.layout.rlv_item_potential_customer,potentialList);
                            mRlvPartnerList.setAdapter(potentialAdapter);
                            if (refresh != null) {
                                // finishRefresh() ends the pull-to-refresh header and finishLoadMore() ends the load-more
                                // footer. The one that runs depends on pageNo, so both must follow
                                // the same page convention as the listeners.
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            // Appending to the list the adapter was built with, then notifying,
                            // shows the new page below the earlier rows without rebuilding the
                            // adapter.
                            potentialList.addAll(rs.getList().getData());
                            potentialAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        // Updated on every success, so load-more compares against the server's
                        // latest page count.
                        lastPage = rs.getList().getLast_page();

                        // With disk caching off, the avatar is fetched again on each load. The
                        // same drawable serves as both placeholder and error image.
                        Glide.with(PartnerDetailActivity.this)
                                .load(rs.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(mCivHeadviewSuperior);
                        mTvMyBossName.setText(rs.getData().getUsername());
                        // This response carries the level as a nested object, read through
                        // getLevel().getName().
                        mTvMyBossLevel.setText(rs.getData().getLevel().getName());
                        // Concatenation turns the phone value into a String before setText
                        // receives it.
                        tvMyBossPhone.setText( rs.getData().getPhone()+"");
                        // A null or empty description is replaced by a fixed fallback text.
                        if (TextUtils.isEmpty(rs.getData().getDesc())) {
                            mTvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        }else {
                            mTvMyBossDetail.setText(rs.getData().getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // The failure path still closes whichever indicator was started. A failed
                        // load-more steps pageNo back so the next attempt retries that page.
                        if (pageNo==1) {//第一次进来或刷新
                            if (refresh != null) {
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            pageNo--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        // Every failure is turned into a user message by ErrorHandler and shown as
                        // a toast, after the indicator is closed.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                }));

    }

    /**
     * 下属一阶合伙人列表
     */
    @SuppressLint("CheckResult")
    private void loadSubordinates(final RefreshLayout refresh) {
        // Same flow as loadPotentialCustomers, but for the first-tier subordinate list, with its
        // own adapter and item layout.
        compositeDisposable.add(ApiClient.getInstance(this).create(ApiService.class).getJuniorsFirst(pageNo).compose(RxSchedulers.applySchedulers()).subscribe(
                new Consumer<PartnerJuniorsFirstBean>() {
                    @Override
                    public void accept(PartnerJuniorsFirstBean rs) {
                        hideLoading();
                        if (pageNo==1) {//第一次进来或刷新
                            if (rs.getList().getData()!=null&&rs.getList().getData().size()==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            subordinateList = rs.getList().getData();
                            subordinateAdapter=new SubordinatePartnerAdapter(PartnerDetailActivity.this,
                                    R.layout.rlv_item_subordinate_partner,subordinateList);
                            mRlvPartnerList.setAdapter(subordinateAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            subordinateList.addAll(rs.getList().getData());
                            subordinateAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        lastPage = rs.getList().getLast_page();

                        Glide.with(PartnerDetailActivity.this)
                                .load(rs.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(mCivHeadviewSuperior);
                        mTvMyBossName.setText(rs.getData().getUsername());
                        // Here the level name is a flat field, unlike the nested level object in
                        // the potential-customer response.
                        mTvMyBossLevel.setText(rs.getData().getLevel_name());
                        tvMyBossPhone.setText( rs.getData().getPhone()+"");
                        if (TextUtils.isEmpty(rs.getData().getDesc())) {
                            mTvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        }else {
                            mTvMyBossDetail.setText(rs.getData().getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageNo==1) {//第一次进来或刷新
                            if (refresh != null) {
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            // Example: a failed request for page 3 sets pageNo back to 2, so the
                            // next pull asks for page 3 again.
                            pageNo--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                }));
    }

    /**
     * 加载待审核
     */
    @SuppressLint("CheckResult")
    private void loadWaitCheck(final RefreshLayout refresh) {
        // Loads pending applications with the same page handling as the other loaders but touches
        // no header views. It is also called after a successful review, to reload page 1.
        compositeDisposable.add(ApiClient.getInstance(this).create(ApiService.class).getPartnerApplys(pageNo).compose(RxSchedulers.applySchedulers()).subscribe(
                new Consumer<PartnerCheckBean>() {
                    @Override
                    public void accept(PartnerCheckBean rs) {
                        hideLoading();
                        if (pageNo==1) {//第一次进来或刷新
                            if (rs.getList().getData()!=null&&rs.getList().getData().size()==0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // Replacing both the list and the adapter on page 1 drops rows that no
                            // longer come back from the server, such as an application just
                            // reviewed.
                            waitCheckList = rs.getList().getData();
                            waitCheckAdapter=new PartnerCheckAdapter(PartnerDetailActivity.this,
                                    R.layout.rlv_item_wait_check,waitCheckList);
                            mRlvPartnerList.setAdapter(waitCheckAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            waitCheckList.addAll(rs.getList().getData());
                            waitCheckAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        lastPage = rs.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageNo==1) {//第一次进来或刷新
                            if (refresh != null) {
                                refresh.finishRefresh(2000);//刷新
                            }
                        } else {
                            pageNo--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);//加载更多
                            }
                        }
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                }));
    }
    @Override
    public void refresh() {

    }


    @Subscribe
    public void reviewStatusEvent(PartnerCheckEvent message){
        if (null!=message){
            reviewPassed=message.passed;
            if (null!=message.data){
                partnerId=message.data.getId();
            }
            // The flag picks the dialog, and the confirm button of that dialog later sends this
            // verdict for partnerId.
            if (reviewPassed){
                passDialog.show();
            }else {
                failDialog.show();
            }
        }
    }

   @OnClick({R.id.rlt_back})
   public void onViewClicked() {
       finish();
   }

    public void showToast(String msg) {
        // Toasts use the context held in AppConstants rather than this activity.
        UiUtils.showToast(AppConstants.context, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending list loads, so their callbacks do not update views of a
        // destroyed activity.
        compositeDisposable.clear();
        // Pairs with the register call in initData; without it the bus would keep this activity as
        // a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param position 1为确定 0 为取消
     */
    @Override
    public void onSelect(int position) {
        if (reviewPassed) {
            if (position == 0) {
                passDialog.dismiss();
            }else if (position==1) {
                passDialog.dismiss();
                // 1 means pass and 0 means fail. The value is sent as-is to reviewApply.
                reviewResult=1;
                setTransparentStatusBar();
            }
        }else {
            if (position==0){
                failDialog.dismiss();
            }else if (position==1) {
                failDialog.dismiss();
                reviewResult=0;
                setTransparentStatusBar();
            }
        }
    }
    /**
     * 审核用户
     */
    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        showLoadingMessage("加载中","请稍等...");
        ApiClient.getInstance(this).create(ApiService.class).reviewApply(partnerId,reviewResult).compose(RxSchedulers.applySchedulers()).subscribe(
                new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo rs) {
                        hideLoading();
                        // On success, the pending list reloads from page 1 and replaces the rows.
                        // ReviewDoneEvent then tells other subscribers that a review finished. A
                        // false status shows nothing.
                        if (rs.isStatus()) {
                            pageNo=1;
                            loadWaitCheck(null);
                            EventBus.getDefault().post(new ReviewDoneEvent());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // A failed submit leaves the pending list unchanged and only shows the
                        // error toast.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                });
    }

}
