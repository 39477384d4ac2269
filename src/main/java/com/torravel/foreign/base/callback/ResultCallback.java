/*
 * Callback that receives one value of type T through onResult.
 */
package com.torravel.foreign.base.callback;

public interface ResultCallback<T> {
    void onResult(T data);
}
