/*
 * Binds the activity's view fields to views found by id in a given source, wires their click
 * handlers, and later unbinds them. inject looks up each id through ButterKnife's Finder, casts
 * the view to the field's declared type and stores it on the target. Six of the views also get a
 * listener that forwards the clicked view to the target's onViewClicked, which picks the action by
 * view id. reset sets every field that inject assigned back to null, so it is meant to follow an
 * inject on the same target.
 */
package com.daltefen.creator.act.act_1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltefen.creator.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds only static methods; the activity's fields it writes must not be private, because they are
 * assigned directly from here.
 */
public class ActAStoreGoodsDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws, with the quoted description in its message, when an id is absent from
   * the source. Each cast after it throws ClassCastException if the layout declares a different
   * view type, so each field type must match the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ActAStoreGoodsDetailActivity target, Object source) {
    // Reused for each view that gets both a field and a listener, so the listener is set on the
    // same instance that was stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.mRltBack = (RelativeLayout) view;
    // All six listeners call the same onViewClicked, and the action is chosen there by
    // view.getId(). A new clickable id therefore needs a listener here and a case in that switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvGoodsPriceDiscount = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_discount, "field 'mTvGoodsPriceDiscount'");
    target.mTvGoodsPriceMarket = (TextView) finder.findRequiredView(source, R.id.tv_goods_price_market, "field 'mTvGoodsPriceMarket'");
    target.mTvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.mRltGoodsInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_goods_info, "field 'mRltGoodsInfo'");
    // Plain View fields take no cast, so any view type under these ids is accepted.
    target.mView1 = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mCivGoodsHeadview = (CircleImageView) finder.findRequiredView(source, R.id.civ_goods_headview, "field 'mCivGoodsHeadview'");
    target.mTvGoodsPartnerName = (TextView) finder.findRequiredView(source, R.id.tv_goods_partner_name, "field 'mTvGoodsPartnerName'");
    target.mTvPartnerGoodsOthers = (TextView) finder.findRequiredView(source, R.id.tv_partner_goods_others, "field 'mTvPartnerGoodsOthers'");
    target.mTvPartnerGoodsGo = (TextView) finder.findRequiredView(source, R.id.tv_partner_goods_go, "field 'mTvPartnerGoodsGo'");
    view = finder.findRequiredView(source, R.id.rlt_go_partner_store, "field 'mRltGoPartnerStore' and method 'onViewClicked'");
    target.mRltGoPartnerStore = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mView2 = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mRlvOtherGoodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_other_goods_list, "field 'mRlvOtherGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_goods_in, "field 'mTvGoodsIn' and method 'onViewClicked'");
    target.mTvGoodsIn = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'mIvShoppingCar' and method 'onViewClicked'");
    target.mIvShoppingCar = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // Unlike iv_shopping_car above, this image gets a field but no click listener.
    target.mIvShopCar = (ImageView) finder.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar'");
    view = finder.findRequiredView(source, R.id.llt_shop_car, "field 'mLltShopCar' and method 'onViewClicked'");
    target.mLltShopCar = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_shop_car, "field 'mTvAddShopCar' and method 'onViewClicked'");
    target.mTvAddShopCar = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mBanner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mView10 = finder.findRequiredView(source, R.id.view10, "field 'mView10'");
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
  }

  /**
   * Clears each of the 22 view references that inject set. Listeners already attached to those
   * views are not removed here.
   */
  public static void reset(ActAStoreGoodsDetailActivity target) {
    target.mRltBack = null;
    target.mTvTitle = null;
    target.mTvGoodsPriceDiscount = null;
    target.mTvGoodsPriceMarket = null;
    target.mTvGoodsName = null;
    target.mRltGoodsInfo = null;
    target.mView1 = null;
    target.mCivGoodsHeadview = null;
    target.mTvGoodsPartnerName = null;
    target.mTvPartnerGoodsOthers = null;
    target.mTvPartnerGoodsGo = null;
    target.mRltGoPartnerStore = null;
    target.mView2 = null;
    target.mRlvOtherGoodsList = null;
    target.mTvGoodsIn = null;
    target.mIvShoppingCar = null;
    target.mIvShopCar = null;
    target.mLltShopCar = null;
    target.mTvAddShopCar = null;
    target.mBanner = null;
    target.mView10 = null;
    target.mWebView = null;
  }
}
