package com.torravel.foreign.base.view.contract;

import android.content.Context;
import android.content.Intent;

/**
 * What a screen offers the presenters and helpers that drive it: its context, its theme colour
 * and navigation. Kotlin screens read the first two as the properties context and themeColor.
 */
public interface ActivityHost {
    Context getContext();

    int getThemeColor();

    void launch(Intent intent);

    void startActivityAndFinish(Intent intent);
}
