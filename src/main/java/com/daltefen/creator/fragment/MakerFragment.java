/*
 * Shows the maker home screen: the user's avatar, name, level and invitation code, a grid filled
 * from the help-category request, and a three-tab area whose content is one of three child
 * fragments placed in flt_info_list. initViews prepares the grids and the first tab, then starts
 * two requests whose subscriptions share one CompositeDisposable; their success callbacks fill the
 * bound views and hide the loading message. onViewClicked handles every clickable id: tab rows
 * swap which child fragment is shown and recolour the tab headers, the more rows open
 * ArticlePromoteActivity with a type, and the invite-code views copy the code. Bound views exist
 * only between ButterKnife.inject and reset, and onDestroyView clears the subscriptions before
 * reset runs.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltefen.creator.ArticlePromoteActivity;
import com.daltefen.creator.FriendCircleMaterialActivity;
import com.daltefen.creator.LearningCenterListActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.LearningCenterAdapter;
import com.daltefen.creator.adapter.MarketingMenuAdapter;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MakerCenterHomeInfo;
import com.daltefen.creator.httplib.bean.UserInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.StatusBarUtil;
import com.daltefen.creator.util.ToastUtil;
import com.daltefen.creator.util.UiUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * NonConstantResourceId is suppressed because the switch in onViewClicked uses R.id values as case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class MakerFragment extends BaseFragment implements Refreshable{

    @InjectView(R.id.civ_headview)
    CircleImageView mCivHeadview;
    @InjectView(R.id.tv_nickyname)
    TextView mTvNickyname;
    @InjectView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @InjectView(R.id.iv_copy)
    ImageView mIvCopy;

    @InjectView(R.id.tv_type)
    TextView tvType;

    @InjectView(R.id.banner)
    Banner mBanner;

    @InjectView(R.id.tv_materials)
    TextView mTvMaterials;

    @InjectView(R.id.tv_check_materials)
    TextView mTvCheckMaterials;

    @InjectView(R.id.rlt_check_materials)
    RelativeLayout mRltCheckMaterials;
    @InjectView(R.id.tv_waite_deliver_goods)
    TextView mTvWaiteDeliverGoods;
    @InjectView(R.id.view_waite_deliver_goods)
    View mViewWaiteDeliverGoods;
    @InjectView(R.id.rlt_waite_deliver_goods)
    RelativeLayout rltWaiteDeliverGoods;
    @InjectView(R.id.tv_system_notice)
    TextView mTvSystemNotice;
    @InjectView(R.id.view_system_notice)
    View mViewSystemNotice;
    @InjectView(R.id.rlt_system_notice)
    RelativeLayout rltSystemNotice;
    @InjectView(R.id.tv_order_cancel)
    TextView mTvOrderCancel;
    @InjectView(R.id.view_order_cancel)
    View mViewOrderCancel;
    @InjectView(R.id.rlt_order_cancel)
    RelativeLayout rltOrderCancel;
    @InjectView(R.id.flt_info_list)
    FrameLayout fltInfoList;
    @InjectView(R.id.rlv_study_center)
    RecyclerView rlvStudyCenter;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    @InjectView(R.id.rlv_maker_center)
    RecyclerView rlvMakerCenter;
    @InjectView(R.id.rlv_defatting)
    RecyclerView rlvDefatting;
    @InjectView(R.id.tv_nodata_defatting)
    TextView tvNoDataDefatting;
    @InjectView(R.id.rlv_spread)
    RecyclerView rlvSpread;
    @InjectView(R.id.tv_nodata_spread)
    TextView tvNodataSpread;
    @InjectView(R.id.rlv_company)
    RecyclerView rlvCompany;
    @InjectView(R.id.tv_nodata_company)
    TextView tvNoDataCompany;
    @InjectView(R.id.ll_grade)
    LinearLayout llGrade;
    @InjectView(R.id.layout_inite_code)
    RelativeLayout layoutIniteCode;
    private boolean isLoaded = false;
    private boolean isRefreshing = false;
    private boolean isPaused = false;
    /**
     * Child fragments for the three tabs. They are created only when null, so one instance per
     * fragment survives view recreation, and isAdded decides whether a child is added or only
     * shown.
     */
    private ReducedFatLearningFragment reducedFatFragment;
    private PromotionalMterialFragment promotionalFragment;
    private CompanyNewsFragment companyNewsFragment;
    /**
     * Set from the latest help-category response. It stays null until that response arrives, and
     * while it is null the check-materials click does nothing.
     */
    private List<MakerCenterHomeInfo.ListBean> centerList;
    /**
     * Holds both request subscriptions. onDestroyView uses clear rather than dispose, so this
     * final container can still accept new subscriptions when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maker, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        setViewsVisible(llGrade, layoutIniteCode);
        initMakerCenterList();
        // The same Bundle instance is given to all three children, and each of them reads
        // isLoadMore as false.
        Bundle args = new Bundle();
        args.putBoolean("isLoadMore", false);
        if (reducedFatFragment == null) {
            reducedFatFragment = new ReducedFatLearningFragment();
            reducedFatFragment.setArguments(args);
        }
        if (promotionalFragment == null) {
            promotionalFragment = new PromotionalMterialFragment();
            promotionalFragment.setArguments(args);
        }
        if (companyNewsFragment == null) {
            companyNewsFragment = new CompanyNewsFragment();
            companyNewsFragment.setArguments(args);
        }
        // On first creation only the first tab's fragment is added, under tag "1"; the other two
        // are added when their tab is first clicked. If the first fragment is already attached,
        // the three are shown or hidden so that the first tab is the one displayed.
        if (!reducedFatFragment.isAdded()) {
            addFragment(R.id.flt_info_list, reducedFatFragment, "1");

        } else {
            showFragment(reducedFatFragment);
            hideFragment(promotionalFragment);
            hideFragment(companyNewsFragment);
        }
        selectWaiteDeliverTab();

        loadUserInfo();
        loadMakerCenterHome();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    private void initMakerCenterList() {
        rlvMakerCenter.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // The adapter starts with an empty list. It is held only in this local, so nothing in this
        // class adds items to it later.
        MarketingMenuAdapter mAdapter = new MarketingMenuAdapter(activity, R.layout.rlv_item_maker_center, new ArrayList<>());
        rlvMakerCenter.setAdapter(mAdapter);
    }

    /**
     * Called from the success callback of loadMakerCenterHome. An empty or missing list shows
     * lltAll, hides the grid, and returns with any earlier adapter left in place. Otherwise each
     * call builds a new three-column layout manager and adapter.
     */
    public void showCenterInfo(MakerCenterHomeInfo info) {
        centerList = info.getList();
        if (centerList == null || centerList.size() == 0) {
            lltAll.setVisibility(View.VISIBLE);
            rlvStudyCenter.setVisibility(View.GONE);
            return;
        } else {
            lltAll.setVisibility(View.GONE);
            rlvStudyCenter.setVisibility(View.VISIBLE);
        }
        // the last entry is left out of the grid
        List<MakerCenterHomeInfo.ListBean> centerListTemp = new ArrayList<>(centerList);
        if (centerListTemp.size() > 0) {
            centerListTemp.remove(centerListTemp.size() - 1);
        }
        rlvStudyCenter.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        LearningCenterAdapter learningAdapter = new LearningCenterAdapter(getContext(), R.layout.rlv_item_study_center, centerListTemp);
        rlvStudyCenter.setAdapter(learningAdapter);
    }


    /**
     * The three tab-styling methods follow one rule: the chosen tab's text and underline take
     * maincolor, and the other two get #333333 text and a white underline. After any one of them
     * runs, exactly one tab is highlighted.
     */
    public void selectWaiteDeliverTab() {
        mTvWaiteDeliverGoods.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
        mViewWaiteDeliverGoods.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));

        mTvSystemNotice.setTextColor(Color.parseColor("#333333"));
        mViewSystemNotice.setBackgroundColor(Color.WHITE);

        mTvOrderCancel.setTextColor(Color.parseColor("#333333"));
        mViewOrderCancel.setBackgroundColor(Color.WHITE);
    }

    /**
     * Unlike selectWaiteDeliverTab, this also makes the underline visible before colouring it;
     * selectOrderCancelTab does the same for its own underline.
     */
    public void selectSystemNoticeTab() {
        mTvSystemNotice.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
        mViewSystemNotice.setVisibility(View.VISIBLE);
        mViewSystemNotice.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));

        mTvWaiteDeliverGoods.setTextColor(Color.parseColor("#333333"));
        mViewWaiteDeliverGoods.setBackgroundColor(Color.WHITE);

        mTvOrderCancel.setTextColor(Color.parseColor("#333333"));
        mViewOrderCancel.setBackgroundColor(Color.WHITE);
    }

    public void selectOrderCancelTab() {
        mTvOrderCancel.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
        mViewOrderCancel.setVisibility(View.VISIBLE);
        mViewOrderCancel.setBackgroundColor(ContextCompat.getColor(activity, R.color.maincolor));

        mTvWaiteDeliverGoods.setTextColor(Color.parseColor("#333333"));
        mViewWaiteDeliverGoods.setBackgroundColor(Color.WHITE);

        mTvSystemNotice.setTextColor(Color.parseColor("#333333"));
        mViewSystemNotice.setBackgroundColor(Color.WHITE);


    }


    @OnClick({R.id.iv_copy, R.id.ll_marker_friend, R.id.rlt_check_materials, R.id.tv_invite_code, R.id.rlt_waite_deliver_goods, R.id.rlt_system_notice,
            R.id.rlt_order_cancel, R.id.rl_more_defatting, R.id.rl_more_spread, R.id.rl_more_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_defatting:
                Intent intent = new Intent(activity, ArticlePromoteActivity.class);
                // The three more rows open the same activity and differ only in
                // article_promote_type: 0 for rl_more_defatting, 1 for rl_more_spread and 2 for
                // rl_more_company.
                intent.putExtra("article_promote_type", 0);
                startActivity(intent);
                break;
            case R.id.rl_more_spread:
                Intent intent1 = new Intent(activity, ArticlePromoteActivity.class);
                intent1.putExtra("article_promote_type", 1);
                startActivity(intent1);
                break;
            case R.id.rl_more_company:
                Intent intent2 = new Intent(activity, ArticlePromoteActivity.class);
                intent2.putExtra("article_promote_type", 2);
                startActivity(intent2);
                break;
            case R.id.iv_copy:
            case R.id.tv_invite_code:
                String inviteCode = mTvInviteCode.getText().toString();
                // The code is read back from the TextView rather than from the response. The copy
                // is therefore skipped while the view still holds empty text, "--" or "***", since
                // loadUserInfo replaces that text only when the response carries a non-empty code.
                if (TextUtils.isEmpty(inviteCode) || "--".equals(inviteCode) || "***".equals(inviteCode)) {
                    return;
                }
                if (TextUtils.isEmpty(inviteCode))
                    return;
                copyToClipboard(inviteCode);
                UiUtils.showToast(AppConstants.context, "邀请码已复制到粘贴板");
                break;

            case R.id.ll_marker_friend:
                startActivity(new Intent(activity, FriendCircleMaterialActivity.class));
                break;

            case R.id.rlt_check_materials:
                // Needs at least seven entries because it opens the entry at index 6. In a
                // seven-entry list that is the entry showCenterInfo drops from the grid, so grid
                // items 0 to 5 and this row together cover the whole list. The text of
                // mTvMaterials goes along as item_title.
                if (centerList == null || centerList.size() < 7) {
                    return;
                }
                Intent intentDetail = new Intent(getContext(), LearningCenterListActivity.class);
                intentDetail.putExtra("id", centerList.get(6).getId());
                intentDetail.putExtra("item_title", mTvMaterials.getText());
                startActivity(intentDetail);
                break;

            case R.id.rlt_waite_deliver_goods:
                selectWaiteDeliverTab();
                // The child is added under its tag only on first use, then shown while the other
                // two are hidden. The same pattern serves all three tabs, with tags "1", "2" and
                // "3".
                if (!reducedFatFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, reducedFatFragment, "1");
                }
                showFragment(reducedFatFragment);
                hideFragment(promotionalFragment);
                hideFragment(companyNewsFragment);
                break;
            case R.id.rlt_system_notice:
                selectSystemNoticeTab();
                if (!promotionalFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, promotionalFragment, "2");
                }
                hideFragment(reducedFatFragment);
                showFragment(promotionalFragment);
                hideFragment(companyNewsFragment);
                break;
            case R.id.rlt_order_cancel:
                selectOrderCancelTab();
                if (!companyNewsFragment.isAdded()) {
                    addFragment(R.id.flt_info_list, companyNewsFragment, "3");
                }

                hideFragment(reducedFatFragment);
                hideFragment(promotionalFragment);
                showFragment(companyNewsFragment);
                break;

        }
    }



    /**
     * The subscription is stored and cleared in onDestroyView, so a late response does not reach
     * the callbacks after the view is reset.
     */
    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiService client = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class);
        Consumer<UserInfos> dataConsumer = new Consumer<UserInfos>() {
            @Override
            public void accept(UserInfos infos) {
                UserInfos.DataBean.UserBean user = infos.getData().getUser();

                String username = user.getUsername();
                String invitation_code = user.getInvitation_code();
                showUserLevel(infos.getData().getUser().getLevel_id());
                // Glide loads the avatar into the circular view and shows zhi_logo_new if the load
                // fails; the cast requires the activity field to hold an Activity.
                Glide.with((Activity) activity)
                        .load(user.getHeadimg())
                        .error(R.mipmap.zhi_logo_new)
                        .into(mCivHeadview);
                // An empty name or code leaves the view's existing text in place, and the copy
                // icon becomes visible only once a code has been set.
                if (!TextUtils.isEmpty(username)) {
                    mTvNickyname.setText(username);
                }
                if (!TextUtils.isEmpty(invitation_code)) {
                    mTvInviteCode.setText(invitation_code);
                    mIvCopy.setVisibility(View.VISIBLE);
                }
                // The user's id is written to the static AppConfig.categoryId, where any other
                // code can read it.
                AppConfig.categoryId = user.getId();
                hideLoading();
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // On failure the loading message is hidden first, then the error is turned into
                // text by ErrorHandler and shown as a toast.
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MakerFragment.this));
            }
        };
        disposables.add(client.getUserSummaryInfo().compose(RxSchedulers.applySchedulers()).subscribe(dataConsumer, errorConsumer));
    }

    /**
     * Maps level_id values 0 to 5 to fixed labels. Any other value, for example 6, leaves tvType
     * showing whatever text it had before.
     */
    public void showUserLevel(int level) {
        if (level == 0) {
            tvType.setText("零售用户");
        } else if (level == 1) {
            tvType.setText("准代");
        } else if (level == 2) {
            tvType.setText("VIP");
        } else if (level == 3) {
            tvType.setText("店代");
        } else if (level == 4) {
            tvType.setText("区代");

        } else if (level == 5) {
            tvType.setText("合伙人");
        }
    }

    @SuppressLint("CheckResult")
    public void loadMakerCenterHome() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiService client = ApiClient.getInstance(activity.getApplicationContext()).create(ApiService.class);
        Consumer<MakerCenterHomeInfo> dataConsumer = new Consumer<MakerCenterHomeInfo>() {
            @Override
            public void accept(MakerCenterHomeInfo info) {
                showCenterInfo(info);
                hideLoading();
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MakerFragment.this));
            }
        };
        // Added to the same CompositeDisposable, so onDestroyView cancels it together with the
        // user request.
        disposables.add(client.getHelpCategories().compose(RxSchedulers.applySchedulers()).subscribe(dataConsumer, errorConsumer));
    }


    public void showToast(String str) {

        ToastUtil.showToast(str);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroyView() {
        // Order matters here: pending callbacks are dropped first, then the superclass runs, then
        // reset nulls the views. If reset ran before clear, a callback could still reach the
        // nulled views in between.
        disposables.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onStart() {
        // Banner autoplay runs only while the fragment is started. onStart comes after
        // onCreateView and onStop comes before onDestroyView, so mBanner is bound at both points.
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }
}
