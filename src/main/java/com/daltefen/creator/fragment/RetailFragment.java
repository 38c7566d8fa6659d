/*
 * Drives the account tab: it reads the stored login flag, levelId and related values, shows one
 * set of sections for guests or for each level, and fetches either the profile or the earnings
 * summary to fill the header. initViews must run refreshView before initItemData, because the item
 * lists branch on the isUser, levelId and hasParentUser values that refreshView loads. Each grid
 * gets a SimpleAdapter over label/icon maps, and its item listener dispatches on the label text.
 * onResume calls refreshView again. EventBus registration in onCreateView is paired with
 * unregister, request cancellation and field reset in onDestroyView.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.BindPhoneActivity;
import com.daltefen.creator.BindingEmailActivity;
import com.daltefen.creator.BookingGoodsActivity;
import com.daltefen.creator.ChangePersonalSignActivity;
import com.daltefen.creator.ChangePhoneActivity;
import com.daltefen.creator.DeliverGoodsActivity;
import com.daltefen.creator.DistributionCenterActivity;
import com.daltefen.creator.DistributionOrderActivity;
import com.daltefen.creator.DistributionReplacementOrderActivity;
import com.daltefen.creator.DividendActivity;
import com.daltefen.creator.InComeDetailActivity;
import com.daltefen.creator.InvitePartnerActivity;
import com.daltefen.creator.LearningCenterListActivity;
import com.daltefen.creator.LocationManageActivity;
import com.daltefen.creator.LoginActivity;
import com.daltefen.creator.MsgListActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.MyBookingGoodsActivity;
import com.daltefen.creator.MyDeliverGoodsActivity;
import com.daltefen.creator.MyInventoryActivity;
import com.daltefen.creator.MyPartnerActivity;
import com.daltefen.creator.MyWalletActivity;
import com.daltefen.creator.PersonalInfoActivity;
import com.daltefen.creator.PlaceBookingActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.RechargeActivity;
import com.daltefen.creator.RetailOrderActivity;
import com.daltefen.creator.RetailReplacementOrderActivity;
import com.daltefen.creator.SalesIndexActivity;
import com.daltefen.creator.ShoppingCarActivity;
import com.daltefen.creator.SignContractActivity;
import com.daltefen.creator.TransactionRecordActivity;
import com.daltefen.creator.UploadMaterialActivity;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.config.UserRole;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.event.CustomerServiceEvent;
import com.daltefen.creator.event.DistributionEvent;
import com.daltefen.creator.event.PhoneEvent;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyInfoBean;
import com.daltefen.creator.httplib.bean.MyInfos;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.LogUtils;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.StatusBarUtil;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.ScrollGridView;
import com.daltefen.creator.widget.customview.CustomViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * NonConstantResourceId is suppressed because onViewClicked switches on R.id values, which lint
 * flags where resource ids are not final constants.
 */
@SuppressLint("NonConstantResourceId")
public class RetailFragment extends BaseFragment implements Refreshable, OrderDialog.OrderListener {
    /**
     * The ids on these package-private fields must match the lookups in
     * RetailFragment$$ViewInjector, which assigns the fields directly.
     */
    @InjectView(R.id.iv_setting)
    ImageView mIvSetting;
    @InjectView(R.id.iv_msg)
    ImageView mIvMsg;
    @InjectView(R.id.civ_headview)
    CircleImageView mCivHeadview;
    @InjectView(R.id.llt_my_order)
    LinearLayout mLltMyOrder;
    @InjectView(R.id.tv_check_all_order)
    TextView mTvCheckAllOrder;
    @InjectView(R.id.llt_other)
    LinearLayout mLltOther;
    @InjectView(R.id.gv_my_order)
    ScrollGridView mGvMyOrder;
    @InjectView(R.id.gv_other)
    ScrollGridView mGvOther;
    @InjectView(R.id.gv_my_wallet)
    ScrollGridView mGvMyWallet;
    @InjectView(R.id.gv_order_goods)
    ScrollGridView mGvOrderGoods;
    @InjectView(R.id.gv_distribution_manage)
    ScrollGridView mGvDistributionManage;
    @InjectView(R.id.gv_deliver_goods)
    ScrollGridView mGvDeliverGoods;
    @InjectView(R.id.gv_settle_accounts)
    ScrollGridView mGvSettleAccounts;
    @InjectView(R.id.rlt_wallet)
    RelativeLayout mRltWallet;
    @InjectView(R.id.rlt_order_goods)
    RelativeLayout mRltOrderGoods;
    @InjectView(R.id.rlt_distribution_manage)
    RelativeLayout mRltDistributionManage;
    @InjectView(R.id.rlt_deliver_goods)
    RelativeLayout mRltDeliverGoods;
    @InjectView(R.id.rlt_settle_accounts)
    RelativeLayout mRltSettleAccounts;
    @InjectView(R.id.rlt_business_income)
    RelativeLayout mRltBusinessIncome;
    @InjectView(R.id.rlt_my_order)
    RelativeLayout mRltMyOrder;
    @InjectView(R.id.rlt_other)
    RelativeLayout mRltOther;
    @InjectView(R.id.llt_setting)
    LinearLayout mLltSetting;
    /**
     * These rlt-prefixed ids hold LinearLayout fields, and the injector casts to that same class.
     */
    @InjectView(R.id.rlt_distribution_order)
    LinearLayout mRltDistributionOrder;
    @InjectView(R.id.rlt_distribution_replacement_order)
    LinearLayout mRltDistributionReplacementOrder;
    @InjectView(R.id.rlt_retail_order)
    LinearLayout mRltRetailOrder;
    @InjectView(R.id.rlt_retail_replacement_order)
    LinearLayout mRltRetailReplacementOrder;
    @InjectView(R.id.rlt_business_phone)
    RelativeLayout mRltBusinessPhone;
    @InjectView(R.id.rlt_setting)
    RelativeLayout mRltSetting;
    @InjectView(R.id.tv_nickyname)
    TextView mTvNickyname;
    @InjectView(R.id.llt_business_income)
    LinearLayout mLltBusinessIncome;
    @InjectView(R.id.tv_distribution_order)
    TextView mTvDistributionOrder;
    @InjectView(R.id.tv_distribution_replacement_order)
    TextView mTvDistributionReplacementOrder;
    @InjectView(R.id.tv_retail_order)
    TextView mTvRetailOrder;
    @InjectView(R.id.tv_retail_replacement_order)
    TextView mTvRetailReplacementOrder;
    @InjectView(R.id.llt_other_detail)
    LinearLayout mLltOtherDetail;
    @InjectView(R.id.llt_business_phon)
    LinearLayout mLltBusinessPhon;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.llt_my_wallet)
    LinearLayout mLltMyWallet;
    @InjectView(R.id.llt_my_wallet_detail)
    LinearLayout mLltMyWalletDetail;
    @InjectView(R.id.llt_order_goods)
    LinearLayout mLltOrderGoods;
    @InjectView(R.id.llt_order_goods_detail)
    LinearLayout mLltOrderGoodsDetail;
    @InjectView(R.id.llt_distribution_manage)
    LinearLayout mLltDistributionManage;
    @InjectView(R.id.llt_distribution_manage_detail)
    LinearLayout mLltDistributionManageDetail;
    @InjectView(R.id.llt_deliver_goods)
    LinearLayout mLltDeliverGoods;
    @InjectView(R.id.llt_deliver_goods_detail)
    LinearLayout mLltDeliverGoodsDetail;
    @InjectView(R.id.llt_settle_accounts)
    LinearLayout mLltSettleAccounts;
    @InjectView(R.id.llt_settle_accounts_detail)
    LinearLayout mLltSettleAccountsDetail;
    @InjectView(R.id.gv_grant_agency)
    ScrollGridView mGvGrantAgency;
    @InjectView(R.id.rlt_grant_agency)
    RelativeLayout mRltGrantAgency;
    @InjectView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @InjectView(R.id.iv_copy)
    ImageView mIvCopy;
    @InjectView(R.id.iv_upd_sign)
    ImageView mIvUpdSign;
    @InjectView(R.id.tv_earning)
    TextView mTvEarning;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.layout_civ_headview)
    RelativeLayout mLayoutCivHeadview;
    @InjectView(R.id.llt_others)
    LinearLayout mLltOthers;
    @InjectView(R.id.gv_others)
    ScrollGridView mGvOthers;
    @InjectView(R.id.llt_others_detail)
    LinearLayout mLltOthersDetail;
    @InjectView(R.id.rlt_others)
    RelativeLayout mRltOthers;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.rlt_show_login)
    RelativeLayout rltShowLogin;
    @InjectView(R.id.rlt_user_des)
    RelativeLayout rltUserDes;
    @InjectView(R.id.rlt_retail_top)
    RelativeLayout rltRetailTop;
    @InjectView(R.id.rlt_retail_items)
    RelativeLayout rltRetailItems;
    @InjectView(R.id.tv_store_message)
    TextView mTvStoreMessage;
    @InjectView(R.id.v_red_dot)
    View mVRedDot;
    @InjectView(R.id.v_red_dot2)
    View mVRedDot2;
    @InjectView(R.id.llt_msg)
    LinearLayout lltMsg;
    @InjectView(R.id.ll_grade)
    LinearLayout llGrade;
    @InjectView(R.id.layout_inite_code)
    RelativeLayout layoutIniteCode;
    private CustomViewHelper customView;
    /**
     * Read from the stored "isDistribution" flag in initViews and flipped by the 分销中心 and 零售中心
     * grid items; refreshView consults it only when levelId is 1.
     */
    private boolean isDistribution = false;// 可以切换分销中心和零售中心，本地存储
    /**
     * -1 is the default when nothing is stored; for it, and for any value outside 0 to 5,
     * refreshView changes no section visibility and starts no request.
     */
    private int levelId = -1;// 可以获取到具体等级，根据等级划分显示
    private int userId;
    private String username;
    /**
     * 0 selects the guest path: refreshView shows the guest layout, and each login-gated handler
     * finishes all activities and opens LoginActivity.
     */
    private int isUser;
    private SimpleAdapter myOrderAdapter;
    private SimpleAdapter otherAdapter;
    private SimpleAdapter walletAdapter;
    private SimpleAdapter orderGoodsAdapter;
    private SimpleAdapter distributionManageAdapter;
    private SimpleAdapter deliverGoodsAdapter;
    private SimpleAdapter settleAccountsAdapter;
    private SimpleAdapter grantAgencyAdapter;
    private SimpleAdapter othersAdapter;
    /**
     * Each entry maps "img" to a drawable id and "text" to a label; the click listeners switch on
     * the label, so the strings in initItemData and the case labels must stay identical.
     */
    private List<Map<String, Object>> myOrderItems;// 我的订单
    private List<Map<String, Object>> otherItems;// 其他
    private List<Map<String, Object>> walletItems;// 我的钱包
    private List<Map<String, Object>> orderGoodsItems;// 订货
    private List<Map<String, Object>> distributionManageItems;// 分销管理
    private List<Map<String, Object>> deliverGoodsItems;// 发货
    private List<Map<String, Object>> settleAccountsItems;// 结算信息
    private List<Map<String, Object>> grantAgencyItems;// 授权管理
    private List<Map<String, Object>> othersItems;// 其他
    /**
     * Loaded from the stored "parent_user_id" flag; it only affects which "other" items a level-0
     * user gets.
     */
    private boolean hasParentUser = false;
    /**
     * Set by loadProfile from whether the phone is non-empty. It chooses ChangePhoneActivity or
     * BindPhoneActivity, and it stays false until a profile response arrives.
     */
    private boolean hasPhone = false;
    /**
     * Stays empty until loadProfile sees a non-empty desc, and is only ever replaced by later
     * non-empty values; it is passed to ChangePersonalSignActivity.
     */
    private String personalSign = "";
    private OrderDialog dialog;
    /**
     * These defaults show until loadUserInfo replaces them; both are sent as extras to
     * InComeDetailActivity.
     */
    private String orderIncome = "¥0.00";
    private String bonusIncome = "¥0.00";
    /**
     * Holds every request subscription. onDestroyView calls clear rather than dispose, so the
     * container still accepts new requests when the view is rebuilt.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Inflates fragment_retail_new without attaching it to container, binds the fields onto it,
     * and creates a new CustomViewHelper each time.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retail_new, container, false);
        ButterKnife.inject(this, view);
        customView = new CustomViewHelper();
        return view;
    }

    /**
     * Re-runs the visibility choice and a fresh request on every resume, so changes made in other
     * screens (login, level, unread flag) show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Because the subscription is sticky, the last PhoneEvent posted before registration is
     * delivered during register. POSTING runs it on the poster's thread. The value is saved under
     * "Business_phone", which refreshView reads back.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void getPhone(PhoneEvent phone) {
        SpHelper.putString(getContext(), "Business_phone", phone.getPhone());
        mTvPhone.setText(phone.getPhone());
    }

    /**
     * Reads levelId, isuser and parent_user_id from storage, then applies one visibility set and
     * starts one request: guests and level 0 call loadProfile; levels 2 to 5 call loadUserInfo;
     * level 1 calls one or the other depending on isDistribution. Other level values leave the
     * views as they are. Each call issues a new network request.
     */
    public void refreshView() {
        levelId = SpHelper.getInt(getContext(), "levelId", -1);
        isUser = SpHelper.getInt(getContext(), "isuser", 0);
        hasParentUser = SpHelper.getBoolean(getContext(), "parent_user_id", false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rltRetailItems.getLayoutParams();
        // Guest layout: only the my-order and other sections plus the login prompt are shown.
        if (isUser == 0) {
            mRltBusinessIncome.setVisibility(View.GONE);
            mLltBusinessIncome.setVisibility(View.GONE);
            mRltWallet.setVisibility(View.GONE);
            mRltOrderGoods.setVisibility(View.GONE);
            mRltDistributionManage.setVisibility(View.GONE);
            mRltDeliverGoods.setVisibility(View.GONE);
            mRltSettleAccounts.setVisibility(View.GONE);
            mRltMyOrder.setVisibility(View.VISIBLE);
            mRltOther.setVisibility(View.VISIBLE);
            mRltBusinessPhone.setVisibility(View.GONE);
            mRltGrantAgency.setVisibility(View.GONE);
            layoutIniteCode.setVisibility(View.GONE);
            llGrade.setVisibility(View.GONE);
            mRltOthers.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            // The text is set while tvType is hidden; when the profile response comes back,
            // setLevelText overwrites it if the returned level is 0 to 5.
            tvType.setText("登录");
            // Only the guest branch shows the login prompt; each branch for levels 0 to 5 hides
            // it.
            rltShowLogin.setVisibility(View.VISIBLE);
            loadProfile();
        } else {
            // The first dot depends only on AppConfig.debugMode, not on any message state.
            if (AppConfig.debugMode) {
                mVRedDot.setVisibility(View.VISIBLE);
            } else {
                mVRedDot.setVisibility(View.INVISIBLE);
            }
            // The second dot needs both a non-agent role and an unread flag; opening the message
            // list clears that flag.
            if (UserRole.isNotAgent() && AppConfig.hasUnreadMsg) {
                mVRedDot2.setVisibility(View.VISIBLE);
            } else {
                mVRedDot2.setVisibility(View.INVISIBLE);
            }
            // Level 0 shows the same sections as a guest, but hides the login prompt and
            // invite-code row and shows the signature edit icon, which loadProfile checks when it
            // picks a placeholder.
            if (levelId == 0) {
                layoutIniteCode.setVisibility(View.GONE);
                mRltBusinessIncome.setVisibility(View.GONE);
                mLltBusinessIncome.setVisibility(View.GONE);
                mRltWallet.setVisibility(View.GONE);
                mRltOrderGoods.setVisibility(View.GONE);
                mRltDistributionManage.setVisibility(View.GONE);
                mRltDeliverGoods.setVisibility(View.GONE);
                mRltSettleAccounts.setVisibility(View.GONE);
                mRltMyOrder.setVisibility(View.VISIBLE);
                mRltOther.setVisibility(View.VISIBLE);
                mRltBusinessPhone.setVisibility(View.GONE);
                mRltGrantAgency.setVisibility(View.GONE);
                mRltOthers.setVisibility(View.GONE);
                rltShowLogin.setVisibility(View.GONE);
                mIvUpdSign.setVisibility(View.VISIBLE);
                int sdkInt = Build.VERSION.SDK_INT;
                loadProfile();
            } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                // 2为vip  3为店代  4为区代 5为合伙人
                mRltBusinessIncome.setVisibility(View.VISIBLE);
                mLltBusinessIncome.setVisibility(View.VISIBLE);
                mRltWallet.setVisibility(View.VISIBLE);
                mRltOrderGoods.setVisibility(View.VISIBLE);
                mRltDistributionManage.setVisibility(View.VISIBLE);
                mRltDeliverGoods.setVisibility(View.VISIBLE);
                // With showHint set, the settle section is hidden for levels 2 to 4 but kept for
                // level 5; for example, levelId 3 gives GONE and levelId 5 gives VISIBLE, and
                // initItemData then fills it with the single "绩效" item.
                if (AppConfig.showHint && !(levelId == 5)) {
                    mRltSettleAccounts.setVisibility(View.GONE);
                } else {
                    mRltSettleAccounts.setVisibility(View.VISIBLE);
                }
                mRltMyOrder.setVisibility(View.GONE);
                mRltOther.setVisibility(View.GONE);
                mRltBusinessPhone.setVisibility(View.GONE);
                mRltGrantAgency.setVisibility(View.GONE);
                rltShowLogin.setVisibility(View.GONE);
                // The uploads, contracts and bookings grid is shown only for levels 2 to 5.
                mRltOthers.setVisibility(View.VISIBLE);
                int sdkInt = Build.VERSION.SDK_INT;
                // These levels use the summary call, which fills earnings and order counts but not
                // the signature text or the business-phone visibility.
                loadUserInfo();
            } else if (levelId == 1) {// 准代
                // Distribution mode for level 1 shows only the income block and the grant-agency
                // grid, and fetches the summary.
                if (isDistribution) { // 分销中心
                    mRltBusinessIncome.setVisibility(View.VISIBLE);
                    mLltBusinessIncome.setVisibility(View.VISIBLE);
                    mRltWallet.setVisibility(View.GONE);
                    mRltOrderGoods.setVisibility(View.GONE);
                    mRltDistributionManage.setVisibility(View.GONE);
                    mRltDeliverGoods.setVisibility(View.GONE);
                    mRltSettleAccounts.setVisibility(View.GONE);
                    mRltMyOrder.setVisibility(View.GONE);
                    mRltOther.setVisibility(View.GONE);
                    mRltBusinessPhone.setVisibility(View.GONE);
                    mRltGrantAgency.setVisibility(View.VISIBLE);
                    mRltOthers.setVisibility(View.GONE);
                    rltShowLogin.setVisibility(View.GONE);

                    loadUserInfo();
                } else {//零售中心
                    mRltBusinessIncome.setVisibility(View.GONE);
                    mLltBusinessIncome.setVisibility(View.GONE);
                    mRltWallet.setVisibility(View.GONE);
                    mRltOrderGoods.setVisibility(View.GONE);
                    mRltDistributionManage.setVisibility(View.GONE);
                    mRltDeliverGoods.setVisibility(View.GONE);
                    mRltSettleAccounts.setVisibility(View.GONE);
                    mRltMyOrder.setVisibility(View.VISIBLE);
                    mRltOther.setVisibility(View.VISIBLE);
                    mRltGrantAgency.setVisibility(View.GONE);
                    // Shown here, but loadProfile hides it again when the returned parent_user_id
                    // is 0.
                    mRltBusinessPhone.setVisibility(View.VISIBLE);
                    mRltOthers.setVisibility(View.GONE);
                    rltShowLogin.setVisibility(View.GONE);
                    mIvUpdSign.setVisibility(View.VISIBLE);
                    int sdkInt = Build.VERSION.SDK_INT;
                    loadProfile();
                }
            }
            // Runs for every logged-in state, including unmatched levels, and restores the number
            // last saved by getPhone.
            mTvPhone.setText(SpHelper.getString(getContext(), "Business_phone"));
        }
    }

    /**
     * The order matters. isDistribution is read before refreshView so level 1 starts in the saved
     * mode. refreshView runs before initItemData because the item lists depend on the values it
     * loads. The lists are built only here, so a later change of login state or level alters the
     * grid contents only when the view is rebuilt.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        setViewsVisible(lltMsg, llGrade, layoutIniteCode);
        isDistribution = SpHelper.getBoolean(getContext(), "isDistribution", false);
        LogUtils.errorTagged("isDistribution", isDistribution + "");
        refreshView();
        initItemData();
        // Shared by every adapter: each map's "img" value goes into iv_gv_item and its "text" into
        // tv_gv_item.
        String[] from = {"img", "text"};
        int[] to = {R.id.iv_gv_item, R.id.tv_gv_item};
        myOrderAdapter = new SimpleAdapter(getContext(), myOrderItems, R.layout.gv_item_util, from, to);
        mGvMyOrder.setAdapter(myOrderAdapter);
        mGvMyOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The label of the tapped entry decides which tab position is requested.
                String text = myOrderItems.get(i).get("text").toString();
                Intent intent;
                // Guests get a LoginActivity intent, but it still receives the position extra from
                // the switch below.
                if (isUser == 0) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    AppManager.getInstance().finishAllActivity();
                } else {
                    intent = new Intent(getContext(), RetailOrderActivity.class);
                }
                // For example, tapping "待发货" sends position 2; a label not listed here sends no
                // position extra.
                switch (text) {
                    case "待付款":
                        intent.putExtra("position", 1);
                        break;
                    case "待发货":
                        intent.putExtra("position", 2);
                        break;
                    case "已发货":
                        intent.putExtra("position", 3);
                        break;
                }
                startActivity(intent);
            }
        });
        otherAdapter = new SimpleAdapter(getContext(), otherItems, R.layout.gv_item_util, from, to);
        mGvOther.setAdapter(otherAdapter);
        mGvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each label checks the guest flag on its own, and every guest branch finishes all
                // activities before opening LoginActivity.
                String text = otherItems.get(i).get("text").toString();
                switch (text) {
                    case "手机":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Before the profile response sets hasPhone, this always goes to
                            // BindPhoneActivity.
                            if (hasPhone) {
                                startActivity(new Intent(getContext(), ChangePhoneActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), BindPhoneActivity.class));
                            }
                        }
                        break;
                    case "邮箱":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), BindingEmailActivity.class));
                        }

                        break;
                    case "购物车":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShoppingCarActivity.class));
                        }

                        break;
                    case "地址管理":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), LocationManageActivity.class);
                            intent.putExtra("addAdress", 0);
                            startActivity(intent);
                        }

                        break;
                    case "分销中心":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // The stored "ispreess" int, defaulting to 0, is forwarded as "anInt".
                            int isOK = SpHelper.getInt(activity, "ispreess", 0);
                            // Level 0 opens DistributionCenterActivity with
                            // AppConfig.parentUserId, which loadProfile sets. Other levels instead
                            // switch this fragment into distribution mode, store the flag and post
                            // a DistributionEvent. Visibility is not recomputed here; the next
                            // refreshView uses the new flag.
                            if (levelId == 0) {
                                Intent intent1 = new Intent(activity, DistributionCenterActivity.class);
                                intent1.putExtra("parent_id", AppConfig.parentUserId);
                                intent1.putExtra("anInt", isOK);
                                startActivity(intent1);
                            } else {
                                isDistribution = true;
                                SpHelper.putBoolean(getContext(), "isDistribution", isDistribution);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new DistributionEvent(isDistribution));
                            }
                        }

                        break;
                    case "邀请码":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Same target as the level-0 分销中心 path, but without the "anInt" extra.
                            Intent intent1 = new Intent(activity, DistributionCenterActivity.class);
                            intent1.putExtra("parent_id", AppConfig.parentUserId);
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
        walletAdapter = new SimpleAdapter(getContext(), walletItems, R.layout.gv_item_util, from, to);
        mGvMyWallet.setAdapter(walletAdapter);
        mGvMyWallet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The wallet, order-goods, distribution and deliver grids have no login check,
                // because refreshView shows them only for levels 2 to 5.
                String text = walletItems.get(i).get("text").toString();
                switch (text) {
                    case "充值":
                        startActivity(new Intent(getContext(), RechargeActivity.class));
                        break;
                    case "交易记录":
                        startActivity(new Intent(getContext(), TransactionRecordActivity.class));
                        break;
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));
                        break;
                }
            }
        });
        orderGoodsAdapter = new SimpleAdapter(getContext(), orderGoodsItems, R.layout.gv_item_util, from, to);
        mGvOrderGoods.setAdapter(orderGoodsAdapter);
        mGvOrderGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = orderGoodsItems.get(i).get("text").toString();
                switch (text) {
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));
                        break;
                    case "我的库存":
                        startActivity(new Intent(getContext(), MyInventoryActivity.class));
                        break;
                }
            }
        });
        distributionManageAdapter = new SimpleAdapter(getContext(), distributionManageItems, R.layout.gv_item_util, from, to);
        mGvDistributionManage.setAdapter(distributionManageAdapter);
        mGvDistributionManage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = distributionManageItems.get(i).get("text").toString();
                switch (text) {
                    case "分销订单":
                        startActivity(new Intent(getContext(), DistributionOrderActivity.class));
                        break;
                    case "分销伙伴":
                        startActivity(new Intent(getContext(), MyPartnerActivity.class));
                        break;
                    case "邀请伙伴":
                        startActivity(new Intent(getContext(), InvitePartnerActivity.class));
                        break;
                }
            }
        });
        deliverGoodsAdapter = new SimpleAdapter(getContext(), deliverGoodsItems, R.layout.gv_item_util, from, to);
        mGvDeliverGoods.setAdapter(deliverGoodsAdapter);
        mGvDeliverGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = deliverGoodsItems.get(i).get("text").toString();
                switch (text) {
                    case "发货":
                        startActivity(new Intent(getContext(), DeliverGoodsActivity.class));
                        break;
                    case "我的发货":
                        startActivity(new Intent(getContext(), MyDeliverGoodsActivity.class));
                        break;
                    case "地址管理":
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                }
            }
        });

        settleAccountsAdapter = new SimpleAdapter(getContext(), settleAccountsItems, R.layout.gv_item_util, from, to);
        mGvSettleAccounts.setAdapter(settleAccountsAdapter);
        mGvSettleAccounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // "绩效" and "分红" both open DividendActivity.
                String text = settleAccountsItems.get(i).get("text").toString();
                switch (text) {
                    case "指数":
                        startActivity(new Intent(getContext(), SalesIndexActivity.class));
                        break;
                    case "分红":
                        startActivity(new Intent(getContext(), DividendActivity.class));
                        break;
                    case "绩效":
                        startActivity(new Intent(getContext(), DividendActivity.class));

                        break;
                }
            }
        });

        grantAgencyAdapter = new SimpleAdapter(getContext(), grantAgencyItems, R.layout.gv_item_util, from, to);
        mGvGrantAgency.setAdapter(grantAgencyAdapter);
        mGvGrantAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This grid is shown only in level-1 distribution mode; "零售中心" undoes the 分销中心
                // switch by clearing, storing and posting the flag.
                String text = grantAgencyItems.get(i).get("text").toString();
                switch (text) {
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));
                        break;
                    case "地址管理":
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                    case "常见问题":
                        // Passes the fixed id 53 and the tapped label as item_title.
                        startActivity(new Intent(getContext(), LearningCenterListActivity.class).
                                putExtra("id", 53).putExtra("item_title", text));
                        break;
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));
                        break;
                    case "零售中心":
                        isDistribution = false;
                        SpHelper.putBoolean(getContext(), "isDistribution", isDistribution);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new DistributionEvent(isDistribution));
                        break;
                }
            }
        });

        othersAdapter = new SimpleAdapter(getContext(), othersItems, R.layout.gv_item_util, from, to);
        mGvOthers.setAdapter(othersAdapter);
        mGvOthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = othersItems.get(i).get("text").toString();
                switch (text) {
                    // In this grid only "上传素材" checks the guest flag; the other two open their
                    // activities for anyone.
                    case "上传素材":
                        if (isUser == 0) {
                            AppManager.getInstance().finishAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), UploadMaterialActivity.class));
                        }
                        break;
                    case "签署合同":
                        startActivity(new Intent(getContext(), SignContractActivity.class));
                        break;
                    case "场地预订":
                        startActivity(new Intent(getContext(), PlaceBookingActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Requests the user summary with argument 1 through ApiClient and ApiService, applies
     * RxSchedulers.applySchedulers, and adds the subscription to disposables so onDestroyView can
     * cancel it. A success fills the header, the order counts and the stored income strings; a
     * failure becomes a toast through ErrorHandler.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        disposables.add(ApiClient.getInstance(getContext())
                .create(ApiService.class).getUserSummary(1)
                .compose(RxSchedulers.applySchedulers()).subscribe(new io.reactivex.functions.Consumer<MyInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void accept(MyInfoBean infoBean) {
                // A null user ends the callback before any view changes, so the earnings and order
                // counts are skipped too and the previous values stay.
                if (infoBean.getData().getUser() == null) return;
                setLevelText(infoBean.getData().getUser().getLevel_id());
                // DiskCacheStrategy.NONE keeps the head image out of Glide's disk cache; a failed
                // load shows the zhi_logo_new mipmap instead.
                Glide.with(getContext()).load(infoBean.getData().getUser().getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.zhi_logo_new).into(mCivHeadview);
                if (TextUtils.isEmpty(infoBean.getData().getUser().getUsername())) {
                    mTvNickyname.setText("暂无昵称");
                } else {
                    mTvNickyname.setText(infoBean.getData().getUser().getUsername());
                    mTvNickyname.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                mTvInviteCode.setText("" + infoBean.getData().getUser().getInvitation_code());
                // The copy icon and the code label are only ever made visible, here; they stay
                // shown after a later empty code.
                if (!TextUtils.isEmpty(infoBean.getData().getUser().getInvitation_code())) {
                    mIvCopy.setVisibility(View.VISIBLE);
                    tvCode.setVisibility(View.VISIBLE);
                }
                // The formatted amount gets a ¥ prefix, the same form as the "¥0.00" defaults of
                // orderIncome and bonusIncome.
                mTvEarning.setText("¥" + PriceFormatter.format(infoBean.getData().getTotal_income()));
                mTvDistributionOrder.setText("" + infoBean.getData().getDistribution_order());
                mTvDistributionReplacementOrder.setText("" + infoBean.getData().getReplenish_distributor_order());
                mTvRetailOrder.setText("" + infoBean.getData().getRetail_order());
                mTvRetailReplacementOrder.setText("" + infoBean.getData().getReplenish_retail_order());
                userId = infoBean.getData().getUser().getId();
                username = infoBean.getData().getUser().getUsername();
                // Stored for the llt_business_income click, which passes both strings on to
                // InComeDetailActivity.
                orderIncome = "¥" + PriceFormatter.format(infoBean.getData().getTotal_order_amount());
                bonusIncome = "¥" + PriceFormatter.format(infoBean.getData().getTotal_bonus());
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailFragment.this));
            }
        }));
    }

    /**
     * Fetches the user profile and fills the header from it. It also sets the global
     * AppConfig.parentUserId, which the 分销中心 and 邀请码 items later send, and the hasPhone and
     * personalSign values that other handlers read. Errors are shown as a toast in the same way as
     * in loadUserInfo.
     */
    @SuppressLint("CheckResult")
    private void loadProfile() {
        disposables.add(ApiClient.getInstance(getContext())
                .create(ApiService.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers()).subscribe(new io.reactivex.functions.Consumer<MyInfos>() {
            @Override
            public void accept(MyInfos infoBean) {
                AppConfig.parentUserId = infoBean.getData().getParent_user_id();
                // isUser is read when the response arrives, not when the request was made.
                if (isUser == 0) {
                    mRltBusinessPhone.setVisibility(View.GONE);
                } else {
                    // A parent id of 0 hides the business-phone row; any other value shows it,
                    // which overrides the visibility refreshView chose.
                    if (infoBean.getData().getParent_user_id() == 0) {
                        mRltBusinessPhone.setVisibility(View.GONE);
                    } else {
                        mRltBusinessPhone.setVisibility(View.VISIBLE);
                    }
                }
                setLevelText(infoBean.getData().getLevel_id());
                Glide.with(getContext()).load(infoBean.getData().getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.zhi_logo_new).into(mCivHeadview);
                if (!TextUtils.isEmpty(infoBean.getData().getUsername())) {
                    mTvNickyname.setText(infoBean.getData().getUsername());
                } else {
                    mTvNickyname.setText("暂无昵称");
                }
                // The placeholder follows the edit icon's visibility, which refreshView sets
                // before calling this method for level 0 and for level-1 retail mode; the guest
                // branch leaves the icon as it was.
                if (TextUtils.isEmpty(infoBean.getData().getDesc())) {
                    if (mIvUpdSign.getVisibility() == View.VISIBLE) {
                        mTvStoreMessage.setText("点这里可以添加个性签名。");
                    } else {
                        mTvStoreMessage.setText("这家伙很懒，什么都没留下");
                    }
                } else {
                    personalSign = infoBean.getData().getDesc();
                    mTvStoreMessage.setText(infoBean.getData().getDesc());
                }
                if (TextUtils.isEmpty(infoBean.getData().getPhone())) {
                    hasPhone = false;
                } else {
                    hasPhone = true;
                }
                userId = infoBean.getData().getId();
                username = infoBean.getData().getUsername();
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), RetailFragment.this));
            }
        }));
    }

    /**
     * Values outside 0 to 5 leave tvType unchanged; for example, the guest text set in refreshView
     * stays.
     */
    public void setLevelText(int levelId) {
        // 0零售1准代2vip3店代4区代5合伙人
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests, then clears the bound view fields.
        disposables.clear();
        ButterKnife.reset(this);
        // Matches the register call in onCreateView. Without it, a later sticky PhoneEvent would
        // reach the nulled mTvPhone, and EventBus would keep this fragment referenced.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Builds all nine label/icon lists; only otherItems and settleAccountsItems depend on state.
     * Each loop runs over the img array's length, so the paired text array must be at least as
     * long. Uses isUser, levelId and hasParentUser as refreshView left them.
     */
    private void initItemData() {
        // 我的订单显示数据
        int[] img_order = {R.mipmap.rmb, R.mipmap.car, R.mipmap.order};
        String[] text_order = {"待付款", "待发货", "已发货"};
        myOrderItems = new ArrayList<>();
        for (int i = 0; i < img_order.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_order[i]);
            map.put("text", text_order[i]);
            myOrderItems.add(map);
        }
        // Guests get the four basic entries: phone, email, cart and addresses.
        if (isUser == 0) {
            int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location};
            String[] text_other = {"手机", "邮箱", "购物车", "地址管理"};
            otherItems = new ArrayList<>();
            for (int i = 0; i < img_other.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", img_other[i]);
                map.put("text", text_other[i]);
                otherItems.add(map);
            }
        } else {
            // Level 0 with a parent user gets 分销中心 added only for non-agents; level 0 without a
            // parent user gets 邀请码 instead. Other levels get 分销中心 whenever the role is not an
            // agent.
            if (levelId == 0) {
                if (hasParentUser) {
                    if (UserRole.isNotAgent()) {
                        String[] text_other = {"手机", "邮箱", "购物车", "地址管理", "分销中心"};
                        int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location, R.mipmap.partner};
                        otherItems = new ArrayList<>();
                        for (int i = 0; i < img_other.length; i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("img", img_other[i]);
                            map.put("text", text_other[i]);
                            otherItems.add(map);
                        }
                    } else {
                        String[] text_other = {"手机", "邮箱", "购物车", "地址管理"};
                        int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location};
                        otherItems = new ArrayList<>();
                        for (int i = 0; i < img_other.length; i++) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("img", img_other[i]);
                            map.put("text", text_other[i]);
                            otherItems.add(map);
                        }
                    }

                } else {
                    int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location, R.mipmap.partner};
                    String[] text_other = {"手机", "邮箱", "购物车", "地址管理", "邀请码"};
                    otherItems = new ArrayList<>();
                    for (int i = 0; i < img_other.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("img", img_other[i]);
                        map.put("text", text_other[i]);
                        otherItems.add(map);
                    }
                }

            } else {
                if (UserRole.isNotAgent()) {
                    String[] text_other = {"手机", "邮箱", "购物车", "地址管理", "分销中心"};
                    int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location, R.mipmap.partner};
                    otherItems = new ArrayList<>();
                    for (int i = 0; i < img_other.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("img", img_other[i]);
                        map.put("text", text_other[i]);
                        otherItems.add(map);
                    }
                } else {
                    String[] text_other = {"手机", "邮箱", "购物车", "地址管理"};
                    int[] img_other = {R.mipmap.phone, R.mipmap.email, R.mipmap.shopping_car_retail, R.mipmap.location};
                    otherItems = new ArrayList<>();
                    for (int i = 0; i < img_other.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("img", img_other[i]);
                        map.put("text", text_other[i]);
                        otherItems.add(map);
                    }
                }
            }

        }

        int[] img_my_wallet = {R.mipmap.rmb, R.mipmap.record, R.mipmap.wallet};
        String[] text_my_wallet = {"充值", "交易记录", "钱包管理"};
        walletItems = new ArrayList<>();
        for (int i = 0; i < img_my_wallet.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_my_wallet[i]);
            map.put("text", text_my_wallet[i]);
            walletItems.add(map);
        }

        int[] img_order_goods = {R.mipmap.order, R.mipmap.goodsorder, R.mipmap.inventory};
        String[] text_order_goods = {"订货", "我的订货", "我的库存"};
        orderGoodsItems = new ArrayList<>();
        for (int i = 0; i < img_order_goods.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_order_goods[i]);
            map.put("text", text_order_goods[i]);
            orderGoodsItems.add(map);
        }

        int[] img_distribution_manage = {R.mipmap.invite, R.mipmap.distribution_order, R.mipmap.partner};
        String[] text_distribution_manage = {"邀请伙伴", "分销订单", "分销伙伴"};
        distributionManageItems = new ArrayList<>();
        for (int i = 0; i < img_distribution_manage.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_distribution_manage[i]);
            map.put("text", text_distribution_manage[i]);
            distributionManageItems.add(map);
        }

        int[] img_deliver_goods = {R.mipmap.car, R.mipmap.my_order, R.mipmap.location};
        String[] text_deliver_goods = {"发货", "我的发货", "地址管理"};
        deliverGoodsItems = new ArrayList<>();
        for (int i = 0; i < img_deliver_goods.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_deliver_goods[i]);
            map.put("text", text_deliver_goods[i]);
            deliverGoodsItems.add(map);
        }

        // Without showHint: level 5 gets 分红 and 指数, levels 2 to 4 get 指数 only, and other levels
        // get an empty list. With showHint: level 5 gets 绩效 only, and levels 2 to 4 get nothing.
        settleAccountsItems = new ArrayList<>();
        if (!AppConfig.showHint) {
            if (levelId == 5) {
                int[] img_settle_accounts = {R.mipmap.settlle, R.mipmap.fill};
                String[] text_settle_accounts = {"分红", "指数"};
                for (int i = 0; i < img_settle_accounts.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", img_settle_accounts[i]);
                    map.put("text", text_settle_accounts[i]);
                    settleAccountsItems.add(map);
                }
            } else if (levelId == 2 || levelId == 3 || levelId == 4) {
                int[] img_settle_accounts = {R.mipmap.fill};
                String[] text_settle_accounts = {"指数"};
                for (int i = 0; i < img_settle_accounts.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", img_settle_accounts[i]);
                    map.put("text", text_settle_accounts[i]);
                    settleAccountsItems.add(map);
                }
            }
        } else {
            if (levelId == 5) {
                int[] img_settle_accounts = {R.mipmap.settlle};
                String[] text_settle_accounts = {"绩效"};
                for (int i = 0; i < img_settle_accounts.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", img_settle_accounts[i]);
                    map.put("text", text_settle_accounts[i]);
                    settleAccountsItems.add(map);
                }
            } else if (levelId == 2 || levelId == 3 || levelId == 4) {
                // This writes to a bound view, so it requires inject to have run; refreshView
                // hides the same section for this case as well.
                mRltSettleAccounts.setVisibility(View.GONE);
            }
        }

        // A fixed list of six entries, shown only in level-1 distribution mode.
        int[] img_grant_agency = {R.mipmap.wallet, R.mipmap.order, R.mipmap.goodsorder, R.mipmap.location, R.mipmap.question, R.mipmap.partner};
        String[] text_grant_agency = {"钱包管理", "订货", "我的订货", "地址管理", "常见问题", "零售中心"};
        grantAgencyItems = new ArrayList<>();
        for (int i = 0; i < img_grant_agency.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_grant_agency[i]);
            map.put("text", text_grant_agency[i]);
            grantAgencyItems.add(map);
        }

        // The first two entries share the sign_contract icon.
        int[] img_others = {R.mipmap.sign_contract, R.mipmap.sign_contract, R.mipmap.place_booking};
        String[] text_others = {"上传素材", "签署合同", "场地预订"};
        othersItems = new ArrayList<>();
        for (int i = 0; i < img_others.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", img_others[i]);
            map.put("text", text_others[i]);
            othersItems.add(map);
        }
    }

    @OnClick({R.id.llt_setting, R.id.civ_headview, R.id.rlt_retail_order,
            R.id.rlt_distribution_order, R.id.rlt_distribution_replacement_order,
            R.id.rlt_retail_replacement_order, R.id.iv_upd_sign,
            R.id.iv_copy, R.id.llt_business_income, R.id.llt_msg,
            R.id.tv_invite_code, R.id.tv_check_all_order,
            R.id.llt_my_order, R.id.llt_other})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids without a case here, such as llt_my_order and
        // llt_other, do nothing.
        switch (view.getId()) {
            case R.id.llt_setting:
            case R.id.civ_headview:
                if (isUser == 0) {
                    AppManager.getInstance().finishAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                }
                break;
            case R.id.iv_copy:
            case R.id.tv_invite_code:
                // Reads the code from the label rather than from the response, so it copies
                // whatever loadUserInfo last wrote there.
                String invite_code = mTvInviteCode.getText().toString();
                if (TextUtils.isEmpty(invite_code) || ("--").equals(invite_code)
                        || "***".equals(invite_code)) {
                    // Placeholder texts end the click without copying or showing a toast.
                    return;
                }
                if (!TextUtils.isEmpty(invite_code)) {
                    copyToClipboard(invite_code);
                    // The toast uses AppConstants.context instead of the fragment's context.
                    UiUtils.showToast(AppConstants.context, "邀请码已复制到粘贴板");
                }
                break;
            case R.id.iv_upd_sign:
                startActivity(new Intent(activity, ChangePersonalSignActivity.class).putExtra("personal_sign", personalSign));
                break;
            case R.id.llt_business_income:
                // While showHint is set, the income block ignores clicks.
                if (AppConfig.showHint) {
                    return;
                }
                startActivity(new Intent(activity, InComeDetailActivity.class)
                        .putExtra("orderIncome", orderIncome)
                        .putExtra("bonusIncome", bonusIncome));
                break;
            case R.id.llt_msg:
                if (isUser == 0) {
                    AppManager.getInstance().finishAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MsgListActivity.class));
                    // Clearing the flag here makes refreshView hide the second red dot when the
                    // fragment resumes.
                    AppConfig.hasUnreadMsg = false;
                }
                break;
            case R.id.rlt_distribution_order:
                startActivity(new Intent(getContext(), DistributionOrderActivity.class));
                break;
            case R.id.rlt_distribution_replacement_order:
                startActivity(new Intent(getContext(), DistributionReplacementOrderActivity.class));
                break;
            case R.id.rlt_retail_order:
                startActivity(new Intent(getContext(), RetailOrderActivity.class));
                break;
            case R.id.rlt_retail_replacement_order:
                startActivity(new Intent(getContext(), RetailReplacementOrderActivity.class));
                break;
            case R.id.tv_check_all_order:
                if (isUser == 0) {
                    AppManager.getInstance().finishAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), RetailOrderActivity.class));
                }
                break;
        }
    }

    /**
     * Injects the fields again onto the view that super returned, then registers with EventBus.
     * Registering after the injection means a sticky PhoneEvent delivered during register finds
     * mTvPhone bound. The isRegistered check stops a second register call, which EventBus rejects
     * with an exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * A CustomerServiceEvent is received but has no effect.
     */
    @Subscribe
    public void customererviceEvent(CustomerServiceEvent customererviceEvent) {

    }

    /**
     * Position 0 only dismisses the dialog; position 1 opens PersonalInfoActivity and then
     * dismisses it; any other position leaves the dialog open.
     */
    @Override
    public void onSelect(int position) {
        if (position == 0) {
            dialog.dismiss();
        } else if (position == 1) {
            startActivity(new Intent(getContext(), PersonalInfoActivity.class));
            dialog.dismiss();
        }
    }

    /**
     * The body is empty, so a refresh through the Refreshable interface changes nothing; view
     * updates come from refreshView.
     */
    @Override
    public void refresh() {

    }

    /**
     * Both request error handlers send their messages through this method.
     */
    public void showToast(String msg) {
        UiUtils.showToast(getContext(), msg);
    }
}
