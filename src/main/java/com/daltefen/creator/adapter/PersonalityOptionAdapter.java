/*
 * Shows the answer options of one personality question as checkboxes. A tap on a row's layout
 * marks that option and clears all the others, then redraws the list, so after any tap exactly one
 * option is selected.
 */
package com.daltefen.creator.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class PersonalityOptionAdapter extends CommonAdapter<PersonalityAnalysisTestBean.SelectBean> {

    public PersonalityOptionAdapter(Context context, int layoutId, List<PersonalityAnalysisTestBean.SelectBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PersonalityAnalysisTestBean.SelectBean bean, final int position) {
        String content = bean.getType();

        // The checkbox state comes only from the bean's flag, so a recycled row always shows its
        // own option's state.
        if (!bean.isSlelct()) {
            ((CheckBox) holder.getView(R.id.checkbox_man)).setChecked(false);
        } else {
            ((CheckBox) holder.getView(R.id.checkbox_man)).setChecked(true);
        }

        holder.setText(R.id.tv_content, content);


        holder.getView(R.id.layout_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three options and a tap on position 1, options 0 and 2 are cleared
                // and option 1 is set. The position is the one captured at bind time.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (position != i) {
                        mDatas.get(i).setSlelct(false);
                    } else {
                        mDatas.get(i).setSlelct(true);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }
}
