/*
 * Shows each material type's name; a tap posts a MaterialTypeEvent with that type's name and id on
 * the default EventBus, and whatever screen subscribes carries out the switch.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.FriendCircleMaterialTopBean;
import com.daltefen.creator.event.MaterialTypeEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class MaterialTypeAdapter extends CommonAdapter<FriendCircleMaterialTopBean.ListBean> {

    public MaterialTypeAdapter(Context context, int layoutId, List<FriendCircleMaterialTopBean.ListBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final FriendCircleMaterialTopBean.ListBean dataBean, int position) {
        holder.setText(R.id.tv_type,dataBean.getName());

        // The listener is registered on every bind. It looks up the tapped entry in mDatas by
        // index, so it does not depend on which bind's dataBean was in scope when it was set.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new MaterialTypeEvent(mDatas.get(i).getName(),mDatas.get(i).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Returning false lets long presses pass through unconsumed.
                return false;
            }
        });
    }
}
