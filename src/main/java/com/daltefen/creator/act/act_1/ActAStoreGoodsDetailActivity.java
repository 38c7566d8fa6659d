/*
 * Shows one store item and lets the user buy it or add it to the cart. On startup it reads the
 * item id and a distribution flag from the launching Intent, and the user level and isuser flag
 * from SpHelper, then fetches the item from one of two endpoints. Either fetch fills the title,
 * banner, prices, shop card, a three-column grid of recommended items and an HTML description in
 * the WebView, and it keeps the first SKU's id and price for the purchase dialog. Clicks on the
 * bound views go through onViewClicked, where isuser 0 leads to a login prompt; otherwise the user
 * gets the cart screen or a bottom dialog that adds to the cart through the API or opens order
 * confirmation. The imageUrls list doubles as the loaded marker, because the dialog will not open
 * while it is empty.
 */
package com.daltefen.creator.act.act_1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m7.imkfsdk.KfStartHelper;
import com.daltefen.creator.BookingGoodsActivity;
import com.daltefen.creator.LoginActivity;
import com.daltefen.creator.LookPictureDetailActivity;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.ShoppingCarActivity;
import com.daltefen.creator.StoreGoodsDetailConfirmOrderActivity;
import com.daltefen.creator.act.act_1.recommend.RecommendGoodsAdapter;
import com.daltefen.creator.act.act_1.recommend.RecommendGoodsBinder;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.config.AppFlags;
import com.daltefen.creator.dialog.CustomDialog;
import com.daltefen.creator.dialog.FirstLoginDialog;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.bean.StoreOrderDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.manager.AppManager;
import com.daltefen.creator.qimo.PermissionHelper;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.ToastUtil;
import com.daltefen.creator.util.UiUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ActAStoreGoodsDetailActivity extends BaseActivity {


    /**
     * Filled from the layout set in initLayout; these fields stay package-visible because the
     * generated injector assigns them directly.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_goods_price_discount)
    TextView mTvGoodsPriceDiscount;
    @InjectView(R.id.tv_goods_price_market)
    TextView mTvGoodsPriceMarket;
    @InjectView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @InjectView(R.id.rlt_goods_info)
    RelativeLayout mRltGoodsInfo;
    @InjectView(R.id.view1)
    View mView1;
    @InjectView(R.id.civ_goods_headview)
    CircleImageView mCivGoodsHeadview;
    @InjectView(R.id.tv_goods_partner_name)
    TextView mTvGoodsPartnerName;
    @InjectView(R.id.tv_partner_goods_others)
    TextView mTvPartnerGoodsOthers;
    @InjectView(R.id.tv_partner_goods_go)
    TextView mTvPartnerGoodsGo;
    @InjectView(R.id.rlt_go_partner_store)
    RelativeLayout mRltGoPartnerStore;
    @InjectView(R.id.view2)
    View mView2;
    @InjectView(R.id.rlv_other_goods_list)
    RecyclerView mRlvOtherGoodsList;
    @InjectView(R.id.tv_goods_in)
    TextView mTvGoodsIn;
    @InjectView(R.id.iv_shopping_car)
    ImageView mIvShoppingCar;
    @InjectView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @InjectView(R.id.llt_shop_car)
    LinearLayout mLltShopCar;
    @InjectView(R.id.tv_add_shop_car)
    TextView mTvAddShopCar;
    @InjectView(R.id.banner)
    Banner mBanner;
    @InjectView(R.id.view10)
    View mView10;
    @InjectView(R.id.webView)
    WebView mWebView;
    /**
     * -1 means the Intent carried no goods_id. Both loaders then return without a request, leaving
     * imageUrls empty so the purchase dialog stays blocked.
     */
    private int goodsId = -1;
    private int levelId = -1;
    /**
     * Chooses the endpoint in initData. True, which is also the default when the extra is missing,
     * calls getAgencyGoodsDetail; false calls getGoodsDetail.
     */
    private boolean isDistribution = true;
    private List<StoreOrderDetailBean.DataBean.RecommendGoodsBean> recommendGoods = new ArrayList<>();
    /**
     * Only one of these two adapters is set on a given screen: loadGoods fills otherGoodsAdapter
     * and loadDistributionGoods fills goodsAdapter, and both feed the same RecyclerView.
     */
    private RecommendGoodsBinder otherGoodsAdapter;
    private RecommendGoodsAdapter goodsAdapter;

    private List<StoreOrderDetailBean.DataBean.ImagesBean> images = new ArrayList<>();
    /**
     * Already formatted by PriceFormatter; it is shown with a ¥ prefix both on the page and in the
     * purchase dialog.
     */
    private String salePrice = "";
    /**
     * -1 until a load succeeds. It is sent as the SKU to addCartItem and as sku_id to the order
     * confirmation screen.
     */
    private int skuId = -1;
    private String headImage = "";
    /**
     * Static, so one CSS string is shared by every instance. Each successful load overwrites it
     * with the same value before prepending it to the description HTML.
     */
    public static String styleHtml;
    private KfStartHelper kfStartHelper;
    /**
     * Serves as the banner source, as the dialog thumbnail (entry 0) and as the banner-click
     * payload. Both loaders clear it before every request.
     */
    private List<String> imageUrls = new ArrayList<>();
    CustomDialog customDialog = null;
    /**
     * Quantity for the cart and the order. The dialog's plus and minus buttons only show a toast,
     * so it stays 1, and dismissing the dialog resets it to 1.
     */
    int buyCount = 1;
    boolean buyNow = false;
    /**
     * 0 sends every cart or buy click to the login prompt instead of the action.
     */
    private int isUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields. Any method that reads those fields relies on this having
        // run first.
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_act_a_store_goods_detail);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Every SSL error shows a dialog whose two buttons and back-key release all call
        // handler.cancel(), refusing the page load.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(ActAStoreGoodsDetailActivity.this);

                String message = "SSL Certificate error.";
                // Maps the primary error code to a specific message; any other code keeps the
                // generic text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts only on the key release, so one back press cancels once. Returning
                        // true consumes the event; other keys fall through by returning false.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                builder.create().show();
            }
        });

        // Read here, before the loaders below run, because both loaders depend on goodsId and
        // isDistribution.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        isDistribution = getIntent().getBooleanExtra("is_Distribution", true);
        levelId = SpHelper.getInt(this, "levelId", -1);
        isUser = SpHelper.getInt(this, "isuser", 0);

        // Whatever label this chain sets, the AppFlags block below writes the label and background
        // again, so that block decides what the user sees.
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            mTvGoodsIn.setText("立即购买");

        } else if (levelId != 0 && isUser != 0) {
            if (levelId == 1 && isDistribution == true) {
                mTvGoodsIn.setText("立即购买");
            } else if (levelId == 1 && isDistribution == false) {
                mTvGoodsIn.setText("立即购买");

            }
        } else {
            mTvGoodsIn.setText("立即购买");
        }




        if (isDistribution) {
            loadDistributionGoods();
        } else {
            loadGoods();
        }

        // When AppFlags.enabled is set, the buy button is disabled and shows the "purchased" text,
        // so its click case never runs. Otherwise it gets the main color and the buy-now label,
        // which onViewClicked matches on.
        if (AppFlags.enabled) {
            //已经购买的商品我再看看，说明我已经购买了（不能再购买）
            mTvGoodsIn.setEnabled(false);
            mTvGoodsIn.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.gray));
            mTvGoodsIn.setText("已购买");
        }else{
            mTvGoodsIn.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.maincolor));
            mTvGoodsIn.setText("立即购买");
        }
        // position indexes the same imageUrls list the banner was given, so the clicked slide's
        // path is sent as the good_id extra.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Intent intent = new Intent(ActAStoreGoodsDetailActivity.this, LookPictureDetailActivity.class);
                intent.putExtra("good_id", imageUrls.get(position));
                startActivity(intent);

            }
        });

        // Requests write-storage permission with request code 17 only when
        // PermissionHelper.needsSettingsRedirect returns true; the result callback does nothing.
        if (PermissionHelper.needsSettingsRedirect(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.request(this, 17,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    () -> {

                    });
        }
        kfStartHelper = new KfStartHelper(this);
    }

    @SuppressLint("CheckResult")
    private void loadDistributionGoods() {
        // Without an id, no request is made and the page keeps its empty layout.
        if (goodsId == -1) return;
        // Both lists are cleared before the request, so the dialog's empty check blocks purchases
        // until this response fills them again.
        images.clear();
        imageUrls.clear();
        ApiClient.getInstance(this).create(ApiService.class).getAgencyGoodsDetail(goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<StoreOrderDetailBean>() {
                    @Override
                    public void accept(StoreOrderDetailBean bean) {
                        //标题
                        mTvTitle.setText(bean.getData().getGoods_title());
                        //轮播图片 （调用接口求得数据拿到，放进imageUrls）

                        images = bean.getData().getImages();

                        // A single image is stored twice at the front, giving the banner two
                        // entries. Zero images skip the loop and leave the list empty.
                        if (images.size() == 1) {
                            imageUrls.add(0, images.get(0).getPath());
                            imageUrls.add(0, images.get(0).getPath());
                            //只有一张图，数据放两次
                        } else {
                            //存放数据
                            for (int i = 0; i < images.size(); i++) {
                                // Default images are inserted at the front and the others are
                                // appended. For example, [A, B default, C] gives [B, A, C]; with
                                // two defaults, the later one ends up first.
                                if (images.get(i).getIs_default() == 1) {
                                    imageUrls.add(0, images.get(i).getPath());
                                } else {
                                    imageUrls.add(images.get(i).getPath());
                                }
                            }
                        }
                        // BannerImageLoader makes every slide load through Glide from the URL
                        // strings collected above.
                        mBanner.setImages(imageUrls).setImageLoader(new BannerImageLoader()).isAutoPlay(false).setIndicatorGravity(6).start();
                        //价格
                        salePrice = PriceFormatter.format((bean.getData().getSkus().get(0).getSale_price()));
                        // Only the first SKU is read, so the list must be non-empty. Its id and
                        // formatted sale price are what the dialog, the cart call and the order
                        // screen use.
                        skuId = bean.getData().getSkus().get(0).getId();
                        mTvGoodsPriceDiscount.setText("¥" + salePrice);
                        mTvGoodsPriceMarket.setText("¥" + PriceFormatter.format((bean.getData().getSkus().get(0).getMarket_price())));

                        //商品名字
                        mTvGoodsName.setText(bean.getData().getName());

                        //店客服人员头像
                        headImage = bean.getData().getShop_info().getHeadimg();
                        // The shop avatar skips Glide's disk cache, and the same logo mipmap shows
                        // while loading and when loading fails.
                        Glide.with(ActAStoreGoodsDetailActivity.this).load(headImage).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into(mCivGoodsHeadview);

                        //店客服人员名字
                        mTvGoodsPartnerName.setText(bean.getData().getShop_info().getUsername());

                        //店铺商品
                        mTvPartnerGoodsOthers.setText("其他宝贝（" + bean.getData().getShop_info().getGoods_count() + "个）");

                        recommendGoods = bean.getData().getRecommend_goods();
                        // Three columns, with vertical scrolling switched off in the grid itself.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        mRlvOtherGoodsList.setLayoutManager(gridLayoutManager);
                        // Uses the activity field as context, and the list from this response as
                        // the data.
                        goodsAdapter = new RecommendGoodsAdapter(activity, R.layout.rlv_item_act_a_store_goods_others, recommendGoods);
                        mRlvOtherGoodsList.setAdapter(goodsAdapter);

                        //商品详情
                        WebSettings ws = mWebView.getSettings();
                        // JavaScript is enabled for the description HTML, which comes straight
                        // from the response.
                        ws.setJavaScriptEnabled(true);
                        //进行缩放
                        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                        styleHtml = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}</style>";
                        // Loads with a null base URL; the CSS sets text size and colors and caps
                        // image width at 100% ahead of the server HTML.
                        mWebView.loadDataWithBaseURL(null, styleHtml+bean.getData().getDesc(), "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Same flow as loadDistributionGoods but against getGoodsDetail. It differs in how the market
     * price text is built and in which adapter class fills the grid.
     */
    @SuppressLint("CheckResult")
    private void loadGoods() {
        // Without an id, no request is made.
        if (goodsId == -1) return;
        // Both lists are cleared so purchases stay blocked until this response arrives.
        images.clear();
        imageUrls.clear();
        ApiClient.getInstance(this).create(ApiService.class).getGoodsDetail(goodsId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<StoreOrderDetailBean>() {
                    @Override
                    public void accept(StoreOrderDetailBean bean) {
                        //标题
                        mTvTitle.setText(bean.getData().getGoods_title());
                        //轮播图片 （调用接口求得数据拿到，放进imageUrls）

                        images = bean.getData().getImages();

                        // One image becomes two identical banner entries. An empty image list
                        // leaves imageUrls empty.
                        if (images.size() == 1) {
                            imageUrls.add(0, images.get(0).getPath());
                            imageUrls.add(0, images.get(0).getPath());
                            //只有一张图，数据放两次
                        } else {
                            //存放数据
                            for (int i = 0; i < images.size(); i++) {
                                // The default image moves to the front, and others keep their
                                // order behind it.
                                if (images.get(i).getIs_default() == 1) {
                                    imageUrls.add(0, images.get(i).getPath());
                                } else {
                                    imageUrls.add(images.get(i).getPath());
                                }
                            }
                        }
                        mBanner.setImages(imageUrls).setImageLoader(new BannerImageLoader()).isAutoPlay(false).setIndicatorGravity(6).start();
                        //价格
                        salePrice = PriceFormatter.format((bean.getData().getSkus().get(0).getSale_price()));
                        // Only the first SKU supplies the id and sale price.
                        skuId = bean.getData().getSkus().get(0).getId();
                        mTvGoodsPriceDiscount.setText("¥" + salePrice);
                        // The market price is divided by 100 and given a literal ".00" suffix
                        // here, while the other loader passes it through PriceFormatter.
                        mTvGoodsPriceMarket.setText("¥" + bean.getData().getSkus().get(0).getMarket_price() / 100 + ".00");

                        //商品名字
                        mTvGoodsName.setText(bean.getData().getName());

                        //店客服人员头像
                        headImage = bean.getData().getShop_info().getHeadimg();
                        Glide.with(ActAStoreGoodsDetailActivity.this).load(headImage).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into(mCivGoodsHeadview);

                        //店客服人员名字
                        mTvGoodsPartnerName.setText(bean.getData().getShop_info().getUsername());

                        //店铺商品
                        mTvPartnerGoodsOthers.setText("其他宝贝（" + bean.getData().getShop_info().getGoods_count() + "个）");

                        recommendGoods = bean.getData().getRecommend_goods();
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        mRlvOtherGoodsList.setLayoutManager(gridLayoutManager);
                        // This endpoint's grid is bound with RecommendGoodsBinder on the same item
                        // layout.
                        otherGoodsAdapter = new RecommendGoodsBinder(activity, R.layout.rlv_item_act_a_store_goods_others, recommendGoods);
                        mRlvOtherGoodsList.setAdapter(otherGoodsAdapter);

                        //商品详情
                        WebSettings ws = mWebView.getSettings();
                        ws.setJavaScriptEnabled(true);
                        //进行缩放
                        ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                        styleHtml = "<style>* {font-size:13px;line-height:22px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}</style>";
                        // Same CSS prefix and null base URL as the distribution loader.
                        mWebView.loadDataWithBaseURL(null, styleHtml + bean.getData().getDesc(), "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

    }

    /**
     * 创建ImageLoader
     */
    public class BannerImageLoader extends ImageLoader {
        /**
         * The banner passes each imageUrls entry as path, and the view is cast to ImageView before
         * Glide loads into it.
         */
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView mImageView = (ImageView) imageView;
            loadImage(context, path, mImageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
    }

    /**
     * Also reached from the generated injector's listeners. Every case except back and partner
     * store first checks isUser and shows the login prompt when it is 0.
     */
    @OnClick({R.id.rlt_back, R.id.tv_add_shop_car, R.id.tv_goods_in, R.id.rlt_go_partner_store, R.id.iv_shopping_car, R.id.llt_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_add_shop_car:
                if(isUser==0){
                    FirstLoginDialog loginDialog = new FirstLoginDialog();
                    loginDialog.setConfirmListener(new FirstLoginDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming clears the activity stack through AppManager, then opens
                            // LoginActivity with an Intent built on AppConstants.context.
                            AppManager.getInstance().finishAllActivity();
                            Intent intent = new Intent(AppConstants.context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    loginDialog.showFirstLogin(this, getSupportFragmentManager());
                }else{
                    // This path passes true, which makes the add-to-cart button visible in the
                    // dialog.
                    buyNow = true;
                    showAddToCartDialog(buyNow);
                }

                break;
            case R.id.tv_goods_in:
                if(isUser==0){
                    FirstLoginDialog loginDialog = new FirstLoginDialog();
                    loginDialog.setConfirmListener(new FirstLoginDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppManager.getInstance().finishAllActivity();
                            Intent intent = new Intent(AppConstants.context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    loginDialog.showFirstLogin(this, getSupportFragmentManager());
                }else{


                    // Dispatches on the current label text, so a change to the strings set in
                    // initData changes the behavior here. A label that matches neither string does
                    // nothing.
                    if ("立即进货".equals(mTvGoodsIn.getText())) {
                        startActivity(new Intent(this, BookingGoodsActivity.class));//预约进货
                    } else {
                        if ("立即购买".equals(mTvGoodsIn.getText())) {
                            // false hides the add-to-cart button, leaving only the confirm-pay
                            // button.
                            buyNow = false;
                            showAddToCartDialog(buyNow);
                        }
                    }

                }


                break;
            case R.id.rlt_go_partner_store:
                // The partner store row only closes this screen.
                finish();
                break;
            case R.id.iv_shopping_car:
                if(isUser==0){
                    FirstLoginDialog loginDialog = new FirstLoginDialog();
                    loginDialog.setConfirmListener(new FirstLoginDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppManager.getInstance().finishAllActivity();
                            Intent intent = new Intent(AppConstants.context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    loginDialog.showFirstLogin(this, getSupportFragmentManager());
                }else{
                    // Logged-in users go to the cart screen; llt_shop_car below does the same.
                    startActivity(new Intent(this, ShoppingCarActivity.class));//购物车
                }

                break;
            case R.id.llt_shop_car:
                if(isUser==0){
                    FirstLoginDialog loginDialog = new FirstLoginDialog();
                    loginDialog.setConfirmListener(new FirstLoginDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppManager.getInstance().finishAllActivity();
                            Intent intent = new Intent(AppConstants.context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    loginDialog.showFirstLogin(this, getSupportFragmentManager());
                }else{
                    startActivity(new Intent(this, ShoppingCarActivity.class));//购物车
                }



                break;
        }
    }

    /**
     * The field buyNow is set by the caller, but the parameter decides what this dialog shows.
     */
    public void showAddToCartDialog(boolean buyNow) {
        // An empty list means no load has succeeded yet, or the item had no images, so a loading
        // toast is shown instead.
        if (imageUrls == null || imageUrls.size() == 0) {
            ToastUtil.showToast("正在加载商品信息，请稍候");
            return;
        }

        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        View layoutView = android.view.View.inflate(this, R.layout.dialog_act_a_shopping_style, null);
        final RelativeLayout rlt_dialog = (RelativeLayout) layoutView.findViewById(R.id.rlt_dialog);
        ImageView mIvGoods = (ImageView) layoutView.findViewById(R.id.iv_goods);
        TextView mTvPrice = (TextView) layoutView.findViewById(R.id.tv_price);
        EditText mEtBuyCount = (EditText) layoutView.findViewById(R.id.et_buy_count);
        ImageView mIvDecrease = (ImageView) layoutView.findViewById(R.id.iv_decrease);
        ImageView mIvIncrease = (ImageView) layoutView.findViewById(R.id.iv_increase);
        Button mBtnAddShoppingCar = (Button) layoutView.findViewById(R.id.btn_add_shopping_car);
        Button mBtnConfirmPay = (Button) layoutView.findViewById(R.id.btn_confirm_pay);
        // True only from the add-to-cart click; false leaves just the pay button.
        mBtnAddShoppingCar.setVisibility(buyNow ? View.VISIBLE : View.GONE);

        // Entry 0 is the default image when one was marked, otherwise the first image from the
        // response.
        Glide.with(this).load(imageUrls.get(0)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into(mIvGoods);
        mTvPrice.setText("¥" + salePrice);
        mEtBuyCount.setText(buyCount + "");

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setView(layoutView);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部位置
        window.setWindowAnimations(R.style.mystyle);//自己的style样式
        // Shown first, then its window attributes are rewritten: height wraps the content and
        // width is the full display width.
        alertDialog.show();

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 1);// 宽度设置为屏幕宽度

        alertDialog.getWindow().setAttributes(p);

        // Both count buttons only show a toast that one unit is the limit, so buyCount is not
        // changed.
        mIvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //该商品只可购买一件
                ToastUtil.showToast ("该商品只可购买一件");
            }
        });
        mIvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //该商品只可购买一件
                ToastUtil.showToast ("该商品只可购买一件");
            }
        });

        mBtnAddShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog so addToCart can dismiss it when the request finishes.
                addToCart(buyCount, alertDialog);
            }
        });
        mBtnConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends skuId and buyCount; since the count cannot change, num is 1.
                Intent in_confirm = new Intent(ActAStoreGoodsDetailActivity.this, StoreGoodsDetailConfirmOrderActivity.class);
                in_confirm.putExtra("sku_id", skuId);
                in_confirm.putExtra("num", buyCount);
                startActivity(in_confirm);
                alertDialog.dismiss();
            }
        });
        // Resets buyCount for the next time the dialog opens, however it was closed.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                buyCount = 1;
            }
        });
    }

    /**
     * Posts count and skuId to the cart endpoint. The dialog is dismissed on a success status, a
     * failure status and an error alike, with a toast for each outcome; errors are turned into
     * text by ErrorHandler.
     */
    @SuppressLint("CheckResult")
    private void addToCart(int count, Dialog dialog) {
        ApiClient.getInstance(this).create(ApiService.class).addCartItem(count, skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo bean) {
                        if (bean.isStatus()) {
                            dialog.dismiss();
                            UiUtils.showToast(ActAStoreGoodsDetailActivity.this, "添加成功");
                        } else {
                            dialog.dismiss();
                            UiUtils.showToast(ActAStoreGoodsDetailActivity.this, "添加失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dialog.dismiss();
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), ActAStoreGoodsDetailActivity.this));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key is consumed here: the activity finishes and true is returned, so the superclass
     * handling does not receive it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //如果是返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the message through UiUtils with AppConstants.context as the context; addToCart's
     * error path uses it.
     */
    public void showToast(String msg) {
        UiUtils.showToast(AppConstants.context, msg);
    }
}
