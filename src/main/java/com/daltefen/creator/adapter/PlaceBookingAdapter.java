/*
 * Shows meeting rooms as cards with a rounded cover image and a line of text. convert fills each
 * card and installs one adapter-wide item click listener, which posts the clicked room's id on the
 * default EventBus. Whatever subscribes to AgreePlacePriceEvent decides what happens next.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.GetMeetingroomListInfo;
import com.daltefen.creator.event.AgreePlacePriceEvent;
import com.daltefen.creator.util.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Meeting room cards with a rounded cover and text. Tapping a card posts an AgreePlacePriceEvent
 * with that room's id.
 */
public class PlaceBookingAdapter extends CommonAdapter<GetMeetingroomListInfo.DataBean> {
    public PlaceBookingAdapter(Context context, int layoutId, List<GetMeetingroomListInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final GetMeetingroomListInfo.DataBean bean, int position) {
        // The cover is loaded through the app's Glide helper with a corner value of 10.0F.
        GlideUtils.loadRoundImage(mContext, bean.getCover(), 10.0F, (ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_place_booking, bean.getText());
        // The item click listener is set again on every bind; the latest one replaces the earlier
        // ones.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id is read by the clicked position, not from the bound bean.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AgreePlacePriceEvent(mDatas.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long press is not consumed.
                return false;
            }
        });

    }
}
