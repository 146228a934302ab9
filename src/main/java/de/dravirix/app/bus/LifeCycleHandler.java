/*
 * Tracks activity state for the whole process through one instance that is registered once with
 * the Application. Lifecycle callbacks update the top activity, a count of resumed activities and
 * whether StartActivity is paused. isForeground, isBasketOnTop and getTopActivity read that state.
 * The overlay and CRM flags are set only by callers; setApplicationStart resets them.
 */
package de.dravirix.app.bus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.StartActivity;

/**
 * Follows the activities of the process (which one is on top, whether StartActivity is paused,
 * whether the app is in the foreground) and the state of the CRM overlay check.
 */
public final class LifeCycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * The single instance, created and registered in getInstanceAndRegister.
     */
    private static LifeCycleHandler instance;

    /**
     * A weak reference, so a finished activity can still be collected. It starts empty, so
     * getTopActivity returns null until an activity is created.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Counts onActivityResumed calls minus onActivityPaused calls, never below 0.
     */
    private int resumedActivities;
    private boolean startActivityPaused;
    private boolean applicationStarted;
    /**
     * Starts true, so the first check after the instance is created runs.
     */
    private boolean shouldCheckOverlay = true;
    private boolean crmHasBeenChecked;
    private long lastShownCRMInMillis;

    private LifeCycleHandler() {
    }

    /** Creates the handler once and registers it with the application. */
    public static synchronized LifeCycleHandler getInstanceAndRegister(Application application) {
        // Under the class lock, only the first call creates and registers the handler. Later calls
        // ignore their Application argument and return the same instance.
        if (instance == null) {
            instance = new LifeCycleHandler();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isStartActivityPaused() {
        return startActivityPaused;
    }

    public boolean isForeground() {
        return resumedActivities > 0;
    }

    public boolean isBasketOnTop() {
        // instanceof on a cleared reference gives false, so no top activity means no basket on
        // top.
        return topActivity.get() instanceof BasketWebViewActivity;
    }

    /** The class name of the activity on top, or null. */
    public String getTopActivity() {
        Activity activity = topActivity.get();
        return activity == null ? null : activity.getClass().getName();
    }

    public boolean getShouldCheckOverlay() {
        return shouldCheckOverlay;
    }

    public void setShouldCheckOverlay(boolean shouldCheckOverlay) {
        this.shouldCheckOverlay = shouldCheckOverlay;
    }

    public boolean getCrmHasBeenChecked() {
        return crmHasBeenChecked;
    }

    public void setCrmHasBeenChecked(boolean crmHasBeenChecked) {
        this.crmHasBeenChecked = crmHasBeenChecked;
    }

    public long getLastShownCRMInMillis() {
        return lastShownCRMInMillis;
    }

    public void setLastShownCRMInMillis(long lastShownCRMInMillis) {
        this.lastShownCRMInMillis = lastShownCRMInMillis;
    }

    /** The process came to the foreground: the overlays are checked again. */
    public void setApplicationStart() {
        applicationStarted = true;
        shouldCheckOverlay = true;
        crmHasBeenChecked = false;
    }

    public void setApplicationStop() {
        applicationStarted = false;
    }

    public boolean isApplicationStarted() {
        return applicationStarted;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An activity counts as top as soon as it is created, before it resumes.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        // Example: A resumes (1), B resumes (2), A pauses (1), so isForeground stays true while B
        // is shown.
        resumedActivities++;
        if (activity instanceof StartActivity) {
            startActivityPaused = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clamped at 0. A pause with no matching resume, such as one from an activity resumed
        // before registration, leaves the count at 0 instead of -1.
        resumedActivities = Math.max(0, resumedActivities - 1);
        if (activity instanceof StartActivity) {
            startActivityPaused = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroyed StartActivity no longer counts as paused.
        if (activity instanceof StartActivity) {
            startActivityPaused = false;
        }
        // Cleared only when the destroyed activity is the tracked one. Destroying another activity
        // leaves the top unchanged.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference<>(null);
        }
    }
}
