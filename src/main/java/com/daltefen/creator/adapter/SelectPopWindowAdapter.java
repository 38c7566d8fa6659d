/*
 * Binds the option rows of a selection popup, each showing its name and a background that marks
 * the selected row. setSelectedPosition stores the choice and rebinds every row, so the old
 * highlight is cleared and the new one is drawn.
 */
package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.SelectPopWindowBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectPopWindowAdapter extends CommonAdapter<SelectPopWindowBean> {

    //选中的位置
    private int selectedPosition;

    /**
     * selectedPosition starts at 0, so the first row counts as selected until setSelectedPosition
     * is called.
     */
    public SelectPopWindowAdapter(Context context, int layoutId, List<SelectPopWindowBean> datas) {
        super(context, layoutId, datas);

    }

    //选中的位置设置
    public void setSelectedPosition(int position){
        // The value is not checked; a position that matches no row leaves every row unselected.
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, SelectPopWindowBean t, int position) {
        // A single-item list gets a different background shape; in longer lists every row's
        // background is set again below.
        if(mDatas.size()==1){
            holder.setBackgroundRes(R.id.layout_pop_item_data, R.drawable.shape_btn12);
        }
        holder.setText(R.id.tv_pop_item_data, t.getName());

        // Only the selected row's colour depends on the item type.
        int type = t.getType();

        // The selected row is recoloured; other rows are reset to white, except a single-item
        // list, which keeps its shape background.
        if(selectedPosition == position){

            // A selected row whose type is not 0, 1 or 4 gets the main colour. For types 0, 1 and
            // 4, a selected row at position 0 stays white and one at any other position gets the
            // main colour: a type-1 item selected at position 2 turns the main colour, but at
            // position 0 it stays white.
            if (type != 0 && type != 1 && type != 4) {
                if(selectedPosition == -2){
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
                }else {
                    holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.colorMain));
                }
            } else if(selectedPosition == 0){
                holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
            }else {
                holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.colorMain));
            }
        }else if(mDatas.size()!=1){
            holder.setBackgroundColor(R.id.layout_pop_item_data, mContext.getResources().getColor(R.color.white));
        }

    }

}
