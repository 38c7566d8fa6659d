/*
 * Shows the bookable time periods of a place. A period with isOn 0 is grey and ignores taps, while
 * one with isOn 1 toggles its selected flag on each tap. After a toggle the whole list is redrawn
 * and handed to the listener, so the caller finds the chosen periods from the beans.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.PlaceBookingDetailInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PlaceTimeAdapter extends CommonAdapter<PlaceBookingDetailInfo> {
    /**
     * Gets the whole list after each toggle and is used without a null check, so it must be set.
     */
    private OnTimeSelectedListener listener;

    public interface OnTimeSelectedListener {
        void onListChanged(List<PlaceBookingDetailInfo> dataList);
    }

    public PlaceTimeAdapter(Context context, int layoutId, List<PlaceBookingDetailInfo> datas, OnTimeSelectedListener timeSelectedListener) {
        super(context, layoutId, datas);
        listener = timeSelectedListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final PlaceBookingDetailInfo info, final int position) {
        holder.setText(R.id.tv_time_period, info.getTime_period());
        // The style depends on isOn and, for available periods, on the selected flag: grey on
        // shape_btn29, white on shape_btn28 when selected, and dark text on shape_btn27 otherwise.
        if (info.getIsOn() == 0) { //不可选
            holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn29);
            holder.setTextColor(R.id.tv_time_period, Color.parseColor("#CCCCCC"));
        } else if (info.getIsOn() == 1) { //可选
            if (info.isSelected()) {
                holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn28);
                holder.setTextColor(R.id.tv_time_period, Color.WHITE);
            } else {
                holder.setBackgroundRes(R.id.tv_time_period, R.drawable.shape_btn27);
                holder.setTextColor(R.id.tv_time_period, Color.parseColor("#333333"));
            }
        }

        holder.setOnClickListener(R.id.tv_time_period, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unavailable periods ignore taps, so their flag never changes and the listener is
                // not called.
                if (info.getIsOn() == 0) {

                    return;
                }

                if (info.getIsOn() == 1) { //可选
                    if (!info.isSelected()) {
                        info.setSelected(true);
                    } else {
                        info.setSelected(false);
                    }
                    notifyDataSetChanged();
                    listener.onListChanged(mDatas);
                }
            }
        });
    }
}
