/*
 * Shows one profit entry with its description, amount and formatted creation time. The amount
 * always gets a "+" and the orange colour #e9712e, with no branch on sign.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ProfitDetailBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.DateUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class ProfitDetailItemAdapter extends CommonAdapter<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> {


    public ProfitDetailItemAdapter(Context context, int layoutId, List<ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean> taskBeans) {
        super(context, layoutId, taskBeans);
    }

    @Override
    protected void convert(ViewHolder holder, ProfitDetailBean.ListBeanXX.ListBeanX.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_content,listBean.getContent());
        holder.setText(R.id.tv_amount,"+" + PriceFormatter.format(listBean.getMoney()));
        holder.setTextColor(R.id.tv_amount, Color.parseColor("#e9712e"));
        holder.setText(R.id.tv_time, DateUtils.formatDateTime(listBean.getCreated_at()));
        // The shared entry layout includes a balance field, and this list always hides it.
        holder.setVisible(R.id.tv_after_amount,false);
    }
}
