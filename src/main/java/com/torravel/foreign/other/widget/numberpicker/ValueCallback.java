/*
 * Callback interface that carries one value of any type to its receiver.
 */
package com.torravel.foreign.other.widget.numberpicker;

public interface ValueCallback {
    void onCallback(Object value);
}
