/*
 * Shows a registration screen with a phone tab and an email tab that swap the fragment inside the
 * flt_info_list container. initData sets a dark status bar, highlights the phone tab and shows
 * position 0. A click on either tab row recolors the labels, toggles the underline views and
 * switches to position 0 or 1. createFragment maps those positions to fragments it creates once
 * and keeps in two fields, so switching back returns the same instance.
 */
package com.daltefen.creator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltefen.creator.base.BaseActivity;
import com.daltefen.creator.fragment.RegisterByEmailFragment;
import com.daltefen.creator.fragment.RegisterByPhoneFragment;
import com.daltefen.creator.util.StatusBarUtil;

/**
 * Lint's NonConstantResourceId check is suppressed because onViewClicked switches on R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.tv_register_by_phone)
    TextView mTvRegisterByPhone;
    @InjectView(R.id.view_register_by_phone)
    View mViewRegisterByPhone;
    @InjectView(R.id.rlt_register_by_phone)
    RelativeLayout mRltRegisterByPhone;
    @InjectView(R.id.tv_register_by_email)
    TextView mTvRegisterByEmail;
    @InjectView(R.id.view_register_by_email)
    View mViewRegisterByEmail;
    @InjectView(R.id.rlt_register_by_email)
    RelativeLayout mRltRegisterByEmail;
    @InjectView(R.id.llt_register_style)
    LinearLayout mLltRegisterStyle;
    @InjectView(R.id.flt_info_list)
    FrameLayout mFltInfoList;
    /**
     * Created lazily in createFragment and kept for the activity's life; null until that tab is
     * first requested.
     */
    private RegisterByPhoneFragment phoneFragment;
    private RegisterByEmailFragment emailFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkMode(true, this);
        setTransparentStatusBar();
        // Runs after the tab colors are set, so the highlighted tab matches the phone fragment
        // shown first.
        switchToFragment(R.id.flt_info_list, 0);

    }

    @Override
    public void refresh() {

    }

    // Highlights the phone tab and dims the email tab
    public void setTransparentStatusBar() {
        mTvRegisterByPhone.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
        mViewRegisterByPhone.setVisibility(View.VISIBLE);
        mTvRegisterByEmail.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
        mViewRegisterByEmail.setVisibility(View.INVISIBLE);


    }

    /**
     * Mirror of setTransparentStatusBar: the email label takes the main color and its underline
     * shows, while the phone pair goes gray and invisible but keeps its layout space.
     */
    public void selectEmailTab() {
        mTvRegisterByEmail.setTextColor(ContextCompat.getColor(this, R.color.colorMain));
        mViewRegisterByEmail.setVisibility(View.VISIBLE);
        mTvRegisterByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
        mViewRegisterByPhone.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Fragment createFragment(int position) {
        if (position == 0) {
            if (phoneFragment == null) {
                phoneFragment = new RegisterByPhoneFragment();
            }
            return phoneFragment;
        } else if (1 == position) {
            if (emailFragment == null) {
                emailFragment = new RegisterByEmailFragment();
            }
            return emailFragment;
        }
        return null;
    }

    @OnClick({R.id.rlt_register_by_phone, R.id.rlt_register_by_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_register_by_phone:
                setTransparentStatusBar();
                switchToFragment(R.id.flt_info_list, 0);
                break;
            case R.id.rlt_register_by_email:
                selectEmailTab();
                switchToFragment(R.id.flt_info_list, 1);
                break;
            default:
                break;
        }
    }

}
