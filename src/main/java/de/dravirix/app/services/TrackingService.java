/*
 * Collects app analytics events as Bundles and forwards them to Firebase Analytics and, when it is
 * switched on, Mixpanel. Order confirmations also go to Adjust and Braze. Most public track
 * methods copy the "baseTracking" map from ContextService into the shared tcVars bundle, add their
 * own keys, and call sendData. sendData either queues a copy of tcVars or drains the queue and
 * logs the event through trackFirebase, and it clears tcVars at the end. setTrackingEnabled
 * derives the enabled flag and each SDK's consent from ConsentService and runs again on every
 * ConsentRefreshEvent. Mixpanel calls do nothing until initMixpanel has created the instance.
 */
package de.dravirix.app.services;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnIsEnabledListener;
import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.analytics.delegate.NativeAnalyticsTracker;
import com.dravirix.moa.core.api.observability.GrafanaLoggerParam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.mpmetrics.MixpanelOptions;

import dagger.Lazy;

import de.dravirix.app.R;
import de.dravirix.app.bus.ConsentRefreshEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.consent.ConsentService;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class TrackingService implements NativeAnalyticsTracker {
	private static final String TAG = "TrackingService";

	public static final String KEY_TRACKING_IMPRESSION = "pageTracking";
	/**
	 * Key in the PREFS_TRACKING preferences file. setTrackingEnabled writes the Firebase analytics
	 * consent here, and the constructor reads it back, defaulting to true, when ConsentService has
	 * no consent tracking.
	 */
	public static final String PREFS_TRACKING_ENABLED = "PREFS_TRACKING_ENABLED";
	public static final String PREFS_TRACKING = "TRACKING_PREFS";

	/**
	 * trackFirebase turns the value under this key into the Firebase event name and removes the
	 * key before logging, so it never appears as a parameter.
	 */
	private static final String KEY_HIT_TYPE = "hit_type";
	private static final String KEY_HIT_LABEL = "event_label";
	private static final String KEY_HIT_NAME = "event_action";
	private static final String KEY_SCREEN_NAME = "screen_name";
	private static final String KEY_ENV_TEMPLATE = "ENV_TEMPLATE";

	private static final String VALUE_HIT_TYPE_CLICK = "app_click";
	private static final String VALUE_HIT_TYPE_SCREEN = "screen_view";

	private static final String VALUE_SCREEN_NAME_APP_ERROR = "app_error";
	private static final String VALUE_SCREEN_NAME_APP_BACKGROUNDED = "app_backgrounded";
	private static final String VALUE_SCREEN_NAME_APP_NO_CONNECTION = "app_noConnection";
	private static final String VALUE_SCREEN_NAME_ERROR_NETWORK = "error_network";
	private static final String VALUE_SCREEN_NAME_APP_WAITING_ROOM = "app_watingRoom";
	private static final String VALUE_SCREEN_NAME_SEATMAP = "event_seatmap";
	private static final String VALUE_SCREEN_NAME_SHOPPINGCART = "shoppingcart";
	private static final String VALUE_SCREEN_NAME_CHECKOUT = "shoppingcart_empty";
	private static final String VALUE_SCREEN_NAME_ORDER_CONFIRMATION = "order_confirmation_appreturn";
	private static final String VALUE_CHECKOUT_BACK = "checkout_back_to_app";
	private static final String VALUE_CHECKOUT_CLOSE = "checkout_close";
	private static final String VALUE_SCREEN_NAME_CLOSE_PANORAMA_PREVIEW = "seatmap_panoramaview_close_preview";
	private static final String VALUE_SCREEN_NAME_FAN_REPORT = "fanreport_write_webview";
	private static final String KEY_ORDER_ID = "ORDER_ID";
	private static final String KEY_ORDER_REVENUE = "ORDER_REVENUE";
	private static final String KEY_ORDER_CURRENCY = "ORDER_CURRENCY";

	public static final String VALUE_SCREEN_NAME_VOUCHER_DESIGN = "event_voucher_configurator_all_designs";
	public static final String VALUE_SCREEN_NAME_VOUCHER = "event_voucher_configurator ";
	public static final String VALUE_SCREEN_NAME_VOUCHER_CHOOSE = "event_voucher_configurator_choose_from_all_designs";
	private static final String VALUE_SCREEN_NAME_VOUCHER_DESIGN_SELECT = VALUE_SCREEN_NAME_VOUCHER_DESIGN
			+ "_select";
	private static final String VALUE_SCREEN_NAME_VOUCHER_ADD2CARD = "event_voucher_configurator_addToCart";
	private static final String VALUE_SCREEN_NAME_APP_CRASHED = "app_crashed";

	private static final String VALUE_MENUE_TRACKING_OPTOUT_FALSE = "menue_Tracking_optout_false";
	private static final String VALUE_MENUE_TRACKING_OPTOUT_TRUE = "menue_Tracking_optout_true";
	private static final String VALUE_SCREEN_NAME_MENUE_PERSONAL_DATA = "menue_personal_data";
	private static final String VALUE_ENV_TEMPLATE_MYEVENT = "myevents_popup_go_to_events";
	private static final String VALUE_PASSTICKET_POPUP_YES = "myevents_popup_go_to_events_yes";
	private static final String VALUE_PASSTICKET_POPUP_NO = "myevents_popup_go_to_events_no";
	private static final String VALUE_SCREEN_SPLASH_SCREEN = "splash screen";
	private static final String VALUE_ENV_TEMPLATE_CHECKOUT = "checkout";
	private static final String VALUE_ENV_TEMPLATE_ERROR = "error";
	private static final String VALUE_ENV_TEMPLATE_EVENT = "event";
	private static final String VALUE_ENV_FAN_REPORT = "fanreport";
	private static final String VALUE_ENV_TEMPLATE_MENU = "menue";
	private static final String VALUE_MY_TICKET_OFFLINE = "show_myTicket_offline_noConnection-screen";
	private static final String VALUE_SCREEN_NAME_MENUE_TRACKING_OPTOUT = "menue_Tracking_Optout";
	private static final String VALUE_SCREEN_NAME_APP_INSTALLED = "app_installed";
	private static final String VALUE_SCREEN_NAME_APP_UPDATED = "app_updated";
	/**
	 * The constructor puts these two values into defaultScreenParams as app_version and
	 * app_build_version, so every Firebase event carries them once updateDefaultEventParameters
	 * has run.
	 */
	private static final String VALUE_SCREEN_NAME_APP_VERSION = "6.15.1";
	private static final String VALUE_SCREEN_NAME_APP_BUILD_VERSION = "5041118";

	private static final String KEY_SHARED_PREFS_LAST_APP_VERSION = "TrackingService.lastAppVersion";

	private static final String VALUE_SCREEN_NAME_LOGIN_WEBVIEW = "login_webview";
	private static final String VALUE_LOGIN_ATTEMPT_SUCCESSFUL = "login_attempt_successful";
	private static final String VALUE_LOGIN_ATTEMPT_FAILED = "login_attempt_failed";

	/**
	 * Used only by trackOrderConfirmationToBraze. Braze receives the fixed product id, EUR when no
	 * currency was parsed, and an order_id property only when an order id is present.
	 */
	private static final String BRAZE_TRACKING_PARAM_ORDER_ID = "order_id";
	private static final String BRAZE_TRACKING_PLACEHOLDER_PRODUCT_ID = "product_id";
	private static final String BRAZE_TRACKING_FALLBACK_CURRENCY = "EUR";

	/**
	 * Log tag checked once in the constructor with Log.isLoggable at VERBOSE level. When it is
	 * loggable, updateDeviceId, trackKeycloakLoginParams and the Mixpanel default update write
	 * extra debug lines.
	 */
	private final String VERBOSE_TRACKING = "VerboseTracking";
	private boolean VERBOSE_TRACKING_LOGGING;

	private static final String KEY_ERROR_MESSAGE = "ERROR_MESSAGE";

	private static final String KEY_APP_VERSION = "app_version";
	private static final String KEY_APP_BUILD_VERSION = "app_build_version";

	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_USER_LOGGED = "user_logged";

	/**
	 * Capacity of msgQueue. enqueueTracking drops the oldest entry once the size reaches 119, so
	 * at most 119 bundles are held and add never meets a full queue.
	 */
	private static final int QUEUE_SIZE = 120;
	/**
	 * Cookie names written by setTrackingEnabled. With consent tracking, the two ot_consent
	 * cookies carry ConsentService's positive and negative consent strings. Otherwise tc_disableGA
	 * carries the negation of the argument passed to setTrackingEnabled.
	 */
	private static final String TRACKING_COOKIE_KEY = "tc_disableGA";
	private static final String TRACKING_COOKIE_CONSENT_POS = "ot_consent_1";
	private static final String TRACKING_COOKIE_CONSENT_NEG = "ot_consent_0";

	private static final String POSITIVE_CONSENT = "#OT_CONSENT_1#";
	private static final String NEGATIVE_CONSENT = "#OT_CONSENT_0#";

	/**
	 * The three patterns drive addTCVars. A key wrapped in parentheses, such as "(seat)", is an
	 * optional block, and a value wrapped in braces, such as "{TIMESTAMP}", is a native function.
	 * Because "." does not match line terminators, PATTERN_KEY rejects only empty keys and keys
	 * containing them.
	 */
	private static final Pattern PATTERN_KEY = Pattern.compile("(.+)");
	private static final Pattern PATTERN_OPTIONAL_VARIABLE = Pattern.compile("\\((.+)\\)");
	private static final Pattern PATTERN_NATIVE_FUNCTION = Pattern.compile("\\{(.+)\\}");

	/**
	 * Event names after which checkAndFlushMixpanel calls mixpanel.flush, so these events are sent
	 * at once rather than left in Mixpanel's batch.
	 */
	private static final Set<String> flushMixpanelOnEvent = Set.of(
		"begin_checkout",
		"view_cart",
		"add_to_cart",
		"purchase"
	);

	@Inject
	Context appContext;

	@Inject
	ContextService contextService;

	@Inject
	ABTestingService abTestingService;

	@Inject
	RxBus bus;

	/**
	 * Lazy providers: each service is resolved on the first get() call, which the constructor
	 * triggers right away for ConsentService.
	 */
	@Inject
	Lazy<CookieService> lazyCookieService;

	@Inject
	Lazy<ConsentService> lazyConsentService;

	@Inject
	Lazy<DatabaseService> lazyDatabaseService;

	private FirebaseAnalytics firebaseAnalytics;

	/**
	 * Fair FIFO of copied tcVars bundles, filled while ConsentService asks for queuing and drained
	 * in order by sendQueuedTracking before the next live event.
	 */
	private ArrayBlockingQueue<Bundle> msgQueue = new ArrayBlockingQueue<>(QUEUE_SIZE, true);
	/**
	 * Scratch bundle shared by all track methods. An event's keys are whatever was added since the
	 * previous sendData, because sendData clears it on every exit path.
	 */
	private Bundle tcVars = new Bundle();
	/**
	 * Default parameters for every event. updateDefaultEventParameters pushes them to Firebase as
	 * a whole and to Mixpanel, without device_id, as super properties.
	 */
	private Bundle defaultScreenParams = new Bundle();
	/**
	 * Set by pauseTracking and cleared by continueTracking. sendData(false) skips sending while it
	 * is set, and sendData(true) ignores it.
	 */
	private boolean blockTracking = false;
	private boolean trackingEnabled;

	private MixpanelAPI mixpanel = null;
	private boolean mixPanelOptIn = false;
	private boolean isMixpanelEnabled = false;
	private String previewMixpanelUserId = null;
	/**
	 * Starts true so that a logout before any login does not reset Mixpanel. updateUserProperties
	 * sets it false on login and back to true after the single reset on logout.
	 */
	private boolean isMixpanelReset = true;
	/**
	 * Filled asynchronously by the listener registered in the constructor, so getAppInstanceId
	 * returns null until Firebase has answered.
	 */
	private String appInstanceId = null;

	public TrackingService() {
		// Injection must come first, because every step below reads the injected context, the
		// consent service or the bus.
		Injector.INSTANCE.getApplicationComponent().inject(this);

		SharedPreferences sharedPreferences = appContext.getSharedPreferences(PREFS_TRACKING, Context.MODE_PRIVATE);

		// With consent tracking, the enabled flag comes from the Firebase analytics or marketing
		// consent. Otherwise it comes from the stored preference, which defaults to true on a
		// fresh install.
		if (lazyConsentService.get().hasConsentTracking()) {
			trackingEnabled = isFirebaseTrackingAnalyticsOrMarketingEnabled();
		} else {
			trackingEnabled = sharedPreferences.getBoolean(PREFS_TRACKING_ENABLED, true);
		}

		if (Log.isLoggable(VERBOSE_TRACKING, Log.VERBOSE)) {
			VERBOSE_TRACKING_LOGGING = true;
		} else {
			VERBOSE_TRACKING_LOGGING = false;
		}

		mixPanelOptIn = false;
		// Adjust stays off from construction until setTrackingEnabled finds Adjust consent and
		// enables it.
		Adjust.disable();
		firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);

		try {
			firebaseAnalytics.getAppInstanceId()
					.addOnCompleteListener(
							new OnCompleteListener<String>() {
								@Override
								public void onComplete(Task<String> task) {
									if (task.isSuccessful()) {
										String id = task.getResult();
										// An empty id is only logged and not stored, while a
										// non-empty or null result is assigned as it is.
										if (id != null && id.isEmpty()) {
											de.dravirix.app.utils.Log.e(
													TAG,
													"firebaseAnalytics.getAppInstanceId, failed to obtain app instance id");
										} else {
											appInstanceId = id;
										}
									} else {
										Exception exception = task.getException();
										de.dravirix.app.utils.Log.e(TAG, "firebaseAnalytics.getAppInstanceId", exception);
									}
								}
							});

		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "getAppInstanceId", e);
		}

		// Every consent refresh reapplies consent to all SDKs and rewrites the cookies through
		// setTrackingEnabled.
		bus.subscribeFor(ConsentRefreshEvent.class, this::onConsentRefreshEvent);

		defaultScreenParams.putString(KEY_APP_VERSION, VALUE_SCREEN_NAME_APP_VERSION);
		// mixpanel is still null here, so these Mixpanel user property calls have no effect. The
		// values reach Mixpanel later as super properties through
		// mixpanelUpdateDefaultEventParameters.
		setMixpanelUserProperty(KEY_APP_VERSION, VALUE_SCREEN_NAME_APP_VERSION);
		defaultScreenParams.putString(KEY_APP_BUILD_VERSION, VALUE_SCREEN_NAME_APP_BUILD_VERSION);
		setMixpanelUserProperty(KEY_APP_BUILD_VERSION, VALUE_SCREEN_NAME_APP_BUILD_VERSION);
		// user_logged stays "false" until updateUserProperties sees a member uuid.
		defaultScreenParams.putString(KEY_USER_LOGGED, Boolean.FALSE.toString());
	}

	/**
	 * Call this after changing defaultScreenParams. Firebase receives the whole bundle, and
	 * Mixpanel receives a copy without device_id.
	 */
	public void updateDefaultEventParameters() {
		firebaseAnalytics.setDefaultEventParameters(defaultScreenParams);
		mixpanelUpdateDefaultEventParameters();
	}

	public String getAppInstanceId() {
		return appInstanceId;
	}

	/**
	 * Runs at the start of every enabled sendData. It reloads the device id from the database,
	 * pushes the defaults, and reapplies consent, which also rewrites the preference and the
	 * cookies each time. Failures are only logged so that the event can still be sent.
	 */
	public void initTracking() {
		try {
			if (trackingEnabled) {
				DatabaseService databaseService = lazyDatabaseService.get();

				String deviceId = databaseService.getDeviceId();
				updateDeviceId(deviceId);

				setTrackingEnabled(trackingEnabled);
			}
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "initTracking", e);
		}
	}

	/**
	 * A non-empty user uuid is hashed, and the hash becomes the Firebase user id, the user_uid
	 * property and the Mixpanel id "1-" plus the hash. identify runs only when that id changes.
	 * With an empty uuid, the ids are cleared, and on the first logout after a login Mixpanel is
	 * flushed, reset and given the default super properties again, since reset drops them.
	 */
	public void updateUserProperties(String userUuid, String memberUuid) {
		if (StringUtil.isNotEmpty(userUuid)) {
			String md5UserUuid = md5(userUuid);
			firebaseAnalytics.setUserId(md5UserUuid);
			firebaseAnalytics.setUserProperty("user_uid", md5UserUuid);
			isMixpanelReset = false;
			if (isMixpanelEnabled()) {
				if (previewMixpanelUserId == null || !previewMixpanelUserId.equals("1-" + md5UserUuid)) {
					previewMixpanelUserId = "1-" + md5UserUuid;
					mixpanel.identify(previewMixpanelUserId);
				}
			}
		} else {
			firebaseAnalytics.setUserId(null);
			firebaseAnalytics.setUserProperty("user_uid", null);
			if (isMixpanelEnabled() && !isMixpanelReset) {
				isMixpanelReset = true;
				mixpanel.flush();
				mixpanel.reset();
				mixpanelUpdateDefaultEventParameters();
			}
			previewMixpanelUserId = null;
		}

		// Yields the string "true" or "false". It updates both the Firebase defaults and the
		// Mixpanel super property, but Firebase sees the change only at the next
		// updateDefaultEventParameters call.
		String isMemberLogged = (StringUtil.isNotEmpty(memberUuid) ? true : false) + "";
		defaultScreenParams.putString(KEY_USER_LOGGED, isMemberLogged);
		updateMixpanelDefaultParam(KEY_USER_LOGGED, isMemberLogged);
	}

	/**
	 * Returns the MD5 digest of the UTF-8 bytes as 32 upper-case hex characters, or an empty
	 * string when the digest cannot be computed.
	 */
	private String md5(final String s) {
		byte[] messageDigest;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			messageDigest = digest.digest(s.getBytes("UTF-8"));
		} catch (Exception ignored) {
			de.dravirix.app.utils.Log.e(TAG, "can't get MD5 MessageDigest");
			return "";
		}
		StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
		for (byte b : messageDigest) {
			int bi = b & 0xFF;
			// Integer.toHexString drops leading zeros, so a byte 0x0A would give "a". The padding
			// makes it "0a", and it becomes "0A" after upper-casing.
			if (bi < 16) {
				hexString.append('0');
			}
			hexString.append(Integer.toHexString(bi));
		}
		return hexString.toString().toUpperCase(Locale.US);
	}

	/**
	 * Does nothing while tracking is disabled. Otherwise it stores the id in the defaults and
	 * pushes them, and Mixpanel later gets the defaults without this key.
	 */
	public void updateDeviceId(String uuid) {
		if (trackingEnabled) {
			if (VERBOSE_TRACKING_LOGGING) {
				de.dravirix.app.utils.Log.d(TAG, "--> updateDeviceId update device_id uuid :" + uuid);
			}

			defaultScreenParams.putString(KEY_DEVICE_ID, uuid);
			updateDefaultEventParameters();
		}
	}

	private void onConsentRefreshEvent(ConsentRefreshEvent consentRefreshEvent) {
		// setTrackingEnabled recomputes the field from consent, so passing the current value
		// matters only for the legacy tc_disableGA cookie.
		setTrackingEnabled(trackingEnabled);
	}

	/**
	 * Sends only when tracking is enabled and either force is set or tracking is not paused. When
	 * ConsentService has consent tracking and asks for queuing, a copy of tcVars is queued.
	 * Otherwise older queued events go out first, keeping their order, and then the current one.
	 * tcVars is cleared in every case, so a skipped event's keys never leak into the next event.
	 */
	private void sendData(boolean force) {
		if (trackingEnabled && (force || !blockTracking)) {
			try {
				initTracking();

				if (lazyConsentService.get().hasConsentTracking() && lazyConsentService.get().queueTracking()) {
					enqueueTracking();
				} else {
					if (hasTrackingEnqued()) {
						sendQueuedTracking();
					}
					trackFirebase(null, tcVars);
				}

			} catch (Exception | InternalError e) {
				de.dravirix.app.utils.Log.e(TAG, "tracking sendData", e);
			}
		}

		tcVars.clear();
	}

	/**
	 * A copy is queued because tcVars is cleared as soon as sendData returns. At 119 entries the
	 * oldest is dropped, so the 120th event pushes out the first.
	 */
	private void enqueueTracking() {
		if (msgQueue.size() >= 119) {
			msgQueue.poll();
		}
		Bundle bundle = new Bundle();
		bundle.putAll(tcVars);
		msgQueue.add(bundle);
	}

	private void sendQueuedTracking() {
		if (!msgQueue.isEmpty()) {
			// The size is read once so the loop polls exactly the entries present now. When
			// consent is not functional, all queued events are discarded unsent.
			int queueSize = msgQueue.size();
			if (lazyConsentService.get().isNotFunctional()) {
				msgQueue.clear();
				queueSize = 0;
			}

			for (int i = 0; i < queueSize; ++i) {
				Bundle message = msgQueue.poll();
				// trackFirebase clears each polled bundle after logging it.
				trackFirebase(null, message);
			}
		}
	}

	private boolean hasTrackingEnqued() {
		return msgQueue.size() > 0;
	}

	private void sendData() {
		sendData(false);
	}

	public void continueTracking() {
		blockTracking = false;
	}

	public void pauseTracking() {
		blockTracking = true;
	}

	public void track(Map<String, Object> eventAction) {
		addBaseTrackingInfoFromInitContext();
		addTCVars(eventAction, null);
		sendData();
	}

	/**
	 * Wraps the single overlay name in a list. If either argument is null, nothing is tracked and
	 * tcVars is left unchanged.
	 */
	public void track(Map<String, Object> eventAction, String overlayValue) {
		if (eventAction != null && overlayValue != null) {
			List<String> values = Arrays.asList(overlayValue);
			track(eventAction, values);
		}
	}

	/**
	 * overlayValues names the optional "(name)" blocks of eventAction that should be expanded; see
	 * addTCVars.
	 */
	public void track(Map<String, Object> eventAction, List<String> overlayValues) {
		addBaseTrackingInfoFromInitContext();
		addTCVars(eventAction, overlayValues);
		sendData();
	}

	public void trackEmptyCheckout() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_CHECKOUT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_CHECKOUT);
		sendData();
	}

	public void trackBackFromSuccessShopping() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_CHECKOUT_BACK);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_SHOPPINGCART);
		sendData();
	}

	public void trackBackFromShopping() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_CHECKOUT_CLOSE);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_SHOPPINGCART);
		sendData();
	}

	public void trackSeatmap() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_SEATMAP);
		sendData();
	}

	public void trackClosePanoramaPreview() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_SCREEN_NAME_CLOSE_PANORAMA_PREVIEW);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_SEATMAP);
		sendData();
	}

	/**
	 * trackFirebase sets screen_class from screen_name anyway for screen hits, so the explicit
	 * value here is the same string.
	 */
	public void trackGDPRDialog() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_MENUE_TRACKING_OPTOUT);
		tcVars.putString("screen_class", VALUE_SCREEN_NAME_MENUE_TRACKING_OPTOUT);

		sendData();
	}

	/**
	 * The parameter shadows the field. Enabled tracking is reported as opt-out false, and disabled
	 * tracking as opt-out true.
	 */
	public void trackEnableDisableTracking(boolean trackingEnabled) {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);

		if (trackingEnabled) {
			tcVars.putString(KEY_HIT_NAME, VALUE_MENUE_TRACKING_OPTOUT_FALSE);
		} else {
			tcVars.putString(KEY_HIT_NAME, VALUE_MENUE_TRACKING_OPTOUT_TRUE);
		}

		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_MENUE_TRACKING_OPTOUT);
		tcVars.putString("screen_class", VALUE_SCREEN_NAME_MENUE_TRACKING_OPTOUT);

		sendData();
	}

	/**
	 * Parses the query string after the first "?". A URL without "?" tracks nothing. Each part is
	 * split on "=", and only the text between the first and second "=" is kept, so "a=b=c" gives
	 * "b". Parts without a value are skipped. revValue, currency and oderid are read specially,
	 * and every other pair becomes an Adjust callback parameter. Braze is always called once a
	 * query is present.
	 */
	public void trackOrderConfirmation(String url, String source) {
		try {
			int queryStart = url.indexOf("?");
			if (queryStart >= 0) {
				String params = url.substring(queryStart + 1);
				String[] parts = params.split("&");
				double revenue = -1;
				String oderId = null;
				String currencyISO = null;
				Map<String, String> others = new HashMap<>();

				for (String part : parts) {
					String[] keyvalue = part.split("=");
					// skip parameters without a value
					if (keyvalue == null || keyvalue.length < 2) {
						continue;
					}
					String key = keyvalue[0];
					String value = keyvalue[1];
					if (key != null && value != null) {
						if (key.equals("revValue")) {
							try {
								// revValue is in minor units, and both Adjust and Braze divide it
								// by 100. It stays -1 when the value is missing or unparsable.
								revenue = Double.parseDouble(value);

							} catch (Exception e) {
								de.dravirix.app.utils.Log.w(TAG, "get revValue " + value, e);
							}
						} else if (key.equals("currency")) {
							String clear = null;
							try {
								// If decoding fails, clear stays null, no symbol matches, and
								// currencyISO ends up null.
								clear = URLDecoder.decode(value, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								de.dravirix.app.utils.Log.e(TAG, "currency decode " + value, e);
							}
							ArrayList<String> codes = new ArrayList<>();
							// Collects the distinct currency codes of all available locales in
							// sorted order. Locales without a currency throw and are skipped.
							for (Locale locale : Locale.getAvailableLocales()) {
								try {
									String code = Currency.getInstance(locale).getCurrencyCode();
									if (!codes.contains(code)) {
										codes.add(code);
									}
								} catch (Exception e) {
								}
								Collections.sort(codes);
							}

							// Maps a currency symbol back to its ISO code using the symbols of the
							// default locale. When several codes show the same symbol, the
							// alphabetically first one wins. A value that matches no symbol is
							// passed on decoded but otherwise unchanged.
							for (String code : codes) {
								String symbol = Currency.getInstance(code).getSymbol();
								if (symbol.equals(clear)) {
									currencyISO = Currency.getInstance(code).getCurrencyCode();
									break;
								}
							}
							if (currencyISO == null) {
								currencyISO = clear;
							}
						} else if (key.equals("oderid")) {
							oderId = value;
						} else {
							others.put(key, value);
						}
					}
				}
				// Adjust receives the order unless consent tracking exists and ConsentService
				// reports no Adjust consent.
				if (lazyConsentService.get().hasConsentTracking()) {
					if (lazyConsentService.get().isAdjust()) {
						adjustTracking(oderId, revenue, currencyISO, others);
					}
				} else {
					adjustTracking(oderId, revenue, currencyISO, others);
				}

				trackOrderConfirmationToBraze(revenue, oderId, currencyISO);
			}
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, source + " URL :" + url, e);
		}
	}

	/**
	 * Converts minor units to a BigDecimal amount, for example 1234 to 12.34. An
	 * IllegalStateException from Braze is logged instead of being thrown.
	 */
	private void trackOrderConfirmationToBraze(double revenue, String oderId, String currencyISO) {
		double normalizedRevenue = revenue / 100.0;

		de.dravirix.app.utils.Log.d(TAG, "Braze TrackOrderConfirmation: normalizedRevenue: " + normalizedRevenue + ", orderId: " + oderId + ", currencyIso: " + currencyISO);

		try {
			Braze.getInstance(appContext).logPurchase(
					BRAZE_TRACKING_PLACEHOLDER_PRODUCT_ID,
					currencyISO != null ? currencyISO : BRAZE_TRACKING_FALLBACK_CURRENCY,
					BigDecimal.valueOf(normalizedRevenue),
					oderId != null ? new BrazeProperties(Map.of(BRAZE_TRACKING_PARAM_ORDER_ID, oderId)) : new BrazeProperties()
			);
		} catch (IllegalStateException e) {
			de.dravirix.app.utils.Log.e(TAG, "Braze logPurchase failed for orderId=" + oderId, e);
		}
	}

	/**
	 * Everything runs in the Adjust isEnabled callback, so when Adjust is disabled neither the
	 * Adjust event nor the Firebase order_confirmation hit is sent. For rev 1234, the revenue is
	 * 12.34 and is stored as the string "12.34" under ORDER_REVENUE. Revenue is set on the Adjust
	 * event only when rev is not negative.
	 */
	public void trackOrderConfirmation(int rev, final String orderId, final String currencyISO) {
		final double revenue = rev / 100.0;
		try {
			Adjust.isEnabled(appContext, new OnIsEnabledListener() {
				@Override
				public void onIsEnabledRead(boolean isEnabled) {
					if (isEnabled) {
						AdjustEvent adjustEvent = new AdjustEvent(appContext.getString(R.string.adjust_event_token));
						if (orderId != null) {
							adjustEvent.setOrderId(orderId);
						}
						if (rev >= 0) {
							adjustEvent.setRevenue(revenue, currencyISO);
						}
						Adjust.trackEvent(adjustEvent);

						addBaseTrackingInfoFromInitContext();
						tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
						tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
						tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_ORDER_CONFIRMATION);
						tcVars.putString(KEY_ORDER_ID, orderId);
						// Locale.US keeps "." as the decimal separator whatever the device locale
						// is.
						tcVars.putString(KEY_ORDER_REVENUE, String.format(Locale.US, "%.2f", revenue));
						tcVars.putString(KEY_ORDER_CURRENCY, currencyISO);
						sendData();
					}
				}
			});
		} catch (Exception e) {
			de.dravirix.app.utils.Log.w(TAG,
					"trackOrderConfirmation(" + rev + "," + orderId + "," + currencyISO + ")", e);
		}
	}

	/**
	 * revenue is boxed, so the comparison unboxes it and a negative value means no revenue. Each
	 * extra query pair from the order URL becomes an Adjust callback parameter.
	 */
	private void adjustTracking(String orderId, Double revenue, String currencyISO, Map<String, String> others) {
		Adjust.isEnabled(appContext, new OnIsEnabledListener() {
			@Override
			public void onIsEnabledRead(boolean isEnabled) {
				if (isEnabled) {
					AdjustEvent adjustEvent = new AdjustEvent(appContext.getString(R.string.adjust_event_token));
					if (orderId != null) {
						adjustEvent.setOrderId(orderId);
					}
					if (revenue >= 0) {
						// for price 12.34 we send as "1234"
						adjustEvent.setRevenue(revenue / 100, currencyISO);
					}
					if (others.size() > 0) {
						Set<String> keys = others.keySet();
						for (String key : keys) {
							String value = others.get(key);
							adjustEvent.addCallbackParameter(key, value);
						}
					}

					Adjust.trackEvent(adjustEvent);
				}
			}
		});
	}

	/**
	 * The check runs on the io scheduler. It reads the single top running task, and only when that
	 * task's top activity belongs to another package is the app treated as backgrounded.
	 * Exceptions are logged inside the emitter, and the subscriber only logs stream errors on the
	 * main scheduler.
	 */
	public void trackAppBackgrounded() {
		Flowable.create(emitter -> {
			if (emitter.isCancelled()) {
				return;
			}

			try {
				ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(1);
				if (info.isEmpty() == false) {
					ComponentName topActivity = info.get(0).topActivity;
					if (topActivity != null && !topActivity.getPackageName().equals(appContext.getPackageName())) {
						// background
						trackAppInfo(VALUE_SCREEN_NAME_APP_BACKGROUNDED);
					}
				}
			} catch (Exception e) {
				de.dravirix.app.utils.Log.e(TAG, "trackAppBackgrounded", e);
			}
			emitter.onComplete();

		}, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
				.observeOn(de.dravirix.app.utils.Log.androidMainScheduler())
				.subscribe(item -> {
				}, e -> de.dravirix.app.utils.Log.e(TAG, "error background", e));
	}

	@Deprecated
	public void trackAppStart() {
	}

	/**
	 * Copies the test config map and then the raw experiment map into the default parameters, so
	 * an experiment value wins over a config value with the same key. Nothing here removes keys,
	 * so entries from earlier calls persist. The result is pushed to Firebase and Mixpanel at the
	 * end.
	 */
	public void setupABTestTracking() {
		Map<String, String> tcMap = abTestingService.getTCMap();
		if (tcMap != null && !tcMap.isEmpty()) {
			Set<String> keys = tcMap.keySet();
			for (String key : keys) {
				String tcValue = tcMap.get(key);
				defaultScreenParams.putString(key, tcValue);
			}
		}

		Map<String, String> experiments = abTestingService.getRawABExperimentsAsMap();
		if (experiments != null && !experiments.isEmpty()) {
			Set<String> keys = experiments.keySet();
			for (String key : keys) {
				String abValue = experiments.get(key);
				defaultScreenParams.putString(key, abValue);
			}
		}
		updateDefaultEventParameters();
	}

	public void trackVoucherConfiguratorPageDesignClick() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_NAME, VALUE_SCREEN_NAME_VOUCHER_CHOOSE);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_VOUCHER);

		sendData();
	}

	public void trackVoucherConfiguratorPageDesignPage() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_VOUCHER_DESIGN);

		sendData();
	}

	/**
	 * The label is the text after the last "/" plus ", " and the flag, so "designs/blue.png" with
	 * true gives "blue.png, true". Any exception is logged rather than thrown.
	 */
	public void trackVoucherAdd2Card(String hitName, boolean simpleVoucher) {
		try {
			addBaseTrackingInfoFromInitContext();
			tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
			tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
			tcVars.putString(KEY_HIT_NAME, VALUE_SCREEN_NAME_VOUCHER_ADD2CARD);
			if (StringUtil.isNotEmpty(hitName)) {
				if (hitName.lastIndexOf("/") > -1) {
					hitName = hitName.substring(hitName.lastIndexOf("/") + 1);
				}
			}
			hitName += ", " + simpleVoucher;
			tcVars.putString(KEY_HIT_LABEL, hitName);
			tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_VOUCHER);
			sendData();
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "trackVoucherAdd2Card", e);
		}
	}

	public void trackVoucherAllDesignImage(String hitname, String screenname) {
		try {
			addBaseTrackingInfoFromInitContext();
			tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
			tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
			tcVars.putString(KEY_HIT_NAME, VALUE_SCREEN_NAME_VOUCHER_DESIGN_SELECT);
			if (StringUtil.isNotEmpty(hitname)) {
				// Keeps only the last path segment, for example "a/b/img.png" becomes "img.png".
				// The screen name is taken as the caller gives it.
				if (hitname.lastIndexOf("/") > -1) {
					hitname = hitname.substring(hitname.lastIndexOf("/") + 1);
				}
			}
			tcVars.putString(KEY_HIT_LABEL, hitname);
			tcVars.putString(KEY_SCREEN_NAME, screenname);

			sendData();
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "trackVoucherAdd2Card", e);
		}
	}

	@Override
	public void logEvent(String eventName, Map<String, ? extends Object> eventData) {
		// The unchecked cast only changes the static type. trackEvent then converts nested maps
		// and lists into bundles.
		trackEvent(eventName, (Map<String, Object>) eventData);
	}

	@Override
	public void logScreen(String screenName, Map<String, ? extends Object> overlayValue) {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, screenName);

		if (overlayValue != null) {
			overlayValue.forEach((param, value) -> {
				if (value instanceof String) {
					tcVars.putString(param, (String) value);
				} else if (value instanceof Double) {
					tcVars.putDouble(param, (Double) value);
				} else if (value instanceof Number) {
					tcVars.putLong(param, ((Number) value).longValue());
				} else if (value instanceof Boolean) {
					tcVars.putBoolean(param, (Boolean) value);
				}
			});
		}
		sendData(true);
	}

	public void trackVoucherScreenTracking() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_EVENT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_VOUCHER);

		sendData();
	}

	public void trackOfflineScreenHitTracking() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_ERROR);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_MY_TICKET_OFFLINE);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_ERROR_NETWORK);
		sendData();
	}

	public void trackCrash() {
		try {
			trackAppInfo(VALUE_SCREEN_NAME_APP_CRASHED);
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "trackCrash", e);
		}
	}

	@Deprecated
	public void trackError(String message) {
	}

	@Deprecated
	private void trackAppInfo(String screenName) {
	}

	public void trackNoConnection() {
		trackAppInfo(VALUE_SCREEN_NAME_APP_NO_CONNECTION);
	}

	/**
	 * Forced sends, like those for deep links and explicit tracking events, still go out while
	 * tracking is paused.
	 */
	public void trackDeepLink(Map<String, Object> deepLink) {
		addBaseTrackingInfoFromInitContext();
		addTCVars(deepLink, null);
		sendData(true);
	}

	public void trackTrackingEvent(Map<String, Object> event) {
		addBaseTrackingInfoFromInitContext();
		addTCVars(event, null);
		sendData(true);
	}

	public void trackWaitingRoom() {
		trackAppInfo(VALUE_SCREEN_NAME_APP_WAITING_ROOM);
	}

	public void trackCustomerDataWebView() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_TEMPLATE_MENU);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_MENUE_PERSONAL_DATA);
		sendData();
	}

	public void trackFanReportWebView() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_ENV_TEMPLATE, VALUE_ENV_FAN_REPORT);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_FAN_REPORT);
		sendData();
	}

	public void trackPassTicketDialogOpen() {
		// The pass-ticket dialog hits do not add the baseTracking map, so Firebase receives only
		// these keys. trackMixpanel still merges that map into the Mixpanel copy.
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_ENV_TEMPLATE_MYEVENT);

		sendData();
	}

	public void trackPassTicketDialogYes() {
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_PASSTICKET_POPUP_YES);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_SPLASH_SCREEN);

		sendData();
	}

	public void trackPassTicketDialogNo() {
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_HIT_NAME, VALUE_PASSTICKET_POPUP_NO);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_SPLASH_SCREEN);

		sendData();
	}

	/**
	 * Recursively flattens attrs into tcVars. Nested maps write their keys at the top level, where
	 * they overwrite equal keys, and the keys of the maps themselves are not stored. For
	 * {"screen_name":"x","(seat)":{"seat_id":"5"}} with overlay ["seat"], tcVars gets
	 * screen_name=x and seat_id=5. Without "seat" in the overlay, only screen_name is stored. A
	 * "user_data" map becomes user properties instead of event parameters.
	 */
	private void addTCVars(Map<String, Object> attrs, List<String> overlayValues) {
		if (attrs != null) {
			for (String key : attrs.keySet()) {
				Object value = attrs.get(key);
				// The optional check comes first, because PATTERN_KEY would also match "(name)"
				// keys.
				if (PATTERN_OPTIONAL_VARIABLE.matcher(key).matches()) {
					String optKey = key.substring(1, key.length() - 1);
					if (overlayValues != null && overlayValues.contains(optKey)) {
						// replace with new values
						Map<String, Object> tcmap = (Map<String, Object>) Type.asMap(value);
						addTCVars(tcmap, overlayValues);
					}
				} else if (PATTERN_KEY.matcher(key).matches()) {
					if (value instanceof List || value instanceof Map) {
						if (value instanceof Map) {
							if ("user_data".equals(key)) {
								setUserProperties((Map<String, String>) value);
							} else {
								Map<String, Object> tcmap = Type.asMap(value);
								addTCVars(tcmap, overlayValues);
							}
						} else {
							addBundleList(key, (List<Map<String, Object>>) value);
						}
					} else {
						String string = String.valueOf(value);
						// "{TIMESTAMP}" is replaced by the current epoch milliseconds. Any other
						// braced function is logged, and its key is left out.
						if (PATTERN_NATIVE_FUNCTION.matcher(string).matches()) {
							final String fun = string.substring(1, string.length() - 1);
							final String outVal;
							switch (fun) {
								case "TIMESTAMP":
									outVal = String.valueOf(System.currentTimeMillis());
									break;
								default:
									outVal = null;
									de.dravirix.app.utils.Log.d(TAG, "function " + value + " not available!");
							}
							if (outVal != null) {
								tcVars.putString(key, outVal);
							}
						} else {
							tcVars.putString(key, String.valueOf(value));
						}
					}
				} else {
					if (value instanceof Map) {
						Map<String, Object> tcmap = Type.asMap(value);
						addTCVars(tcmap, overlayValues);
					} else if (value instanceof List) {
						addBundleList(key, (List<Map<String, Object>>) value);
					} else {
						de.dravirix.app.utils.Log.d(TAG, "value for " + key + " is no instance of Map!");
					}
				}
			}
		}
	}

	/**
	 * Each map becomes one Bundle under the given key. Strings are kept, numbers become longs (2.5
	 * gives 2), and other values are logged and dropped. The list must be an ArrayList, because of
	 * the cast.
	 */
	private void addBundleList(String key, List<Map<String, Object>> list) {
		ArrayList<Bundle> bundles = new ArrayList<>();
		for (Map<String, Object> map : (ArrayList<Map<String, Object>>) list) {
			Bundle bundle = new Bundle();
			Set<String> keys = map.keySet();
			for (String mapKey : keys) {
				Object value = map.get(mapKey);
				if (value instanceof String) {
					bundle.putString(mapKey, (String) value);
				} else if (value instanceof Number) {
					bundle.putLong(mapKey, ((Number) value).longValue());
				} else {
					de.dravirix.app.utils.Log.w(TAG,
							"unsupported data type " + "key :" + mapKey + " = '" + value + "'");
				}
			}
			bundles.add(bundle);
		}
		tcVars.putParcelableArrayList(key, bundles);
	}

	/**
	 * Values longer than 36 characters are cut to their first 36, and each property is set on both
	 * Firebase and Mixpanel. A null value is passed through, and Mixpanel unsets the property.
	 */
	@Override
	public void setUserProperties(Map<String, String> properties) {
		for (String key : properties.keySet()) {
			String value = properties.get(key);
			if (value != null && value.length() > 36) {
				value = value.substring(0, 36);
			}
			firebaseAnalytics.setUserProperty(key, value);
			setMixpanelUserProperty(key, value);
		}
	}

	private void addBaseTrackingInfoFromInitContext() {
		// Reads the "baseTracking" object as a HashMap. When it is absent, nothing is added.
		Map<String, Object> trackingMap = contextService.getObject("baseTracking", new HashMap<String, Object>().getClass());
		if (trackingMap != null) {
			addTCVars(trackingMap, null);
		}
	}

	/**
	 * The event_method value is logged under eventName. When eventName is empty, trackFirebase
	 * falls back to "customer_event", since this bundle has no hit_type.
	 */
	public void trackKeycloakLoginParams(String eventName, String eventMethode) {
		if (VERBOSE_TRACKING_LOGGING) {
			de.dravirix.app.utils.Log.d(TAG, "-> trackKeycloakLoginParams" + " eventName :" + eventName
					+ ", eventMethode :" + eventMethode);
		}
		addBaseTrackingInfoFromInitContext();
		Bundle bundle = new Bundle();
		bundle.putString(LOGIN_EVENT_METHOD, eventMethode);
		trackFirebase(eventName, bundle);
		trackFirebase(null, bundle);
	}

	public void trackLoginWebViewOpened() {
		addBaseTrackingInfoFromInitContext();
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_LOGIN_WEBVIEW);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		sendData(true);
	}

	/**
	 * The same result goes out twice: once as a click hit through the forced tcVars path, and once
	 * as a separate Firebase "login" event with a login_attempt parameter.
	 */
	public void trackLoginAttempt(boolean successful) {
		addBaseTrackingInfoFromInitContext();
		String result = successful ? VALUE_LOGIN_ATTEMPT_SUCCESSFUL : VALUE_LOGIN_ATTEMPT_FAILED;
		tcVars.putString(KEY_HIT_NAME, result);
		tcVars.putString(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		tcVars.putString(KEY_SCREEN_NAME, VALUE_SCREEN_NAME_LOGIN_WEBVIEW);
		sendData(true);
		Bundle bundle = new Bundle();
		bundle.putString("login_attempt", result);
		trackFirebase("login", bundle);
		trackFirebase(null, bundle);
	}

	/**
	 * Only builds the map, with hit type, action and screen keys, for a later track call. Nothing
	 * is sent here.
	 */
	public Map<String, String> createClickTrackingWithHitName(String eventActionName, String screenName) {
		Map<String, String> result = new HashMap<>();
		result.put(KEY_HIT_TYPE, VALUE_HIT_TYPE_CLICK);
		result.put(KEY_HIT_NAME, eventActionName);
		result.put(KEY_SCREEN_NAME, screenName);
		return result;
	}

	public Map<String, String> createScreenTracking(String screenName) {
		Map<String, String> result = new HashMap<>();
		result.put(KEY_HIT_TYPE, VALUE_HIT_TYPE_SCREEN);
		result.put(KEY_SCREEN_NAME, screenName);
		return result;
	}

	public boolean isTrackingEnabled() {
		return trackingEnabled;
	}

	private boolean isFirebaseTrackingAnalyticsOrMarketingEnabled() {
		return lazyConsentService.get().isFirebaseAnalytics() || lazyConsentService.get().isFirebaseMarketing();
	}

	/**
	 * The argument affects only the legacy tc_disableGA cookie. The field is recomputed from
	 * consent, and each SDK is set from its own consent flag. The stored preference keeps only the
	 * analytics consent.
	 */
	public void setTrackingEnabled(boolean trackingEnabled) {
		String positiveConsent = lazyConsentService.get().getPositiveConsent();
		String negativeConsent = lazyConsentService.get().getNegativeConsent();

		boolean adjust = lazyConsentService.get().isAdjust();
		boolean crashlytics = lazyConsentService.get().isFirebaseCrashlytics();
		boolean firebaseAnalytics = lazyConsentService.get().isFirebaseAnalytics();
		boolean firebaseMarketing = lazyConsentService.get().isFirebaseMarketing();

		this.trackingEnabled = isFirebaseTrackingAnalyticsOrMarketingEnabled();

		SharedPreferences trackingPrefs = appContext.getSharedPreferences(PREFS_TRACKING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = trackingPrefs.edit();
		editor.putBoolean(PREFS_TRACKING_ENABLED, firebaseAnalytics);
		editor.apply();

		try {
			ObservabilityUtils observabilityUtils = ObservabilityUtils.getInstance(appContext);
			if (observabilityUtils != null) {
				observabilityUtils.enableTracking(crashlytics);
			}
		} catch (Exception e) {
			de.dravirix.app.utils.Log.e(TAG, "init crashlytics ", e);
		}

		if (adjust) {
			Adjust.enable();
		} else {
			Adjust.disable();
		}

		// In the Firebase consent map, analytics storage follows the analytics consent, and all
		// three ad consent types follow the marketing consent.
		FirebaseAnalytics appAnalytics = FirebaseAnalytics.getInstance(appContext);
		appAnalytics.setAnalyticsCollectionEnabled(firebaseAnalytics);
		// Turn on consented tracking
		Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentStatusMap = new EnumMap<>(
				FirebaseAnalytics.ConsentType.class);
		consentStatusMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
				firebaseAnalytics ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
		consentStatusMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE,
				firebaseMarketing ? FirebaseAnalytics.ConsentStatus.GRANTED
						: FirebaseAnalytics.ConsentStatus.DENIED);
		consentStatusMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA,
				firebaseMarketing ? FirebaseAnalytics.ConsentStatus.GRANTED
						: FirebaseAnalytics.ConsentStatus.DENIED);
		consentStatusMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
				firebaseMarketing ? FirebaseAnalytics.ConsentStatus.GRANTED
						: FirebaseAnalytics.ConsentStatus.DENIED);

		this.firebaseAnalytics.setConsent(consentStatusMap);

		// Mixpanel is opted out only when both analytics and marketing consent are missing.
		// mixPanelOptIn makes sure optIn and optOut are called only when the state actually
		// changes. After opting out, the user is identified by the anonymous id, which detaches
		// further data from the hashed user id.
		if (isMixpanelEnabled()) {
			if (!firebaseAnalytics && !firebaseMarketing) {
				if (mixPanelOptIn) {
					mixpanel.optOutTracking();
					mixpanel.identify(mixpanel.getAnonymousId());
				}
				mixPanelOptIn = false;
			} else {
				if (!mixPanelOptIn) {
					mixpanel.optInTracking();
				}
				mixPanelOptIn = true;
			}
		}

		if (this.trackingEnabled) {
			Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().sendUserProfileData();
		}

		// The cookie domain is the host without its first label, for example "a.b.c" gives "b.c".
		// A host without a dot is used whole, since indexOf returns -1.
		String domain  = appContext.getString(R.string.inapp_link_host);

		if(lazyConsentService.get().hasConsentTracking()) {
			lazyCookieService.get().addCookie(domain.substring(domain.indexOf(".") + 1), TRACKING_COOKIE_CONSENT_POS, positiveConsent, 0);
			lazyCookieService.get().addCookie(domain.substring(domain.indexOf(".") + 1), TRACKING_COOKIE_CONSENT_NEG, negativeConsent, 0);
		} else {
			lazyCookieService.get().addCookie(domain.substring(domain.indexOf(".") + 1), TRACKING_COOKIE_KEY, String.valueOf(!trackingEnabled), 0);
		}
	}

	/**
	 * Copies String values with every "#" removed from the key, so "#shop#" becomes "shop".
	 * ArrayList values keep their original key, and values of other types are not forwarded. A
	 * hit_type overrides eventName, and any hit_type containing "screen" is logged as Firebase's
	 * screen_view with screen_class set to screen_name. Without an event name, an empty bundle is
	 * dropped, and otherwise the event is logged as "customer_event".
	 */
	private void trackFirebase(final String eventName, Bundle bundle) {
		if (firebaseAnalytics != null) {
			Bundle fireBaseBundle = new Bundle();
			for (String key : bundle.keySet()) {
				String modifyiedKey = key.replace("#", "");
				Object object = bundle.get(key);
				if (object instanceof String) {
					String value = bundle.getString(key);
					fireBaseBundle.putString(modifyiedKey, value);
				} else if (object instanceof ArrayList) {
					ArrayList<Bundle> bundles = bundle.getParcelableArrayList(key);
					fireBaseBundle.putParcelableArrayList(key, bundles);
				}
			}

			String type = fireBaseBundle.getString(KEY_HIT_TYPE);
			String event = null;

			if (StringUtil.isNotEmpty(eventName)) {
				event = eventName;
			}

			// the hit type takes precedence over the given event name
			if (StringUtil.isNotEmpty(type)) {
				event = type;
			}

			Bundle trackingBundle = fireBaseBundle;
			String hitType = null;
			if (trackingBundle.containsKey(KEY_HIT_TYPE)) {
				hitType = trackingBundle.getString(KEY_HIT_TYPE);
				event = hitType;
				if (hitType.indexOf("screen") >= 0) {
					if (trackingBundle.containsKey(KEY_SCREEN_NAME)) {
						String screenName = trackingBundle.getString(KEY_SCREEN_NAME);
						trackingBundle.putString("screen_class", screenName);
					}
					event = FirebaseAnalytics.Event.SCREEN_VIEW;
				}
			}

			if (StringUtil.isEmpty(event)) {
				de.dravirix.app.utils.Log.w(TAG, "No hit_type use "
						 + "customer_event");
				if (trackingBundle.size() == 0) {
					de.dravirix.app.utils.Log.w(TAG, "NO bundle data for "
							 + "ignore tracking");
					return;
				}

				event = "customer_event";
			}

			trackingBundle.remove(KEY_HIT_TYPE);

			// Mixpanel receives the same event name and bundle, still without hit_type.
			firebaseAnalytics.logEvent(event, trackingBundle);
			trackMixpanel(event, trackingBundle);

			// Clears the caller's bundle, which is what empties each polled queue entry and the
			// tcVars bundle after logging.
			bundle.clear();
		}
	}

	/**
	 * Bypasses tcVars, the queue, the pause flag and the hit_type mapping. Defaults are pushed
	 * first so the event carries the current parameters. A null map is passed on as a null bundle.
	 */
	public void trackEvent(final String eventName, Map<String, Object> overlayValue){
		Bundle fireBaseBundle = convertMapToBundle(overlayValue);
		if (trackingEnabled) {
			updateDefaultEventParameters();
			firebaseAnalytics.logEvent(eventName, fireBaseBundle);
			trackMixpanel(eventName, fireBaseBundle);
		}
	}

	@Override
	public void setUserProperty(String propertyName, String value) {
		firebaseAnalytics.setUserProperty(propertyName, value);
		setMixpanelUserProperty(propertyName, value);
	}

	/**
	 * A null value unsets the Mixpanel property instead of storing it.
	 */
	private void setMixpanelUserProperty(String propertyName, String value) {
		isMixpanelEnabled();
		if (isMixpanelEnabled()) {
			if (value == null) {
				mixpanel.getPeople().unset(propertyName);
			} else {
				mixpanel.getPeople().set(propertyName, value);
			}
		}
	}

	/**
	 * Converts recursively. Nested maps become nested bundles, and ArrayLists become lists of
	 * bundles whose non-map items are skipped. Scalars follow addPrimitiveParamToBundle. Cast
	 * failures are logged per key, and the remaining keys are still converted.
	 */
	private Bundle convertMapToBundle(Map<String, Object> overlayValue) {
		if (overlayValue == null) return null;

		Bundle bundle = new Bundle();
		overlayValue.forEach((key, mapValue) -> {
			if (mapValue instanceof Map) {
				try {
					Map<String, Object> innerHashMap = (Map<String, Object>) mapValue;
					Bundle nestedBundle = convertMapToBundle(innerHashMap);
					bundle.putBundle(key, nestedBundle);
				} catch (Exception e) {
					de.dravirix.app.utils.Log.e(TAG, "Error trying to cast key " + key + ", mapValue: " + mapValue, e);
				}
			} else if (mapValue instanceof ArrayList) {
				ArrayList<Object> arrayListValue = (ArrayList<Object>) mapValue;
				ArrayList<Bundle> parcelableBundle = new ArrayList<>();
				arrayListValue.forEach(value -> {
					if (value instanceof Map) {
						try {
							parcelableBundle.add(convertMapToBundle((Map<String, Object>) value));
						} catch (Exception e) {
							de.dravirix.app.utils.Log.e(TAG, "Error trying to cast key " + key + ", mapValue: " + value, e);
						}
					}
				});

				bundle.putParcelableArrayList(key, parcelableBundle);
			} else {
				addPrimitiveParamToBundle(bundle, key, mapValue);
			}
		});

		return bundle;
	}

	/**
	 * A Double is stored as a double, and any other Number is truncated to a long (Integer 3 gives
	 * 3, Float 2.7f gives 2). Booleans and strings are kept, and every other type, null included,
	 * is skipped.
	 */
	private void addPrimitiveParamToBundle(Bundle bundle, String param, Object value) {
		if (value instanceof String) {
			bundle.putString(param, (String) value);
		} else if (value instanceof Double) {
			bundle.putDouble(param, (Double) value);
		} else if (value instanceof Number) {
			bundle.putLong(param, ((Number) value).longValue());
		} else if (value instanceof Boolean) {
			bundle.putBoolean(param, (Boolean) value);
		}
	}

	/**
	 * Whether Mixpanel is enabled comes from the Koin TrackingExperimentService. When enabled, the
	 * instance is created with the server URL and feature flags set in the options, the init
	 * result is logged, platform_id is added to the defaults, and the defaults are registered as
	 * super properties. Otherwise a skipped init is logged and the instance is dropped, so every
	 * Mixpanel helper does nothing.
	 */
	public void initMixpanel() {
		isMixpanelEnabled = ((TrackingExperimentService) KoinJavaComponent.get(TrackingExperimentService.class)).isMixpanelEnabled();
		if (isMixpanelEnabled && StringUtil.isNotEmpty("1") && StringUtil.isNotEmpty("YOUR_MIXPANEL_TOKEN")) {
			MixpanelOptions options =
				new MixpanelOptions.Builder()
					.serverURL("https://api-eu.mixpanel.com")
					.featureFlagsEnabled(true)
					.build();

			mixpanel = MixpanelAPI.getInstance(appContext, "YOUR_MIXPANEL_TOKEN", false, options);

			CoreSDK.INSTANCE.grafanaLogger().logInfo(
				"SDK init: Mixpanel",
				Map.of(GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "success"),
				GrafanaLoggerType.SDK_INIT,
				GrafanaLoggerTeam.MOA_CORE
			);

			mixpanel.setEnableLogging(false);

			defaultScreenParams.putString("platform_id", "1");
			mixPanelOptIn = true;
			mixpanelUpdateDefaultEventParameters();
		} else {
			CoreSDK.INSTANCE.grafanaLogger().logInfo(
				"SDK init: Mixpanel",
				Map.of(
					GrafanaLoggerParam.SDK_INIT_STATUS.getValue(), "skipped",
					GrafanaLoggerParam.SDK_INIT_FAILURE_REASON.getValue(), "experiment_or_config_unavailable"
				),
				GrafanaLoggerType.SDK_INIT,
				GrafanaLoggerTeam.MOA_CORE
			);

			mixPanelOptIn = false;
			mixpanel = null;
		}
	}

	/**
	 * Both the experiment flag and a created instance are needed, which guards every mixpanel
	 * dereference in this class.
	 */
	private boolean isMixpanelEnabled() {
		return isMixpanelEnabled && mixpanel != null && StringUtil.isNotEmpty("1");
	}

	/**
	 * Merges the current "baseTracking" map, with its nesting kept, into the parameters before
	 * sending. Firebase has already logged the bundle by then, so these merged keys reach only
	 * Mixpanel. Listed commerce events trigger an immediate flush.
	 */
	private void trackMixpanel(String eventName, Bundle parameters) {
		if (isMixpanelEnabled()) {
			Map<String, Object> trackingMap = contextService.getObject("baseTracking", new HashMap<String, Object>().getClass());

			if (trackingMap != null && !trackingMap.isEmpty()) {
				if (parameters == null) {
					parameters = new Bundle();
				}
				parameters.putAll(convertMapToBundle(trackingMap));
			}

			mixpanel.track(eventName, bundleToJSONObject(parameters));
			checkAndFlushMixpanel(eventName);
		}
	}

	private void checkAndFlushMixpanel(String eventName) {
		if (eventName == null || !isMixpanelEnabled() || !flushMixpanelOnEvent.contains(eventName)) {
			return;
		}

		mixpanel.flush();
	}

	/**
	 * Registers a single super property. A JSON error is logged, and the property is then skipped.
	 */
	private void updateMixpanelDefaultParam(String param, Object value) {
		if (isMixpanelEnabled()) {
			try {
				JSONObject obj = new JSONObject();
				obj.put(param, value);
				mixpanel.registerSuperProperties(obj);
			} catch (Exception e) {
				de.dravirix.app.utils.Log.e(TAG, "updateMixpanelDefaultParam :" + param + " = " + value);
			}
		}
	}

	/**
	 * Works on a copy, so device_id remains in defaultScreenParams for Firebase but is never
	 * registered with Mixpanel.
	 */
	private void mixpanelUpdateDefaultEventParameters() {
		if (isMixpanelEnabled()) {
			if (VERBOSE_TRACKING_LOGGING) {
				de.dravirix.app.utils.Log.d(TAG, "--> mixpanelUpdateDefaultEventParameters :"
					+ defaultScreenParams.toString());
			}
			Bundle bundle = new Bundle(defaultScreenParams);
			bundle.remove(KEY_DEVICE_ID);
			mixpanel.registerSuperProperties(bundleToJSONObject(bundle));
		}
	}

	/**
	 * Converts each value with convertValue. A key whose conversion fails is logged and left out,
	 * and a null bundle gives an empty object.
	 */
	private JSONObject bundleToJSONObject(Bundle input) {
		JSONObject jsonObject = new JSONObject();
		if (input != null) {
			for (String key : input.keySet()) {
				try {
					Object value = input.get(key);
					jsonObject.put(key, convertValue(value));
				} catch (Exception e) {
					de.dravirix.app.utils.Log.e(TAG, "bundleToJSONObject " + input, e);
				}
			}
		}
		return jsonObject;
	}

	/**
	 * A null value becomes an empty string. Bundles and maps become JSON objects, where map
	 * entries with non-String keys are skipped. Lists and object arrays become JSON arrays,
	 * converted item by item. Numbers, booleans and strings are kept, and anything else becomes
	 * its toString text.
	 */
	private Object convertValue(Object value) {
		if (value == null)
			return "";

		if (value instanceof Bundle) {
			return bundleToJSONObject((Bundle) value);
		} else if (value instanceof Map) {
			JSONObject obj = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				Object key = entry.getKey();
				if (key instanceof String) {
					try {
						obj.put((String) key, convertValue(entry.getValue()));
					} catch (Exception e) {
						de.dravirix.app.utils.Log.e(TAG, "--> convertValue : Error putting key " + key, e);
					}
				}
			}
			return obj;
		} else if (value instanceof List) {
			JSONArray arr = new JSONArray();
			for (Object item : (List<?>) value) {
				arr.put(convertValue(item));
			}
			return arr;
		} else if (value.getClass().isArray()) {
			JSONArray arr = new JSONArray();
			for (Object item : (Object[]) value) {
				arr.put(convertValue(item));
			}
			return arr;
		} else if (value instanceof Number || value instanceof Boolean || value instanceof String) {
			return value;
		} else {
			return value.toString();
		}
	}

	public static final String LOGIN_EVENT_NAME = "event_name";
	/**
	 * Parameter key under which trackKeycloakLoginParams sends the login method.
	 */
	public static final String LOGIN_EVENT_METHOD = "event_method";
}
