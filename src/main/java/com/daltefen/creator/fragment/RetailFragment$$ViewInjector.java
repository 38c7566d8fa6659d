/*
 * Binds the view fields of a RetailFragment to the views in its layout and sends clicks to the
 * fragment's one click handler. inject looks up each resource id in the source, casts the view to
 * the field's declared type and stores it in the target. For 14 of the ids it also installs a
 * listener whose only job is to call target.onViewClicked with the clicked view, so all choosing
 * by id happens in that method. reset is the field half of inject in reverse: it sets each of the
 * same fields back to null so the fragment no longer holds views it has dropped.
 */
package com.daltefen.creator.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.daltefen.creator.R;

/**
 * ButterKnife finds this class from the target's class name plus the $$ViewInjector suffix, so
 * ButterKnife.inject(this, view) and ButterKnife.reset(this) in RetailFragment end up in the two
 * static methods below.
 */
public class RetailFragment$$ViewInjector {
				/**
				 * Each lookup goes through finder.findRequiredView, which throws if the id is
				 * absent from source; the quoted text names the field (and method) so the failure
				 * message says which binding broke. Because the lookups run top to bottom, a
				 * missing id leaves the earlier fields assigned and the later ones untouched. A
				 * view of the wrong class fails at its cast with a ClassCastException. target is
				 * final because every anonymous click listener below captures it.
				 */
				public static void inject(ButterKnife.Finder finder, final com.daltefen.creator.fragment.RetailFragment target, Object source) {
								// One variable is reused for every lookup; each value is used by
								// the cast and, where present, by the listener setup right after
								// it, before the next lookup overwrites it.
								View view;

								// A plain binding, with only a cast and a field store and no
								// listener; the fragment reads or changes this view only from its
								// own code.
								view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
								target.mIvSetting = (android.widget.ImageView)view;

								view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg'");
								target.mIvMsg = (android.widget.ImageView)view;

								// The description names both the field and onViewClicked, so if
								// the header view is missing the error reports both uses.
								view = finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview' and method 'onViewClicked'");
								target.mCivHeadview = (de.hdodenhof.circleimageview.CircleImageView)view;
								// In onViewClicked this id shares a case with llt_setting: when
								// the stored isuser value is 0, every activity is finished and
								// LoginActivity is started; otherwise PersonalInfoActivity opens.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																// Passes the clicked view itself so onViewClicked
																// can switch on its getId(); each clickable id below
																// gets this same one-line body.
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.llt_my_order, "field 'mLltMyOrder' and method 'onViewClicked'");
								target.mLltMyOrder = (android.widget.LinearLayout)view;
								// onViewClicked lists llt_my_order in its annotation but its
								// switch has no case for it, so this click reaches the switch and
								// does nothing.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.tv_check_all_order, "field 'mTvCheckAllOrder' and method 'onViewClicked'");
								target.mTvCheckAllOrder = (android.widget.TextView)view;
								// tv_check_all_order sends guests to LoginActivity after finishing
								// all activities, and sends others to RetailOrderActivity with no
								// position extra.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.llt_other, "field 'mLltOther' and method 'onViewClicked'");
								target.mLltOther = (android.widget.LinearLayout)view;
								// Like llt_my_order, llt_other has no case in the onViewClicked
								// switch, so its click has no effect.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.gv_my_order, "field 'mGvMyOrder'");
								// The grids are bound as ScrollGridView. RetailFragment.initViews
								// attaches a SimpleAdapter and an item listener to each one, so it
								// relies on inject having already filled these fields.
								target.mGvMyOrder = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_other, "field 'mGvOther'");
								target.mGvOther = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_my_wallet, "field 'mGvMyWallet'");
								target.mGvMyWallet = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_order_goods, "field 'mGvOrderGoods'");
								target.mGvOrderGoods = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_distribution_manage, "field 'mGvDistributionManage'");
								target.mGvDistributionManage = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_deliver_goods, "field 'mGvDeliverGoods'");
								target.mGvDeliverGoods = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.gv_settle_accounts, "field 'mGvSettleAccounts'");
								target.mGvSettleAccounts = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.rlt_wallet, "field 'mRltWallet'");
								// The rlt_* containers bound from here on wrap the sections whose
								// visibility refreshView switches according to login state and
								// levelId.
								target.mRltWallet = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_order_goods, "field 'mRltOrderGoods'");
								target.mRltOrderGoods = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_distribution_manage, "field 'mRltDistributionManage'");
								target.mRltDistributionManage = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_deliver_goods, "field 'mRltDeliverGoods'");
								target.mRltDeliverGoods = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_settle_accounts, "field 'mRltSettleAccounts'");
								target.mRltSettleAccounts = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_business_income, "field 'mRltBusinessIncome'");
								target.mRltBusinessIncome = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_my_order, "field 'mRltMyOrder'");
								target.mRltMyOrder = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_other, "field 'mRltOther'");
								target.mRltOther = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.llt_setting, "field 'mLltSetting' and method 'onViewClicked'");
								target.mLltSetting = (android.widget.LinearLayout)view;
								// llt_setting shares the headview case in onViewClicked:
								// LoginActivity for guests, PersonalInfoActivity otherwise.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.rlt_distribution_order, "field 'mRltDistributionOrder' and method 'onViewClicked'");
								// These rlt_* ids are cast to LinearLayout, which matches the
								// field type declared in RetailFragment; the layout must use that
								// class at these ids or the cast throws.
								target.mRltDistributionOrder = (android.widget.LinearLayout)view;
								// Opens DistributionOrderActivity in onViewClicked, with no login
								// check.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.rlt_distribution_replacement_order, "field 'mRltDistributionReplacementOrder' and method 'onViewClicked'");
								target.mRltDistributionReplacementOrder = (android.widget.LinearLayout)view;
								// Opens DistributionReplacementOrderActivity in onViewClicked,
								// with no login check.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.rlt_retail_order, "field 'mRltRetailOrder' and method 'onViewClicked'");
								target.mRltRetailOrder = (android.widget.LinearLayout)view;
								// Opens RetailOrderActivity with no position extra, unlike the
								// my-order grid items, which add a position.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.rlt_retail_replacement_order, "field 'mRltRetailReplacementOrder' and method 'onViewClicked'");
								target.mRltRetailReplacementOrder = (android.widget.LinearLayout)view;
								// Opens RetailReplacementOrderActivity in onViewClicked, with no
								// login check.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.rlt_business_phone, "field 'mRltBusinessPhone'");
								target.mRltBusinessPhone = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_setting, "field 'mRltSetting'");
								target.mRltSetting = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
								target.mTvNickyname = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.llt_business_income, "field 'mLltBusinessIncome' and method 'onViewClicked'");
								target.mLltBusinessIncome = (android.widget.LinearLayout)view;
								// onViewClicked returns early while AppConfig.showHint is set;
								// otherwise it opens InComeDetailActivity with the orderIncome and
								// bonusIncome strings that loadUserInfo last stored.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.tv_distribution_order, "field 'mTvDistributionOrder'");
								target.mTvDistributionOrder = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.tv_distribution_replacement_order, "field 'mTvDistributionReplacementOrder'");
								target.mTvDistributionReplacementOrder = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.tv_retail_order, "field 'mTvRetailOrder'");
								target.mTvRetailOrder = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.tv_retail_replacement_order, "field 'mTvRetailReplacementOrder'");
								target.mTvRetailReplacementOrder = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.llt_other_detail, "field 'mLltOtherDetail'");
								target.mLltOtherDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_business_phon, "field 'mLltBusinessPhon'");
								target.mLltBusinessPhon = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
								// tv_phone shows the stored "Business_phone" value; both
								// refreshView and the sticky PhoneEvent subscriber write to it.
								target.mTvPhone = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.llt_my_wallet, "field 'mLltMyWallet'");
								target.mLltMyWallet = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_my_wallet_detail, "field 'mLltMyWalletDetail'");
								target.mLltMyWalletDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_order_goods, "field 'mLltOrderGoods'");
								target.mLltOrderGoods = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_order_goods_detail, "field 'mLltOrderGoodsDetail'");
								target.mLltOrderGoodsDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_distribution_manage, "field 'mLltDistributionManage'");
								target.mLltDistributionManage = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_distribution_manage_detail, "field 'mLltDistributionManageDetail'");
								target.mLltDistributionManageDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_deliver_goods, "field 'mLltDeliverGoods'");
								target.mLltDeliverGoods = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_deliver_goods_detail, "field 'mLltDeliverGoodsDetail'");
								target.mLltDeliverGoodsDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_settle_accounts, "field 'mLltSettleAccounts'");
								target.mLltSettleAccounts = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.llt_settle_accounts_detail, "field 'mLltSettleAccountsDetail'");
								target.mLltSettleAccountsDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.gv_grant_agency, "field 'mGvGrantAgency'");
								target.mGvGrantAgency = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.rlt_grant_agency, "field 'mRltGrantAgency'");
								target.mRltGrantAgency = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'onViewClicked'");
								target.mTvInviteCode = (android.widget.TextView)view;
								// tv_invite_code and iv_copy share one case in onViewClicked: the
								// displayed code is copied to the clipboard unless it is empty,
								// "--" or "***".
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.iv_copy, "field 'mIvCopy' and method 'onViewClicked'");
								target.mIvCopy = (android.widget.ImageView)view;
								// loadUserInfo makes this icon visible once a non-empty invitation
								// code arrives.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.iv_upd_sign, "field 'mIvUpdSign' and method 'onViewClicked'");
								target.mIvUpdSign = (android.widget.ImageView)view;
								// Opens ChangePersonalSignActivity carrying the last loaded
								// signature; this icon's visibility also decides which placeholder
								// loadProfile writes when there is no signature.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.tv_earning, "field 'mTvEarning'");
								target.mTvEarning = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
								target.tvType = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.layout_civ_headview, "field 'mLayoutCivHeadview'");
								target.mLayoutCivHeadview = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.llt_others, "field 'mLltOthers'");
								target.mLltOthers = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.gv_others, "field 'mGvOthers'");
								target.mGvOthers = (com.daltefen.creator.view.ScrollGridView)view;

								view = finder.findRequiredView(source, R.id.llt_others_detail, "field 'mLltOthersDetail'");
								target.mLltOthersDetail = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_others, "field 'mRltOthers'");
								target.mRltOthers = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
								target.tvCode = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.rlt_show_login, "field 'rltShowLogin'");
								target.rltShowLogin = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_user_des, "field 'rltUserDes'");
								target.rltUserDes = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_retail_top, "field 'rltRetailTop'");
								target.rltRetailTop = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.rlt_retail_items, "field 'rltRetailItems'");
								target.rltRetailItems = (android.widget.RelativeLayout)view;

								view = finder.findRequiredView(source, R.id.tv_store_message, "field 'mTvStoreMessage'");
								target.mTvStoreMessage = (android.widget.TextView)view;

								view = finder.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
								// The two red dots are bound as plain View; refreshView only
								// switches them between VISIBLE and INVISIBLE, so they keep their
								// layout space either way.
								target.mVRedDot = (android.view.View)view;

								view = finder.findRequiredView(source, R.id.v_red_dot2, "field 'mVRedDot2'");
								target.mVRedDot2 = (android.view.View)view;

								view = finder.findRequiredView(source, R.id.llt_msg, "field 'lltMsg' and method 'onViewClicked'");
								target.lltMsg = (android.widget.LinearLayout)view;
								// For guests this opens LoginActivity; for others it opens
								// MsgListActivity and clears AppConfig.hasUnreadMsg, which hides
								// the second red dot on the next refreshView.
								view.setOnClickListener(
								new android.view.View.OnClickListener() {
												@Override
												public void onClick(
												android.view.View v) {
																target.onViewClicked(v);
												}
								});

								view = finder.findRequiredView(source, R.id.ll_grade, "field 'llGrade'");
								target.llGrade = (android.widget.LinearLayout)view;

								view = finder.findRequiredView(source, R.id.layout_inite_code, "field 'layoutIniteCode'");
								target.layoutIniteCode = (android.widget.RelativeLayout)view;

				}


				/**
				 * Sets to null every field that inject assigned, in the same order. The click
				 * listeners stay on the views themselves, which the fragment can no longer reach
				 * once these references are gone. Nothing may touch these fields after reset until
				 * inject runs again.
				 */
				public static void reset(com.daltefen.creator.fragment.RetailFragment target) {
								target.mIvSetting = null;
								target.mIvMsg = null;
								target.mCivHeadview = null;
								target.mLltMyOrder = null;
								target.mTvCheckAllOrder = null;
								target.mLltOther = null;
								target.mGvMyOrder = null;
								target.mGvOther = null;
								target.mGvMyWallet = null;
								target.mGvOrderGoods = null;
								target.mGvDistributionManage = null;
								target.mGvDeliverGoods = null;
								target.mGvSettleAccounts = null;
								target.mRltWallet = null;
								target.mRltOrderGoods = null;
								target.mRltDistributionManage = null;
								target.mRltDeliverGoods = null;
								target.mRltSettleAccounts = null;
								target.mRltBusinessIncome = null;
								target.mRltMyOrder = null;
								target.mRltOther = null;
								target.mLltSetting = null;
								target.mRltDistributionOrder = null;
								target.mRltDistributionReplacementOrder = null;
								target.mRltRetailOrder = null;
								target.mRltRetailReplacementOrder = null;
								target.mRltBusinessPhone = null;
								target.mRltSetting = null;
								target.mTvNickyname = null;
								target.mLltBusinessIncome = null;
								target.mTvDistributionOrder = null;
								target.mTvDistributionReplacementOrder = null;
								target.mTvRetailOrder = null;
								target.mTvRetailReplacementOrder = null;
								target.mLltOtherDetail = null;
								target.mLltBusinessPhon = null;
								target.mTvPhone = null;
								target.mLltMyWallet = null;
								target.mLltMyWalletDetail = null;
								target.mLltOrderGoods = null;
								target.mLltOrderGoodsDetail = null;
								target.mLltDistributionManage = null;
								target.mLltDistributionManageDetail = null;
								target.mLltDeliverGoods = null;
								target.mLltDeliverGoodsDetail = null;
								target.mLltSettleAccounts = null;
								target.mLltSettleAccountsDetail = null;
								target.mGvGrantAgency = null;
								target.mRltGrantAgency = null;
								target.mTvInviteCode = null;
								target.mIvCopy = null;
								target.mIvUpdSign = null;
								target.mTvEarning = null;
								target.tvType = null;
								target.mLayoutCivHeadview = null;
								target.mLltOthers = null;
								target.mGvOthers = null;
								target.mLltOthersDetail = null;
								target.mRltOthers = null;
								target.tvCode = null;
								target.rltShowLogin = null;
								target.rltUserDes = null;
								target.rltRetailTop = null;
								target.rltRetailItems = null;
								target.mTvStoreMessage = null;
								target.mVRedDot = null;
								target.mVRedDot2 = null;
								target.lltMsg = null;
								target.llGrade = null;
								target.layoutIniteCode = null;

				}

}
