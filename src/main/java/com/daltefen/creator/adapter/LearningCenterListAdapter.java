/*
 * Shows one tappable title row per learning-center item and reports taps as the row's adapter
 * position through an IntListener. setItems replaces the list and redraws everything. Each bind
 * writes the title and hands the adapter's current listener to the holder. The holder's container
 * click then forwards getAdapterPosition() to that listener.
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
import com.daltefen.creator.bean.StoreGoodsBean;
import com.daltefen.creator.listener.IntListener;

import java.util.List;

public class LearningCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StoreGoodsBean.ListBean.DataBeanX> items;
    private IntListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public LearningCenterListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<StoreGoodsBean.ListBean.DataBeanX> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every in-range position gets a view type equal to the position, so RecyclerView reuses a
        // holder only for that same position. items must already be non-null when this runs.
        return position < items.size() ? position : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_learning_center_list, parent, false);
        return new LearningCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreGoodsBean.ListBean.DataBeanX item = items.get(position);
        LearningCenterViewHolder viewHolder = ((LearningCenterViewHolder) holder);
        viewHolder.bind(item);
        // The listener is copied at bind time, so a listener set later reaches only rows bound
        // after that.
        viewHolder.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class LearningCenterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private RelativeLayout container;
        private IntListener listener;

        public LearningCenterViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_learning_center_item);
            container = (RelativeLayout) itemView.findViewById(R.id.rlt_learning_center_item);

            container.setOnClickListener(this);
        }

        public void bind(StoreGoodsBean.ListBean.DataBeanX item) {
            String title = item.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while an update is
                // pending.
                listener.onValue(getAdapterPosition());
            }
        }
    }
}
