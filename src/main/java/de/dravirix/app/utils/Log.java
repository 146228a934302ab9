package de.dravirix.app.utils;

import android.os.Looper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The app's log: android.util.Log with an optional error category (Type) in front of the message,
 * and the scheduler the app observes its results on.
 */
public final class Log {

    /** Error categories; an error code can be attached with setError. */
    public enum Type {
        HttpError, Macro, QueueIt, GoogleWallet;

        private final ThreadLocal<String> errorCode = new ThreadLocal<>();

        public String getErrorCode() {
            return errorCode.get();
        }

        String prefix() {
            String code = errorCode.get();
            errorCode.remove();
            return "[" + name() + (code == null ? "" : " " + code) + "] ";
        }
    }

    private Log() {
    }

    /** Attaches the error code to the category and returns it. */
    public static Type setError(Type type, String errorCode) {
        type.errorCode.set(errorCode);
        return type;
    }

    /**
     * The main-thread scheduler; on a thread without a looper of its own when there is no main
     * looper (plain JVM), so results still arrive.
     */
    public static Scheduler androidMainScheduler() {
        if (Looper.getMainLooper() == null) {
            return Schedulers.trampoline();
        }
        return AndroidSchedulers.mainThread();
    }

    public static void logTime(String tag, String message, long startTime) {
        android.util.Log.i(tag, message + " (" + (System.currentTimeMillis() - startTime) + " ms)");
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable t) {
        android.util.Log.d(tag, String.valueOf(message), t);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void i(String tag, String message, Throwable t) {
        android.util.Log.i(tag, String.valueOf(message), t);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, String message, Throwable t) {
        android.util.Log.w(tag, String.valueOf(message), t);
    }

    public static void w(String tag, Type type, String message) {
        android.util.Log.w(tag, type.prefix() + message);
    }

    public static void w(String tag, Type type, String message, Throwable t) {
        android.util.Log.w(tag, type.prefix() + message, t);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, String.valueOf(message), t);
    }

    public static void e(String tag, Type type, String message) {
        android.util.Log.e(tag, type.prefix() + message);
    }

    public static void e(String tag, Type type, String message, Throwable t) {
        android.util.Log.e(tag, type.prefix() + message, t);
    }
}
