/*
 * Shows booked meeting rooms with name, rounded thumbnail, formatted price, booking date with time
 * slots, and address. A "待付款" status label appears only for status 0. Tapping it passes the room
 * id, the first detail's order id, the formatted price and a fixed status of 1 to the
 * OnBookClickListener supplied at construction.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.GetBookingMeetingroomListInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class MeetingRoomAdapter extends CommonAdapter<GetBookingMeetingroomListInfo.DataBeanX.DataBean> {
    /**
     * The callback that receives pay taps; it is set once in the constructor and called from each
     * row's status label.
     */
    private MeetingRoomAdapter.OnBookClickListener listener;

    public MeetingRoomAdapter(Context context, int layoutId, List<GetBookingMeetingroomListInfo.DataBeanX.DataBean> datas,MeetingRoomAdapter.OnBookClickListener listener) {
        super(context, layoutId, datas);
        this.listener=listener;
    }

    @Override
    protected void convert(ViewHolder holder, final GetBookingMeetingroomListInfo.DataBeanX.DataBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getRoom_name());
        GlideUtils.loadRoundImage(mContext, bean.getThumb(), 10.0F, (ImageView) holder.getView(R.id.iv_place_cover));
        holder.setText(R.id.tv_price, PriceFormatter.format(bean.getActual_price()));
        // The time slots are joined with "~" after each one, for example 09:00 and 10:00 give
        // "09:00~10:00~".
        String date = "";
        List<GetBookingMeetingroomListInfo.DataBeanX.DataBean.DetailsBean> times = bean.getDetails();
        for (int i = 0; i < times.size(); i++) {
            date = date + times.get(i).getRoom_time() + "~";
        }
        // Drops the trailing "~", giving "09:00~10:00". With an empty details list the string is
        // empty and substring(0, -1) throws, so at least one detail is expected.
        date = date.substring(0, date.length() - 1);
        // The date shown comes from the first detail only, followed by two spaces and the slot
        // string.
        holder.setText(R.id.tv_date, bean.getDetails().get(0).getRoom_date() + "  " + date);
        holder.setText(R.id.tv_address, bean.getAddress());
        // Only codes 0 and 3 set the label. Any other status keeps the text and visibility of the
        // recycled row.
        if (bean.getStatus() == 0) {//待付款
            holder.setText(R.id.tv_status, "待付款");
            holder.setVisible(R.id.tv_status, true);
        } else if (bean.getStatus() == 3) {//已完成
            holder.setText(R.id.tv_status, "已完成");
            holder.setVisible(R.id.tv_status, false);
        }
        holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is turned into a string. The order id always comes from the first
                // detail entry, and the status argument is always 1.
                MeetingRoomAdapter.this.listener.onBook(bean.getRoom_id()+"",
                        bean.getDetails().get(0).getOrder_id()
                        ,PriceFormatter.format(bean.getActual_price()),1);
            }
        });
    }
    /**
     * Implemented by the screen that owns the list, which receives the room id, order id,
     * formatted total and status.
     */
    public interface OnBookClickListener{
        void onBook(String id,int order_id,String total_money,int status);
    }
}
