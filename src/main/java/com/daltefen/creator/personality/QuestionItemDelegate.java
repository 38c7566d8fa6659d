/*
 * Binds a question row of the personality test list: rows whose getViewType is 1 use layout
 * rlv_personality_analysis_item2. Each bind fills the title and puts the question's answer options
 * into a nested three-column grid.
 */
package com.daltefen.creator.personality;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.daltefen.creator.R;
import com.daltefen.creator.adapter.PersonalityOptionAdapter;
import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Description: 性格测试题
 */

public class QuestionItemDelegate<T> implements ItemViewDelegate<PersonalityAnalysisTestBean> {

    private Context context;

    private List<T> items;

    public QuestionItemDelegate(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item2;
    }

    @Override
    public void convert(ViewHolder holder, final PersonalityAnalysisTestBean personalityAnalysisTestBean, final int position) {
        String titleStr = personalityAnalysisTestBean.getTitle();
        // A null or empty title skips setText, so the view keeps whatever text it already shows.
        if (!TextUtils.isEmpty(titleStr)) {
            holder.setText(R.id.tv_title, titleStr);
        }
        List<PersonalityAnalysisTestBean.SelectBean> typeList = personalityAnalysisTestBean.getTypeList();
        RecyclerView recyclerViwe = holder.getView(R.id.rlv_item_test_content);
        // A new layout manager and adapter are built on every bind from the bean's typeList, so
        // options wrap three per row: 7 options fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        PersonalityOptionAdapter adapter = new PersonalityOptionAdapter(context
                , R.layout.rlv_personality_analysis_grid_item, typeList);
        recyclerViwe.setLayoutManager(gridLayoutManager);
        recyclerViwe.setAdapter(adapter);
    }
}
