/*
 * Shows a read-only summary row of each goods item's name and its chosen quantity, formatted as "x
 * n". It uses the same ConfirmDeliverGoodsBean.ListBean items that the editable delivery list
 * changes.
 */
package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeliverGoodsCountAdapter extends CommonAdapter<ConfirmDeliverGoodsBean.ListBean> {


    private Context context;

    public DeliverGoodsCountAdapter(Context context, int layoutId, List<ConfirmDeliverGoodsBean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final ConfirmDeliverGoodsBean.ListBean listBean, final int position) {

        viewHolder.setText(R.id.tv_title, listBean.getGoods_name());
        // A count of 0 means the default of one unit, the same convention the editable list uses
        // when it shows 1 for a count of 0.
        if (listBean.getCount() == 0) {
            viewHolder.setText(R.id.tv_buy_count, "x 1");
        }else {
            viewHolder.setText(R.id.tv_buy_count, "x " + listBean.getCount());
        }


    }
}
