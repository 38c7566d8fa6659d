package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.bean.UnReadNumberInfo;
import com.daltefen.creator.event.ReviewDoneEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PartnerSuperiorsInfo;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Needed because the click switch uses resource ids as case labels, which are not final in library
 * modules.
 */
@SuppressLint("NonConstantResourceId")
public class MyPartnerActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_my_boss)
    TextView mTvMyBoss;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView mCivHeadviewSuperior;
    @InjectView(R.id.tv_my_boss_name)
    TextView mTvMyBossName;
    @InjectView(R.id.tv_my_boss_level)
    TextView mTvMyBossLevel;
    @InjectView(R.id.tv_my_boss_detail)
    TextView mTvMyBossDetail;
    @InjectView(R.id.rl_waite_check)
    RelativeLayout mRltWaiteCheck;
    @InjectView(R.id.tv_waite_check)
    TextView mTvWaiteCheck;
    @InjectView(R.id.tv_subordinate_partner)
    TextView mTvSubordinatePartner;
    @InjectView(R.id.tv_potential_customer)
    TextView mTvPotentialCustomer;
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.layout_unread_number)
    LinearLayout layoutUnReadNumber;
    @InjectView(R.id.tv_unRead)
    TextView unReadTv;

    /**
     * Runs when a review finishes elsewhere and reloads only the unread badge, not the superior
     * info.
     */
    @Subscribe
    public void waitCheckNumEvent(ReviewDoneEvent event) {
        if (event != null) {
            //刷新未读个数
            setTransparentStatusBar();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_partner);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a duplicate registration error if initData runs
            // again.
            EventBus.getDefault().register(this);
        }
        mTvTitle.setText("合伙人");
        setTransparentStatusBar();
        loadSuperiorInfo();

    }

    /**
     * Despite its name this fetches the unread count and shows or hides the red badge.
     */
    @SuppressLint("CheckResult")
    public void setTransparentStatusBar() {
        ApiClient.getInstance(this).create(ApiService.class).getPendingApplyCount()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UnReadNumberInfo>() {
                    @Override
                    public void accept(UnReadNumberInfo unReadNumberInfo) {
                        // When status is false nothing changes, so the badge keeps its previous
                        // state.
                        if (unReadNumberInfo.isStatus()) {
                            int num = unReadNumberInfo.getData().getNum();
                            // Zero or negative counts hide the badge entirely instead of showing
                            // "0".
                            if (num > 0) {
                                //显示红色未读个数布局
                                layoutUnReadNumber.setVisibility(View.VISIBLE);
                                //设置未读个数
                                unReadTv.setText(num + "");
                            } else {
                                layoutUnReadNumber.setVisibility(View.GONE);
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // No loading dialog is shown for this request, so there is none to hide.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadSuperiorInfo() {
        showLoadingMessage("加载中...", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getPartnerSuperiors()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<PartnerSuperiorsInfo>() {
                    @Override
                    public void accept(PartnerSuperiorsInfo partnerSuperiorsInfo) {
                        hideLoading();
                        // The logo is used both as placeholder while loading and as the image on
                        // failure.
                        Glide.with(MyPartnerActivity.this)
                                .load(partnerSuperiorsInfo.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(mCivHeadviewSuperior);

                        mTvMyBossName.setText(partnerSuperiorsInfo.getData().getUsername());
                        mTvMyBossLevel.setText(partnerSuperiorsInfo.getData().getLevel_name());
                        // Empty or null descriptions fall back to a fixed placeholder line.
                        if (TextUtils.isEmpty(partnerSuperiorsInfo.getData().getDesc())) {
                            mTvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            mTvMyBossDetail.setText(partnerSuperiorsInfo.getData().getDesc());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                });

    }

    @OnClick({R.id.rlt_back, R.id.rl_waite_check, R.id.tv_subordinate_partner, R.id.tv_potential_customer})
    public void onViewClicked(View view) {
        // Each detail entry passes the tapped label's current text as the "partner" extra, so
        // PartnerDetailActivity tells the lists apart by that text.
        switch (view.getId()) {

            case R.id.tv_subordinate_partner:
                //下属合伙人
                Intent intentPartner = new Intent(getApplicationContext(), PartnerDetailActivity.class);
                intentPartner.putExtra("partner", mTvSubordinatePartner.getText());
                startActivity(intentPartner);
                break;

            case R.id.tv_potential_customer:   //潜在顾客
                Intent intentCustomer = new Intent(getApplicationContext(), PartnerDetailActivity.class);
                intentCustomer.putExtra("partner", mTvPotentialCustomer.getText());
                startActivity(intentCustomer);
                break;

            case R.id.rlt_back:
                //返回
                finish();
                break;

            case R.id.rl_waite_check:
                //待审核
                Intent intentCheck = new Intent(getApplicationContext(), PartnerDetailActivity.class);
                intentCheck.putExtra("partner", mTvWaiteCheck.getText());
                startActivity(intentCheck);
                break;
        }

    }


    /**
     * 公共方法，弹Toast
     */
    public void showToast(String content) {
        UiUtils.showToast(AppConstants.context, content);
    }


    @Override
    public void refresh() {

    }

    /**
     * Unregisters on destroy to match the registration in initData and stop events reaching a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除事件订阅
        EventBus.getDefault().unregister(this);
    }
}
