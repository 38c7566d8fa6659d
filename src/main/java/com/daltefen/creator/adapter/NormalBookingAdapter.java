/*
 * Shows goods rows for a normal booking, each with a cover, prices and a buy-count field that the
 * user changes with plus and minus buttons or by typing. Every change is written back into the
 * row's bean as its select count and selected flag, and the listener then gets the whole shared
 * list, so the caller can total from beans rather than from views. The button paths also call
 * notifyDataSetChanged, which rebinds rows, and each bind swaps the field's TextWatcher kept in
 * its keyed tag.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.StoreGoodsDetailActivity;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class NormalBookingAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean> {
    private Context context;
    private int layoutId;
    /**
     * Gets the full list after every count change and is called without a null check, so it must
     * be supplied.
     */
    private OnCountChangedListener listener;
    /**
     * This is the same list object given to the base class, so bean edits made here are what the
     * listener reads.
     */
    List<NormalBookingInfo.ListBean.DataBean> goodsList;

    public interface OnCountChangedListener {
        void onListChanged(List<NormalBookingInfo.ListBean.DataBean> dataBean);
    }

    public NormalBookingAdapter(Context context, int layoutId, List<NormalBookingInfo.ListBean.DataBean> datas, OnCountChangedListener onCountChangedListener) {
        super(context, layoutId, datas);
        this.context = context;
        this.layoutId = layoutId;
        goodsList = datas;
        listener = onCountChangedListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final NormalBookingInfo.ListBean.DataBean bean, final int position) {
        Glide.with(context).load(bean.getCover()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) holder.getView(R.id.iv_material_goods));
        // The market price is shown with a yuan sign, and the sale price as a plain formatted
        // number.
        holder.setText(R.id.tv_goods_price, "¥" + PriceFormatter.format(bean.getMarket_price()));
        holder.setText(R.id.tv_goods_name, bean.getName());
        holder.setText(R.id.tv_goods_discount_price, PriceFormatter.format(bean.getSale_price()));
        holder.setOnClickListener(R.id.iv_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", bean.getId());
                context.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a count of 2 becomes 3 and the row is marked selected; a row stays
                // selected only while its count is above zero.
                Long currentCount = bean.getSelectCount();
                currentCount += 1L;
                holder.setText(R.id.et_buy_count, "" + currentCount);
                bean.setSelectCount(currentCount);
                if (currentCount > 0L) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
                // Rebinding redraws every row from its bean before the listener reads the list.
                notifyDataSetChanged();
                listener.onListChanged(goodsList);
            }
        });
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count stops at zero, so a tap at 0 does nothing and the listener is not
                // called. Example: 1 becomes 0, the row is unselected and the listener still
                // fires.
                if (bean.getSelectCount() > 0) {
                    Long currentCount = bean.getSelectCount();
                    currentCount -= 1L;
                    holder.setText(R.id.et_buy_count, "" + currentCount);
                    bean.setSelectCount(currentCount);
                    if (currentCount > 0L) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    notifyDataSetChanged();
                    listener.onListChanged(goodsList);
                }
            }
        });
        // A recycled holder still carries the watcher from its last bind, and that watcher holds
        // the old bean and position, so it is taken off first.
        Object oldWatcher = ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // No watcher is attached at this point, so setting the text here triggers no count update.
        holder.setText(R.id.et_buy_count, "" + bean.getSelectCount());
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(position);
        ((EditText) holder.getView(R.id.et_buy_count)).clearFocus();
        // A new watcher is added on every bind after the previous one is removed; the tag and
        // focus checks make it ignore text set by the binding code.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The plain tag holds the position set at bind time; a mismatch means the field
                // now belongs to another row.
                if ((int) ((EditText) holder.getView(R.id.et_buy_count)).getTag() == position) {//判断tag
                    if (((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {//判断是否是正在输入的view
                        // The trimmed text is read back from the field rather than from s.
                        String buyCount = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                        if (!TextUtils.isEmpty(buyCount)) {
                            ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                                // Posted so that the selection is moved only after the current
                                // text change completes.
                                @Override
                                public void run() {
                                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());//将光标一直保持在最后
                                }
                            });
                            // The field holds at most nine digits (its layout), so this parses.
                            // An empty field counts as zero and unselects the row.
                            bean.setSelectCount(Long.parseLong(buyCount));
                            // Any non-empty value marks the row selected, even one that parses to
                            // zero, such as a typed 0.
                            bean.setSelected(true);
                        } else {
                            bean.setSelectCount(0L);
                            bean.setSelected(false);
                        }
                        // Unlike the buttons, typing does not rebind rows, which would clear the
                        // field's focus while the user is still entering digits.
                        listener.onListChanged(goodsList);
                    }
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
