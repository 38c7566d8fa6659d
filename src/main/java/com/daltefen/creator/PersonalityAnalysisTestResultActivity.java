/*
 * Shows the personality test result screen. initLayout sets the layout and initData writes only
 * the title text, so the type, score and ranking views keep the text the layout gives them.
 * Tapping the back view finishes the activity.
 */
package com.daltefen.creator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;

public class PersonalityAnalysisTestResultActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.tv_title_result)
    TextView mTitleResult;
    @InjectView(R.id.tv_type1)
    TextView tvType1;
    @InjectView(R.id.tv_type2)
    TextView tvType2;
    @InjectView(R.id.tv_type3)
    TextView tvType3;
    @InjectView(R.id.tv_type4)
    TextView tvType4;
    @InjectView(R.id.tv_type5)
    TextView tvType5;
    @InjectView(R.id.tv_score1)
    TextView tvScore1;
    @InjectView(R.id.tv_score2)
    TextView tvScore2;
    @InjectView(R.id.tv_score3)
    TextView tvScore3;
    @InjectView(R.id.tv_score4)
    TextView tvScore4;
    @InjectView(R.id.tv_score5)
    TextView tvScore5;
    @InjectView(R.id.tv_ranking1)
    TextView tvRanking1;
    @InjectView(R.id.tv_ranking2)
    TextView tvRanking2;
    @InjectView(R.id.tv_ranking3)
    TextView tvRanking3;
    @InjectView(R.id.tv_ranking4)
    TextView tvRanking4;
    @InjectView(R.id.tv_ranking5)
    TextView tvRanking5;

    /**
     * The layout has to be set before the bound fields can be looked up, since every binding reads
     * views from it.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis_test_result);
    }

    /**
     * Only mTitle is written here; the seventeen bound views are otherwise left untouched.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitle.setText("营销工具");

    }

    @Override
    public void refresh() {

    }

    @OnClick(R.id.rlt_back)
    public void onCick(View view) {
        // The id check keeps finish() limited to clicks coming from the back view.
        if (view.getId() == R.id.rlt_back) {
            finish();
        }
    }
}
