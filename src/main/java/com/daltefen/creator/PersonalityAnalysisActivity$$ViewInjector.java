/*
 * Binds PersonalityAnalysisActivity's view fields from a view source, attaches click listeners,
 * and can clear those fields again. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to its field's type and stores it on the target. For clickable
 * views it adds a listener that passes the clicked view to target.onViewClicked, which tells the
 * views apart by id. reset nulls every field that inject set. inject must run after the layout
 * holding these ids is in place, and reset only once the fields are no longer used.
 */
package com.daltefen.creator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PersonalityAnalysisActivity$$ViewInjector {
    /**
     * findRequiredView fails when the id is not found in source, and the string is the description
     * it reports for that view; target is final so the anonymous listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalityAnalysisActivity target, Object source) {
        View view;
        // Each cast must match the widget class in the layout, or a ClassCastException is thrown
        // here; for example tv_profession must be an EditText, while edit_name is only read as a
        // TextView.
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mNameTv = (TextView) finder.findRequiredView(source, R.id.edit_name, "field 'mNameTv'");
        target.mTvYear = (TextView) finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
        target.mTvMonth = (TextView) finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
        target.mTvDay = (TextView) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
        // view is reused for every view that needs both a field and a listener: the found view is
        // first cast into its field, then given the listener.
        view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvprofessional' and method 'onViewClicked'");
        target.mTvprofessional = (EditText) view;
        // Every listener here passes the same View object to onViewClicked, so the activity tells
        // the sources apart by getId alone; a view with no listener here never reaches that
        // switch.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvprovince = (TextView) finder.findRequiredView(source, R.id.tv_province, "field 'mTvprovince'");
        target.mTvCity = (TextView) finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity'");
        target.yesrImg = (ImageView) finder.findRequiredView(source, R.id.img_year, "field 'yesrImg'");
        target.monthImg = (ImageView) finder.findRequiredView(source, R.id.img_month, "field 'monthImg'");
        target.dayImg = (ImageView) finder.findRequiredView(source, R.id.img_day, "field 'dayImg'");
        target.professionalImg = (ImageView) finder.findRequiredView(source, R.id.img_professional, "field 'professionalImg'");
        target.provinceImg = (ImageView) finder.findRequiredView(source, R.id.img_province, "field 'provinceImg'");
        target.cityImg = (ImageView) finder.findRequiredView(source, R.id.img_city, "field 'cityImg'");
        view = finder.findRequiredView(source, R.id.checkbox_man, "field 'manChe' and method 'onViewClicked'");
        target.manChe = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_woman, "field 'womanChe' and method 'onViewClicked'");
        target.womanChe = (CheckBox) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_year, "field 'yearLayout' and method 'onViewClicked'");
        target.yearLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views only get a listener and no field, since the activity keeps no
        // reference to the back button, the remaining selection rows or the start button.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_month, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_day, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_professional, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_province, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_start_fenxi, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * reset only clears fields: the click listeners stay on the views, and views bound only for
     * clicks are untouched because they were never stored.
     */
    public static void reset(PersonalityAnalysisActivity target) {
        target.mTvTitle = null;
        target.mNameTv = null;
        target.mTvYear = null;
        target.mTvMonth = null;
        target.mTvDay = null;
        target.mTvprofessional = null;
        target.mTvprovince = null;
        target.mTvCity = null;
        target.yesrImg = null;
        target.monthImg = null;
        target.dayImg = null;
        target.professionalImg = null;
        target.provinceImg = null;
        target.cityImg = null;
        target.manChe = null;
        target.womanChe = null;
        target.yearLayout = null;
    }
}
