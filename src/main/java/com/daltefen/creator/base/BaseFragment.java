/*
 * Base for fragments: onCreateView captures both fragment managers, the activity, the context and
 * a LoadingDialog before delegating to createView. onViewCreated injects views and then calls
 * initViews, onPostViewCreated, onPostDataLoaded and onPostLayout in that order. It adds
 * null-checked loading dialog helpers, child-fragment show, hide and add transactions, clipboard
 * copy and role-based visibility. onDestroyView dismisses a dialog that is still showing.
 */
package com.daltefen.creator.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daltefen.creator.config.UserRole;
import com.daltefen.creator.dialog.LoadingDialog;

/**
 * 注意： 尽量使用Layout标签使页面具有继承性
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentManager fragmentManager;
    protected FragmentManager childFragmentManager;
    protected Activity activity;
    protected Context context;
    /**
     * Created in onCreateView; before that the loading helpers return early on their null checks.
     */
    protected LoadingDialog loadingDialog;
    protected int currentIndex = -1;
    protected Fragment currentFragment = null;

    private boolean viewCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        childFragmentManager = getChildFragmentManager();
        fragmentManager = getFragmentManager();
        activity = getActivity();
        context = getContext();
        // Built with the host activity, which getActivity supplies once the fragment is attached.
        loadingDialog = new LoadingDialog(activity);
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, getView());
        // Views are injected before initViews, so subclasses can use bound fields there.
        initViews(view, savedInstanceState);
        onPostViewCreated(view, savedInstanceState);
        onPostDataLoaded(view, savedInstanceState);
        onPostLayout(view, savedInstanceState);
    }

    protected void showLoading() {
        if (loadingDialog == null) return;
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void showLoadingMessage(String title, String message) {
        if (loadingDialog == null) return;
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(title, message);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses when showing and then restores cancelability in every case, undoing
     * showUnableCancelLoadingMessage even if the dialog was not up.
     */
    protected void hideLoading() {
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setCancelable(true);
    }

    /**
     * Like showLoadingMessage, but the back key cannot close the dialog; hideLoading makes it
     * cancelable again.
     */
    protected void showUnableCancelLoadingMessage(String title, String message) {
        if (loadingDialog == null) return;
        // Cancelability is set before the show; if a dialog is already showing it becomes
        // non-cancelable but keeps its old message.
        loadingDialog.setCancelable(false);
        showLoadingMessage(title, message);
    }

    /**
     * Setup split in two, for fragments whose initViews calls initView and then initListener.
     */
    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initListener(View view, Bundle savedInstanceState) {
    }

    /**
     * show and hide only toggle the visibility of a fragment already in childFragmentManager, each
     * in its own commit.
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction trans = childFragmentManager.beginTransaction();
        trans.show(fragment);
        trans.commit();
    }

    protected void hideFragment(Fragment fragment) {
        FragmentTransaction trans = childFragmentManager.beginTransaction();
        trans.hide(fragment);
        trans.commit();
    }

    /**
     * A fragment already added is not added twice; the transaction is still committed, empty in
     * that case.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction trans = childFragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            trans.add(containerId, fragment, tag);
        }
        trans.commit();
    }

    public void copyToClipboard(String text) {
        // Empty text and the exact strings "--" and "***" are not copied; anything else replaces
        // the clipboard content.
        if (TextUtils.isEmpty(text) || "--".equals(text) || "***".equals(text)) return;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
    }

    public void setViewsVisible(View... views) {
        // Views are visible unless the role is 1; for role 1 they become INVISIBLE, which keeps
        // their space in the layout, unlike GONE.
        if (UserRole.isNotAgent()) {
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            for (View view : views) {
                view.setVisibility(View.INVISIBLE);
            }
        }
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
     * 初始化视图  OnViewCreated（）方法调用
     *
     * @param savedInstanceState
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * 视图创建完成后调用  OnViewCreated（）方法调用
     *
     * @param view
     * @param savedInstanceState
     */
    protected void onPostViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * 视图创建完成后调用  OnViewCreated（）方法调用
     *
     * @param view
     * @param savedInstanceState
     */
    protected void onPostDataLoaded(View view, Bundle savedInstanceState) {
    }

    /**
     * 视图创建完成后调用  OnViewCreated（）方法调用
     *
     * @param view
     * @param savedInstanceState
     */
    protected void onPostLayout(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // A showing dialog is dismissed here so it does not outlive the fragment's view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
