/*
 * Renders an editable list of goods to deliver. Each row lets the user change a quantity with plus
 * and minus buttons or by typing, and the row keeps the bean's count and remaining inventory in
 * step with its text. A bean count of 0 stands for the default of one unit, so the display and the
 * inventory both treat it as 1. Every change, and every removal confirmed through an OrderDialog,
 * is reported to the OnItemChangeListener given at construction. Removal is allowed only after
 * setSelectedPosition has stored a value other than -1.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltefen.creator.R;
import com.daltefen.creator.dialog.OrderDialog;
import com.daltefen.creator.httplib.bean.ConfirmDeliverGoodsBean;
import com.daltefen.creator.httplib.bean.DeliverGoodsExpressBean;
import com.daltefen.creator.util.AppConstants;
import com.daltefen.creator.util.UiUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDeliverGoodsAdapter extends CommonAdapter<ConfirmDeliverGoodsBean.ListBean> {

    private List<ConfirmDeliverGoodsBean.ListBean> items;
    private Context context;
    private int layoutId;
    private OnItemChangeListener listener;
    private OrderDialog confirmDialog;
    /**
     * Cleared and refilled by removeGoods with exactly one entry for the goods being removed.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> selectedGoods = new ArrayList<>();
    /**
     * -1 means no position has been set; while it stays -1, the delete button only shows a toast.
     */
    private int selectedPosition = -1;
    /**
     * Holds the position tag of the count box touched most recently, so the click handler can tell
     * whether a click belongs to the same row.
     */
    private int touchedPosition = -1;

    public ConfirmDeliverGoodsAdapter(Context context, int layoutId, List<ConfirmDeliverGoodsBean.ListBean> items, OnItemChangeListener listener) {
        super(context, layoutId, items);
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Called for every bind and every rebind. Because row views are recycled, each listener is
     * reinstalled here, and each one captures this bind's bean and position.
     */
    @Override
    protected void convert(final ViewHolder viewHolder, final ConfirmDeliverGoodsBean.ListBean bean, final int position) {

        //标题
        viewHolder.setText(R.id.tv_title, bean.getGoods_name());

        //移除复用视图上的旧监听
        EditText countBox = (EditText) viewHolder.getView(R.id.et_buy_count);
        // A watcher added in an earlier bind would still write into the bean of that earlier
        // position. It is stored under the tag key R.id.et_buy_count, so it can be found and
        // removed here before the new one is added.
        Object oldWatcher = countBox.getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            countBox.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        //数量
        if (bean.getCount() == 0) {
            // Example: with num 5 and count 0, the box shows 1 and the inventory is set to 4.
            viewHolder.setText(R.id.et_buy_count, "1");
            bean.setInventory(bean.getNum() - 1);
            viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - 1));
        } else {
            viewHolder.setText(R.id.et_buy_count, bean.getCount() + "");
            bean.setInventory(bean.getInventory());
            viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + bean.getInventory());
        }

        //图片
        Glide.with(context).load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into((ImageView) viewHolder.getView(R.id.iv_goods));

        //增加按钮
        viewHolder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //判断剩余库存
                if (bean.getInventory() > 0) {

                    //如果原来数量为0（显示为1）
                    int count = 0;
                    // From count 0 (shown as 1), one tap jumps to 2 rather than 1. Example: with
                    // num 5, count 0 and inventory 4 become count 2 and inventory 3.
                    if (bean.getCount() == 0) {
                        int newCount1 = bean.getCount() + 2;
                        count = newCount1;
                    } else {
                        int newCount2 = bean.getCount() + 1;
                        count = newCount2;
                    }
                    int inventory = bean.getInventory() - 1;
                    viewHolder.setText(R.id.et_buy_count, "" + count);
                    viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + inventory);
                    //保存数量选择
                    bean.setCount(count);
                    bean.setInventory(inventory);
                    // The direct setText calls update the tapped row at once. notifyDataSetChanged
                    // then rebinds every row, so convert redraws them all from the beans.
                    notifyDataSetChanged();
                    listener.onItemChanged(bean, false);
                }
            }
        });

        //减少按钮
        viewHolder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrease stops at 1. A bean still at count 0, which is shown as 1, cannot be
                // decreased either.
                if (bean.getCount() > 1) {
                    int newCount = bean.getCount() - 1;
                    int inventory = bean.getInventory() + 1;
                    viewHolder.setText(R.id.et_buy_count, "" + newCount);
                    viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + inventory);
                    bean.setCount(newCount);
                    bean.setInventory(inventory);
                    notifyDataSetChanged();
                    listener.onItemChanged(bean, false);
                }
            }
        });

        //删除商品
        viewHolder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition == -1) {
                    UiUtils.showToast(AppConstants.context, "请添加收货地址！");
                    return;
                }
                confirmDialog = new OrderDialog(new OrderDialog.OrderListener() {
                    @Override
                    public void onSelect(int which) {
                        // 0 is the cancel choice and 1 is the confirm choice. The position passed
                        // to removeGoods is the one captured when this row was bound.
                        if (which == 0) {
                            confirmDialog.dismiss();
                        } else if (which == 1) {
                            removeGoods(position);
                            confirmDialog.dismiss();
                        }
                    }
                }, context);
                confirmDialog.setNames("确定删除此商品？");
                confirmDialog.setCancelText("取消");
                confirmDialog.setConfirmText("确定");
                confirmDialog.show();
            }
        });

        final EditText editText = (EditText) viewHolder.getView(R.id.et_buy_count);
        //回调接受最近的编辑位置
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reads the Integer tag set by setTag(position) further down. Returning false lets
                // the touch continue to the EditText's own focus, cursor and click handling.
                touchedPosition = (int) view.getTag(); //记录上次输入位置
                return false;
            }
        });

        //设置位置标记
        editText.setTag(position);
        //点击输入框将光标移到末尾
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Moves the cursor to the end and re-centres the text only when this click follows
                // a touch on this same row's box. An empty box returns early.
                if (touchedPosition == position) {
                    if (TextUtils.isEmpty(editText.getText())) {
                        return;
                    }
                    ((EditText) viewHolder.getView(R.id.et_buy_count)).setSelection(((EditText)viewHolder.getView(R.id.et_buy_count)).length());
                    ((EditText) viewHolder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);

                }
            }
        });
        //更新数据
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (!TextUtils.isEmpty(charSequence)) {
                    editText.setSelection(editText.length());
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only edits in the focused box of this bind's position update the bean. A setText
                // on an unfocused box, as done in convert, leaves the bean alone.
                if ((int) editText.getTag() == position && editText.hasFocus()) {
                    String s = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        // Posted so that the selection is applied after the current text change
                        // has finished.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                editText.setSelection(editText.length());
                            }
                        });
                        bean.getInventory();

                        // Example with num 10: typing "3" sets count 3 and inventory 7. Typing
                        // "15", or a digit string too long for an int, makes fitsWithin return
                        // false, so the box is clamped to 10 and the inventory to 0. That clamping
                        // setText runs this watcher again while the box is focused, and the second
                        // pass takes the fitting branch.
                        if (fitsWithin(s, bean.getNum())) {
                            viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(s)));
                            //保存数量选择
                            bean.setCount(Integer.parseInt(s));
                            bean.setInventory(bean.getNum() - Integer.parseInt(s));
                        } else {
                            viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存0");
                            viewHolder.setText(R.id.et_buy_count, bean.getNum() + "");
                            //保存数量选择
                            bean.setCount(bean.getNum());
                            bean.setInventory(0);
                        }

                    } else {

                        // An empty box counts as one unit, matching the count-0 convention in
                        // convert.
                        viewHolder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - 1));
                        //保存数量选择
                        bean.setCount(1);
                        bean.setInventory(bean.getNum() - 1);
                    }
                    listener.onItemChanged(bean, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editText.addTextChangedListener(watcher);
        // Uses a resource-id key, so it does not overwrite the plain tag that holds the position.
        editText.setTag(R.id.et_buy_count, watcher);
    }

    /**
     * Returns true only when s parses as an int no greater than max. Text that is not a number, or
     * that overflows int, throws NumberFormatException and gives false.
     */
    private static boolean fitsWithin(String s, int max) {
        try {
            return Integer.parseInt(s) <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Records the removed item's sku id and num in selectedGoods. It then removes the item from
     * items at the given bind-time position, redraws every row and reports the item with removed
     * set to true.
     */
    private void removeGoods(int position) {

        selectedGoods.clear();
        ConfirmDeliverGoodsBean.ListBean listBean = mDatas.get(position);
        selectedGoods.add(new DeliverGoodsExpressBean.GoodsBean(listBean.getSku_id(), listBean.getNum()));
        if (selectedPosition == -1) {
            return;
        }
        if (selectedGoods.size() == 0) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
        listener.onItemChanged(listBean, true);
    }

    //商品数量改变或被删除时回调
    public interface OnItemChangeListener {
        //removed:是否已被删除
        void onItemChanged(ConfirmDeliverGoodsBean.ListBean listBean, boolean removed);
    }

}
