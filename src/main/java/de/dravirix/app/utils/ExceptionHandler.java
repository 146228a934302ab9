/*
 * Installs itself as the process-wide default uncaught-exception handler and chains to whichever
 * handler was set before. On a crash it injects its dependencies, records the crash with the
 * tracking service, writes the crash flag with commit(), which saves synchronously before
 * returning, and logs the app state through ObservabilityUtils. Exceptions whose class name
 * contains CannotDeliverBroadcastException are logged and absorbed; all others go to the previous
 * handler.
 */
package de.dravirix.app.utils;

import android.content.Context;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;

import java.util.Date;

import javax.inject.Inject;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = ExceptionHandler.class.getSimpleName();

    public final static String KEY_APP_CRASHED = "KEY_APP_CRASHED";
    public final static String CRASH_PREFERENCES = "DravirixApplication";
    /**
     * Keeps initExceptionHandler from installing a second handler, which would make the chain call
     * this class twice.
     */
    private static ExceptionHandler instance = null;

    @Inject
    TrackingService trackingService;

    @Inject
    Context appContext;
    @Inject
    StateService stateService;
    @Inject
    RegistryService registryService;
    @Inject
    ContextService contextService;

    private Thread.UncaughtExceptionHandler defaultHandler = null;

    ObservabilityUtils observabilityUtils = null;

    public ExceptionHandler() {
        // The previous default must be read before replacing it; in the reverse order,
        // defaultHandler would point to this instance and forward to itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void initExceptionHandler() {
        if (instance == null) instance = new ExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        // Injection happens only when a crash arrives, so the injected fields are null until then.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        try {
            observabilityUtils = ObservabilityUtils.getInstance(appContext);
        } catch (Exception e) {
            Log.e(TAG, "init crashlytics", e);
        }
        trackingService.trackCrash();
        // The crash flag is stored under KEY_APP_CRASHED in the preferences that
        // DravirixApplication reads at the next start.
        appContext.getSharedPreferences(CRASH_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_APP_CRASHED, true).commit();
        // log crashlytics
        try {
            String startInfo = ", No stateService";
            if (stateService != null) {
                final long startTime = stateService.getStartTime();
                // Any start time of -1 or below is printed as "-1" instead of as a date.
                Object start = startTime > -1 ? new Date(startTime) : "-1";
                Date aktDate = new Date(System.currentTimeMillis());
                startInfo = ",Start :" + start + ", now :" + aktDate;
            }
            if(observabilityUtils != null) {
                observabilityUtils.log("AppCrash : macro state :" + (registryService == null ? "registryService null" : registryService.getMacroReloadState()) + ", " + contextService.getStatus() + startInfo + ", exception :" + ex.getMessage());
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "add crashlytics info ", e);
        }
        // An absorbed exception is not passed to the previous handler, so that handler's crash
        // handling never runs for it.
        if (shouldAbsorb(ex)) {
            if(observabilityUtils != null) {
                observabilityUtils.log("Ignore CannotDeliverBroadcastException");
                observabilityUtils.logException(ex);
            }
        } else if(defaultHandler != null) {
            try {
                defaultHandler.uncaughtException(t, ex);
            } catch (Exception e) {
                android.util.Log.e(TAG, "defaultHandler " + ex, e);
            }
        }
    }

    public static boolean shouldAbsorb(final Throwable ex) {
        // Matching on a substring of the simple class name needs no reference to the exception
        // class, and it catches any class whose name contains that text.
        final String name = ex.getClass().getSimpleName();
        if (name.contains("CannotDeliverBroadcastException")) {
            return true;
        }
        return false;
    }

}
