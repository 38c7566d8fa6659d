/*
 * Lists contracts by document title and opens the contract verification screen for a tapped row,
 * passing that row's id as the doc_id extra.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.SignContractInfoVerify;
import com.daltefen.creator.httplib.bean.GetContractListInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ContractListAdapter extends CommonAdapter<GetContractListInfo.ListBean.DataBean> {
    
    public ContractListAdapter(Context context, int layoutId, List<GetContractListInfo.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }
    
    @Override
    protected void convert(ViewHolder holder, GetContractListInfo.ListBean.DataBean dataBean, int position) {

        holder.setText(R.id.tv_contract_name, dataBean.getDoc_title());
        
        // The item click listener belongs to the whole adapter, so each bind installs a fresh one;
        // it reads the contract from mDatas by the clicked position, not from the bean bound here.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                mContext.startActivity(new Intent(mContext, SignContractInfoVerify.class)
                        .putExtra("doc_id", mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
    
}
