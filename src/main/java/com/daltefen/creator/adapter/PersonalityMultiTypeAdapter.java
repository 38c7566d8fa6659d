package com.daltefen.creator.adapter;

import android.content.Context;

import com.daltefen.creator.bean.PersonalityAnalysisTestBean;
import com.daltefen.creator.delegate.FooterItemDelegate;
import com.daltefen.creator.delegate.QuestionItemDelegate;
import com.daltefen.creator.delegate.TitleItemDelegate;
import com.zhy.a.a.b_2;

import java.util.List;

/**
 * The personality test list; each item is drawn by whichever delegate claims it: title, question
 * or footer.
 */
public class PersonalityMultiTypeAdapter extends b_2<PersonalityAnalysisTestBean> {
    public PersonalityMultiTypeAdapter(Context mContext, List<PersonalityAnalysisTestBean> datas) {
        super(mContext, datas);
        a(new TitleItemDelegate());
        // The question delegate gets f_3 and g_3 from the base class.
        a(new QuestionItemDelegate(f_3,g_3));
        a(new FooterItemDelegate());
    }
}
