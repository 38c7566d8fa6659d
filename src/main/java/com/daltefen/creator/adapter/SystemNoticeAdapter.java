/*
 * Lists system notices, each with a title and formatted creation time, and ends the list with a
 * single load-more footer. The notices reuse the store message bean type. getItemCount counts the
 * footer and getItemViewType tags it -1; creation and binding branch on that tag. Notice rows send
 * taps back as adapter positions through the IntListener given to setOnItemClickListener.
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

public class SystemNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setNotices is called. Until then getItemCount reports zero rows, so the
     * footer is not shown either.
     */
    private List<StoreMsgBean.ListBean.DataBean> notices;
    private IntListener clickListener;

    public SystemNoticeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setNotices(List<StoreMsgBean.ListBean.DataBean> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IntListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 表示列表末尾的加载更多项
        if (position < notices.size()) {
            // A notice row's view type is its own position, which leaves -1 free for the footer.
            // Example: 5 notices give 6 rows, with types 0 to 4 and then -1 at position 5.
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
            SystemNoticeLoadMoreViewHolder holder = new SystemNoticeLoadMoreViewHolder(view);
            return holder;
        } else {
            View view = inflater.inflate(R.layout.rlv_item_system_notice, parent, false);
            SystemNoticeViewHolder holder = new SystemNoticeViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class chosen in onCreateViewHolder tells which kind of row this is.
        if (holder instanceof SystemNoticeViewHolder) {
            StoreMsgBean.ListBean.DataBean bean = notices.get(position);
            SystemNoticeViewHolder systemNoticeViewHolder = (SystemNoticeViewHolder) holder;
            systemNoticeViewHolder.bind(bean);
            systemNoticeViewHolder.clickListener = clickListener;
        } else {
            SystemNoticeLoadMoreViewHolder storeMsgLoadMoreViewHolder = (SystemNoticeLoadMoreViewHolder)
                    holder;
            storeMsgLoadMoreViewHolder.bind();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer whenever a list has been set, even an empty one.
        return (notices != null) ? notices.size() + 1 : 0;
    }

    class SystemNoticeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private IntListener clickListener;
        private TextView timeView;
        private TextView titleView;

        public SystemNoticeViewHolder(View itemView) {
            super(itemView);

            layout = (RelativeLayout) itemView.findViewById(R.id.layout_sys_msg);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(final StoreMsgBean.ListBean.DataBean notice) {
            String title = notice.getTitle();
            String time = notice.getCreated_at();

            // An empty title or time leaves the text already in the view.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            if (!TextUtils.isEmpty(time)) {
                // The time is parsed with Long.valueOf before formatting, so a non-numeric
                // created_at throws NumberFormatException.
                String formatTime = DateUtils.formatTimestamp(Long.valueOf(time));
                if (!TextUtils.isEmpty(formatTime)) {
                    timeView.setText(formatTime);
                }
            }

            // Rebound on every bind. The listener field is read at tap time, so the one assigned
            // right after bind is used, and the current adapter position is passed on.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onValue(getAdapterPosition());
                }
            });
        }
    }

    class SystemNoticeLoadMoreViewHolder extends RecyclerView.ViewHolder {

        private TextView loadMoreView;

        public SystemNoticeLoadMoreViewHolder(View itemView) {
            super(itemView);

            loadMoreView = itemView.findViewById(R.id.tv_load_more);
        }

        public void bind() {
            // The footer text comes from the loadMoreText field shared by all footer rows.
            loadMoreView.setText(loadMoreText);
        }
    }

    private String loadMoreText;
}
