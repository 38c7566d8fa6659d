/*
 * Binds one monthly dividend record per row. It fills the period, three monthly score totals, the
 * settlement and payout schedule and three score differences, then picks a level label from
 * getLevel_difference. It also wires taps that open the score detail or dividend history screens.
 * When AppConfig.showHint is set, the final block hides the second-level score, content block,
 * divider and history entry, some of which earlier steps made visible, so that block must stay
 * last in convert.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltefen.creator.IntegralDetailActivity;
import com.daltefen.creator.MonthDividendActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.bean.DividendBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class DividendAdapter extends CommonAdapter<DividendBean.DataBean> {

    public DividendAdapter(Context context, int layoutId, List<DividendBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DividendBean.DataBean dataBean, int position) {
        // mDatas is the list given to the constructor; the empty-state layout is shown only when
        // it has no entries, otherwise the content and score layouts are shown and the empty state
        // hidden.
        if (mDatas.size() == 0) {
            holder.getView(R.id.layout_content).setVisibility(View.GONE);
            holder.getView(R.id.layout_no_data).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_jifen).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.layout_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.layout_no_data).setVisibility(View.GONE);
            holder.getView(R.id.layout_jifen).setVisibility(View.VISIBLE);

        }
        // The balance date is wrapped in parentheses, so a value X shows as "(X)".
        holder.setText(R.id.tv_time_period, "(" + dataBean.getMonth_balance_date() + ")");
        // Appending an empty string turns each score into text whatever its numeric type, so
        // setText always receives a String.
        holder.setText(R.id.tv_self_score, dataBean.getSelf_integral_month() + "");
        holder.setText(R.id.tv_first_score, dataBean.getFirst_integral_month() + "");
        holder.setText(R.id.tv_second_score, dataBean.getSecond_integral_month() + "");
        // The schedule line joins the accounts time and the send time around fixed labels, reading
        // as "<accounts time>结算，<send time>发放".
        holder.setText(R.id.tv_account_day, dataBean.getAccounts_time() + "结算" + "，" + dataBean.getSend_time() + "发放");
        holder.setText(R.id.tv_seft_integral, dataBean.getSelf_integral_difference() + "");
        holder.setText(R.id.tv_humble_integral, dataBean.getFirst_integral_difference() + "");
        holder.setText(R.id.tv_two_interfaces_integral, dataBean.getSecond_integral_difference() + "");
        // Traced mapping: 0 gives E, 1 gives D, 2 gives C, 3 gives B, 4 gives A and 5 gives E,
        // each keeping tv_level_content visible; any value above 5 shows the A label and hides
        // tv_level_content. A negative value matches no branch, so the label and visibility keep
        // whatever the recycled view held.
        if (dataBean.getLevel_difference() == 0) {
            holder.setText(R.id.tv_level, "E级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() == 1) {
            holder.setText(R.id.tv_level, "D级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() == 2) {
            holder.setText(R.id.tv_level, "C级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() == 3) {
            holder.setText(R.id.tv_level, "B级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() == 4) {
            holder.setText(R.id.tv_level, "A级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() == 5) {
            holder.setText(R.id.tv_level, "E级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.VISIBLE);
        } else if (dataBean.getLevel_difference() > 5) {
            holder.setText(R.id.tv_level, "A级区域总监");
            holder.getView(R.id.tv_level_content).setVisibility(View.GONE);
        }

        // The two score rows open the same detail screen and differ only in the "Integral" extra,
        // "first" here and "second" below.
        holder.setOnClickListener(R.id.llt_first_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                intent.putExtra("Integral", "first");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.llt_tv_second_score, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IntegralDetailActivity.class);
                intent.putExtra("Integral", "second");
                mContext.startActivity(intent);
            }
        });

        // The history row opens the monthly dividend screen with no extras.
        holder.setOnClickListener(R.id.llt_dividend_history, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MonthDividendActivity.class));
            }
        });
        // In this mode only the monthly performance is shown; the second-level score and dividend views are hidden
        if (AppConfig.showHint) {
            // The casts below need llt_tv_second_score and layout_content to be LinearLayouts and
            // llt_dividend_history a RelativeLayout in the row layout, or binding throws
            // ClassCastException.
            holder.setText(R.id.tv_type, "月度绩效");
            LinearLayout llt_tv_second_score = (LinearLayout) holder.getView(R.id.llt_tv_second_score);
            LinearLayout layout_content = (LinearLayout) holder.getView(R.id.layout_content);
            View view1 = holder.getView(R.id.view3);
            RelativeLayout llt_dividend = (RelativeLayout) holder.getView(R.id.llt_dividend_history);
            llt_tv_second_score.setVisibility(View.GONE);
            layout_content.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            llt_dividend.setVisibility(View.GONE);

        }

    }
}
