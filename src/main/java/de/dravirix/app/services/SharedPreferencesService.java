package de.dravirix.app.services;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The app's key/value settings ("<package>.SharedPreferencesService"), read and written off the main thread. */
@Singleton
public class SharedPreferencesService {

    static final String KEY_PUSH_ACTIVATE_DATE = "push_activate_date";

    private final Context appContext;

    @Inject
    public SharedPreferencesService(Context appContext) {
        this.appContext = appContext;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(appContext.getPackageName() + ".SharedPreferencesService", Context.MODE_PRIVATE);
    }

    public Flowable<Boolean> getBooleanFlowable(String key, boolean defaultValue) {
        return Flowable.fromCallable(() -> prefs().getBoolean(key, defaultValue)).subscribeOn(Schedulers.io());
    }

    /** Stores the value and emits it. */
    public Flowable<Boolean> putBooleanFlowable(String key, boolean value) {
        return Flowable.fromCallable(() -> {
            prefs().edit().putBoolean(key, value).commit();
            return value;
        }).subscribeOn(Schedulers.io());
    }

    /** When the push permission dialog was last shown (0: never). */
    public Observable<Long> getPushActivateDate() {
        return Observable.fromCallable(() -> prefs().getLong(KEY_PUSH_ACTIVATE_DATE, 0)).subscribeOn(Schedulers.io());
    }

    /** Stores the date and emits it. */
    public Observable<Long> putPushActivateDate(long date) {
        return Observable.fromCallable(() -> {
            prefs().edit().putLong(KEY_PUSH_ACTIVATE_DATE, date).commit();
            return date;
        }).subscribeOn(Schedulers.io());
    }

    /** Removes every setting and emits whether the store took it. */
    public Flowable<Boolean> deleteAllKeys() {
        return Flowable.fromCallable(() -> prefs().edit().clear().commit());
    }
}
