/*
 * Activity operations a view layer needs: starting screens, finishing, getting a Context and the
 * current integer mode.
 */
package com.torravel.foreign.base.ui.contract;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost {
    void openActivity(Intent intent);

    void startActivityAndFinish(Intent intent);

    void finish();

    Context getContext();

    int getCurrentMode();
}
