/*
 * Binds the result screen's title, result heading and five rows of type, score and ranking text
 * views to PersonalityAnalysisTestResultActivity's fields, and sends back-view clicks to onCick.
 * Each lookup goes through finder on source, and a missing id fails with the quoted field name.
 * reset sets all seventeen view fields back to null and leaves the back view's listener attached.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisTestResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisTestResultActivity target, Object source) {
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitleResult = (TextView) finder.findRequiredView(source, R.id.tv_title_result, "field 'mTitleResult'");
    // Rows are numbered 1 to 5. Row N is made of tv_typeN, tv_scoreN and tv_rankingN, and the
    // three groups below follow the same numbering.
    target.tvType1 = (TextView) finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1'");
    target.tvType2 = (TextView) finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2'");
    target.tvType3 = (TextView) finder.findRequiredView(source, R.id.tv_type3, "field 'tvType3'");
    target.tvType4 = (TextView) finder.findRequiredView(source, R.id.tv_type4, "field 'tvType4'");
    target.tvType5 = (TextView) finder.findRequiredView(source, R.id.tv_type5, "field 'tvType5'");
    target.tvScore1 = (TextView) finder.findRequiredView(source, R.id.tv_score1, "field 'tvScore1'");
    target.tvScore2 = (TextView) finder.findRequiredView(source, R.id.tv_score2, "field 'tvScore2'");
    target.tvScore3 = (TextView) finder.findRequiredView(source, R.id.tv_score3, "field 'tvScore3'");
    target.tvScore4 = (TextView) finder.findRequiredView(source, R.id.tv_score4, "field 'tvScore4'");
    target.tvScore5 = (TextView) finder.findRequiredView(source, R.id.tv_score5, "field 'tvScore5'");
    target.tvRanking1 = (TextView) finder.findRequiredView(source, R.id.tv_ranking1, "field 'tvRanking1'");
    target.tvRanking2 = (TextView) finder.findRequiredView(source, R.id.tv_ranking2, "field 'tvRanking2'");
    target.tvRanking3 = (TextView) finder.findRequiredView(source, R.id.tv_ranking3, "field 'tvRanking3'");
    target.tvRanking4 = (TextView) finder.findRequiredView(source, R.id.tv_ranking4, "field 'tvRanking4'");
    target.tvRanking5 = (TextView) finder.findRequiredView(source, R.id.tv_ranking5, "field 'tvRanking5'");
    View view;
    // The back view is not stored in a field; it is looked up only to receive the listener.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onCick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Passes the clicked view through so onCick can check its id.
          target.onCick(v);
        }
      });
  }

  /**
   * Clears every field bound in inject, in the same order.
   */
  public static void reset(PersonalityAnalysisTestResultActivity target) {
    target.mTitle = null;
    target.mTitleResult = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvType5 = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
    target.tvScore4 = null;
    target.tvScore5 = null;
    target.tvRanking1 = null;
    target.tvRanking2 = null;
    target.tvRanking3 = null;
    target.tvRanking4 = null;
    target.tvRanking5 = null;
  }
}
