package com.torravel.foreign.base.presenter;

/**
 * A presenter that its screen starts once the view is attached.
 */
public interface Presenter {
    void start();
}
