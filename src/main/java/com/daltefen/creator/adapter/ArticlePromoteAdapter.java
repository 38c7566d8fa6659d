/*
 * Lists promoted articles with cover, title, read count and publish date, and can switch between
 * arrival order and most-read-first order without refetching. setItems shows the given list
 * directly while filling two private copies. showOriginalOrder swaps in one copy;
 * showSortedByClicks sorts the other in place and swaps it in. Each bound row opens
 * DetailsPageActivity with its article as the databean extra. Rows are read from whichever list
 * displayItems points to, so a switch takes effect on the full rebind that notifyDataSetChanged
 * triggers.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltefen.creator.DetailsPageActivity;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.ArticlePromoteBean;
import com.daltefen.creator.util.DateUtils;
import com.daltefen.creator.util.GlideUtils;
import com.daltefen.creator.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArticlePromoteAdapter extends RecyclerView.Adapter {

    /**
     * Points at the caller's list after setItems, or at one of the two copies below after a
     * switch. It is null until setItems, and getItemCount reports that as zero rows.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> displayItems;
    /**
     * Copy of the last setItems list in the order received; sorting never touches it.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> originalItems = new ArrayList<>();
    /**
     * Second copy that showSortedByClicks sorts in place, so repeated sorts reorder the same list.
     */
    private List<ArticlePromoteBean.ListBean.DataBean> sortedItems = new ArrayList<>();
    private Context context;
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;

    public ArticlePromoteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void showOriginalOrder() {
        displayItems = originalItems;
        notifyDataSetChanged();
    }

    /**
     * Example: click counts 5, 20, 5 display as 20, 5, 5, and the two fives stay in their arrival
     * order because Collections.sort keeps ties stable.
     */
    public void showSortedByClicks() {
        sortByClickNum(sortedItems);
        displayItems = sortedItems;
        notifyDataSetChanged();
    }

    /**
     * items must not be null, since addAll would throw. The copies are taken now, so later changes
     * to the caller's list show only until the order is switched.
     */
    public void setItems(List<ArticlePromoteBean.ListBean.DataBean> items) {
        this.displayItems = items;

        if (originalItems != null && originalItems.size() > 0) {
            originalItems.clear();
        }
        originalItems.addAll(items);

        if (sortedItems != null && sortedItems.size() > 0) {
            sortedItems.clear();
        }
        sortedItems.addAll(items);

        notifyDataSetChanged();
    }

    public void sortByClickNum(List<ArticlePromoteBean.ListBean.DataBean> list) {
        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object o, Object t1) {
                return compareByClicks(((ArticlePromoteBean.ListBean.DataBean) o), ((ArticlePromoteBean.ListBean.DataBean) t1));
            }

            // Orders by click count, highest first. Returning 0 for equal counts leaves tied
            // articles in their prior order.
            public int compareByClicks(ArticlePromoteBean.ListBean.DataBean left, ArticlePromoteBean.ListBean.DataBean right) {
                if (left.getClick_num() > right.getClick_num()) {
                    return -1;
                }else if (left.getClick_num() == right.getClick_num()) {
                    return 0;
                }else{
                    return 1;
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ArticleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rlv_item_article_promote, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((ArticleViewHolder) holder), position);
    }

    public void bindHolder(ArticleViewHolder holder, int position) {
        // The article is captured when the row is bound, and the click handler below opens that
        // same article.
        final ArticlePromoteBean.ListBean.DataBean item = displayItems.get(holder.getAdapterPosition());
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, DetailsPageActivity.class).putExtra("databean",item));
            }
        });

    }

    @Override
    public int getItemCount() {
        return displayItems != null ? displayItems.size() : 0;
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView titleView;
        private TextView dateView;
        private TextView readCountView;
        private RelativeLayout container;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_reduce_fat);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            readCountView = (TextView) itemView.findViewById(R.id.tv_read_count);
            container = (RelativeLayout) itemView.findViewById(R.id.rlt_reduce_fat);
        }

        public void bind(ArticlePromoteBean.ListBean.DataBean item) {
            GlideUtils.loadRoundImage(context, item.getCover(), 8f, coverView);
            String title = item.getTitle();
            int clickNum = item.getClick_num();
            String date = item.getCreated_at();

            //设置标题
            if (!TextUtils.isEmpty(title)) {
                // An empty or null title leaves the view's existing text, which may come from a
                // previously bound row.
                titleView.setText(title);
            }
            //设置阅读数
            readCountView.setText("阅读数：" + clickNum);
            //设置发布时间
            try {
                // A failure inside DateUtils.formatDate is logged and leaves the date view
                // unchanged; an empty result is likewise not shown.
                String formatDate = DateUtils.formatDate(date);
                if (!TextUtils.isEmpty(formatDate)) {
                    dateView.setText(formatDate);
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * The default no-op body lets implementers skip this method.
         */
        default void onItemClick(View view, int position, ArticlePromoteBean.ListBean.DataBean data) {}
    }
}
