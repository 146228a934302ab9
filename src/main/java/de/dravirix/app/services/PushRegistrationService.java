/*
 * Keeps the device's push registration in step with whether the user currently allows
 * notifications. getPushRights reads the system notification switch and the default channel's
 * importance, and its result is cached in the DefaultPush shared preference. When
 * checkAndUpdatePushSettingChanges sees the fresh value differ from that cache, it either fetches
 * an FCM token and posts it to the configured pushRegister URL, or posts an empty key to
 * pushUnregister. It then refreshes the page or runs a script expression. The current key is also
 * mirrored into the last ApplicationInfo row, and a failed token fetch clears the cache while a
 * failed registration post clears the stored key.
 */
package de.dravirix.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.bus.RefreshPageEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.database.dao.ApplicationInfoDAO;
import de.dravirix.app.database.pojo.ApplicationInfo;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;

import javax.inject.Inject;

public class PushRegistrationService {

    private static final String TAG = PushRegistrationService.class.getSimpleName();
    private static final String PUSH_KEY = "pushKey";
    /**
     * Used both as the shared preferences file name and as the single boolean key inside it.
     */
    private static final String DEFAULT_PUSH_ENABLED = "DefaultPush";
    @Inject
    DatabaseService databaseService;
    @Inject
    Context context;

    @Inject
    ContextService contextService;
    @Inject
    Lazy<DataLoader> lazyDataLoader;
    @Inject
    StateService stateService;
    @Inject
    DefaultEnvironment environment;
    @Inject
    L10NService l10NService;
    @Inject
    RxBus rxBus;

    /**
     * Member injection fills every field above here, so none of them may be used before
     * construction returns.
     */
    public PushRegistrationService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * A null key only logs, and an empty key does nothing at all. A non-empty key is always
     * written to the database first, but it is posted only when sendToServer is set and a real URL
     * is configured. getUrl returning the name itself or an empty value means no URL is
     * configured. The post runs on a new thread and reports back through onPostOk or onPostError.
     */
    public void pushRegistration(final String pushKey, boolean sendToServer) {
        if (pushKey == null) {
            Log.w(TAG, "PushRegistration key is null !!!");
            return;
        }
        if(StringUtil.isNotEmpty(pushKey)) {
            storePushKeyToDB(pushKey);
            String urlTemplate = contextService.getUrl("pushRegister");
            if ("pushRegister".equals(urlTemplate) || StringUtil.isEmpty(urlTemplate)) {
                Log.i(TAG, "No Push register url configured !");
            } else if (sendToServer) {
                HashMap<String, Object> paramMap = createPushParamMap(pushKey);
                lazyDataLoader.get().postDataToServer(urlTemplate, paramMap)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(this::onPostOk, this::onPostError);
            }
        }
    }

    void onPostOk(Object response) {

    }

    /**
     * Blanking the stored key after a failed post means the database does not keep a key whose
     * registration failed.
     */
    void onPostError(Throwable throwable) {
        storePushKeyToDB("");
    }

    /**
     * Starts from the server-supplied pushRegisterBody, or from pushUnregisterBody when the key is
     * empty, and falls back to a map holding only entity=push_key. The key and a set flag are then
     * added. Example: "abc" with no template gives {entity=push_key, pushKey=abc, set=true}, and
     * "" gives the same with pushKey="" and set=false.
     */
    public HashMap<String, Object> createPushParamMap(String pushKey) {
        HashMap<String, Object> map = contextService.getObject("pushRegisterBody", new HashMap().getClass());
        if (StringUtil.isEmpty(pushKey)) {
            map = contextService.getObject("pushUnregisterBody", new HashMap().getClass());
        }
        if (map == null) {
            map = new HashMap<>();
            map.put("entity", "push_key");
        }
        map.put(PUSH_KEY, pushKey);
        if (StringUtil.isEmpty(pushKey)) {
            map.put("set", Boolean.FALSE);
        } else {
            map.put("set", Boolean.TRUE);
        }
        return map;
    }

    /**
     * Recomputes the rights on an io thread and overwrites the cache without registering or
     * unregistering anything. A following checkAndUpdatePushSettingChanges therefore sees no
     * change for this state. Errors are only logged.
     */
    public void updateLocalPushSetting() {
        Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;
            saveLocalPushSetting(getPushRights());
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, throwable -> {
                    Log.w(TAG, "updateLocalPushSetting", throwable);
                });
    }

    /**
     * Example: rights are true and no preference is stored, so savedState is false, the values
     * differ and registration starts. Rights are false while true is stored, so unregistration
     * runs. In both cases doPostExec is evaluated as an expression, or a RefreshPageEvent is
     * posted when it is empty.
     */
    public void checkAndUpdatePushSettingChanges(String doPostExec) {
        Flowable.create(emitter -> {
            if (emitter.isCancelled()) return;
            boolean pushEnabled = getPushRights();
            // without a stored setting the state counts as changed
            boolean savedState = !pushEnabled;
            if (context.getSharedPreferences(DEFAULT_PUSH_ENABLED, Context.MODE_PRIVATE).contains(DEFAULT_PUSH_ENABLED)) {
                savedState = context.getSharedPreferences(DEFAULT_PUSH_ENABLED, Context.MODE_PRIVATE).getBoolean(DEFAULT_PUSH_ENABLED, false);
            }
            // Saved before acting, so a failure while acting can remove it again and the next call
            // retries. Otherwise the next call sees no change unless the rights change again.
            saveLocalPushSetting(pushEnabled);
            // When the rights match the cache, nothing else happens, not even a page refresh.
            if (pushEnabled != savedState) {
                if (pushEnabled) {
                    initPushInBackground();
                } else {
                    pushUnregistration();
                }
                if (StringUtil.isEmpty(doPostExec)) {
                    rxBus.post(new RefreshPageEvent());
                } else {
                    doPostExec(doPostExec);
                }
            }

        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, throwable -> {
                    Log.w(TAG, "updateLocalPushSetting", throwable);
                });
    }

    /**
     * Parses the text and evaluates it against the injected environment. Any parse or evaluation
     * exception is logged with the expression and swallowed, so a bad script cannot fail the
     * caller's flowable.
     */
    private void doPostExec(String expStr) {
        try {
            final ExpressionParser parser = new ExpressionParser(expStr);
            parser.parse().evaluate(environment);
        } catch (Exception e) {
            Log.e(TAG, "expStr :'" + expStr + "'", e);
        }
    }

    /**
     * Emits a single value per subscription: the FCM token, or "" when rights are off, no sender
     * id is configured, Play services are unavailable, an exception occurs or the fetch fails.
     * This method never posts the token to a server. Every failure path except "rights off"
     * removes the cached setting, while rights off leaves false cached.
     */
    public Flowable<String> initPushAndGetPushToken() {
        return Flowable.create(subscriber -> {
            if (subscriber.isCancelled()) return;

            String gcmSenderId = context.getString(R.string.gcm_sender_id);
            removeLocalPushSetting();
            boolean pushEnabled = getPushRights();
            // Cached before the token work, so each failure branch below can remove it again.
            saveLocalPushSetting(pushEnabled);
            if (pushEnabled) {
                if(StringUtil.isEmpty(gcmSenderId)) {
                    Log.w(TAG,"no gcm sender id !");
                    removeLocalPushSetting();
                }
                else try {
                    if (checkPlayServices()) {
                        // Listeners added without an executor run on the main thread, so the token
                        // is emitted there rather than on the subscribing thread.
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (!task.isSuccessful()) {
                                            Log.e(TAG, "Fetching FCM registration token failed", task.getException());
                                            removeLocalPushSetting();
                                            subscriber.onNext("");
                                        }else {
                                            // Get new FCM registration token
                                            String token = task.getResult();

                                            String registrationId = "";
                                            // A null or empty token is normalised to "", the same
                                            // value the failure paths emit.
                                            if (StringUtil.isNotEmpty(token)) {
                                                registrationId = token;
                                            }

                                            subscriber.onNext(registrationId);
                                        }
                                    }
                                });
                        // Returning here skips the trailing onNext(""), because the listener emits
                        // instead.
                        return;
                    }
                    // Reached when Play services are unavailable; execution then falls through to
                    // emit "".
                    removeLocalPushSetting();
                } catch (Exception e) {
                    if ("calypso".equals(Build.PRODUCT)) {
                        Log.w(TAG, "gcmSenderId=" + gcmSenderId, e);
                    } else {
                        Log.e(TAG, "gcmSenderId=" + gcmSenderId, e);
                    }
                    removeLocalPushSetting();
                }
            }
            subscriber.onNext("");
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Creates the channel only when no channel with this id exists, so the name, importance and
     * vibration of an existing channel are never changed here. A null pattern gives default
     * importance without vibration. Any pattern gives high importance with vibration enabled.
     */
    public static void createNotificationChannel(Context context, String channelId, String channelName, long[] vibrationPattern) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            if (vibrationPattern == null) {
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            } else {
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setVibrationPattern(vibrationPattern);
                channel.enableVibration(true);
            }
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null both when the channel does not exist and when the lookup throws.
     */
    private NotificationChannel getPusNotificationChannel() {
        String channelId = context.getResources().getString(R.string.default_notification_channel_id);
        NotificationChannel channel = null;
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            channel = notificationManager.getNotificationChannel(channelId);
        } catch (Exception e) {
            Log.e(TAG, "check Push channel null", e);
        }
        return channel;
    }

    /**
     * Returns true only for SUCCESS. For an error the user can resolve, a system notification
     * asking them to fix Play services is also shown. Any exception counts as unavailable.
     */
    private boolean checkPlayServices() {
        try {
            GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
            int resultCode = googleApi.isGooglePlayServicesAvailable(context);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApi.isUserResolvableError(resultCode)) {
                    Log.w(TAG, "Error register GCM " + resultCode);
                    googleApi.showErrorNotification(context, resultCode);
                } else {
                    Log.w(TAG, "GoogleApiAvailability is not supported for this device.");
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "checkPlayServices", e);
            return false;
        }
    }

    /**
     * The app-wide switch is checked first. Only if it is on is the default channel created, with
     * a localized name and no vibration, and then required not to be blocked. If an exception is
     * thrown after the switch check, the value read so far is kept. Every call also publishes the
     * result to StateService.
     */
    private boolean getPushRights() {
        boolean enabled = false;
        try {
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (enabled) {
                String channelName = l10NService.getString(R.string.ux_default_push_channel);
                String channelId = context.getResources().getString(R.string.default_notification_channel_id);
                createNotificationChannel(context, channelId, channelName, null);
                enabled = isPushChannelEnabled();
            }
        } catch (Exception e) {
            Log.e(TAG, "check areNotificationsEnabled ", e);
        }
        stateService.setPushEnable(enabled);
        return enabled;
    }

    /**
     * A missing channel counts as enabled. Only IMPORTANCE_NONE, meaning the user blocked the
     * channel, counts as disabled.
     */
    private boolean isPushChannelEnabled() {
        boolean enabled = true;
        NotificationChannel notificationChannel = getPusNotificationChannel();
        if (notificationChannel != null) {
            return notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return enabled;
    }

    /**
     * Fetches the token asynchronously and hands a non-empty token to pushRegistration with
     * sendToServer set. A missing sender id, a failed fetch, an empty token or a synchronous
     * exception removes the cached setting, so the next check treats the rights as changed and
     * tries again.
     */
    private void initPushInBackground() {

        String gcmSenderId =context.getString(R.string.gcm_sender_id);
        if(StringUtil.isEmpty(gcmSenderId)) {
            Log.w(TAG,"no gcm sender id !");
            removeLocalPushSetting();
        }
        else try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                removeLocalPushSetting();
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                            if (StringUtil.isNotEmpty(token)) {
                                pushRegistration(token, true);
                            } else {
                                removeLocalPushSetting();
                            }
                        }
                    });
        } catch (Exception e) {
            if ("calypso".equals(Build.PRODUCT)) {
                Log.w(TAG, "initPushInBackground gcmSenderId=" + gcmSenderId, e);
            } else {
                Log.e(TAG, "initPushInBackground gcmSenderId=" + gcmSenderId, e);
            }
            removeLocalPushSetting();
        }
    }

    /**
     * Without a configured URL it returns early and leaves the stored key untouched. Otherwise it
     * blanks the stored key and posts the unregister body with set=false. The outcome of that
     * post, success or error, is ignored.
     */
    private void pushUnregistration() {
        try {
            final String urlTemplate = contextService.getUrl("pushUnregister");
            if ("pushUnregister".equals(urlTemplate) || StringUtil.isEmpty(urlTemplate)) {
                return;
            }
            storePushKeyToDB("");
            HashMap<String, Object> paramMap = createPushParamMap("");
            lazyDataLoader.get().postDataToServer(urlTemplate, paramMap)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(o -> {

                    }, throwable -> {

                    });
        } catch (Exception e) {
            Log.e(TAG, "Unregister ", e);
        }
    }

    /**
     * Touches only the last ApplicationInfo record and writes only when the key differs, where a
     * stored null counts as different. With no DAO or no record nothing happens. SQL errors are
     * logged, not thrown.
     */
    private void storePushKeyToDB(String gcmKey) {
        try {
            ApplicationInfoDAO applicationInfoDAO = databaseService.getApplicationInfoDAO();
            if (applicationInfoDAO != null) {
                ApplicationInfo applicationInfo = applicationInfoDAO.getLastRecordSet();

                if (null != applicationInfo) {
                    if (applicationInfo.getC2dmRegistrationCode() == null
                            || !applicationInfo.getC2dmRegistrationCode().equals(gcmKey)) {
                        applicationInfo.setC2dmRegistrationCode(gcmKey);
                        if (applicationInfoDAO.isUpdatable()) {
                            applicationInfoDAO.update(applicationInfo);
                        } else {
                            Log.w(TAG, "ApplicationInfo-Table isn't updateable");
                        }
                    }
                }
            }
        } catch (SQLException e) {
            Log.w(TAG, "setC2DMRegistrationCode failed", e);
        }
    }

    /**
     * Removing the entry, rather than storing false, makes the next check read savedState as the
     * opposite of the fresh rights, which forces the change branch.
     */
    private void removeLocalPushSetting() {
        context.getSharedPreferences(DEFAULT_PUSH_ENABLED, Context.MODE_PRIVATE).edit().remove(DEFAULT_PUSH_ENABLED).apply();
    }

    private void saveLocalPushSetting(boolean enabled) {
        context.getSharedPreferences(DEFAULT_PUSH_ENABLED, Context.MODE_PRIVATE).edit().putBoolean(DEFAULT_PUSH_ENABLED, enabled).apply();
    }

}
