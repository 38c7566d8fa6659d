package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.GetMeetingroomListInfo;
import com.daltefen.creator.event.AgreePlacePriceEvent;
import com.daltefen.creator.util.GlideUtils;
import com.zhy.a.a.a.c;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * Meeting room cards with a rounded cover and text. Tapping a card posts an AgreePlacePriceEvent
 * with that room's id.
 */
public class MeetingRoomAdapter2 extends a_2<GetMeetingroomListInfo.DataBean> {
    public MeetingRoomAdapter2(Context context, int layoutId, List<GetMeetingroomListInfo.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(final c holder, final GetMeetingroomListInfo.DataBean bean, int position) {
        GlideUtils.loadRoundImage(b_3, bean.getCover(), 10.0F, (ImageView) holder.a(R.id.iv_place_cover));
        holder.a(R.id.tv_place_booking, bean.getText());
        // The item click listener is set again on every bind; the latest one replaces the earlier
        // ones.
        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.v holder, int position) {
                // The id is read by the clicked position, not from the bound bean.
                org.greenrobot.eventbus.c.a().d(new AgreePlacePriceEvent(d_3.get(position).getId()));
            }

            @Override
            public boolean b(View view, RecyclerView.v holder, int position) {
                // Long press is not consumed.
                return false;
            }
        });

    }
}
