package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.event.MaterialTypeEvent;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

public class MaterialTypeAdapter extends a_2<FriendCircleMaterialTopBean.ListBean> {

    public MaterialTypeAdapter(Context context, int layoutId, List<FriendCircleMaterialTopBean.ListBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, final FriendCircleMaterialTopBean.ListBean dataBean, int position) {
        holder.a(R.id.tv_type,dataBean.getName());

        // The click listener is set again on every bind; a tap posts the name and id of the tapped
        // row on the event bus.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int i) {
                org.greenrobot.eventbus.c.a().d(new MaterialTypeEvent(d_3.get(i).getName(),d_3.get(i).getId()));
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }
}
