package com.torravel.foreign.base.presenter;

/** A presenter that shows its screen's starting data when asked, once its view is attached. */
public interface InitPresenter {
    void initData();
}
