/*
 * Base fragment that inflates a subclass layout, binds its views and tracks an app-wide integer
 * mode read from BaseApplication, calling onModeChanged when that mode differs from the cached
 * value. Visibility changes arrive two ways: hide/show transactions through onHiddenChanged, and
 * the lifecycle through onPause and onResume. Both paths call onPageHidden when the page leaves
 * view and checkModeChange when it returns. The ActivityHost methods delegate to the host
 * activity, so they need the fragment to be attached.
 */
package com.torravel.foreign.base.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.contract.ActivityHost;
import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.runcobo.R;

public abstract class BaseFragment extends Fragment implements ActivityHost {

    protected int currentMode;
    protected TitleBar titleBar;

    private int getAppStatus() {
        // Requires the Application to be a BaseApplication; any other type makes this cast throw
        // ClassCastException.
        return ((BaseApplication) getActivity().getApplication()).getAppMode();
    }

    @Override
    public void openActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    @Override
    public void startActivityAndFinish(Intent intent) {
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null before attach and after detach.
        return getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPageHidden();
        } else {
            checkModeChange();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when already hidden, because onHiddenChanged has then already called
        // onPageHidden, so it does not run twice.
        if (!isHidden()) {
            onPageHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            checkModeChange();
        }
    }

    public void onPageHidden() {
        // DO NOTHING
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // titleBar stays null when the layout has no view with R.id.titleBar.
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        onViewBound();
        initViews();
        // The mode is cached and onModeChanged runs only after initViews, so subclasses apply the
        // starting mode to views that are already set up.
        currentMode = getAppStatus();
        onModeChanged();
        return view;
    }

    protected abstract int getLayoutId();

    protected void onViewBound() {

    }

    protected abstract void initViews();

    protected void onModeChanged() {
        // DO NOTHING
    }

    public void checkModeChange() {
        // Example: cached 0 and the application now reports 1, so the cache becomes 1 and
        // onModeChanged runs once; equal values do nothing.
        if (currentMode != getAppStatus()) {
            currentMode = getAppStatus();
            onModeChanged();
        }
    }

    @Override
    public int getCurrentMode() {
        return currentMode;
    }
}
