package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.SignContractInfoVerify;
import com.daltefen.creator.httplib.bean.GetContractListInfo;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Lists contracts by title; tapping one opens the verification screen for that document's id.
 */
public class ContractListAdapter extends a_2<GetContractListInfo.ListBean.DataBean> {
    
    public ContractListAdapter(Context context, int layoutId, List<GetContractListInfo.ListBean.DataBean> datas) {
        super(context, layoutId, datas);
    }
    
    @Override
    protected void a(c holder, GetContractListInfo.ListBean.DataBean dataBean, int position) {

        holder.a(R.id.tv_contract_name, dataBean.getDoc_title());
        
        // Registered on every bind; it looks up the clicked position in the list, so the row bound
        // last doesn't matter.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v viewHolder, int position) {
                b_3.startActivity(new Intent(b_3, SignContractInfoVerify.class)
                        .putExtra("doc_id", d_3.get(position).getId()));
            }

            @Override
            public boolean b(View view, RecyclerView.v viewHolder, int position) {
                return false;
            }
        });
    }
    
}
