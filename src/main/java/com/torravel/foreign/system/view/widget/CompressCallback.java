/*
 * Callback receiving a compression's output file, its error, and completion.
 */
package com.torravel.foreign.system.view.widget;

import java.io.File;

public interface CompressCallback {

    void onSuccess(File file);

    void onError(Throwable e);

    void onComplete();
}
