/*
 * Groups profit records under date headings, each row holding a vertical nested list of that
 * date's entries bound by ProfitDetailItemAdapter. A new layout manager and adapter are set on
 * every bind, so a recycled row never keeps an earlier group's entries.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ProfitDetailBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ProfitDetailAdapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> {

    public ProfitDetailAdapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void convert(ViewHolder holder, ProfitDetailBean.ListBeanXX.ListBeanX.DataBean dataBean, int position) {
        holder.setText(R.id.tv_month, dataBean.getDate());
        List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> list = dataBean.getList();

        RecyclerView rlv_transation_record_detail = (RecyclerView) holder.getView(R.id.rlv_transation_record_detail);
        rlv_transation_record_detail.setLayoutManager(new LinearLayoutManager(mContext));
        // rlv_item_earning_detail_rv is the same entry layout the trading record list uses.
        ProfitDetailItemAdapter profitDetailItemAdapter = new ProfitDetailItemAdapter(mContext, R.layout.rlv_item_earning_detail_rv, list);
        rlv_transation_record_detail.setAdapter(profitDetailItemAdapter);
    }
}
