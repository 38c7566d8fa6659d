/*
 * Groups transaction records under date headings, each row holding a vertical nested list of that
 * date's entries bound by TradingRecordItemAdapter. The nested layout manager and adapter are
 * rebuilt on every bind, so a recycled row shows only the current group's entries. It reuses the
 * entry layout of the profit detail list.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.TradingRecordbean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class TradingRecordAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> {

    public TradingRecordAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void convert(ViewHolder holder, TradingRecordbean.ListBeanXX.ListBeanX.DataBean dataBean, int position) {
        holder.setText(R.id.tv_month, dataBean.getDate());
        List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> list = dataBean.getList();

        RecyclerView rlv_transation_record_detail = (RecyclerView) holder.getView(R.id.rlv_transation_record_detail);
        rlv_transation_record_detail.setLayoutManager(new LinearLayoutManager(mContext));
        TradingRecordItemAdapter profitDetailItemAdapter = new TradingRecordItemAdapter(mContext, R.layout.rlv_item_earning_detail_rv, list);
        rlv_transation_record_detail.setAdapter(profitDetailItemAdapter);
    }
}
