/*
 * Binds logistics tracking entries into a vertical timeline on the CommonAdapter base, showing
 * each entry's status text and time. Each row gets a status dot and a connector line. The dot
 * image and the line's layout rules depend on whether the row is first, last or in between, so the
 * line links neighbouring dots without running past either end of the timeline.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.LogisticsDataAnalysisBean;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LogisticsTimelineAdapter extends CommonAdapter<LogisticsDataAnalysisBean.LastResultBean
        .DataBean> {
    public LogisticsTimelineAdapter(Context context, int layoutId, List<LogisticsDataAnalysisBean.LastResultBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LogisticsDataAnalysisBean.LastResultBean.DataBean item, int position) {
        holder.setText(R.id.tv_status, item.getContext());
        holder.setText(R.id.tv_time, item.getFtime());
        // Position 0 is tested first, so a one-entry list takes this branch and gets the first-row
        // dot with a line only below it. Layout params are rebuilt on every bind because a
        // recycled row keeps whatever rules it was given for its previous position.
        if (position == 0) {
            holder.setImageResource(R.id.iv_status, R.drawable.shape_circle8);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 18.5f),
                    UiUtils.dp2px(mContext, 18.5f));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_status).setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 3f),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The line is as tall as the row but starts below the dot, so nothing is drawn above
            // the first dot.
            params2.addRule(RelativeLayout.BELOW, R.id.iv_status);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_line).setLayoutParams(params2);
        } else if (position == mDatas.size() - 1) {
            holder.setImageResource(R.id.iv_status, R.drawable.shape_circle7);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 18.5f),
                    UiUtils.dp2px(mContext, 18.5f));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_status).setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 3f),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // For the last row the line ends above the dot, so nothing extends below the last dot.
            params2.addRule(RelativeLayout.ABOVE, R.id.iv_status);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_line).setLayoutParams(params2);
        } else {
            holder.setImageResource(R.id.iv_status, R.drawable.shape_circle7);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 18.5f),
                    UiUtils.dp2px(mContext, 18.5f));
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_status).setLayoutParams(params1);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(UiUtils.dp2px(mContext, 3f),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Middle rows have no ABOVE or BELOW rule, so the 3dp line runs the full row height
            // behind the dot and joins the rows on either side.
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.getView(R.id.iv_line).setLayoutParams(params2);
        }
    }
}
