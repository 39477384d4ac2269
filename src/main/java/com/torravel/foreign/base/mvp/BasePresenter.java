package com.torravel.foreign.base.mvp;

/**
 * A Java presenter: its screen hands itself over with attachView before it calls anything else.
 */
public interface BasePresenter<V> {
    void attachView(V view);
}
