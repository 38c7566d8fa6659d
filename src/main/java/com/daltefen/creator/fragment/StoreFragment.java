/*
 * Shows a store screen whose contents depend on two saved values, the user flag isuser and
 * levelId, which initViews reads from SpHelper. From these, initViews picks which header parts are
 * visible, sets the isDistribution field, and starts one of three groups of network loads. Each
 * load goes through ApiClient with RxSchedulers. Its success handler fills views or the shared
 * goodsList and bannerUrls, and its failure handler shows an ErrorHandler message as a toast.
 * Tapping a goods row opens a detail screen. onViewClicked copies the invite code, opens the
 * settings or material screens, or shares a link to WeChat through ShareDialog and WeChatShare.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.MaterialGoodsActivity;
import com.daltefen.creator.MaterialOrderActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.StoreSettingActivity;
import com.daltefen.creator.act.act_1.ActAStoreGoodsDetailActivity;
import com.daltefen.creator.adapter.StoreGoodsAdapter;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.dialog.ShareDialog;
import com.daltefen.creator.event.PhoneEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.BannerInfo;
import com.daltefen.creator.httplib.bean.ShopGoods;
import com.daltefen.creator.httplib.bean.ShopInfos;
import com.daltefen.creator.httplib.bean.SuperiorsInfos;
import com.daltefen.creator.httplib.bean.UserInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.StatusBarUtil;
import com.daltefen.creator.util.UiUtils;
import android.support.v7.widget.DividerItemDecoration;
import com.daltefen.creator.widget.share.WeChatShare;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class StoreFragment extends BaseFragment implements Refreshable {
    @InjectView(R.id.iv_share)
    ImageView mIvShare;
    @InjectView(R.id.iv_setting)
    ImageView mIvSetting;
    @InjectView(R.id.llt_setting)
    LinearLayout mLltSetting;
    @InjectView(R.id.rlt_setting)
    RelativeLayout mRltSetting;
    @InjectView(R.id.civ_headview)
    CircleImageView mCivHeadview;
    @InjectView(R.id.tv_store_name)
    TextView mTvStoreName;
    @InjectView(R.id.tv_store_message)
    TextView mTvStoreMessage;
    @InjectView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @InjectView(R.id.iv_copy)
    ImageView mIvCopy;
    @InjectView(R.id.banner)
    Banner mBanner;
    @InjectView(R.id.rlv_store_goods_list)
    RecyclerView mRlvStoreGoodsList;
    @InjectView(R.id.view_line)
    View mViewLine;
    @InjectView(R.id.textView)
    TextView mTextView;
    @InjectView(R.id.rlt_material_goods)
    RelativeLayout mRltMaterialGoods;
    @InjectView(R.id.rlt_material_order)
    RelativeLayout mRltMaterialOrder;
    @InjectView(R.id.layout_proprietary)
    LinearLayout mLayoutProprietary;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.ll_nodata)
    LinearLayout llNoData;
    @InjectView(R.id.llt_share)
    LinearLayout lltShare;
    @InjectView(R.id.ll_grade)
    LinearLayout llGrade;
    @InjectView(R.id.layout_inite_code)
    RelativeLayout layoutIniteCode;

    //轮播图片地址
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * These are the rows shown by goodsAdapter. Both goods loaders clear and refill this list, and
     * the item click handler indexes into it by adapter position.
     */
    private List<ShopGoods.ListBean.DataBean> goodsList = new ArrayList<>();
    private StoreGoodsAdapter goodsAdapter;
    /**
     * Set in initViews from levelId and the saved distribution flag. It decides which loaders run
     * and is passed to the detail screen as an extra.
     */
    private boolean isDistribution = false;

    private WeChatShare shareHelper;
    /**
     * shareUrl is rebuilt from userId on each share click. userId is filled by whichever of
     * loadUserInfo or loadShopInfo succeeds and stays 0 until then.
     */
    private String shareUrl;
    private int userId;
    private int isUser;
    /**
     * The default of -1 matches no level. With levelId -1 and a nonzero isUser, none of the
     * visibility branches in initViews apply, so the setting and proprietary sections keep the
     * visibility set by the layout.
     */
    private int levelId = -1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkMode( true, activity);
        setViewsVisible(lltShare, llGrade, layoutIniteCode);
        levelId = SpHelper.getInt(getContext(), "levelId", -1);
        isUser = SpHelper.getInt(getContext(), "isuser", 0);
        shareHelper = WeChatShare.getInstance(activity);
        // This local is read from preferences and shadows the field of the same name. The field is
        // assigned further down from this value together with levelId.
        boolean isDistribution = SpHelper.getBoolean(getContext(), "isDistribution", false);
        LogUtils.errorTagged("levelId",levelId);

        // When isUser is 0, the store name gets fixed text and both the message line and the
        // banner are hidden. Otherwise the name and message stay visible and are filled in later
        // by loadUserInfo or loadShopInfo.
        if (isUser==0){
            mTvStoreName.setVisibility(View.VISIBLE);
            mTvStoreName.setText("ACME商城");
            mTvStoreMessage.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
        }else{
            mTvStoreName.setVisibility(View.VISIBLE);
            mTvStoreMessage.setVisibility(View.VISIBLE);
        }


        // The branches are checked in order, so levelId 0 or isUser 0 hides both sections before
        // any level test runs. For example, levelId 3 with isUser 1 shows both sections. levelId 1
        // shows the setting entry only when the saved flag is true; otherwise the entry is
        // INVISIBLE, keeping its space but not drawn.
        if (levelId==0||isUser==0){
            mLltSetting.setVisibility(View.GONE);
            mLayoutProprietary.setVisibility(View.GONE);
        }else if (levelId==2||levelId==3||levelId==4||levelId==5){
            mLltSetting.setVisibility(View.VISIBLE);
            mLayoutProprietary.setVisibility(View.VISIBLE);
        }else if (levelId==1&&isDistribution){
            mLltSetting.setVisibility(View.VISIBLE);
            mLayoutProprietary.setVisibility(View.GONE);
        }else if (levelId==1&&!isDistribution){
            mLltSetting.setVisibility(View.INVISIBLE);
            mLayoutProprietary.setVisibility(View.GONE);
        }

       // Here the level test comes first, so levelId 2 with isUser 0 still sets isDistribution to
       // true, whereas the visibility block above hides both sections for that case. A levelId
       // outside 0 to 5 with a nonzero isUser leaves the field unchanged.
       if ( levelId==2||levelId==3||levelId==4||levelId==5){
           this.isDistribution = true;
       }else if (levelId==0||isUser==0){
           this.isDistribution = false;
       }else if (levelId==1&&isDistribution){
           this.isDistribution = true;
       }else if (levelId==1&&!isDistribution){
           this.isDistribution = false;
       }

        // When isUser is 0, only the plain goods list is loaded. Otherwise distribution users get
        // the first banner set, the user summary and the agency goods. All other users get the
        // second banner set, the shop info, the plain goods and the superior's phone.
        if(isUser==0){
            loadGoods();
        }else {
            if (this.isDistribution) {
                loadDistributionBanners();
                loadUserInfo();
                loadDistributionGoods();
            } else {
                loadBanners();
                loadShopInfo();
                loadGoods();
                loadSuperiorInfo();
            }
        }

        // Vertical scrolling is switched off for the goods list, so the RecyclerView does not
        // scroll itself vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mRlvStoreGoodsList.setLayoutManager(layoutManager);
        goodsAdapter = new StoreGoodsAdapter(getContext());

        if (goodsList != null) {
            // The 1 is the vertical orientation value. The inset drawable replaces the default
            // divider only when the resource resolves to a non-null drawable.
            DividerItemDecoration divider = new DividerItemDecoration(activity, 1);
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.inset_divider);
            if (drawable != null) {
                divider.setDrawable(drawable);
            }
            mRlvStoreGoodsList.addItemDecoration(divider);

            mRlvStoreGoodsList.setAdapter(goodsAdapter);
        }

        // value is the clicked position and indexes goodsList. A goods id equal to
        // AppFlags.selectedIndex opens ActAStoreGoodsDetailActivity; any other id opens
        // StoreGoodsDetailActivity. Both receive the goods id and the isDistribution field.
        goodsAdapter.setOnItemClickListener(new IntListener() {
            @Override
            public void onValue(int value) {
                int id = goodsList.get(value).getId();
                Intent intent = new Intent();
                if (AppFlags.selectedIndex==id) {
                    intent.setClass(activity, ActAStoreGoodsDetailActivity.class);
                }else {
                    intent.setClass(activity, StoreGoodsDetailActivity.class);
                }
                intent.putExtra("goods_id", goodsList.get(value).getId());
                intent.putExtra("is_Distribution", StoreFragment.this.isDistribution);
                startActivity(intent);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadSuperiorInfo() {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getPartnerSuperiorsList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<SuperiorsInfos>() {
                    @Override
                    public void accept(SuperiorsInfos superiorsInfos) {
                        String phone = superiorsInfos.getData().getPhone();
                        EventBus.getDefault().postSticky(new PhoneEvent(phone));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    //获取代理用户信息
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getUserSummaryInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos userInfos) {
                        // The fragment's views are set to null by ButterKnife.reset in
                        // onDestroyView, and getContext is null once the fragment is detached. A
                        // response arriving after either of these is dropped without touching the
                        // views.
                        if (mTvStoreName == null || getContext() == null) {
                            return;
                        }
                        // If the response carries no user object, nothing on screen changes and
                        // userId keeps its previous value.
                        if (userInfos.getData().getUser() != null) {
                            mTvStoreName.setText(userInfos.getData().getUser().getUsername() + "的商城");
                            setUserLevel(userInfos.getData().getUser().getLevel_id());
                            userId = userInfos.getData().getUser().getId();
                            // Disk caching is off for the avatar, so each load fetches the image
                            // again instead of reusing a stored copy. The logo is shown if loading
                            // fails.
                            Glide.with(getContext()).load(userInfos.getData().getUser().getHeadimg())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.mipmap.zhi_logo_new)
                                    .into(mCivHeadview);
                            // A missing invite code is shown as "--" with the copy icon hidden but
                            // keeping its space. onViewClicked treats "--" as no code and ignores
                            // taps on it.
                            if (!TextUtils.isEmpty(userInfos.getData().getUser().getInvitation_code())) {
                                mTvInviteCode.setText(userInfos.getData().getUser().getInvitation_code());
                                mIvCopy.setVisibility(View.VISIBLE);
                            } else {
                                mTvInviteCode.setText("--");
                                mIvCopy.setVisibility(View.INVISIBLE);
                            }

                            // An empty description is replaced with a fixed placeholder sentence,
                            // so the message line is never left blank.
                            if (TextUtils.isEmpty(userInfos.getData().getUser().getDesc())) {
                                mTvStoreMessage.setText("这家伙很懒，什么都没留下");
                            } else {
                                mTvStoreMessage.setText(userInfos.getData().getUser().getDesc());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    //加载代理商品
    @SuppressLint("CheckResult")
    private void loadDistributionGoods() {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getAgencyGoodsFirstPages()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ShopGoods>() {
                    @Override
                    public void accept(ShopGoods shopGoods) {
                        // The list is cleared before copying, so repeated loads replace the rows
                        // rather than append to them. The adapter is handed the same list
                        // instance. llNoData is shown only when the result has zero items.
                        goodsList.clear();
                        for (int i = 0; i < shopGoods.getList().getData().size(); i++) {
                            goodsList.add(shopGoods.getList().getData().get(i));
                        }
                        goodsAdapter.setGoods(goodsList);
                        if (goodsList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    //加载普通商品
    @SuppressLint("CheckResult")
    private void loadGoods() {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getGoodsFirstPage()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ShopGoods>() {
                    @Override
                    public void accept(ShopGoods shopGoods) {
                        // This is the same refill and empty-state handling as
                        // loadDistributionGoods, applied to the plain goods endpoint.
                        goodsList.clear();
                        for (int i = 0; i < shopGoods.getList().getData().size(); i++) {
                            goodsList.add(shopGoods.getList().getData().get(i));
                        }
                        goodsAdapter.setGoods(goodsList);
                        if (goodsList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadShopInfo() {
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getShopInfos()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ShopInfos>() {
                    @Override
                    public void accept(ShopInfos shopInfos) {
                        // The user's name with a fixed suffix becomes the store title. The same
                        // call passes the shop's level to setUserLevel, which replaces the level
                        // label.
                        mTvStoreName.setText(shopInfos.getData().getUsername() + "的商城");
                        setUserLevel(shopInfos.getData().getLevel_id());
                        // The shop's id is converted with Integer.valueOf and becomes the id
                        // embedded in the share link.
                        userId = Integer.valueOf(shopInfos.getData().getId());
                        // Unlike loadUserInfo, this shows the logo as a placeholder while the
                        // avatar loads, as well as on error.
                        Glide.with(getContext()).load(shopInfos.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(mCivHeadview);

                        if (TextUtils.isEmpty(shopInfos.getData().getDesc())) {
                            mTvStoreMessage.setText("这家伙很懒，什么都没留下");
                        } else {
                            mTvStoreMessage.setText(shopInfos.getData().getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    /**
     * Maps level ids 0 to 5 to fixed labels. Any other value still makes tvType visible but keeps
     * whatever text it had before.
     */
    public void setUserLevel(int levelId) {
        tvType.setVisibility(View.VISIBLE);
        if (levelId == 0) {
            tvType.setText("零售用户");
        } else if (levelId == 1) {
            tvType.setText("准代");
        } else if (levelId == 2) {
            tvType.setText("VIP");
        } else if (levelId == 3) {
            tvType.setText("店代");
        } else if (levelId == 4) {
            tvType.setText("区代");
        } else if (levelId == 5) {
            tvType.setText("合伙人");
        }
    }

    @SuppressLint("CheckResult")
    private void loadDistributionBanners() {
        // bannerUrls is cleared when the request is made, not when the response arrives, so the
        // list stays empty until the response is added.
        bannerUrls.clear();
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getBannersFirst()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(BannerInfo bannerInfo) {
                        List<BannerInfo.BannerBean> list = bannerInfo.getList();
                        for (int i = 0; i < list.size(); i++) {
                            bannerUrls.add(list.get(i).getCover());
                        }
                        // With zero URLs the banner is hidden, but setImages and start below still
                        // run with the empty list.
                        if (bannerUrls.size() == 0) {
                            mBanner.setVisibility(View.GONE);
                        } else {
                            mBanner.setVisibility(View.VISIBLE);
                        }
                        // A single URL is doubled so the banner gets two pages; for example, [a]
                        // becomes [a, a].
                        if (bannerUrls.size() == 1) {
                            bannerUrls.addAll(bannerUrls);
                        }
                        // A new GlideImageLoader is created on every response, and start is what
                        // makes the banner begin showing and auto-playing the list.
                        mBanner.setImages(bannerUrls)
                                .setImageLoader(new GlideImageLoader())
                                .isAutoPlay(true)
                                .setIndicatorGravity(7)
                                .start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadBanners() {
        // Works like loadDistributionBanners, using the second banner endpoint for users who are
        // not distribution users.
        bannerUrls.clear();
        ApiClient.getInstance(getContext())
                .create(ApiService.class)
                .getBannersSecond()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(BannerInfo bannerInfo) {
                        List<BannerInfo.BannerBean> list = bannerInfo.getList();
                        for (int i = 0; i < list.size(); i++) {
                            bannerUrls.add(list.get(i).getCover());
                        }
                        if (bannerUrls.size() == 0) {
                            mBanner.setVisibility(View.GONE);
                        } else {
                            mBanner.setVisibility(View.VISIBLE);
                        }
                        if (bannerUrls.size() == 1) {
                            bannerUrls.addAll(bannerUrls);
                        }
                        mBanner.setImages(bannerUrls)
                                .setImageLoader(new GlideImageLoader())
                                .isAutoPlay(true)
                                .setIndicatorGravity(7)
                                .start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreFragment.this));
                    }
                });
    }

    /**
     * Uses the context held in AppConstants rather than the fragment's own context, so it does not
     * call getContext.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Adapts Banner's ImageLoader to Glide. displayImage casts the view to ImageView, so the
     * banner must hand it ImageView instances.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, final Object path, final View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // The path is joined to a fixed query suffix by string concatenation, so a null path
            // becomes the text "null" followed by that suffix.
            Glide.with(context)            //Glide上下文
                    .load(path + "?x-oss-process=image/resize,m_mfit,w_1024")        //图片地址
                    .error(R.mipmap.zhi_logo_new)
                    .into(imageView);   //显示图片
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refresh() {
    }

    /**
     * ButterKnife.reset runs the injector's reset and nulls every bound view field. loadUserInfo's
     * success handler checks for this before touching its views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * These ids match the six views that the injector gives click listeners. Any other id falls
     * through to the default case and does nothing.
     */
    @OnClick({R.id.iv_copy, R.id.llt_setting, R.id.llt_share, R.id.rlt_material_goods,
            R.id.rlt_material_order, R.id.tv_invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_code:
            case R.id.iv_copy:
                String incode = mTvInviteCode.getText().toString();
                // "--" is the text loadUserInfo sets when there is no code, and "***" is skipped
                // the same way. In either case nothing is copied and no toast appears.
                if(TextUtils.isEmpty(incode) || "--".equals(incode) || "***".equals(incode)) {
                    return;
                }

                if (!TextUtils.isEmpty(incode)) {
                    copyToClipboard(incode);
                    showToast("邀请码已复制到粘贴板");
                }
                break;
            case R.id.llt_setting:
                Intent intent = new Intent(getContext(), StoreSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.llt_share:
                // The {0,number,#} pattern prints userId without grouping separators, so 12345
                // becomes "12345" rather than "12,345". If neither profile load has succeeded yet,
                // the link carries 0.
                shareUrl = MessageFormat.format("https://wap.store.example/?share_from={0,number,#}&from=timeline", userId);
                ShareDialog dialog = new ShareDialog();
                // The dialog reports the chosen target. true shares to the WeChat timeline and
                // false shares to a chat session, and both use the shareUrl built above.
                dialog.setListener(new ShareDialog.ShareListener() {
                    @Override
                    public void onShare(boolean toTimeline) {
                        if (toTimeline) {
                            shareToTimeline();
                        } else {
                            shareToSession();
                        }
                    }
                });
                dialog.showDialog(getActivity(), getFragmentManager());
                break;
            case R.id.rlt_material_goods:
                Intent intent1 = new Intent(getContext(), MaterialGoodsActivity.class);
                startActivity(intent1);
                break;
            case R.id.rlt_material_order:
                Intent intent2 = new Intent(getContext(), MaterialOrderActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Stops with a toast when WeChat is not installed. Otherwise it sends a webpage message with a
     * title, description, the current shareUrl and the logo to the chat session scene. shareUrl is
     * null until the first share click.
     */
    public void shareToSession() {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        shareHelper.share(shareHelper.createWebpageContent("ACME商城", "让瘦的人先富起来", shareUrl, R.mipmap.zhi_logo_new), SendMessageToWX.Req.WXSceneSession, "");
    }

    public void shareToTimeline() {
        if (!UiUtils.isWeixinAvailable(activity)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        // The timeline share uses the same title, link and logo as the session share, but with an
        // empty description.
        shareHelper.share(shareHelper.createWebpageContent("ACME商城", "", shareUrl, R.mipmap.zhi_logo_new), SendMessageToWX.Req.WXSceneTimeline, "");
    }
}
