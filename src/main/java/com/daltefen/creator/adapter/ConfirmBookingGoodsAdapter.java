/*
 * Binds each booking goods row: cover, name, editable quantity, and a table of up to four tier
 * prices whose thresholds, visibility and highlight depend on the shared price setting, the stored
 * level id and the item's confirmPrice. Quantity changes from the plus and minus buttons or from
 * typing are written straight into the item, and each one hands the whole list to the
 * OnDataChangedListener. Deleting goes through one reusable confirmation dialog: the delete tap
 * records the row position, and onSelect removes that row when the user confirms. The quantity
 * field keeps its bound position in its plain view tag and its current watcher in a keyed tag, so
 * a recycled field updates only its own item.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.bean.NormalBookingInfo;
import com.daltefen.creator.httplib.bean.PriceStandardBean;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.util.SpHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Acts as its own dialog listener, so onSelect below receives the delete dialog's choice.
 */
public class ConfirmBookingGoodsAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean> implements OrderDialog.OrderListener {
    private Context context;
    private int layoutId;
    /**
     * Built once in the constructor and shown for every row's delete tap; the user's choice comes
     * back through onSelect.
     */
    private OrderDialog confirmDialog;
    /**
     * The list given to the constructor; every OnDataChangedListener call receives this list.
     */
    private List<NormalBookingInfo.ListBean.DataBean> data;
    private OnDataChangedListener listener;
    /**
     * Null until setSetting is called; while it is null, convert leaves the threshold labels, tier
     * prices and tier row visibility as they were.
     */
    private PriceStandardBean.DataBean.SettingBean setting;
    private int selectedIndex = -1;
    /**
     * One flag for the whole adapter, flipped by any row's expand toggle.
     */
    private boolean priceLevelExpanded = false;
    /**
     * Position of the last touched quantity field, read from that field's plain tag; it is -1
     * until the first touch.
     */
    private int touchedPosition = -1;
    /**
     * Row chosen for deletion; the delete tap writes it and onSelect uses it after the user
     * confirms.
     */
    private int deletePosition;

    /**
     * Does not refresh rows itself; the new setting appears when rows are next bound.
     */
    public void setSetting(PriceStandardBean.DataBean.SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Sets the delete prompt's message and its cancel and confirm labels once, so every row reuses
     * the same dialog.
     */
    public ConfirmBookingGoodsAdapter(Context context, int layoutId, List<NormalBookingInfo.ListBean.DataBean> datas, OnDataChangedListener listener) {
        super(context, layoutId, datas);
        this.context = context;
        this.layoutId = layoutId;
        this.data = datas;
        this.listener = listener;
        confirmDialog = new OrderDialog(this, context);
        confirmDialog.setNames("确定删除此商品？");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确定");
    }

    @Override
    protected void convert(ViewHolder holder, NormalBookingInfo.ListBean.DataBean item, final int position) {
        // Read on every bind; the default -1 matches none of the levels 1 to 4, so without a
        // stored level every threshold uses the monthly cumulative wording.
        int levelId = SpHelper.getInt(context, "levelId", -1);
        // Disk caching is off for covers, and the logo serves as both the placeholder and the
        // error image.
        Glide.with(context).load(item.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into((ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.et_buy_count, "" + item.getSelectCount());
        // The four tier labels are fixed text, set again on every bind.
        holder.setText(R.id.tv_level2,"VIP价格");
        holder.setText(R.id.tv_level3,"店代价格");
        holder.setText(R.id.tv_level4,"区代价格");
        holder.setText(R.id.tv_level5,"合伙人价格");
        if (setting != null) {

            // Each tier shows its minimum amount. The tier matching the stored level (city 1,
            // province 2, sum 3, manager 4) gets the one-time wording and the others get the
            // monthly cumulative wording; with levelId 2, the province row reads one-time and the
            // other three read monthly.
            if (setting.getCity_price() != null) {
                if (levelId == 1) {
                    holder.setText(R.id.tv_add_up2, "(一次性满" + PriceFormatter.format(setting.getCity_price().getMin_amount())+ "元)");
                } else {
                    holder.setText(R.id.tv_add_up2, "(月累计" + PriceFormatter.format(setting.getCity_price().getMin_amount()) + "元)");
                }
            }

            if (setting.getProvince_price() != null) {
                if (levelId == 2) {
                    holder.setText(R.id.tv_add_up3, "(一次性满" + PriceFormatter.format(setting.getProvince_price().getMin_amount()) + "元)");
                } else {
                    holder.setText(R.id.tv_add_up3, "(月累计" + PriceFormatter.format(setting.getProvince_price().getMin_amount()) + "元)");
                }
            }

            if (setting.getSum_price() != null) {
                if (levelId == 3) {
                    holder.setText(R.id.tv_add_up4, "(一次性满" + PriceFormatter.format(setting.getSum_price().getMin_amount()) + "元)");
                } else {
                    holder.setText(R.id.tv_add_up4, "(月累计" + PriceFormatter.format(setting.getSum_price().getMin_amount()) + "元)");
                }
            }

            if (setting.getManager_price() != null) {
                if (levelId == 4) {
                    holder.setText(R.id.tv_add_up5, "(一次性满" + PriceFormatter.format(setting.getManager_price().getMin_amount()) + "元)");
                } else {
                    holder.setText(R.id.tv_add_up5, "(月累计" + PriceFormatter.format(setting.getManager_price().getMin_amount()) + "元)");
                }
            }

            // Tier prices come from the item and are shown without the currency sign that the main
            // price lines carry.
            holder.setText(R.id.tv_level_price_discount2, PriceFormatter.format(item.getCity_price()));
            holder.setText(R.id.tv_level_price_discount3, PriceFormatter.format(item.getProvince_price()));
            holder.setText(R.id.tv_level_price_discount4, PriceFormatter.format(item.getSum_price()));
            holder.setText(R.id.tv_level_price_discount5, PriceFormatter.format(item.getManager_price()));

            // The highest configured tier decides how many rows show, counting down from manager.
            // With only city and province set, the city and province rows show and the other two
            // are hidden; with no tier configured, visibility is left as it was.
            if (setting.getManager_price() != null) {
                holder.setVisible(R.id.rlt_city, true);
                holder.setVisible(R.id.rlt_province, true);
                holder.setVisible(R.id.rlt_total, true);
                holder.setVisible(R.id.rlt_manager, true);
            } else {
                if (setting.getSum_price() != null) {
                    holder.setVisible(R.id.rlt_city, true);
                    holder.setVisible(R.id.rlt_province, true);
                    holder.setVisible(R.id.rlt_total, true);
                    holder.setVisible(R.id.rlt_manager, false);
                } else {
                    if (setting.getProvince_price() != null) {
                        holder.setVisible(R.id.rlt_city, true);
                        holder.setVisible(R.id.rlt_province, true);
                        holder.setVisible(R.id.rlt_total, false);
                        holder.setVisible(R.id.rlt_manager, false);
                    } else {
                        if (setting.getCity_price() != null) {
                            holder.setVisible(R.id.rlt_city, true);
                            holder.setVisible(R.id.rlt_province, false);
                            holder.setVisible(R.id.rlt_total, false);
                            holder.setVisible(R.id.rlt_manager, false);
                        }
                    }
                }
            }
        }

        // confirmPrice picks the tier price that applies. A value of 1 shows the plain sale price;
        // 2 to 5 show the sale price as the original next to the city, province, sum or manager
        // price, colouring that tier's row with the highlight colour and the other rows with the
        // neutral one. Any other value leaves these views as they were last bound.
        if(item.getConfirmPrice()==1){
            holder.setText(R.id.tv_level,"无");
            // With no tier price, the original-price line is blanked and the view that the tier
            // cases show next to it is hidden.
            holder.setText(R.id.tv_level_price,"");
            holder.setVisible(R.id.view,false);
            holder.setText(R.id.tv_level_price_discount,"¥" + PriceFormatter.format(item.getSale_price()));
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));
        }else if(item.getConfirmPrice()==2){
            holder.setText(R.id.tv_level,"VIP价格");
            holder.setText(R.id.tv_level_price,"¥" + PriceFormatter.format(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount,"¥" + PriceFormatter.format(item.getCity_price()));
            holder.setVisible(R.id.view,true);
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));
        }else if(item.getConfirmPrice()==3){
            holder.setText(R.id.tv_level,"店代价格");
            holder.setText(R.id.tv_level_price,"¥" + PriceFormatter.format(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount,"¥" + PriceFormatter.format(item.getProvince_price()));
            holder.setVisible(R.id.view,true);
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));
        }else if(item.getConfirmPrice()==4){
            holder.setText(R.id.tv_level,"区代价格");
            holder.setText(R.id.tv_level_price,"¥" + PriceFormatter.format(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount,"¥" + PriceFormatter.format(item.getSum_price()));
            holder.setVisible(R.id.view,true);
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));
        }
        else if(item.getConfirmPrice()==5){
            holder.setText(R.id.tv_level,"合伙人价格");
            holder.setText(R.id.tv_level_price,"¥" + PriceFormatter.format(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount,"¥" + PriceFormatter.format(item.getManager_price()));
            holder.setVisible(R.id.view,true);
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#e9712e"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#e9712e"));

            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));

            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));
        }

        // An increase always yields a count of at least 1, so the item is marked selected; the
        // field, the item and the listener are updated together.
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long number = item.getSelectCount() + 1;
                holder.setText(R.id.et_buy_count, number + "");
                item.setSelectCount(number);
                if(number>0){
                    item.setSelected(true);
                }else {
                    item.setSelected(false);
                }

                listener.onDataChanged(data);
            }
        });

        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts stop at 1: a tap at 1 changes nothing and sends no callback, so the minus
                // button never deselects an item; emptying the field does.
                if (item.getSelectCount() > 1) {
                    long number = item.getSelectCount() - 1;
                    holder.setText(R.id.et_buy_count, number + "");
                    item.setSelectCount(number);
                    if(number>0){
                        item.setSelected(true);
                    }else {
                        item.setSelected(false);
                    }
                    listener.onDataChanged(data);
                }
            }
        });

        holder.setOnClickListener(R.id.rlt_price_level_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag, swaps the section visibility and the arrow, then rebinds
                // every row.
                priceLevelExpanded = !priceLevelExpanded;
                if (priceLevelExpanded) {
                    holder.setVisible(R.id.llt, true);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.up);
                } else {
                    holder.setVisible(R.id.llt, false);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.down);
                }
                notifyDataSetChanged();
            }
        });

        holder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the dialog's confirm removes this
                // index later in onSelect.
                deletePosition = position;
                confirmDialog.show();
            }
        });

        EditText text = holder.getView(R.id.et_buy_count);
        // The keyed tag holds the watcher added by the previous bind of this view; detaching it
        // stops a recycled field from editing the item it showed before.
        Object oldWatcher = text.getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            text.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Records which row's field was touched before the click handler runs; returning
                // false lets the field still take focus and the click.
                touchedPosition = (Integer) view.getTag();
                return false;
            }
        });

        // The field is refreshed while no watcher is attached, so this rewrite changes no count.
        if (TextUtils.isEmpty(text.getText())) {
            holder.setText(R.id.et_buy_count, "");
        } else {
            holder.setText(R.id.et_buy_count, "" + item.getSelectCount());
        }

        // The plain tag holds the bound position, separate from the keyed watcher tag; the touch
        // listener and the watcher both read it.
        text.setTag(position);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click moves the cursor to the end and centres the text only when the last
                // touch was on this same row and the field has text.
                if (touchedPosition == position && !TextUtils.isEmpty(text.getText())) {
                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                    ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);
                }
            }
        });
        // The previous bind's watcher was removed above, so the field carries only this one; the
        // tag and focus checks leave it acting on user edits alone.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the cursor at the end before each change when the field already holds
                // text.
                if (!TextUtils.isEmpty(charSequence)) {
                    text.setSelection(text.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if ((Integer) text.getTag() == position) {
                    if (text.hasFocus()) {
                        // Typing 12 sets the count to 12 and selects the item; clearing the field
                        // sets the count to 0 and deselects it. In both cases the listener then
                        // gets the full list.
                        String result = text.getText().toString().trim();
                        if (!TextUtils.isEmpty(result)) {
                            // The cursor move is posted so that it runs after the current text
                            // change has been applied.
                            text.post(new Runnable() {
                                @Override
                                public void run() {
                                    text.setSelection(text.length());
                                }
                            });
                            // The field holds at most nine digits (its layout), so this parses.
                            item.setSelectCount(Long.parseLong(result));
                            item.setSelected(true);
                        } else {
                            item.setSelectCount(0);
                            item.setSelected(false);
                        }
                        listener.onDataChanged(data);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Attached last, after all of this bind's programmatic text updates, and stored in the
        // keyed tag so the next bind can detach it.
        text.addTextChangedListener(watcher);
        text.setTag(R.id.et_buy_count, watcher);

    }

    @Override
    public void onSelect(int position) {
        // Choice 0 is cancel and 1 is confirm; any other value does nothing and leaves the dialog
        // open.
        if (position == 0) {
            confirmDialog.dismiss();
        } else if (position == 1) {
            // Removes the item from the adapter's own list, then rebinds so each row captures its
            // new position before the listener gets the list.
            mDatas.remove(deletePosition);
            notifyDataSetChanged();
            listener.onDataChanged(data);
            confirmDialog.dismiss();
        }
    }

    /**
     * Receives the whole list after any quantity, selection or removal change, not only the
     * changed item.
     */
    public interface OnDataChangedListener {
        void onDataChanged(List<NormalBookingInfo.ListBean.DataBean> data);
    }
}
