/*
 * Shows the kit goods returned by getCombs as a list, with an empty-state layout when none come
 * back, and stores the level id from getPriceStandard in SpHelper under "levelId". initViews loads
 * the goods once, and onResume loads both the goods and the price level again, so each return to
 * the screen refreshes them. Goods requests are held in goodsDisposables and cleared in
 * onDestroyView. Each goods reply replaces goodsList and builds a fresh adapter over it.
 */
package com.daltefen.creator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daltefen.creator.MyApplication;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.PromotionKitAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PriceStandardBean;
import com.daltefen.creator.httplib.bean.PromotionKitBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.SpHelper;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 套件购买
 */
public class PromotionSuitFragment extends BaseFragment implements Refreshable {

    /**
     * Injected in onCreateView and nulled by ButterKnife.reset in onDestroyView.
     */
    @InjectView(R.id.rlv_promotion_suit)
    RecyclerView mRlvPromotionSuit;
    @InjectView(R.id.llt_all)
    RelativeLayout lltAll;
    /**
     * Cleared before each request and then replaced by the reply's list, which may be null.
     */
    List<PromotionKitBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Holds only goods requests, so onDestroyView can dispose of them before the views are reset.
     */
    private final CompositeDisposable goodsDisposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotion_suit_booking, container, false);
    }

    @Override
    protected void initViews(View mContentView, Bundle savedInstanceState) {
        // onResume also calls loadSuitGoods, so the goods are fetched here and again on every
        // resume.
        loadSuitGoods();
    }

    /**
     * 获取套件商品
     */
    @SuppressLint("CheckResult")
    private void loadSuitGoods() {
        // The null check is needed because an earlier reply may have set goodsList to null.
        if (goodsList != null) {
            goodsList.clear();
        }
        showLoadingMessage("加载中...", "请稍候...");
        ApiService api = ApiClient.getInstance(getContext()).create(ApiService.class);
        goodsDisposables.add(api.getCombs().compose(RxSchedulers.applySchedulers()).
                subscribe(new Consumer<PromotionKitBean>() {
                    @Override
                    public void accept(PromotionKitBean bean) {
                        hideLoading();

                        // The reply's list becomes the field, so the next load clears this same
                        // object.
                        goodsList = bean.getList();

                        // Null and empty lists both show lltAll and hide the list; a reply with
                        // two kits shows the list instead.
                        if (goodsList != null && goodsList.size() != 0) {
                            lltAll.setVisibility(View.GONE);
                            mRlvPromotionSuit.setVisibility(View.VISIBLE);
                        } else {
                            lltAll.setVisibility(View.VISIBLE);
                            mRlvPromotionSuit.setVisibility(View.GONE);
                        }

                        // A new layout manager and adapter are set on every reply, even an empty
                        // one, so the list shows only this reply's goods.
                        mRlvPromotionSuit.setLayoutManager(new LinearLayoutManager(getContext()));
                        PromotionKitAdapter promotionKitAdapter = new PromotionKitAdapter(getContext(),
                                R.layout.rlv_item_suit_goods, goodsList);
                        mRlvPromotionSuit.setAdapter(promotionKitAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On error the earlier visibility stays as it was, although goodsList was
                        // already cleared before the request.
                        showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionSuitFragment.this));
                    }
                }));
    }

    /**
     * 获取用户价格等级
     */
    @SuppressLint("CheckResult")
    private void loadPriceLevel() {
        // Called from onResume together with loadSuitGoods, so two loading messages are opened and
        // each consumer calls hideLoading on its own.
        showLoadingMessage("加载中...", "请稍候...");
        ApiService api = ApiClient.getInstance(getContext()).create(ApiService.class);
        api.getPriceStandard().compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<PriceStandardBean>() {
            @Override
            public void accept(PriceStandardBean bean) {
                hideLoading();
                // Stores level_id under the key "levelId"; this fragment never reads it back.
                SpHelper.putInt(getContext(), "levelId", bean.getData().getLevel_id());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                showToast(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), PromotionSuitFragment.this));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the goods load that initViews already started.
        loadSuitGoods();
        loadPriceLevel();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onDestroyView() {
        // Goods requests are disposed before super.onDestroyView and ButterKnife.reset, so no
        // pending reply reaches fields that have been nulled.
        goodsDisposables.clear();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void showToast(String s) {
        UiUtils.showToast(getContext(), s);
    }
}
