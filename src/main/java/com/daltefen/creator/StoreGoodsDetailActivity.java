/*
 * Shows one goods item (pictures, name, first-SKU price, shop line and HTML description) and lets
 * the user act on it. initData binds the views and reads the goods id and catalogue flag from the
 * intent. It reads the login and level values from SpHelper, shapes the bottom bar for agents or
 * customers, and calls loadGoods. loadGoods picks the agency or the normal detail request.
 * showGoods fills the page and records skuId, which the cart and buy buttons need. While isuser is
 * 0, onClick sends every button except back to a login dialog; otherwise it changes the count,
 * opens the cart, adds to the cart, restocks, or opens order confirmation.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.dialog.FirstLoginDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 from extras "goods_id" and "is_Distribution" (the agency catalogue when true, which is
 * also the default, as in ActAStoreGoodsDetailActivity). Customers add the first SKU to the cart
 * or buy it now; agents (levels 2 to 5) restock it instead. Pictures open full screen.
 */
public class StoreGoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Prepended to the description HTML so that text has one size and pictures shrink to the
     * WebView's width.
     */
    private static final String STYLE_HTML = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}</style>";

    private ViewPager vpImages;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvMarketPrice;
    private TextView tvShop;
    private TextView tvNum;
    private TextView tvGoodsIn;
    private WebView webDesc;

    /**
     * Picture URLs in display order, filled by showGoods and read by position in
     * ImagePagerAdapter.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private int goodsId;
    private boolean isDistribution;
    /**
     * True for stored level ids 2 to 5; it decides the bottom bar and what tv_goods_in does.
     */
    private boolean isAgent;
    /**
     * The stored isuser value. 0, which is also the default when nothing is stored, makes every
     * button except back open the login dialog.
     */
    private int isUser;
    /**
     * Stays -1 until showGoods finds at least one SKU; the cart and buy actions refuse to run
     * while it is -1.
     */
    private int skuId = -1;
    /**
     * Purchase count, kept at 1 or more; it is sent with the cart request and to the order screen.
     */
    private int num = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_store_goods_detail);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vpImages = (ViewPager) findViewById(R.id.vp_goods_images);
        tvName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) findViewById(R.id.tv_goods_price_discount);
        tvMarketPrice = (TextView) findViewById(R.id.tv_goods_price_market);
        tvShop = (TextView) findViewById(R.id.tv_shop_info);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvGoodsIn = (TextView) findViewById(R.id.tv_goods_in);
        webDesc = (WebView) findViewById(R.id.web_goods_desc);
        int[] ids = {R.id.rlt_back, R.id.tv_minus, R.id.tv_plus, R.id.tv_shopping_car,
                R.id.tv_add_shop_car, R.id.tv_goods_in};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        goodsId = getIntent().getIntExtra("goods_id", -1);
        isDistribution = getIntent().getBooleanExtra("is_Distribution", true);
        isUser = SpHelper.getInt(this, "isuser", 0);
        // A missing levelId reads as -1, which is not an agent level.
        int levelId = SpHelper.getInt(this, "levelId", -1);
        isAgent = levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5;
        if (isAgent) {
            // Agents restock from the company instead of buying in the shop.
            tvGoodsIn.setText("立即进货");
            // Agents get no count, cart or add-to-cart controls, so num stays 1 for them.
            findViewById(R.id.llt_buy_count).setVisibility(View.GONE);
            findViewById(R.id.tv_shopping_car).setVisibility(View.GONE);
            findViewById(R.id.tv_add_shop_car).setVisibility(View.GONE);
        } else {
            tvGoodsIn.setText("立即购买");
        }
        tvNum.setText(String.valueOf(num));
        loadGoods();
    }

    @SuppressLint("CheckResult")
    private void loadGoods() {
        // A missing goods id sends no request and leaves the page empty.
        if (goodsId == -1) return;
        ApiService api = ApiClient.getInstance(this).create(ApiService.class);
        Observable<StoreOrderDetailBean> request = isDistribution
                ? api.getAgencyGoodsDetail(goodsId) : api.getGoodsDetail(goodsId);
        showLoadingMessage("加载中", "请稍候...");
        request.compose(RxSchedulers.<StoreOrderDetailBean>applySchedulers())
                .subscribe(new Consumer<StoreOrderDetailBean>() {
                    @Override
                    public void accept(StoreOrderDetailBean bean) {
                        hideLoading();
                        showGoods(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailActivity.this));
                    }
                });
    }

    private void showGoods(StoreOrderDetailBean bean) {
        tvTitle.setText(bean.getData().getGoods_title());
        tvName.setText(bean.getData().getName());
        // Cleared first so that a second load does not append to the earlier pictures.
        imageUrls.clear();
        // The default picture goes first, the others keep their order.
        for (StoreOrderDetailBean.DataBean.ImagesBean image : bean.getData().getImages()) {
            // For pictures A, B (the default) and C, the list grows to [A], then [B, A], then [B,
            // A, C]. With two defaults, the later one ends up first.
            if (image.getIs_default() == 1) {
                imageUrls.add(0, image.getPath());
            } else {
                imageUrls.add(image.getPath());
            }
        }
        // A new adapter is set after the list is filled, because the pager reads imageUrls by
        // position.
        vpImages.setAdapter(new ImagePagerAdapter());
        // Only the first SKU is used for price and purchase. With no SKUs, skuId stays -1 and the
        // prices keep the layout's text.
        if (!bean.getData().getSkus().isEmpty()) {
            skuId = bean.getData().getSkus().get(0).getId();
            tvPrice.setText("¥" + PriceFormatter.format(bean.getData().getSkus().get(0).getSale_price()));
            tvMarketPrice.setText("¥" + PriceFormatter.format(bean.getData().getSkus().get(0).getMarket_price()));
        }
        // The shop line is skipped when there is no shop info.
        if (bean.getData().getShop_info() != null) {
            tvShop.setText(bean.getData().getShop_info().getUsername()
                    + "  其他宝贝（" + bean.getData().getShop_info().getGoods_count() + "个）");
        }
        webDesc.loadDataWithBaseURL(null, STYLE_HTML + bean.getData().getDesc(), "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlt_back) {
            finish();
            return;
        }
        // Checked after back, so a user who is not logged in can still leave the screen.
        if (isUser == 0) {
            showLoginDialog();
            return;
        }
        switch (id) {
            case R.id.tv_minus:
                // Minus stops at 1; plus has no upper bound here.
                if (num > 1) {
                    num--;
                    tvNum.setText(String.valueOf(num));
                }
                break;
            case R.id.tv_plus:
                num++;
                tvNum.setText(String.valueOf(num));
                break;
            case R.id.tv_shopping_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.tv_add_shop_car:
                if (skuId == -1) {
                    showToast("正在加载商品信息，请稍候");
                    return;
                }
                addToCart();
                break;
            case R.id.tv_goods_in:
                // Agents go to the restock screen whatever skuId and num are.
                if (isAgent) {
                    startActivity(new Intent(this, BookingGoodsActivity.class));
                    return;
                }
                if (skuId == -1) {
                    showToast("正在加载商品信息，请稍候");
                    return;
                }
                // The order screen receives only the SKU id and the count; the price is not
                // passed.
                startActivity(new Intent(this, StoreGoodsDetailConfirmOrderActivity.class)
                        .putExtra("sku_id", skuId)
                        .putExtra("num", num));
                break;
        }
    }

    private void showLoginDialog() {
        FirstLoginDialog loginDialog = new FirstLoginDialog();
        loginDialog.setConfirmListener(new FirstLoginDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Closes every activity tracked by AppManager, then starts login with the app-wide
                // context rather than this activity.
                AppManager.getInstance().finishAllActivity();
                startActivity(new Intent(AppConstants.context, LoginActivity.class));
            }
        });
        loginDialog.showFirstLogin(this, getSupportFragmentManager());
    }

    @SuppressLint("CheckResult")
    private void addToCart() {
        // No loading dialog is shown, and the count is not reset after the request.
        ApiClient.getInstance(this).create(ApiService.class).addCartItem(num, skuId)
                .compose(RxSchedulers.<ResponseInfo>applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        // The toast follows only the response's status flag; a false status shows
                        // failure with no detail.
                        showToast(info.isStatus() ? "添加成功" : "添加失败");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), StoreGoodsDetailActivity.this));
                    }
                });
    }

    /**
     * Pages over imageUrls. Each page is a plain ImageView created on demand and removed when the
     * pager drops it.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A picture that fails to load shows the app logo instead.
            Glide.with(StoreGoodsDetailActivity.this).load(imageUrls.get(position))
                    .error(R.mipmap.zhi_logo_new).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so each page opens the picture it shows; the URL is sent
                    // under the "good_id" key.
                    startActivity(new Intent(StoreGoodsDetailActivity.this, LookPictureDetailActivity.class)
                            .putExtra("good_id", imageUrls.get(position)));
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Uses the application-wide context from AppConstants.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }

    /**
     * Empty; the page loads only from initData.
     */
    @Override
    public void refresh() {

    }
}
