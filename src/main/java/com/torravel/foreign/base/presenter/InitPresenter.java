package com.torravel.foreign.base.presenter;

/**
 * A presenter that loads what its screen shows first once the screen has handed itself over.
 */
public interface InitPresenter {
    void initData();
}
