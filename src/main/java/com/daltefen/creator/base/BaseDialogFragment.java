/*
 * Base for dialog fragments: onCreateView stores the child fragment manager and activity and
 * delegates to createView. onViewCreated then injects views with ButterKnife and calls initData,
 * so subclasses build the view first and load data only once it exists and is bound.
 */
package com.daltefen.creator.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 注意： 尽量使用Layout标签使页面具有继承性
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private boolean viewCreated = false;
    protected Dialog dialog; // 子类需要的时候，自行初始化
    protected FragmentManager childFragmentManager;
    /**
     * Set in onCreateView from getActivity, so it is null until the view is created.
     */
    protected Activity activity;
    /**
     * These start at -1 and null; the base never changes them.
     */
    protected int currentIndex = -1;
    protected Fragment currentFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        childFragmentManager = getChildFragmentManager();
        activity = getActivity();

        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView returns the view built by createView, so fields are bound before initData reads
        // them.
        ButterKnife.inject(this, getView());
        initData(savedInstanceState);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 生成View  OnCreateView（）方法调用
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化数据工作  OnViewCreated（）方法调用
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);
}
