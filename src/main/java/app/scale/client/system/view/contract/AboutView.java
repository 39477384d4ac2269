package app.scale.client.system.view.contract;

import android.content.Context;

/**
 * The about screen: shows whether a newer app version is out.
 */
public interface AboutView {
    Context getContext();

    void showNewVersionIndicator(boolean hasNewVersion);
}
