/*
 * Shows one tappable title row per offline material item and reports taps as the row's adapter
 * position through an IntListener. setItems replaces the list and redraws. onBindViewHolder goes
 * through bindHolder, which writes the title and then hands the adapter's current listener to the
 * holder. The holder's container click forwards getAdapterPosition() to that listener.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.OfflineMaterialBean;
import com.daltefen.creator.listener.IntListener;

import java.util.List;

public class OfflineMaterialAdapter extends RecyclerView.Adapter {

    private List<OfflineMaterialBean.ListBean.DataBean> items;
    private IntListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public OfflineMaterialAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<OfflineMaterialBean.ListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OfflineMaterialViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_offline_material, parent, false);
        return new OfflineMaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((OfflineMaterialViewHolder) holder), position);
    }

    public void bindHolder(OfflineMaterialViewHolder holder, int position) {
        // The listener is copied per bind, so one set later with setOnItemClickListener reaches a
        // row only after that row is bound again.
        holder.bind(items.get(position));
        holder.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class OfflineMaterialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private RelativeLayout container;
        private IntListener listener;

        public OfflineMaterialViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rlt_offline_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_offline_item);
            container.setOnClickListener(this);
        }

        public void bind(OfflineMaterialBean.ListBean.DataBean item) {
            // Reattaches this holder as the container's click listener, replacing the one set in
            // the constructor with an identical one.
            container.setOnClickListener(this);
            String title = item.getTitle();
            //设置标题
            if (!TextUtils.isEmpty(title)) {
                // An empty or null title leaves the previous text in place, possibly from another
                // row.
                titleView.setText(title);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // May be RecyclerView.NO_POSITION (-1) when the row is tapped during a pending
                // update.
                listener.onValue(getAdapterPosition());
            }
        }
    }
}
