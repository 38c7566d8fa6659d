/*
 * Shows one transaction entry with its description, signed amount, formatted time and resulting
 * balance.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.TradingRecordbean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class TradingRecordItemAdapter extends CommonAdapter<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> {


    public TradingRecordItemAdapter(Context context, int layoutId, List<TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void convert(ViewHolder holder, TradingRecordbean.ListBeanXX.ListBeanX.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_content,listBean.getContent());
        // An is_plus of 1 gives "+" in orange #e9712e and 0 gives "-" in red; any other value
        // leaves the amount text and colour as the recycled view had them.
        if (listBean.getIs_plus()==1) {
            holder.setText(R.id.tv_amount, "+" + PriceFormatter.format(listBean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.parseColor("#e9712e"));
        }else  if (listBean.getIs_plus()==0){
            holder.setText(R.id.tv_amount, "-" + PriceFormatter.format(listBean.getAmount()));
            holder.setTextColor(R.id.tv_amount, Color.RED);
        }
        holder.setText(R.id.tv_time, DateUtils.formatDateTime(listBean.getCreated_at()));
        // The balance reads as "余额：¥" followed by the formatted after_amount.
        holder.setText(R.id.tv_after_amount,"余额："+"¥"+PriceFormatter.format(listBean.getAfter_amount()));
    }

}
