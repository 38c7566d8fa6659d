package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;
import com.zhy.a.a.a_2;
import com.zhy.a.a.a.c;

import java.util.List;

/**
 * Read-only summary of chosen goods, one title and count per row.
 */
public class DeliverGoodsCountAdapter extends a_2<ConfirmDeliverGoodsBean.ListBean> {


    private Context context;

    public DeliverGoodsCountAdapter(Context context, int layoutId, List<ConfirmDeliverGoodsBean.ListBean> listBeans) {
        super(context, layoutId, listBeans);
        this.context = context;
    }

    @Override
    protected void a(final c viewHolder, final ConfirmDeliverGoodsBean.ListBean listBean, final int position) {

        viewHolder.a(R.id.tv_title, listBean.getGoods_name());
        // An unset count of 0 is shown as "x 1", the same way the confirm screen treats it.
        if (listBean.getCount() == 0) {
            viewHolder.a(R.id.tv_buy_count, "x 1");
        }else {
            viewHolder.a(R.id.tv_buy_count, "x " + listBean.getCount());
        }


    }
}
