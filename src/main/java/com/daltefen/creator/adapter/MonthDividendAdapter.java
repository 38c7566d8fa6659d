/*
 * Lists one row per month of dividend data, each with a collapsible detail section. Taps on the
 * row header are reported to a ViewIndexListener with the position and the row view. setItems
 * replaces the list and redraws all rows. Each bind fills the texts from the bean, shows or hides
 * the detail section from its isOpen flag, and passes the adapter's listener to the holder. The
 * adapter only reads isOpen, so expanding or collapsing a row depends on the listener changing the
 * bean and the row being bound again.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.MonthDividendBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.listener.ViewIndexListener;

import java.util.List;

public class MonthDividendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MonthDividendBean.ListBean.DataBean> items;
    private ViewIndexListener listener;
    private LayoutInflater inflater;
    private String loadMoreHint = "上拉显示更多";
    private Context context;

    public MonthDividendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<MonthDividendBean.ListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ViewIndexListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.rlv_item_dividend_month, parent, false);
        return new DividendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is non-null here in practice, because getItemCount returns 0 while it is null, so
        // no row is bound before setItems.
        MonthDividendBean.ListBean.DataBean item = items.get(position);
        DividendViewHolder viewHolder = ((DividendViewHolder) holder);
        viewHolder.bind(item);
        // Assigned on every bind, so the holder always has the listener that was current at its
        // last bind.
        viewHolder.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class DividendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Tappable header that triggers onClick; openLayout below is the part that collapses.
         */
        private LinearLayout itemLayout;
        private LinearLayout openLayout;
        private TextView monthView;
        private TextView dividendView;
        private TextView selfScoreView;
        private TextView firstScoreView;
        private TextView secondScoreView;
        private TextView prizeView;
        private ViewIndexListener listener;
        private ImageView dropDownIcon;
        private ImageView dropDownIconAlt;

        public DividendViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);
            openLayout = (LinearLayout) itemView.findViewById(R.id.layout_open);
            monthView = (TextView) itemView.findViewById(R.id.tv_month);
            dividendView = (TextView) itemView.findViewById(R.id.tv_dividend);
            selfScoreView = (TextView) itemView.findViewById(R.id.tv_self_score);
            firstScoreView = (TextView) itemView.findViewById(R.id.tv_first_score);
            secondScoreView = (TextView) itemView.findViewById(R.id.tv_second_score);
            prizeView = (TextView) itemView.findViewById(R.id.tv_prize);
            dropDownIcon = (ImageView) itemView.findViewById(R.id.img_drop_down);
            dropDownIconAlt = (ImageView) itemView.findViewById(R.id.img_drop_down2);

            itemLayout.setOnClickListener(this);
        }

        public void bind(MonthDividendBean.ListBean.DataBean item) {

            monthView.setText(item.getYear_month());
            // The monthly bonus total goes through PriceFormatter, while the score and prize
            // values are shown as plain string conversions.
            dividendView.setText(PriceFormatter.format(item.getBonus_month_total()));
            selfScoreView.setText(item.getSelf_integral() + "");
            firstScoreView.setText(item.getFirst_integral() + "");
            secondScoreView.setText(item.getSecond_integral() + "");
            prizeView.setText(item.getTalent_scout_bonus() + "");

            // Open rows show the detail section and dropDownIcon; closed rows hide the section and
            // show dropDownIconAlt, so exactly one of the two icons is visible.
            if (item.isOpen()) {
                openLayout.setVisibility(View.VISIBLE);
                dropDownIcon.setVisibility(View.VISIBLE);
                dropDownIconAlt.setVisibility(View.GONE);
            } else {
                openLayout.setVisibility(View.GONE);
                dropDownIcon.setVisibility(View.GONE);
                dropDownIconAlt.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // itemView is passed so the listener can work on the row's views directly. The
                // position may be RecyclerView.NO_POSITION (-1) during a pending update.
                listener.onViewIndex(getAdapterPosition(), itemView);
            }
        }
    }
}
