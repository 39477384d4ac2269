/*
 * Keeps a process-wide record of the app's activities by registering one set of lifecycle
 * callbacks on the Application through either init overload. Created activities join a list and
 * leave it when destroyed. Each created, started or resumed activity becomes the weakly held top
 * activity, and resumes raise a counter that stops lower. With a listener, a stop that finds the
 * app in the background reports onBackground and sets a flag, and the next start that finds it in
 * front reports onForeground and clears the flag, so each switch is reported once. Emptying the
 * list reports onAllActivitiesDestroyed.
 */
package shared.base.common.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yolanda.health.qnbaselibrary.utils.AppStateUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import shared.base.common.core.listener.AppStatusListener;

/**
 * <p>
 * detail: Activity栈管理类
 */
public final class ActivityTracker {
    /**
     * Held strongly in creation order, and entries leave only in onActivityDestroyed;
     * getActivities returns this same list object.
     */
    private List<Activity> activities = new LinkedList<>();
    private Application app;
    private AppStatusListener listener;
    private int activeCount;
    /**
     * Weak so that the static singleton does not keep an activity alive; get() may return null.
     */
    private WeakReference<Activity> topActivity;

    public static ActivityTracker getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    @SuppressLint("StaticFieldLeak")
    private static class Holder {
        private static final ActivityTracker INSTANCE = new ActivityTracker();
    }


    private Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                    setTopActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    setTopActivity(activity);
                    if (listener != null) {
                        // Fires only after a stop has set backgrounded, so starting another
                        // activity while already in front reports nothing.
                        if (!AppStateUtils.isAppInBackground(activity)
                                && backgrounded) {
                            listener.onForeground();
                            backgrounded = false;
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    setTopActivity(activity);
                    activeCount++;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activeCount--;
                    if (listener != null) {
                        if (AppStateUtils.isAppInBackground(activity)) {
                            listener.onBackground();
                            backgrounded = true;
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                    // Checked after removal, so destroying the only remaining activity triggers
                    // onAllActivitiesDestroyed.
                    if (activities.isEmpty()) {
                        if (listener != null) {
                            listener.onAllActivitiesDestroyed();
                        }
                    }
                }
            };
    /**
     * Declared after the callbacks but read by them only when events arrive, after construction
     * has set it.
     */
    private boolean backgrounded = false;

    private ActivityTracker() {
    }

    private void setTopActivity(Activity activity) {
        // Swaps the reference only when none is held or a different activity arrives; repeated
        // calls for the same activity keep the existing WeakReference.
        if (topActivity == null || !activity.equals(topActivity.get())) {
            topActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Registers without a listener, so no foreground, background or all-destroyed events are
     * reported; each call registers the callbacks with the Application again.
     */
    public void init(@NonNull final Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Application getApp() {
        if (app != null) return app;
        // Thrown until an init overload has stored the Application.
        throw new NullPointerException("u should init first");
    }

    public int getActiveCount() {
        return activeCount;
    }

    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    /**
     * The listener is stored after registration; callbacks null-check it, so events arriving in
     * between only skip reporting.
     */
    public void init(@NonNull final Application app, AppStatusListener listener) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        this.listener = listener;
    }
}
