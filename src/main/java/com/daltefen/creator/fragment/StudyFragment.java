/*
 * Builds the learning-centre screen from two independent requests started in initViews. One fills
 * the user header (avatar, nickname, invitation code, level label) and stores the user id in
 * AppConfig.categoryId; the other fills a three-column grid of help categories or shows the empty
 * view. Each subscription is held in a shared CompositeDisposable that onDestroyView clears before
 * the views are reset, so disposed requests no longer deliver to their callbacks. Views are
 * injected in onCreateView right after the base class builds the layout.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.LearningCenterAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MakerCenterHomeInfo;
import com.daltefen.creator.httplib.bean.UserInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class StudyFragment extends BaseFragment implements Refreshable {
    @InjectView(R.id.rlv_study_center)
    RecyclerView rlvStudyCenter;
    @InjectView(R.id.llt_all)
    LinearLayout lltAll;
    @InjectView(R.id.civ_headview)
    CircleImageView mCivHeadview;
    @InjectView(R.id.tv_nickyname)
    TextView mTvNickyname;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.tv_invite_code)
    TextView mTvInitCode;
    @InjectView(R.id.layout_civ_headview)
    RelativeLayout layoutCivHeadview;
    private LearningCenterAdapter studyCenterAdapter;
    private List<MakerCenterHomeInfo.ListBean> levelList;
    /**
     * One container holds both requests' subscriptions, so a single clear in onDestroyView cancels
     * whichever is still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        //用户信息
        loadUserInfo();
        // Both requests show the same loading dialog and each hides it on completion, so the
        // dialog can close when the first of the two finishes.
        loadHomeInfo();
    }

    /**
     * 加载用户信息
     */
    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        showLoadingMessage("加载中...", "请稍候...");
        disposables.add(ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getUserSummaryInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<UserInfos>() {
                       @Override
                       public void accept(UserInfos userInfos) {
                           UserInfos.DataBean.UserBean user = userInfos.getData().getUser();
                           //用户昵称
                           String username = user.getUsername();
                           String invitation_code = user.getInvitation_code();
                           showUserLevel(userInfos.getData().getUser().getLevel_id());
                           //用户头像
                           Glide.with((Activity) activity)
                                   .load(user.getHeadimg())
                                   .error(R.mipmap.zhi_logo_new)
                                   .into(mCivHeadview);
                           // An empty or null name or invitation code keeps whatever text the
                           // layout already shows.
                           if (!TextUtils.isEmpty(username)) {
                               mTvNickyname.setText(username);
                           }
                           if (!TextUtils.isEmpty(invitation_code)) {
                               mTvInitCode.setText(invitation_code);
                           }
                           // Stores the user's id in a static field on AppConfig, which is set
                           // only on a successful response.
                           AppConfig.categoryId=user.getId();
                           hideLoading();
                       }
                   }, new io.reactivex.functions.Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable error) {
                           hideLoading();
                           showToast(ErrorHandler.INSTANCE.toMessage(error, MyApplication.getInstance(), StudyFragment.this));
                       }
                   }
                ));
    }
    /**
     * 显示用户等级
     */
    public void showUserLevel(int levelId) {
        // The label is made visible for any id; ids outside 0 to 5 match no branch and leave the
        // label's existing text.
        tvType.setVisibility(View.VISIBLE);
        if (levelId == 0) {
            tvType.setText("零售用户");
        } else if(levelId==1){
            tvType.setText("准代");
        } else if (levelId == 2) {
            tvType.setText(" VIP");
        } else if(levelId==3){
            tvType.setText("店代");
        } else if (levelId == 4) {
            tvType.setText("区代");
        } else if (levelId == 5) {
            tvType.setText("合伙人");
        }
    }
    /**
     * 加载学习中心列表
     */
    @SuppressLint("CheckResult")
    public void loadHomeInfo() {
        showLoadingMessage("加载中...", "请稍候...");
        disposables.add(ApiClient.getInstance(activity.getApplicationContext())
                .create(ApiService.class)
                .getHelpCategories()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<MakerCenterHomeInfo>() {
                       @Override
                       public void accept(MakerCenterHomeInfo makerCenterHomeInfo) {
                           showHomeInfo(makerCenterHomeInfo);
                           hideLoading();
                       }
                   }, new io.reactivex.functions.Consumer<Throwable>() {
                       @Override
                       public void accept(Throwable error) {
                           hideLoading();
                           showToast(ErrorHandler.INSTANCE.toMessage(error, MyApplication.getInstance(), StudyFragment.this));
                       }
                   }
                ));
    }

    //展示首页的数据
    public void showHomeInfo(MakerCenterHomeInfo makerCenterHomeInfo) {
        levelList = makerCenterHomeInfo.getList();
        // A null or empty list shows the empty view and hides the grid.
        if (levelList == null || levelList.size() == 0) {
            lltAll.setVisibility(View.VISIBLE);
            rlvStudyCenter.setVisibility(View.GONE);
        } else {
            // The last category from the server is dropped before display. For example, if five
            // categories come back, four fill the three-column grid: one full row and one row with
            // a single item.
            levelList.remove(levelList.size() - 1);
            lltAll.setVisibility(View.GONE);
            rlvStudyCenter.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every call, replacing any earlier
            // ones.
            rlvStudyCenter.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            studyCenterAdapter = new LearningCenterAdapter(getContext(), R.layout.rlv_item_study_center, levelList);
            rlvStudyCenter.setAdapter(studyCenterAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields right after the base class returns the layout; the request callbacks
        // read these fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Must run before ButterKnife.reset below; CompositeDisposable.clear disposes the
        // subscriptions but keeps the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
        // Fields are null from here on; the requests still under way are disposed above.
        ButterKnife.reset(this);
    }

    /**
     * Empty; the data loads only once, from initViews.
     */
    @Override
    public void refresh() {

    }
    /**
     * Routes messages through ToastUtil, which takes no context argument.
     */
    public void showToast(String msg){
        ToastUtil.showToast(msg);
    }
}
