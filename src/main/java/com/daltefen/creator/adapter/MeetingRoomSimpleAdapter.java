/*
 * Shows booked meeting rooms read-only, with name, rounded thumbnail, formatted price, date with
 * joined time slots, and address. The status label shows only for unpaid bookings (status 0) and
 * has no click handling.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.GetBookingMeetingroomListInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class MeetingRoomSimpleAdapter extends CommonAdapter<GetBookingMeetingroomListInfo.DataBeanX.DataBean> {

    public MeetingRoomSimpleAdapter(Context context, int layoutId, List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GetBookingMeetingroomListInfo.DataBeanX.DataBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getRoom_name());
        GlideUtils.loadRoundImage(mContext, bean.getThumb(), 10.0F, (ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_price, PriceFormatter.format(bean.getActual_price()));
        // The slot strings are concatenated with a trailing "~" each, for example "14:00~15:00~".
        String date = "";
        List<GetBookingMeetingroomListInfo.DataBeanX.DataBean.DetailsBean> times = bean.getDetails();
        for (int i = 0; i < times.size(); i++) {
            date = date + times.get(i).getRoom_time() + "~";
        }
        // Removes the last "~". This and the get(0) below need a non-empty details list, or they
        // throw.
        date = date.substring(0, date.length() - 1);
        holder.setText(R.id.tv_date, bean.getDetails().get(0).getRoom_date() + "  " + date);
        holder.setText(R.id.tv_address, bean.getAddress());
        // Unlike MeetingRoomAdapter, every status other than 0 hides the label explicitly, so
        // recycled rows never keep a stale one.
        if (bean.getStatus() == 0) {//待付款
            holder.setText(R.id.tv_status, "待付款");
            holder.setVisible(R.id.tv_status, true);
        } else {
            holder.setVisible(R.id.tv_status, false);
        }
    }
}
