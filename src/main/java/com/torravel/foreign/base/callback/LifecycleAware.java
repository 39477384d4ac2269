/*
 * Contract for an object told when its owner resumes, pauses or is destroyed.
 */
package com.torravel.foreign.base.callback;

public interface LifecycleAware {
    void resume();

    void pause();

    void destroy();
}
