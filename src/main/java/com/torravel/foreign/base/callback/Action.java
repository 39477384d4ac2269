/*
 * Callback with no arguments and no result, run through invoke.
 */
package com.torravel.foreign.base.callback;

public interface Action {
    void invoke();
}
