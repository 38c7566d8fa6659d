/*
 * Shows a paged stock-detail list for one goods id taken from the launching intent, with
 * pull-to-refresh, load-more and a type filter in a dropdown popup. initData reads the id, shows a
 * loading message and requests page 1; the listeners installed in onLayoutReady reset or advance
 * pageIndex before calling loadData. A page-1 response replaces the list and builds a new adapter,
 * a later page is appended to items, and each successful response stores lastPage, which bounds
 * load-more. Picking a filter entry resets paging, stores type and reloads through
 * loadFilteredData. The popup dims the window through setBackgroundAlpha, and its dismiss listener
 * restores full opacity.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.adapter.StockDetailAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.MyStocksDetailBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.daltefen.creator.view.FilterPopupWindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInventoryDetailActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_all)
    TextView mTvAll;
    @InjectView(R.id.rlt_all)
    RelativeLayout mRltAll;
    @InjectView(R.id.iv_all)
    ImageView mIvAll;
    @InjectView(R.id.rlv_transation_record)
    RecyclerView mRlvTransationRecord;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout mRltNoData;
    /**
     * Stays -1 when the intent has no "goods_id" extra; it is sent to the API unchanged.
     */
    private int goodsId = -1;
    /**
     * One-based page counter shared by the listeners and the response callbacks, which read it
     * when a response arrives to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /** The type chosen in the popup, kept for refresh and load-more; null for all. */
    private Integer type;
    private StockDetailAdapter adapter;
    /**
     * A page-1 response assigns the response list here, and the new adapter is built on it; later
     * pages are added to this same list before notifyDataSetChanged.
     */
    private List<MyStocksDetailBean.ListBean.DataBean> items = new ArrayList<>();
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One map per dropdown title under the key "name", the key the SimpleAdapter reads from.
     */
    private List<Map<String, String>> dropdownItems;
    private SimpleAdapter dropdownAdapter;
    private FilterPopupWindow popupWindow;
    private ListView popupListView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transaction_record);
    }

    /**
     * Last page number from the most recent successful response; it is 0 until one arrives. With
     * lastPage 3, load-more on page 3 makes pageIndex 4, which exceeds 3, so no request is made.
     */
    private int lastPage;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText("库存明细");
        // The id is read before loadData, because loadData sends goodsId with the request.
        goodsId = getIntent().getIntExtra("goods_id", -1);
        pageIndex = 1;
        showLoadingMessage("加载中", "请稍候...");
        // Passing null means there is no refresh animation to finish in the callbacks; type is
        // still null here, so no filter is applied.
        loadData(null);
// 设置Header、Footer样式（贝塞尔雷达Header）
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        //初始化下拉组件的数据
        initDropdownData();
        // Must follow initDropdownData, because the popup's SimpleAdapter is built on
        // dropdownItems.
        initPopupWindow();
    }


    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response take the replace branch.
                pageIndex = 1;
                loadData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is advanced before the check. If the check fails it stays advanced,
                // so further load-more attempts also stop until a refresh or a filter choice sets
                // it back to 1.
                pageIndex++;
                if (pageIndex > lastPage) {
                    refreshlayout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context,"没有更多数据了");
                    return;
                }
                loadData(refreshlayout);
            }
        });
    }
    @SuppressLint("CheckResult")
    private void loadData(final RefreshLayout refreshlayout) {
        ApiClient.getInstance(this).create(ApiService.class)
                .getStockDetail(goodsId, pageIndex, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<MyStocksDetailBean>() {
                    @Override
                    public void accept(MyStocksDetailBean myStocksDetailBean) {
                        hideLoading();
                        if (pageIndex == 1) {
                            // The no-data view shows for a null or empty list.
                            if (myStocksDetailBean.getList().getData() == null || myStocksDetailBean.getList().getData().size() == 0) {
                                mRltNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                if (refreshlayout != null) {
                                    refreshlayout.finishRefresh(2000);
                                }
                            } else {
                                mRltNoData.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                items = myStocksDetailBean.getList().getData();
                                // Each page-1 load installs a fresh layout manager and adapter, so
                                // the earlier list is dropped rather than merged.
                                mRlvTransationRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                adapter = new StockDetailAdapter(activity, R.layout.rlv_item_my_inventory_detail, items);
                                mRlvTransationRecord.setAdapter(adapter);
                                if (refreshlayout != null) {
                                    refreshlayout.finishRefresh(2000);
                                }

                            }
                        } else {
                            items.addAll(myStocksDetailBean.getList().getData());
                            adapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }

                        }
                        // Updated after either branch, so the load-more bound follows the latest
                        // response.
                        lastPage = myStocksDetailBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        if (pageIndex == 1) {
                            if (refreshlayout != null) {
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(2000);
                            }
                            // A failed later page undoes the increment. If page 3 fails, pageIndex
                            // drops back to 2 and the next load-more asks for page 3 again.
                            pageIndex--;
                        }
                        showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyInventoryDetailActivity.this));
                    }
                });
    }

    private void initDropdownData() {
        dropdownItems = new ArrayList<>();
        // The index of each title is its popup position; position 0 maps to a null type, and any
        // other position is used as the type value.
        String[] titles = new String[]{"全部", "分销扣减", "零售扣减", "进货补充", "平台赠送"};
        int size = titles.length;
        for (int i = 0; i < size; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", titles[i]);
            dropdownItems.add(map);
        }
    }

    /**
     * Builds a full-size popup from its own layout. Outside-touchable, a background drawable and
     * focusable are set together so touches outside the popup can dismiss it.
     */
    private void initPopupWindow() {
        View view = View.inflate(this, R.layout.popwin_supplier_list, null);
        popupWindow = new FilterPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Runs on every dismissal, including item clicks, and restores the down arrow and full
        // window opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mIvAll.setImageDrawable(null);
                mIvAll.setBackgroundResource(R.mipmap.down);
                //当popupwindow取消焦点以后设置背景色透明度为1.0f
                setBackgroundAlpha(MyInventoryDetailActivity.this, 1.0f);
            }
        });
        popupListView = ((ListView) view.findViewById(R.id.popwin_supplier_list_lv));
        dropdownAdapter = new SimpleAdapter(this,
                dropdownItems, R.layout.item_listview_popwin, new String[]{"name"}, new int[]{R.id.listview_popwind_tv});
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Resets paging before the reload so the response takes the page-1 replace branch.
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                popupWindow.dismiss();
                String name = dropdownItems.get(position).get("name");
                mTvAll.setText(name);
                mIvAll.setImageDrawable(null);
                mIvAll.setBackgroundResource(R.mipmap.down);
                pageIndex = 1;
                // Stored so that later refresh and load-more calls to loadData send the same type.
                type = position == 0 ? null : position;
                // Until the new response arrives, a load-more reaches pageIndex 2, which is
                // greater than 0, and stops without a request.
                lastPage = 0;
                loadFilteredData(position);
            }

        });
    }

    /**
     * Position 0 goes through loadData(null) with type already null. Any other position calls
     * getStockDetailByType with goodsId and the position, and no page number is sent. pageIndex is
     * 1 when this runs from an item click, so the callback takes the replace branch, and there is
     * no refresh animation for it to finish.
     */
    private void loadFilteredData(int position) {
        if (position == 0) {
            loadData(null);
        } else {
            ApiClient.getInstance(this).create(ApiService.class)
                    .getStockDetailByType(goodsId, position)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<MyStocksDetailBean>() {
                        @Override
                        public void accept(MyStocksDetailBean myStocksDetailBean) {
                            if (pageIndex == 1) {
                                if (myStocksDetailBean.getList().getData() == null || myStocksDetailBean.getList().getData().size() == 0) {
                                    mRltNoData.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    mRltNoData.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    items = myStocksDetailBean.getList().getData();
                                    mRlvTransationRecord.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    adapter = new StockDetailAdapter(activity, R.layout.rlv_item_my_inventory_detail, items);
                                    mRlvTransationRecord.setAdapter(adapter);
                                }
                            } else {
                                items.addAll(myStocksDetailBean.getList().getData());
                                adapter.notifyDataSetChanged();
                            }
                            // Load-more after a filtered load goes through loadData, which keeps
                            // the chosen type.
                            lastPage = myStocksDetailBean.getList().getLast_page();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            hideLoading();
                            showMessage(ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), MyInventoryDetailActivity.this));
                        }
                    });
        }
    }


    @OnClick({R.id.rlt_back, R.id.rlt_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_all:
                // initData has already built the popup, so this only runs if that has not
                // happened.
                if (popupWindow == null) {
                    initPopupWindow();
                }
                popupListView.setAdapter(dropdownAdapter);
                // The window is dimmed before the popup is shown; the dismiss listener brings it
                // back to 1.0.
                setBackgroundAlpha(this, 0.4f);
                popupWindow.showAsDropDown(mRltAll);
                mIvAll.setImageDrawable(null);
                // While the popup is open the arrow points up; both dismissal paths set it back to
                // down.
                mIvAll.setBackgroundResource(R.mipmap.up);
                break;
        }
    }

    public void showMessage(String message) {

    }

    @Override
    public void refresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then ButterKnife.inject fills the annotated view fields
        // and wires the click handler through the generated injector.
        super.onCreate(savedInstanceState);
        //关联注解框架
        ButterKnife.inject(this);
    }

    //设置屏幕背景透明度
    public static void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        // Changes the window's own layout parameters. An alpha of exactly 1 clears FLAG_DIM_BEHIND
        // and any other value adds it, so 0.4 gives a translucent, dimmed window and 1.0 an
        // opaque, undimmed one.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited parameters take effect only once they are written back to the window.
        mActivity.getWindow().setAttributes(lp);
    }
}
