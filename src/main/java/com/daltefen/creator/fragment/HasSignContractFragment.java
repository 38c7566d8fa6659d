/*
 * Shows the current user's signed contracts as a paged list with pull-to-refresh and pull-up
 * load-more. initViews and onResume start at page 1, the refresh listener resets to page 1, and
 * the load-more listener advances pageIndex while it stays within lastPage; each path ends in
 * loadData. loadData fetches one page on the schedulers from RxSchedulers, replaces the list and
 * builds a new adapter for page 1 or appends for later pages, then ends the matching refresh or
 * load-more animation. Each request is held in disposables, which onDestroyView clears before its
 * views are reset.
 */
package com.daltefen.creator.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.SignContractAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.httplib.bean.GetHasSignContractListInfo;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HasSignContractFragment extends BaseFragment {

    @InjectView(R.id.rlv_sign_contract)
    RecyclerView mRlvSignContract;
    @InjectView(R.id.view)
    View mView;
    @InjectView(R.id.rlt_has_sign_title)
    RelativeLayout mRltHasSignTitle;
    @InjectView(R.id.llt_success)
    LinearLayout mLltSuccess;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Rows shown by the adapter; a page-1 load replaces this reference with the response's list,
     * and later pages append to it, so the adapter built on page 1 sees the appended rows.
     */
    private List<GetHasSignContractListInfo.ListBean.DataBean> dataList = new ArrayList<>();
    private SignContractAdapter adapter;
    /**
     * Last page number from the most recent page-1 response; load-more sends no request once
     * pageIndex would pass it.
     */
    private int lastPage;
    /**
     * Page number that loadData requests: set to 1 before a fresh load, raised by load-more, and
     * stepped back when a later page fails.
     */
    private int pageIndex;
    /**
     * Holds each request subscription so onDestroyView can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_contract, container, false);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mView.setVisibility(View.GONE);
        pageIndex = 1;
        // Passes null because no refresh gesture started this load, so the callbacks skip
        // finishing any animation.
        loadData(null);
        //设置 Header 为 贝塞尔雷达 样式
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void onPostLayout(View view, Bundle savedInstanceState) {
        super.onPostLayout(view, savedInstanceState);
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //下拉刷新触发
                pageIndex = 1;
                // Restarting at page 1 makes the response replace dataList and update lastPage.
                loadData(refreshLayout);
            }
        });
        //加载监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                //上拉加载更多触发
                pageIndex++;
                // With lastPage 3 and pageIndex 3, a pull raises pageIndex to 4, which passes 3,
                // so no request is sent; the footer closes after 1000 ms and a toast says there is
                // no more data.
                if (pageIndex > lastPage){
                    refreshLayout.finishLoadmore(1000);
                    UiUtils.showToast(AppConstants.context, "没有更多数据了");
                } else {
                    loadData(refreshLayout);
                }
            }
        });
    }

    /**
     * 获取已签合同列表数据
     */
    private void loadData(final RefreshLayout refreshController) {
        // hideLoading is called first in both the success and the error callback, so the indicator
        // ends either way.
        showLoading();
        // Requests page pageIndex for AppConfig.userId; applySchedulers sets the threads for the
        // call and the callbacks, and the subscription is kept in disposables.
        disposables.add(HttpClient.getInstance(getContext()).create(ApiService.class).getSignedContracts(AppConfig.userId, pageIndex)
                .compose(RxSchedulers.<GetHasSignContractListInfo>applySchedulers())
                .subscribe(new Consumer<GetHasSignContractListInfo>() {
                    @Override
                    public void accept(GetHasSignContractListInfo bean) {
                        hideLoading();
                        // A response with a false status still arrives here rather than in the
                        // error callback; its error message is toasted below.
                        if (bean.isStatus()){
                            if (pageIndex == 1){
                                dataList.clear();
                                dataList = bean.getList().getData();
                                // An empty first page hides the list and its title and shows
                                // mLltSuccess in their place.
                                if (dataList.size() == 0) {
                                    mLltSuccess.setVisibility(View.VISIBLE);
                                    mRlvSignContract.setVisibility(View.GONE);
                                    mRltHasSignTitle.setVisibility(View.GONE);
                                } else {
                                    mLltSuccess.setVisibility(View.GONE);
                                    mRlvSignContract.setVisibility(View.VISIBLE);
                                    mRltHasSignTitle.setVisibility(View.VISIBLE);
                                    // Every non-empty page-1 load sets a new layout manager and a
                                    // new adapter bound to the new dataList reference.
                                    mRlvSignContract.setLayoutManager(new LinearLayoutManager(getContext()));
                                    adapter = new SignContractAdapter(getContext(), R.layout.rlv_item_sign_contract, dataList);
                                    mRlvSignContract.setAdapter(adapter);
                                }
                                if (refreshController != null){
                                    refreshController.finishRefresh(2000);
                                }
                                // lastPage is read only from page-1 responses, so it holds across
                                // the load-more calls that follow.
                                lastPage = bean.getList().getLast_page();
                            } else {
                                // Later pages append to the list the adapter holds, then notify it
                                // so the whole list redraws.
                                dataList.addAll(bean.getList().getData());
                                adapter.notifyDataSetChanged();
                                if (refreshController != null){
                                    refreshController.finishLoadmore(2000);
                                }
                            }
                        } else {
                            UiUtils.showToast(getContext(), bean.getError_msg());
                            if (pageIndex == 1){
                                if (refreshController != null){
                                    refreshController.finishRefresh(2000);
                                }
                            } else {
                                // Stepping back makes the next load-more ask for the same page
                                // again; a rejected page 3 leaves pageIndex at 2.
                                pageIndex--;
                                if (refreshController != null){
                                    refreshController.finishLoadmore(2000);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors get no toast; the loading indicator and refresh animation
                        // are ended and a failed load-more page is requested again next pull.
                        hideLoading();
                        if (pageIndex == 1){
                            if (refreshController != null){
                                refreshController.finishRefresh(2000);
                            }
                        } else {
                            pageIndex--;
                            if (refreshController != null){
                                refreshController.finishLoadmore(2000);
                            }
                        }
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local mView is the root view from super.onCreateView, not the field of the same
        // name; the @InjectView fields are bound from it before it is returned.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests so no late callback runs after the view is gone, then clears the
        // view fields.
        disposables.clear();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first show, so the list loads twice then; it reloads from page 1.
        pageIndex = 1;
        loadData(null);
    }
}
