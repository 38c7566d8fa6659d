/*
 * Lists, page by page, the junior partners of the partner whose id arrives in the intent, with
 * pull-to-refresh and pull-up loading. page and lastPage are shared by both gestures and by
 * loadPartners. Refresh resets page to 1. Load-more raises page, then either stops at lastPage or
 * loads. loadPartners replaces the list and the adapter on page 1, appends on later pages, and
 * undoes the page step on failure. The gesture's layout is passed in so the same callbacks can end
 * whichever spinner started the load.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.daltefen.creator.adapter.PartnerJuniorsAdapter;
import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.PartnerJuniorsSecondBean;
import com.daltefen.creator.httplib.error.ErrorHandler;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级合伙人 of one of my partners (SubordinatePartnerAdapter; extra "id" = that partner), paged. A
 * row's stock opens that junior's stock.
 */
public class SubordinatePartnerActivity extends BaseActivity {

    private RecyclerView mRlvSubordinatePartner;
    private View mLayoutNoData;
    private PartnerJuniorsAdapter adapter;
    /**
     * Replaced by the server list on page 1 and appended to afterwards; the adapter is built over
     * this same object.
     */
    private List<PartnerJuniorsSecondBean.ListBean.DataBeanX> partners = new ArrayList<>();
    private int parentId;
    private int page = 1;
    /**
     * The last page number from the latest response. It is 0 before the first response arrives, so
     * load-more stops until then.
     */
    private int lastPage;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_subordinate_partner);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("下级合伙人");
        // -1 when the extra is missing; it is still sent as the parent id.
        parentId = getIntent().getIntExtra("id", -1);
        mLayoutNoData = findViewById(R.id.layout_no_data);
        mRlvSubordinatePartner = (RecyclerView) findViewById(R.id.rlv_subordinate_partner);
        mRlvSubordinatePartner.setLayoutManager(new LinearLayoutManager(this));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                loadPartners(layout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is raised before the check. With lastPage 3, page 2 becomes 3 and loads.
                // Page 3 becomes 4, so nothing is requested and the footer closes after 1000 ms.
                page++;
                if (page > lastPage) {
                    layout.finishLoadMore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadPartners(layout);
                }
            }
        });
        findViewById(R.id.rlt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load has no gesture to finish, hence null.
        loadPartners(null);
    }

    @SuppressLint("CheckResult")
    private void loadPartners(final RefreshLayout layout) {
        // The loading dialog also shows during loads started by a gesture, on top of the refresh
        // spinner.
        showLoadingMessage("加载中", "请稍候...");
        ApiClient.getInstance(this).create(ApiService.class).getJuniors(page, parentId)
                .compose(RxSchedulers.<PartnerJuniorsSecondBean>applySchedulers())
                .subscribe(new Consumer<PartnerJuniorsSecondBean>() {
                    @Override
                    public void accept(PartnerJuniorsSecondBean bean) {
                        hideLoading();
                        lastPage = bean.getList().getLast_page();
                        // Page 1 comes from the first load or from a refresh, so it replaces
                        // everything, including the adapter.
                        if (page == 1) {
                            partners = bean.getList().getData();
                            adapter = new PartnerJuniorsAdapter(SubordinatePartnerActivity.this, R.layout.rlv_item_potential_customer, partners);
                            mRlvSubordinatePartner.setAdapter(adapter);
                            // The empty view is updated only on page 1, since appended pages
                            // cannot empty the list.
                            mLayoutNoData.setVisibility(partners.size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Appends to the same list the adapter was built over, so
                            // notifyDataSetChanged is enough to show the new rows.
                            partners.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                        }
                        if (layout != null) {
                            // Both spinners are closed because this one callback serves both
                            // refresh and load-more.
                            layout.finishRefresh(1000);
                            layout.finishLoadMore(1000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // Undoes load-more's step: if page 3 fails, page goes back to 2, and the
                        // next pull asks for page 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        if (layout != null) {
                            layout.finishRefresh(1000);
                            layout.finishLoadMore(1000);
                        }
                        UiUtils.showToast(AppConstants.context, ErrorHandler.INSTANCE.toMessage(throwable, MyApplication.getInstance(), SubordinatePartnerActivity.this));
                    }
                });
    }

    /**
     * Empty; reloading goes through the refresh gesture instead.
     */
    @Override
    public void refresh() {

    }
}
