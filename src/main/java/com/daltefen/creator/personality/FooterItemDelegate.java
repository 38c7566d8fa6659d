/*
 * Binds the footer row of the personality test list: rows whose getViewType is 2 use layout
 * rlv_personality_analysis_item3. Tapping its start button posts a QuestionSubmitEvent on the
 * default EventBus.
 */
package com.daltefen.creator.personality;

import android.view.View;

import com.daltefen.creator.R;
import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.daltefen.creator.event.QuestionSubmitEvent;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: Bottom
 */

public class FooterItemDelegate<T> implements ItemViewDelegate<PersonalityAnalysisTestBean> {

    @Override
    public boolean isForViewType(PersonalityAnalysisTestBean item, int position) {
        return item.getViewType() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rlv_personality_analysis_item3;
    }

    @Override
    public void convert(ViewHolder holder, PersonalityAnalysisTestBean personalityAnalysisTestBean, int position) {
        View button = holder.getView(R.id.btn_start_test);
        // Each bind sets a new listener, replacing the one left on a reused holder, so one tap
        // posts exactly one event.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new QuestionSubmitEvent());
            }
        });
    }

}
