package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.daltefen.creator.R;
import com.daltefen.creator.event.PartnerCheckEvent;
import com.daltefen.creator.httplib.bean.PartnerCheckBean;
import com.daltefen.creator.util.DateUtils;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b_2;

import java.util.List;

public class PartnerCheckAdapter extends a_2<PartnerCheckBean.ListBean.DataBean> {
    /**
     * A value of -1 means no row is expanded.
     */
    private int selectedPosition = -1;

    public PartnerCheckAdapter(Context context, int layoutId, List<PartnerCheckBean.ListBean.DataBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void a(com.zhy.a.a.a.c holder, final PartnerCheckBean.ListBean.DataBean dataBean, final int position) {
        /**
         * 加载图片
         */
        c_2.b(b_3)
                .a(dataBean.getHeadimg())
                .f()
                .a(com.bumptech.glide.load.engine.j.b)
                .a(R.mipmap.zhi_logo_new)
                .b(R.mipmap.zhi_logo_new)
                .a((ImageView) holder.a(R.id.civ_headview_wait_check));
        holder.a(R.id.tv_name, dataBean.getName());
        holder.a(R.id.tv_phone_number, dataBean.getPhone() + "");
        if (dataBean.getIs_passed() == 1) {//显示已通过
            // is_passed is 1 for passed, 2 for under review, 0 for rejected and 3 for expired.
            holder.a(R.id.layout_through).setVisibility(View.GONE);
            holder.a(R.id.tv_is_check, true);
            holder.a(R.id.tv_is_check, "通过");
            holder.d(R.id.tv_is_check, Color.parseColor("#52D9BD"));
            holder.a(R.id.tv_deal_status_detail, "通过");
            holder.d(R.id.tv_deal_status_detail, Color.parseColor("#52D9BD"));
        } else if (dataBean.getIs_passed() == 2) {//显示审核中，不显示是否审核
            // Only the under-review state shows the approve and reject buttons.
            holder.a(R.id.tv_is_check).setVisibility(View.GONE);
            holder.a(R.id.layout_through).setVisibility(View.VISIBLE);
            holder.a(R.id.tv_deal_status_detail, "审核中");
            holder.d(R.id.tv_deal_status_detail, Color.parseColor("#333333"));
        } else if (dataBean.getIs_passed() == 0) {//显示不通过
            holder.a(R.id.layout_through).setVisibility(View.GONE);
            holder.a(R.id.tv_is_check, true);
            holder.a(R.id.tv_is_check, "不通过");
            holder.d(R.id.tv_is_check, Color.RED);
            holder.a(R.id.tv_deal_status_detail, "不通过");
            holder.d(R.id.tv_deal_status_detail, Color.RED);
        } else if (dataBean.getIs_passed() == 3) {//已过期
            holder.a(R.id.layout_through).setVisibility(View.GONE);
            holder.a(R.id.tv_is_check, true);
            holder.a(R.id.tv_is_check, "已过期");
            holder.d(R.id.tv_is_check, Color.RED);
            holder.a(R.id.tv_deal_status_detail, "已过期");
            holder.d(R.id.tv_deal_status_detail, Color.parseColor("#333333"));
        }

        //提交时间
        holder.a(R.id.tv_submit_time_detail, DateUtils.formatDateTime(dataBean.getCreated_at()));
        holder.a(R.id.tv_not_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.c.a().d(new PartnerCheckEvent(false, dataBean));
            }
        });
        // The bank rows are shown only when their values are non-empty; their text is set
        // afterwards either way.
        if (!TextUtils.isEmpty(dataBean.getBank_name())){
            holder.a(R.id.tv_bank,true);
        }else {
            holder.a(R.id.tv_bank,false);
        }
        if (!TextUtils.isEmpty(dataBean.getCard_num())){
            holder.a(R.id.tv_bank_num,true);
        }else {
            holder.a(R.id.tv_bank_num,false);
        }
        // If the bank name is null the label reads "null", but the row is hidden in that case.
        holder.a(R.id.tv_bank, "银行：" + dataBean.getBank_name());
        holder.a(R.id.tv_bank_num, "银行卡号：" + dataBean.getCard_num());
        holder.a(R.id.tv_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.c.a().d(new PartnerCheckEvent(true, dataBean));
            }
        });


        a(new b_2.a_2() {
            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int i) {
                // Tapping the expanded row collapses it; tapping another row expands that one and
                // refreshes both the old and the new row.
                if (selectedPosition == holder.getAdapterPosition()) {
                    selectedPosition = -1;
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    int lastPosition = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    // When nothing was expanded, lastPosition is -1 and this notify is made with
                    // -1.
                    notifyItemChanged(lastPosition);
                    notifyItemChanged(selectedPosition);
                }

            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        // The time block is shown only on the expanded row, so it follows selectedPosition after
        // each notifyItemChanged.
        if (position == selectedPosition) {
            holder.a(R.id.rlt_time, true);
        } else {
            holder.a(R.id.rlt_time, false);
        }
    }
}
