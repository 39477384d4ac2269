package shared.base.common.core.listener;

/**
 * Told by ActivityTracker when the app goes to the background, comes back, or closes its last
 * activity.
 */
public interface AppStatusListener {
    void onForeground();

    void onBackground();

    void onAllActivitiesDestroyed();
}
