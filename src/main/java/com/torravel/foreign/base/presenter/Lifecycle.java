package com.torravel.foreign.base.presenter;

/**
 * A presenter that follows its screen's pause, resume and end.
 */
public interface Lifecycle {
    void pause();

    void resume();

    void destroy();
}
