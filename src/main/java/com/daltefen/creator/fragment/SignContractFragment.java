/*
 * Shows a paged list of contracts with pull-to-refresh and load-more. pageIndex and lastPage are
 * shared between the refresh listeners and loadContracts: a refresh resets pageIndex to 1 and
 * load-more raises it. loadContracts reads pageIndex to build the request and again, when the
 * response arrives, to decide whether to replace or append. Page 1 replaces contractList and
 * rebuilds the adapter, or shows the empty-state layout when the page is empty, while later pages
 * are appended. Requests are collected in a CompositeDisposable that is cleared in onDestroyView.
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
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.daltefen.creator.R;
import com.daltefen.creator.adapter.ContractListAdapter;
import com.daltefen.creator.base.BaseFragment;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.HttpClient;
import com.daltefen.creator.httplib.bean.GetContractListInfo;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SignContractFragment extends BaseFragment{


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
   * loadContracts reads this again inside its callbacks, so a change made while a request is
   * pending alters how that response is handled.
   */
  private int pageIndex;
  /**
   * Set only from a page-1 response, so it stays 0 until the first load succeeds. Until then every
   * load-more raises pageIndex to 2, finds 2 > 0 and stops at the bounds check.
   */
  private int lastPage;
  /**
   * Replaced rather than refilled on page 1. The adapter built then holds that list instance,
   * which later pages append to.
   */
  private List<GetContractListInfo.ListBean.DataBean> contractList=new ArrayList<>();
  private ContractListAdapter contractAdapter;
  private final CompositeDisposable disposables=new CompositeDisposable();

  @Override protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_contract, parent, /* attachToRoot */false);
  }

  /**
   * The first request passes no refresh layout, so its callbacks skip the finishRefresh and
   * finishLoadMore calls.
   */
  @Override protected void initViews(View rootView, Bundle savedInstanceState) {
    mView.setVisibility(View.VISIBLE);
    mRltHasSignTitle.setVisibility(View.GONE);
    pageIndex=1;
    loadContracts(null);
    mRefreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
    mRefreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
  }

  @Override
  protected void onPostLayout(View contentView, Bundle savedInstanceState) {
    super.onPostLayout(contentView, savedInstanceState);
    mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageIndex=1;
        loadContracts(refreshLayout);
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The index is incremented before the bounds check and not rolled back when it goes past
        // lastPage; a failed request steps it back. The next load-more goes on from the raised
        // value until a pull-to-refresh resets it to 1.
        pageIndex++;
        if(pageIndex>lastPage){
          // Ends the load-more animation after a 1000 ms delay without sending a request.
          refreshLayout.finishLoadMore(1000);
          UiUtils.showToast(AppConstants.context,"没有更多数据了");
          return;
        }
        loadContracts(refreshLayout);
      }
    });
  }

  private void loadContracts(final RefreshLayout refreshLayout) {
    showLoading();
    disposables.add(HttpClient.getInstance(getContext()).create(ApiService.class)
            .getContractList(pageIndex)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new Consumer<GetContractListInfo>() {
              @Override
              public void accept(GetContractListInfo info) {
                hideLoading();
                // Both a status of false and a thrown error end the matching refresh or load-more
                // animation, chosen by pageIndex, so the spinner does not stay open.
                if(info.isStatus()){
                  // With last_page 3, two load-mores request pages 2 and 3 and append them. A
                  // third raises pageIndex to 4 and stops at the bounds check.
                  if(pageIndex==1){
                    contractList.clear();
                    contractList=info.getList().getData();
                    // An empty first page shows mLltSuccess and hides the list, and the adapter is
                    // created only for a non-empty page.
                    if(contractList.size()==0){
                      mLltSuccess.setVisibility(View.VISIBLE);
                      mRlvSignContract.setVisibility(View.GONE);
                    }else{
                      mLltSuccess.setVisibility(View.GONE);
                      mRlvSignContract.setVisibility(View.VISIBLE);
                      mRlvSignContract.setLayoutManager(new LinearLayoutManager(getContext()));
                      contractAdapter=new ContractListAdapter(getContext(),R.layout.rlv_item_sign_contract,contractList);
                      mRlvSignContract.setAdapter(contractAdapter);
                    }
                    if(refreshLayout!=null){
                      refreshLayout.finishRefresh(2000);
                    }
                    // last_page is read only from page-1 responses; later pages do not update it.
                    lastPage=info.getList().getLast_page();
                  }else{
                    contractList.addAll(info.getList().getData());
                    contractAdapter.notifyDataSetChanged();
                    if(refreshLayout!=null) {
                      refreshLayout.finishLoadMore(2000);
                    }
                  }
                }else{
                  UiUtils.showToast(getContext(),info.getError_msg());
                  if(pageIndex==1){
                    if(refreshLayout!=null){
                      refreshLayout.finishRefresh(2000);
                    }
                  }else{
                    if(refreshLayout!=null) {
                      refreshLayout.finishLoadMore(2000);
                    }
                  }
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                hideLoading();
                if(pageIndex==1){
                  if(refreshLayout!=null){
                    refreshLayout.finishRefresh(2000);
                  }
                }else{
                  // If loading page 3 fails, pageIndex returns to 2 and the next load-more asks
                  // for page 3 again.
                  pageIndex--;
                  if(refreshLayout!=null) {
                    refreshLayout.finishLoadMore(2000);
                  }
                }
              }
            }));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the @InjectView fields to the view just built; initViews and the listeners rely on
    // them being set.
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // clear disposes pending list requests but leaves the container usable, so a recreated view
    // can add new ones. It runs before reset nulls the fields the callbacks write to.
    disposables.clear();
    super.onDestroyView();
    ButterKnife.reset(this);
  }
}
