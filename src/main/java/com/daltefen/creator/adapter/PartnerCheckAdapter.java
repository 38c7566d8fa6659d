/*
 * Renders partner review requests: avatar, name, phone, a status look driven by getIs_passed, the
 * submission time, and bank details that show only when present. The pass and reject buttons post
 * a PartnerCheckEvent on the default EventBus with true or false and the item; the subscriber
 * makes the actual decision. A detail area, rlt_time, is shown on at most one row at a time,
 * tracked by selectedPosition. Tapping a row toggles its detail area, and opening one row closes
 * the one that was open before.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.event.PartnerCheckEvent;
import com.daltefen.creator.httplib.bean.PartnerCheckBean;
import com.daltefen.creator.util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PartnerCheckAdapter extends CommonAdapter<PartnerCheckBean.ListBean.DataBean> {
    /**
     * -1 means no row is expanded.
     */
    private int selectedPosition = -1;

    public PartnerCheckAdapter(Context context, int layoutId, List<PartnerCheckBean.ListBean.DataBean> dataBeen) {
        super(context, layoutId, dataBeen);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final PartnerCheckBean.ListBean.DataBean dataBean, final int position) {
        /**
         * 加载图片
         */
        Glide.with(mContext)
                .load(dataBean.getHeadimg())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.civ_headview_wait_check));
        holder.setText(R.id.tv_name, dataBean.getName());
        // Concatenating with an empty string turns the phone value into text for setText.
        holder.setText(R.id.tv_phone_number, dataBean.getPhone() + "");
        // Status 1, passed: hides the action buttons and shows the passed text in green in both
        // the tag and the detail line.
        if (dataBean.getIs_passed() == 1) {//显示已通过
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "通过");
            holder.setTextColor(R.id.tv_is_check, Color.parseColor("#52D9BD"));
            holder.setText(R.id.tv_deal_status_detail, "通过");
            holder.setTextColor(R.id.tv_deal_status_detail, Color.parseColor("#52D9BD"));
        } else if (dataBean.getIs_passed() == 2) {//显示审核中，不显示是否审核
            holder.getView(R.id.tv_is_check).setVisibility(View.GONE);
            holder.getView(R.id.layout_through).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_deal_status_detail, "审核中");
            holder.setTextColor(R.id.tv_deal_status_detail, Color.parseColor("#333333"));
        } else if (dataBean.getIs_passed() == 0) {//显示不通过
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "不通过");
            holder.setTextColor(R.id.tv_is_check, Color.RED);
            holder.setText(R.id.tv_deal_status_detail, "不通过");
            holder.setTextColor(R.id.tv_deal_status_detail, Color.RED);
        } else if (dataBean.getIs_passed() == 3) {//已过期
            holder.getView(R.id.layout_through).setVisibility(View.GONE);
            holder.setVisible(R.id.tv_is_check, true);
            holder.setText(R.id.tv_is_check, "已过期");
            holder.setTextColor(R.id.tv_is_check, Color.RED);
            holder.setText(R.id.tv_deal_status_detail, "已过期");
            holder.setTextColor(R.id.tv_deal_status_detail, Color.parseColor("#333333"));
        }

        //提交时间
        holder.setText(R.id.tv_submit_time_detail, DateUtils.formatDateTime(dataBean.getCreated_at()));
        holder.getView(R.id.tv_not_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PartnerCheckEvent(false, dataBean));
            }
        });
        // The visibility of each bank view follows whether its value is empty or null. The text is
        // set below regardless, so a hidden view is still filled.
        if (!TextUtils.isEmpty(dataBean.getBank_name())){
            holder.setVisible(R.id.tv_bank,true);
        }else {
            holder.setVisible(R.id.tv_bank,false);
        }
        if (!TextUtils.isEmpty(dataBean.getCard_num())){
            holder.setVisible(R.id.tv_bank_num,true);
        }else {
            holder.setVisible(R.id.tv_bank_num,false);
        }
        holder.setText(R.id.tv_bank, "银行：" + dataBean.getBank_name());
        holder.setText(R.id.tv_bank_num, "银行卡号：" + dataBean.getCard_num());
        // Unlike the reject button, this posts true; both carry the same dataBean.
        holder.getView(R.id.tv_through).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PartnerCheckEvent(true, dataBean));
            }
        });


        // Toggle example: with selectedPosition at 2, tapping row 5 stores 5 and rebinds rows 2
        // and 5, so 2 collapses and 5 expands. Tapping row 5 again sets -1 and rebinds only row 5.
        // getAdapterPosition gives the holder's current position.
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                if (selectedPosition == holder.getAdapterPosition()) {
                    selectedPosition = -1;
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    int lastPosition = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    notifyItemChanged(lastPosition);
                    notifyItemChanged(selectedPosition);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        // This runs on every bind, including the rebinds from notifyItemChanged, which is how a
        // toggle becomes visible.
        if (position == selectedPosition) {
            holder.setVisible(R.id.rlt_time, true);
        } else {
            holder.setVisible(R.id.rlt_time, false);
        }
    }
}
