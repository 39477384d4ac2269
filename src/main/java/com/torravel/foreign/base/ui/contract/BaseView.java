package com.torravel.foreign.base.ui.contract;

import android.content.Context;

/**
 * Screen contract for loading, error, empty and message states.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

    Context getContext();

    void showToast(String msg);

    /** Closes the screen (an Activity's own finish()). */
    void finish();
}
