/*
 * Builds the personality test list from one shared list of beans by registering title, question
 * and footer delegates. The base adapter asks each delegate which items it handles, and that
 * decides each row's type and layout.
 */
package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.daltefen.creator.personality.FooterItemDelegate;
import com.daltefen.creator.personality.QuestionItemDelegate;
import com.daltefen.creator.personality.TitleItemDelegate;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class PersonalityMultiTypeAdapter extends MultiItemTypeAdapter<PersonalityAnalysisTestBean> {
    public PersonalityMultiTypeAdapter(Context mContext, List<PersonalityAnalysisTestBean> datas) {
        super(mContext, datas);
        addItemViewDelegate(new TitleItemDelegate());
        // The question delegate gets mContext and mDatas from the base class.
        addItemViewDelegate(new QuestionItemDelegate(mContext,mDatas));
        addItemViewDelegate(new FooterItemDelegate());
    }
}
