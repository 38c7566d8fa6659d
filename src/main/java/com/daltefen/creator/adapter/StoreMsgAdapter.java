/*
 * Lists store messages with title, content and formatted creation time, followed by one load-more
 * footer row. getItemCount adds the footer to the message count, and getItemViewType marks the
 * footer with -1. onCreateViewHolder and onBindViewHolder branch on that mark to build and fill
 * either a message row or the footer. Message rows report taps as adapter positions through the
 * listener set with setOnItemClickListener.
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
import com.daltefen.creator.bean.StoreMsgBean;
import com.daltefen.creator.listener.IntListener;
import com.daltefen.creator.util.DateUtils;

import java.util.List;

public class StoreMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setMessages is called; while it is null the adapter reports no rows, footer
     * included.
     */
    private List<StoreMsgBean.ListBean.DataBean> messages;
    private IntListener clickListener;

    public StoreMsgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMessages(List<StoreMsgBean.ListBean.DataBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // -1 表示列表末尾的加载更多项
        if (position < messages.size()) {
            // Each message row uses its own position as its view type, so any non-negative type
            // means a message row. Example: with 3 messages the count is 4, positions 0 to 2 give
            // types 0 to 2, and position 3 gives -1.
            return position;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = inflater.inflate(R.layout.rlv_item_learning_center_load_more_list,
                    parent, false);
            StoreMsgLoadMoreViewHolder holder = new StoreMsgLoadMoreViewHolder(view);
            return holder;
        } else {
            View view = inflater.inflate(R.layout.rlv_item_store_msg, parent, false);
            StoreMsgViewHolder holder = new StoreMsgViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position; this matches because
        // onCreateViewHolder picks the class from the view type.
        if (holder instanceof StoreMsgViewHolder) {
            StoreMsgBean.ListBean.DataBean bean = messages.get(position);
            StoreMsgViewHolder storeMsgViewHolder = (StoreMsgViewHolder) holder;
            storeMsgViewHolder.bind(bean);
            storeMsgViewHolder.clickListener = clickListener;
        } else {
            StoreMsgLoadMoreViewHolder storeMsgLoadMoreViewHolder = (StoreMsgLoadMoreViewHolder)
                    holder;
            storeMsgLoadMoreViewHolder.bind();

        }

    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so an empty list still yields one row: the footer alone.
        return (messages != null) ? messages.size() + 1 : 0;
    }

    class StoreMsgViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
        private IntListener clickListener;

        public StoreMsgViewHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout) itemView.findViewById(R.id.layout_store_msg);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(final StoreMsgBean.ListBean.DataBean message) {
            String title = message.getTitle();
            String content = message.getContent();
            String time = message.getCreated_at();

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }

            if (!TextUtils.isEmpty(time)) {
                // created_at must be a numeric string, because Long.valueOf throws
                // NumberFormatException otherwise. Empty fields leave the old text in place.
                String formatTime = DateUtils.formatTimestamp(Long.valueOf(time));
                if (!TextUtils.isEmpty(formatTime)) {
                    timeView.setText(formatTime);
                }
            }

            // A new click listener is set on every bind. It reads the holder's clickListener field
            // when tapped, so it uses the one assigned just after bind.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onValue(getAdapterPosition());
                }
            });
        }
    }


    class StoreMsgLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView loadMoreView;

        public StoreMsgLoadMoreViewHolder(View itemView) {
            super(itemView);

            loadMoreView = itemView.findViewById(R.id.tv_load_more);
        }

        public void bind() {
            // Shows the adapter-wide loadMoreText field.
            loadMoreView.setText(loadMoreText);
        }
    }

    private String loadMoreText;
}
