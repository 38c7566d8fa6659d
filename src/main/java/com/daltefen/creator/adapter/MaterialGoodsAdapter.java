/*
 * Lists material goods, each with a cover, market and sale prices, and a buy-count field with
 * increase and decrease buttons. The buttons and the count field each write the new count and
 * selected flag into the bound item. They then hand the whole backing list to the
 * OnSelectionChangedListener so the caller can recount its selection. The item objects themselves
 * hold the selection state, so it survives row recycling and rebinding.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.httplib.bean.MaterialGoodsBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MaterialGoodsAdapter extends CommonAdapter<MaterialGoodsBean.ListBean.DataBean> {

    private Context context;
    private int layoutId;
    /**
     * The same list object the base class binds from; it is passed whole to the listener after
     * each change.
     */
    List<MaterialGoodsBean.ListBean.DataBean> goods;
    private OnSelectionChangedListener selectionListener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<MaterialGoodsBean.ListBean.DataBean> goodsList);
    }

    public MaterialGoodsAdapter(Context context, int layoutId, List<MaterialGoodsBean.ListBean.DataBean> datas, OnSelectionChangedListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.layoutId = layoutId;
        this.goods = datas;
        this.selectionListener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MaterialGoodsBean.ListBean.DataBean item, final int position) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(item.getCover())
                .centerCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .placeholder(R.mipmap.zhi_logo_new))
                .error(R.mipmap.zhi_logo_new))
                .into((ImageView) holder.getView(R.id.iv_material_goods));

        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(item.getMarket_price()));
        holder.setText(R.id.tv_goods_name, item.getName());
        holder.setText(R.id.tv_goods_discount_price, PriceFormatter.format(item.getSale_price()));



        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a count of 2 becomes 3 and the item is marked selected. The field is
                // updated at once, and notifyDataSetChanged then rebinds every row from the item
                // data.
                Long buyCount = item.getSelectCount() + 1;
                holder.setText(R.id.et_buy_count, "" + buyCount);
                item.setSelectCount(buyCount);
                if (buyCount > 0) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
                notifyDataSetChanged();
                selectionListener.onSelectionChanged(goods);
            }
        });

        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 0 is left unchanged, so the count never drops below zero here; going
                // from 1 to 0 clears the selected flag.
                if (item.getSelectCount() > 0) {
                    Long buyCount = item.getSelectCount() - 1;
                    holder.setText(R.id.et_buy_count, "" + buyCount);
                    item.setSelectCount(buyCount);
                    if (buyCount > 0) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                    notifyDataSetChanged();
                    selectionListener.onSelectionChanged(goods);
                }
            }
        });

        // The watcher from the row's previous bind is kept under a keyed tag. Removing it first
        // stops recycled rows from stacking watchers that would write into items they no longer
        // show.
        TextWatcher oldWatcher = (TextWatcher) ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener(oldWatcher);
        }
        // The count is written while no watcher is attached, so filling the field on bind neither
        // changes the item nor notifies the listener. The plain tag then records the position this
        // bind is for.
        holder.setText(R.id.et_buy_count, "" + item.getSelectCount());
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(Integer.valueOf(position));
        ((EditText) holder.getView(R.id.et_buy_count)).clearFocus();

        // A new watcher is added on each convert after the previous one is removed. The tag and focus
        // checks let only the watcher for the current position act.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the field still carries this bind's position and has focus, so
                // text set from code while the field is unfocused is ignored.
                if (((Integer) ((EditText) holder.getView(R.id.et_buy_count)).getTag()).intValue() == position
                        && ((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {
                    String text = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString()
                            .trim();
                    if (!TextUtils.isEmpty(text)) {
                        ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                            @Override
                            public void run() {
                                ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                            }
                        });


                        // The field holds at most nine digits (its layout), so this parses.
                        // Only a count above 0 marks the item selected.
                        item.setSelectCount(Long.parseLong(text));
                        item.setSelected(item.getSelectCount() > 0);
                    } else {
                        // Clearing the field counts as zero and deselects the item.
                        item.setSelectCount(0L);
                        item.setSelected(false);
                    }
                    selectionListener.onSelectionChanged(goods);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((EditText) holder.getView(R.id.et_buy_count)).addTextChangedListener(watcher);
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(R.id.et_buy_count, watcher);
    }
}
