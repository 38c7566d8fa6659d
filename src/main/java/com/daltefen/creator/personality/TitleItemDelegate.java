/*
 * Binds the heading row of the personality test list: rows whose getViewType is 0 use layout
 * rlv_personality_analysis_item1. convert binds no data from the bean.
 */
package com.daltefen.creator.personality;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.daltefen.creator.util.LogUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * @Description: Title
 */

public class TitleItemDelegate implements ItemViewDelegate<PersonalityAnalysisTestBean> {

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item1;
    }

    @Override
    public void convert(ViewHolder holder, PersonalityAnalysisTestBean personalityAnalysisTestBean, int position) {
        // The only work done per bind is logging the position through LogUtils.errorTagged.
        LogUtils.errorTagged("PersonalityAnalysisTopItemDelagate-position : ", position);
    }
}
