/*
 * The script operation askPermission takes a permission type and an optional options map, and
 * returns a Flowable<Boolean>. For 'gps' it requests the location permissions through
 * RxPermissions. With showCustomView set, it first shows a section dialog and requests only after
 * an accepting answer. For 'push' it emits true at once when push is already enabled. Otherwise it
 * may show a section dialog, at most once per activation interval, and emits the user's choice.
 * Dialog answers arrive through a PublishSubject registered in StateService under the publisher
 * name the dialog also carries. The subject is removed again when the stream ends.
 */
package de.dravirix.app.operations;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import dagger.Lazy;

import de.dravirix.app.bus.HideDialogEvent;
import de.dravirix.app.bus.ShowDialogEvent;
import de.dravirix.app.bus.SystemSettingEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.GpsService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * AskPermissionOperation
 * <p>
 * This operation uses rx-java to asynchronously handle system-permission dialogs.
 * <p>
 * The user can set the permission type to either 'push' or 'gps' here.
 * The type 'push' activates the push-notifications if they haven't been activated yet.
 * If the push-permission wasn't granted a custom dialog can be displayed.
 * <p>
 * The result of the operation is a 'Flowable<Boolean>' object, which emits true if the permission was granted otherwise false.
 */
@OperationName("askPermission")
public class AskPermissionOperation extends AbstractOperation {

    /**
     * Each instance gets its own tag from a shared counter, such as AskPermissionOperation_0 and
     * then AskPermissionOperation_1. The AtomicInteger keeps the numbers distinct across threads.
     */
    private final String TAG;
    private static AtomicInteger aInt = new AtomicInteger(0);
    /**
     * Each name is both the dialog section's publisherName and the key of the subject in
     * StateService, and that shared key links a dialog's answer to the waiting stream.
     */
    public final String GPS_DIALOG = "gpsDialogResult";
    public final String PUSH_DIALOG = "pushDialogResult";

    /**
     * The Lazy wrappers defer creating these services until a branch actually calls get().
     */
    @Inject
    Lazy<GpsService> lazyGpsService;
    @Inject
    StateService stateService;
    @Inject
    Lazy<ConsentService> lazyConsentService;
    @Inject
    SharedPreferencesService sharedPref;
    @Inject
    ContextService contextService;
    @Inject
    Lazy<TrackingService> lazyTrackingService;

    public AskPermissionOperation() {
        super();
        TAG = "AskPermissionOperation_" + aInt.getAndIncrement();
        // Injects again for this class, because the superclass call fills only the base fields.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @SuppressLint({"LogNotTimber", "CheckResult"})
    @Override
    public Object execute(Expression[] args, Environment scope) throws ScriptingException {

        // Accepts one or two arguments: the permission type, then an optional options object.
        checkArgs(args, 1, 2);
        String permissionType = toString(args[0].evaluate(scope));

        Map<String, Object> dialogOptions = null;
        if (args.length > 1) {
            dialogOptions = toObject(args[1].evaluate(scope));
        }

        final Flowable<Boolean> falseFlow = Flowable.just(false);
        Context context = getContext(scope);
        try {

            // The cast requires the scope's context to be a FragmentActivity. The application
            // context fallback from getContext is not one, so the resulting ClassCastException is
            // caught below and the call returns false.
            RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);

            switch (permissionType) {
                case "gps": {
                    // Missing options, or a missing showCustomView flag, lead to the direct system
                    // request.
                    boolean showCustomDialog = dialogOptions != null ? Type.asBool(dialogOptions.get("showCustomView"), false) : false;
                    if (showCustomDialog) {
                        // No dialog is shown when both location permissions are already granted.
                        if (rxPermission.isGranted(ACCESS_FINE_LOCATION) && rxPermission.isGranted(ACCESS_COARSE_LOCATION)) {
                            return Flowable.just(true);
                        }
                        showSectionDialogGPS();
                        // toSerialized keeps onNext calls on the subject ordered even when the
                        // dialog answers from another thread.
                        Subject<HashMap> gpsSubject = PublishSubject.<HashMap>create().toSerialized();
                        stateService.addPublishSubject(gpsSubject, GPS_DIALOG);
                        return gpsSubject
                                .flatMap(map -> {
                                    bus.post(new HideDialogEvent(PUSH_DIALOG, true, true));
                                    // Only an explicit true under 'result' triggers the system
                                    // permission request. A null or false value emits false.
                                    Boolean isAccepted = (Boolean) map.get("result");
                                    if (isAccepted != null && isAccepted) {
                                        return isGrantedGPS(rxPermission);
                                    }
                                    return Observable.just(false);
                                }).doFinally(() -> stateService.removePublishSubject(GPS_DIALOG))
                                .toFlowable(BackpressureStrategy.LATEST);
                    }
                    return isGrantedGPS(rxPermission).toFlowable(BackpressureStrategy.LATEST);
                }
                case "push": {

                    if (stateService.isPushEnable()) {
                        return Flowable.just(true);
                    }

                    // Without the avoidCustomView option, the dialog path below is taken.
                    boolean avoidCustomView = dialogOptions != null ? Type.asBool(dialogOptions.get("avoidCustomView"), false) : false;
                    if (!avoidCustomView) {
                        // This value is added to a millisecond timestamp below, so it is the
                        // interval length in milliseconds.
                        final Long activationHours = contextService.getPushActivationHoursInMillis();
                        final Map<String, Object> finalDialogOptions = dialogOptions;

                        return sharedPref.getPushActivateDate()
                                .flatMap(pushDate -> {
                                    // A stored date of zero or less always shows the dialog. With
                                    // an interval of 86,400,000 ms, a date stored 25 hours ago
                                    // shows the dialog again, while one stored 1 hour ago emits
                                    // false. Showing the dialog first stores the current time,
                                    // which starts a new interval.
                                    if (pushDate <= 0 || (pushDate + activationHours) < System.currentTimeMillis()) {
                                        return sharedPref.putPushActivateDate(System.currentTimeMillis())
                                                .flatMap(o -> Observable.just(true));
                                    }
                                    return Observable.just(false);
                                })
                                .flatMap(showDialog -> {
                                    if (showDialog) {
                                        showSectionDialogPush(finalDialogOptions);
                                        Subject<HashMap> pushSubject = PublishSubject.<HashMap>create().toSerialized();
                                        stateService.addPublishSubject(pushSubject, PUSH_DIALOG);
                                        return pushSubject
                                                .map(map -> {
                                                    bus.post(new HideDialogEvent(PUSH_DIALOG, true, true));
                                                    Boolean didUserPressYes = (Boolean) map.get("result");
                                                    if (didUserPressYes != null && didUserPressYes) {
                                                        bus.post(new SystemSettingEvent("refresh()"));
                                                    }
                                                    return didUserPressYes != null && didUserPressYes;
                                                }).doFinally(() -> stateService.removePublishSubject(PUSH_DIALOG));
                                    }
                                    return Observable.just(false);
                                })
                                .toFlowable(BackpressureStrategy.LATEST);
                    } else {
                        // With avoidCustomView, no dialog is shown. The call posts the same
                        // refresh() event a yes would post and emits false at once.
                        bus.post(new SystemSettingEvent("refresh()"));
                        return falseFlow;
                    }
                }
                default: {
                    Log.w(TAG, "permission type '" + permissionType + "' not implemented !");
                    return falseFlow;
                }
            }

        } catch (Exception | AssertionError e) {
            // Only exceptions thrown while building the stream land here. Errors that occur later,
            // inside the returned Flowable, reach its subscriber instead.
            if (e instanceof ClassCastException) {
                Log.e(TAG, "This context is not an activity! Class: " + context.getClass());
            } else {
                Log.e(TAG, "", e);
            }
        }
        return falseFlow;
    }

    private Observable<Boolean> isGrantedGPS(RxPermissions rxPermission) {
        // RxPermissions.request emits one combined Boolean, which is true only if every permission
        // in the list is granted. Errors are logged and still propagate to the subscriber.
        return rxPermission.request(lazyGpsService.get().getNeededPermissions())
                .flatMap(this::toGpsGranted)
                .doOnError(throwable -> Log.e(TAG, "doOnError GPS permission", throwable));
    }

    private ObservableSource<Boolean> toGpsGranted(Boolean isGranted) throws Throwable {
        if (isGranted) {
            return Observable.just(true);
        }
        return Observable.just(false);
    }

    /**
     * Builds the params for the 'common publish dialog' section macro and posts a ShowDialogEvent.
     * The caller's options are copied first, so the fixed keys below override them without
     * touching the caller's map.
     */
    private void showSectionDialogPush(final Map<String, Object> parameters) {

        final Map<String, String> yesButtonTracking = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_push-notifications_yes", "overlay_activate_push-notifications");
        final Map<String, String> noButtonTracking = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_push-notifications_no", "overlay_activate_push-notifications");

        Map<String, Object> dialogEventParams = new HashMap<>();
        dialogEventParams.put("sectionMacroName", "common publish dialog");

        Map<String, Object> section = parameters == null ? new HashMap<>() : new HashMap<>(parameters);
        section.put("resourceName", "push_animation");
        section.put("title", l10NService.getString("ux_activate_push_title_android"));
        section.put("text", l10NService.getString("ux_activate_push_text_android"));
        section.put("androidVertical", "androidVertical");
        section.put("dialogCenter", "dialogCenter");
        section.put("pageTracking", lazyTrackingService.get().createScreenTracking("overlay_activate_push-notifications"));

        // ---------- no

        Map<String, Object> leftButton = new HashMap<>();

        section.put("publisherName", PUSH_DIALOG);

        leftButton.put("text", l10NService.getString("ux_activate_push_button_no"));
        // The no button carries the value false and the yes button the value true.
        leftButton.put("value", false);
        section.put("button1", leftButton);
        section.put("button1Tracking", noButtonTracking);

        // ----------- yes


        Map<String, Object> rightButton = new HashMap<>();
        rightButton.put("text", l10NService.getString("ux_activate_push_button_yes_disabled_android"));
        rightButton.put("value", true);
        section.put("button2", rightButton);
        section.put("button2Tracking", yesButtonTracking);

        // ------------

        dialogEventParams.put("params", section);

        bus.post(new ShowDialogEvent("sectionDialog", dialogEventParams));

    }

    /**
     * Uses the same layout as the push dialog, but starts from an empty map, so no script options
     * reach it.
     */
    private void showSectionDialogGPS() {

        final Map<String, String> yesButtonTracking = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_current-location_yes", "overlay_activate_current-location");
        final Map<String, String> noButtonTracking = lazyTrackingService.get().createClickTrackingWithHitName("overlay_activate_current-location_no", "overlay_activate_current-location");

        Map<String, Object> dialogEventParams = new HashMap<>();
        dialogEventParams.put("sectionMacroName", "common publish dialog");

        Map<String, Object> section = new HashMap<>();
        section.put("publisherName", GPS_DIALOG);
        section.put("resourceName", "location");
        section.put("title", l10NService.getString("ux_app_activate_location_title"));
        section.put("text", l10NService.getString("ux_app_activate_location_text"));
        section.put("androidVertical", "androidVertical");
        section.put("dialogCenter", "dialogCenter");
        section.put("pageTracking", lazyTrackingService.get().createScreenTracking("overlay_activate_current-location"));

        // ---------- no
        Map<String, Object> leftButton = new HashMap<>();
        leftButton.put("text", l10NService.getString("ux_activate_push_button_no"));
        leftButton.put("value", false);
        section.put("button1", leftButton);
        section.put("button1Tracking", noButtonTracking);

        // ----------- yes
        Map<String, Object> rightButton = new HashMap<>();
        rightButton.put("text", l10NService.getString("ux_activate_push_button_yes"));
        rightButton.put("value", true);
        section.put("button2", rightButton);
        section.put("button2Tracking", yesButtonTracking);

        // ------------

        dialogEventParams.put("params", section);

        bus.post(new ShowDialogEvent("sectionDialog", dialogEventParams));

    }

}
