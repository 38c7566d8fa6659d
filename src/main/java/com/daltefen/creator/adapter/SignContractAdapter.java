/*
 * Lists the user's contracts with a title and a status label. Rejected contracts get a re-sign
 * action, and a row tap opens the contract details by id.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.daltefen.creator.ContractDetailActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.SignContractInfoVerify;
import com.daltefen.creator.httplib.bean.GetHasSignContractListInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SignContractAdapter extends CommonAdapter<GetHasSignContractListInfo.ListBean.DataBean> {


    public SignContractAdapter(Context context, int layoutId, List<GetHasSignContractListInfo.ListBean.DataBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, GetHasSignContractListInfo.ListBean.DataBean dataBean, int position) {
        holder.setText(R.id.tv_contract_name,dataBean.getDoc_title());
        holder.setVisible(R.id.tv_contract_status,true);
        // Status codes are compared as strings, and TextUtils.equals tolerates a null status. "1"
        // shows 签署中 and "2" shows 已签署, both with re-sign hidden, while "3" shows 已拒绝 with re-sign
        // shown. Any other value sets neither the label nor the button, leaving them as the
        // recycled view had them.
        if (TextUtils.equals(dataBean.getStatus(),"1")){
            holder.setText(R.id.tv_contract_status,"签署中");
            holder.setVisible(R.id.tv_sign_contract_again,false);
        }else if (TextUtils.equals(dataBean.getStatus(),"2")){
            holder.setText(R.id.tv_contract_status,"已签署");
            holder.setVisible(R.id.tv_sign_contract_again,false);
        }else if (TextUtils.equals(dataBean.getStatus(),"3")){
            holder.setText(R.id.tv_contract_status,"已拒绝");
            holder.setVisible(R.id.tv_sign_contract_again,true);

        }
        holder.setOnClickListener(R.id.tv_sign_contract_again, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the id from mDatas at the bind-time position and passes it as "doc_id".
                mContext.startActivity(new Intent(mContext,SignContractInfoVerify.class).putExtra("doc_id",mDatas.get(position).getId()));

            }
        });
        // Registered again on every bind, replacing the adapter-wide listener; it uses the clicked
        // pos, so every registration behaves the same.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                mContext.startActivity(new Intent(mContext, ContractDetailActivity.class).putExtra("id",mDatas.get(pos).getId()));

            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {

                return false;
            }
        });

    }
}
