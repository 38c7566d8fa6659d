/*
 * Drives the shopping cart list. Each row shows a cart item with a selection circle and a quantity
 * that can be changed with plus and minus buttons or typed in. A quantity change edits the item
 * bean in place, sends the new count to the server through updateCartNum and reports the whole
 * list to the OnCartChangeListener; the buttons report only for on-sale items. Items whose
 * goods_status is not 1 show as off the shelf and can be selected only in edit mode.
 * deleteCartItems sends one batch delete and removes the items locally only after the server
 * reports success.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltefen.creator.R;
import com.daltefen.creator.bean.ShoppingCarBean;
import com.daltefen.creator.httplib.ApiClient;
import com.daltefen.creator.httplib.ApiService;
import com.daltefen.creator.httplib.bean.DeleteShoppingCarInfo;
import com.daltefen.creator.httplib.bean.ResponseInfo;
import com.daltefen.creator.httplib.utils.PriceFormatter;
import com.daltefen.creator.httplib.utils.RxSchedulers;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {
    
    /**
     * Kept from the constructor; dataList is the list given to the base adapter, and it is the
     * list passed to the listener on every change.
     */
    private Context context;
    private int layoutId;
    private List<ShoppingCarBean.ListBean.DataBean> dataList;
    /**
     * Scratch value used only inside the selection click.
     */
    private boolean selected = false;
    /**
     * Reused request body for deleteCartItems, cleared at the start of each call.
     */
    private List<DeleteShoppingCarInfo.CartIdBean> cartIds = new ArrayList<>();
    private boolean editMode = false;
    private OnCartChangeListener listener;

    public interface OnCartChangeListener {
        void onCartChanged(List<ShoppingCarBean.ListBean.DataBean> dataList);
    }

    public ShoppingCarAdapter(Context context, int layoutId, final List<ShoppingCarBean.ListBean.DataBean> dataList,
                              OnCartChangeListener listener) {
        super(context, layoutId, dataList);
        this.context = context;
        this.layoutId = layoutId;
        this.dataList = dataList;
        this.listener = listener;
    }

    // 编辑模式下已下架商品也可选择
    public void setEditMode(boolean editMode) {
        // convert reads this only when a row binds, so the caller must refresh the list after
        // changing it; the selection click reads it live.
        this.editMode = editMode;
    }

    @Override
    protected void convert(final ViewHolder holder, final ShoppingCarBean.ListBean.DataBean dataBean, final int position) {
        Glide.with(context)
                .load(dataBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(((ImageView)holder.getView(R.id.iv_material_goods)));
        holder.setText(R.id.tv_goods_name, dataBean.getGoods_title());
        //价格
        holder.setText(R.id.tv_goods_discount_price, "¥" + PriceFormatter.format(dataBean.getSale_price()));
        //数量
        holder.setText(R.id.et_buy_count, dataBean.getNum() + "");

        // A row is selectable when its goods are on sale (status 1) or edit mode is on; the circle
        // then follows isSelected, otherwise the off-shelf notice shows and the circle gets a
        // neutral shape.
        if (dataBean.getGoods_status() == 1 || editMode){
            //上架
            holder.setVisible(R.id.tv_out_time, false);
            if (dataBean.isSelected()) {
                //已选择
                holder.setBackgroundRes(R.id.iv_circle, R.mipmap.selected);
            }else {
                //未选择
                holder.setBackgroundRes(R.id.iv_circle, R.mipmap.unselected);
            }
        }else {
            //已下架
            holder.setVisible(R.id.tv_out_time, true);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.shape_circle10);
        }

        // Tapping the row flips the bean's selected flag, redraws the list so the circle changes,
        // and reports the list; rows that are not selectable return unchanged.
        holder.setOnClickListener(R.id.rlt_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择商品
                if (dataBean.getGoods_status() != 1 && !editMode){
                    return;
                }else {
                    selected = !dataBean.isSelected();
                    if (selected){
                        dataBean.setSelected(true);
                    }else {
                        dataBean.setSelected(false);
                    }
                    notifyDataSetChanged();
                    listener.onCartChanged(dataList);
                }
            }
        });

        //点击增加
        holder.setOnClickListener(R.id.tv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one with no upper bound and writes the new count to the field, the bean and
                // the server, e.g. 2 becomes 3; only on-sale items notify the listener.
                Long increase = dataBean.getNum() + 1;
                holder.setText(R.id.et_buy_count, increase + "");
                dataBean.setNum(increase);
                updateCartNum(dataBean.getId(), increase);
                if (dataBean.getGoods_status() == 1) {
                    listener.onCartChanged(dataList);
                }
            }
        });

        //点击减少
        holder.setOnClickListener(R.id.tv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing at 1, so the buttons never take the count below 1; the check reads
                // mDatas at the bound position.
                if (mDatas.get(position).getNum() > 1){
                    Long decrease = dataBean.getNum() - 1;
                    holder.setText(R.id.et_buy_count, decrease + "");
                    dataBean.setNum(decrease);
                    updateCartNum(dataBean.getId(), decrease);
                    if (dataBean.getGoods_status() == 1) {
                        listener.onCartChanged(dataList);
                    }
                }
            }
        });

        //购买数量
        ((EditText)holder.getView(R.id.et_buy_count)).setTag(position);
        ((EditText)holder.getView(R.id.et_buy_count)).clearFocus();
        // The row's position sits in the field's tag and focus is dropped on bind, so this watcher
        // reacts to typing by the user rather than to the setText done during bind.
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tag = (int) ((EditText) holder.getView(R.id.et_buy_count)).getTag();
                // Only a focused field whose tag still equals this watcher's position counts as a
                // user edit.
                if (tag == position && ((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {
                    String countStr = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                    // Non-empty input keeps the cursor at the end (posted to run after the text
                    // change), then stores and uploads the typed value; e.g. typing 12 sets num to
                    // 12.
                    if (!TextUtils.isEmpty(countStr)) {
                        ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                            @Override
                            public void run() {
                                ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                            }
                        });
                        // The field holds at most nine digits (its layout), so this parses.
                        dataBean.setNum(Long.parseLong(countStr));
                        updateCartNum(dataBean.getId(), Long.parseLong(countStr));
                    } else {
                        // An emptied field counts as 1 in the bean and on the server, while the
                        // field itself stays empty.
                        dataBean.setNum(Long.parseLong("1"));
                        updateCartNum(dataBean.getId(), Long.parseLong("1"));
                    }
                    // Unlike the buttons, typed changes notify the listener for off-shelf items as
                    // well.
                    listener.onCartChanged(dataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The previous bind's watcher is kept in a tag keyed by the field's id; removing it before
        // adding the new one stops a recycled field from carrying several watchers that would
        // write into the beans of earlier rows.
        Object oldWatcher = ((EditText)holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText)holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ((EditText)holder.getView(R.id.et_buy_count)).addTextChangedListener(countWatcher);
        ((EditText)holder.getView(R.id.et_buy_count)).setTag(R.id.et_buy_count, countWatcher);
    }
    
    //修改商品数量
    private void updateCartNum(int goods_id, Long num){

        ((ApiService)ApiClient.getInstance(context).create(ApiService.class))
                .updateCartItemNum(goods_id, num+"")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    // The reply is not inspected; the bean and the field already hold the new
                    // count.
                    @Override
                    public void accept(ResponseInfo res) {

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        
                    }
                });
        
    }

    //删除选中商品
    public void deleteCartItems(final List<ShoppingCarBean.ListBean.DataBean> items){
        // Clears ids from any earlier call so the request lists only the given items, one
        // CartIdBean per item id.
        cartIds.clear();
        for (int i = 0; i < items.size(); i++){
            cartIds.add(new DeleteShoppingCarInfo.CartIdBean(items.get(i).getId()));
        }
        
        ((ApiService)ApiClient.getInstance(context).create(ApiService.class))
                .deleteCartBatch(new DeleteShoppingCarInfo(cartIds))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        // Local removal happens only when the server reports success: a toast
                        // shows, the items leave dataList, the listener gets the shorter list and
                        // the view refreshes.
                        if (info.isStatus()){
                            UiUtils.showToast(context, "删除成功");
                            dataList.removeAll(items);
                            listener.onCartChanged(dataList);
                            notifyDataSetChanged();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        
                    }
                });
    }
}
