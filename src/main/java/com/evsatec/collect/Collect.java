/*
 * Entry point of an Android analytics SDK: init builds one process-wide instance that wires a
 * preference store, identity provider, consent manager and event dispatcher, with one SessionState
 * shared by the consent manager and dispatcher. Most public calls first run validateState, which
 * throws when the context or API key is missing and returns true while collection is paused, then
 * forward to the dispatcher or identity provider. Results reach callers through SDKCallback as
 * status/message pairs built by CollectorUtils.createPair. Consent decides delivery: a
 * "consent_set" publication runs handleTrackingConsent, which flushes, registers a connectivity
 * receiver once and starts the dispatcher. init must run before any other call.
 */
package com.evsatec.collect;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.evsatec.collect.consent.Action;
import com.evsatec.collect.consent.ConsentManager;
import com.evsatec.collect.consent.ConsentSettings;
import com.evsatec.collect.exceptions.SDKNotInitialized;
import com.evsatec.collect.internal.EventDispatcher;
import com.evsatec.collect.internal.SessionState;
import com.evsatec.collect.models.SDKCallback;
import com.evsatec.collect.preferences.PreferenceStore;
import com.evsatec.collect.receivers.ConnectivityReceiver;
import com.evsatec.collect.utils.CollectorUtils;
import com.evsatec.collect.utils.ConsentCategories;
import com.evsatec.collect.utils.IdentityFields;
import com.evsatec.collect.utils.Logger;
import com.evsatec.collect.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

final public class Collect {

    /**
     * The singleton that init replaces and getInstance lazily creates; pauseCollection,
     * resumeCollection and validateState read this static field rather than the receiver.
     */
    public static Collect instance;
    /**
     * Guard raised for the duration of an init call and lowered in its finally block, so a second
     * init arriving during construction returns early instead of building another instance.
     */
    public static boolean initializing;
    /**
     * Taken from the CollectOptions singleton in the constructor, not from the options argument
     * passed to it.
     */
    public Options options;
    public Context context;
    public SessionState sessionState;
    public IdentityProvider identityProvider;
    public ConsentManager consentManager;
    public EventDispatcher eventDispatcher;
    public ConnectivityReceiver connectivityReceiver;
    /**
     * Latches once Logger has been switched on, so the check in init and setEnableLogging runs its
     * body at most once per instance.
     */
    public boolean loggingEnabled;
    /**
     * Set only as the constructor's last step, so a constructor failure leaves it false. It
     * doubles as the pause flag: while it is false validateState returns true and guarded calls
     * return early, and init does not treat the instance as already initialized.
     */
    public boolean initialized;

    /**
     * Builds the collaborators in dependency order and reports through the callback instead of
     * throwing: any Exception becomes an ERROR pair and leaves later fields null.
     */
    public Collect(CollectOptions options, SDKCallback callback) {
        try {
            // Keeps the application context; a null context yields null here, and validateState
            // later throws on it.
            this.context = toAppContext(options.getContext());
            this.options = CollectOptions.getInstance().getOptions();
            PreferenceStore store = new PreferenceStore(options.getContext());
            this.identityProvider = new IdentityProvider(store, context);
            this.sessionState = new SessionState();
            // The file name matches the one Android uses for an app's default shared preferences,
            // so the consent manager sees the host app's own settings.
            String prefName = context.getPackageName() + "_preferences";
            SharedPreferences appPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // The consent manager and, below, the dispatcher receive the same SessionState object,
            // so a lastAction written by applyUserIdentities is seen by the dispatcher.
            this.consentManager = new ConsentManager(store, appPref, sessionState);

            EventQueue eventQueue = new EventQueue();
            this.eventDispatcher = new EventDispatcher(options.getContext(), identityProvider, consentManager, eventQueue, sessionState);
            // Set only after every collaborator exists, so a partial build never counts as
            // initialized.
            this.initialized = true;
            callback.run(CollectorUtils.createPair("SUCCESS", "SDK initialized successfully"));
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Leaves every field null or false; getInstance uses it, and validateState on such an object
     * throws because context is null.
     */
    public Collect(){}

    /**
     * Not synchronized. Before init the returned object is empty, so its guarded methods throw
     * SDKNotInitialized internally and only log. init later replaces the field, while references
     * taken earlier still point at the empty object.
     */
    public static Collect getInstance() {
        if (instance == null) {
            instance = new Collect();
        }
        return instance;
    }
    /**
     * Variant without a callback: outcomes go to the log and a no-op callback. The static
     * synchronized modifier already holds the Collect.class monitor, so the nested block below
     * re-enters the same lock.
     */
    public static synchronized void init(CollectOptions options) {
        try {
            // A paused instance has initialized false and so passes this check, letting init build
            // a fresh instance.
            if (Collect.instance != null && Collect.instance.initialized) {
                Logger.log("SDK already initialized");
                return;
            }

            if (initializing) {
                Logger.log("SDK initialization is in progress");
                return;
            }
            // Raised before construction and lowered in the finally below, so a failed attempt
            // still allows a retry.
            initializing = true;
            SDKCallback callback = m -> {
            };
            try {
                synchronized (Collect.class) {
                    try {
                        instance = new Collect(options, callback);
                        // Switches the global Logger on once when the options request logging.
                        if (!instance.loggingEnabled && instance.options.logging) {
                            Logger.enabled = true;
                            instance.loggingEnabled = true;
                        }
                        // Runs after the constructor so identities and consent load with every
                        // collaborator in place; if construction failed, validateState throws
                        // inside initDependencies and the error is only logged.
                        instance.initDependencies();
                    } catch (Exception e) {
                        callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
                        Logger.error(e.getMessage());
                    }
                }
                Logger.log("SDK initialized successfully");
            } finally {
                // Always lowered, even when construction or dependency setup threw.
                initializing = false;
            }
        } catch (Exception e) {
            Logger.error("Error on init " + e);
        }
    }

    /**
     * Precondition: init must have set instance, otherwise current is null and the call throws.
     * Logging turns on only when options.logging is set, at most once.
     */
    public static void setEnableLogging(boolean isEnabled) {
        Collect current = instance;
        if (!current.loggingEnabled && current.options.logging) {
            Logger.enabled = true;
            current.loggingEnabled = true;
        }
    }

    /**
     * Order matters: identities are loaded and payloads prepared before the consent subscription,
     * and the subscription is made before consentManager.load(), so any "consent_set" published
     * while loading reaches handleTrackingConsent with identities ready.
     */
    public final void initDependencies() {
        try {
            // Returns without loading anything while collection is paused.
            if (this.validateState()) return;

            identityProvider.loadFromStorage();
            identityProvider.preparePayloads();

            consentManager.events.subscribe("consent_set", this::handleTrackingConsent);
            consentManager.load();
        } catch (Exception e) {
            Logger.error("init " + e);
        }
    }

    // Starts or stops event delivery once consent has been set.
    private void handleTrackingConsent(ConsentSettings consentSettings) {
        // Acts only when the new settings have track true; otherwise nothing is flushed, started
        // or posted.
        if (consentSettings.track) {
            // Flushes before the isEnabled check, so queued payloads are re-prepared and a flush
            // is posted on both branches.
            flushQueue();
            if (consentManager.isEnabled("track")) {
                Logger.log("Register Network Receiver");
                // The receiver is created and registered at most once per instance; later consent
                // publications reuse it.
                if (connectivityReceiver == null) {
                    connectivityReceiver = new ConnectivityReceiver(this.eventDispatcher);
                    // Network changes and airplane-mode toggles are both routed to the dispatcher
                    // through the receiver.
                    IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                    connectivityFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    context.registerReceiver(connectivityReceiver, connectivityFilter);
                }

                // resume is called before start on every qualifying consent publication.
                eventDispatcher.resume();
                eventDispatcher.start();
            } else {
                // When settings say track but isEnabled("track") is false, the dispatcher is not
                // started; empty message 2 goes to its tracking handler instead.
                eventDispatcher.trackingHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Rebuilds identity payloads, then posts message 0 with a no-op callback to the dispatcher
     * handler, the same message applyUserIdentities posts with the caller's callback.
     */
    public final void flushQueue() {
        identityProvider.preparePayloads();
        SDKCallback callback = m -> {
        };
        eventDispatcher.handler.sendMessage(eventDispatcher.handler.obtainMessage(0, callback));
    }

    public static Context toAppContext(Context ctx) {
        // Null stays null, so a missing context surfaces later through validateState.
        return ctx == null ? null : ctx.getApplicationContext();
    }

    // Throws when the SDK lacks a context or API key; returns true while collection is paused.
    public final boolean validateState() {
        if (context == null) {
            throw new SDKNotInitialized();
        }
        // The second test rejects whitespace-only keys: "  " passes isEmpty but trims to "". A
        // null key makes the first test true, so trim is never reached.
        if (TextUtils.isEmpty(options.apiKey) || TextUtils.isEmpty(options.apiKey.trim())) {
            throw new SDKNotInitialized("Initialize SDK with valid API key");
        }
        // Reads the static instance, so pauseCollection on the singleton pauses every guarded
        // call, whichever object it is made on.
        return !instance.initialized;
    }

    /**
     * Same flow as the init without a callback, except that repeat or concurrent calls get a
     * WARNING pair and failures an ERROR pair.
     */
    public static synchronized void init(CollectOptions options, SDKCallback callback) {
        try {
            // An instance that is already initialized answers WARNING without being rebuilt; a
            // paused one is rebuilt.
            if (instance != null && instance.initialized) {
                Logger.log("SDK already initialized");
                callback.run(CollectorUtils.createPair("WARNING", "SDK already initialized"));
                return;
            }

            if (initializing) {
                Logger.log("SDK initialization is in progress");
                callback.run(CollectorUtils.createPair("WARNING", "SDK initialization is in progress"));
                return;
            }
            initializing = true;

            try {
                synchronized (Collect.class) {
                    try {
                        instance = new Collect(options, callback);
                        if (!instance.loggingEnabled && instance.options.logging) {
                            Logger.enabled = true;
                            instance.loggingEnabled = true;
                        }
                        instance.initDependencies();
                    } catch (Exception e) {
                        callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
                        Logger.error(e.getMessage());
                    }
                }
                Logger.log("SDK initialized successfully");
            } finally {
                // Lowered in every case, so a failure does not block later init calls.
                initializing = false;
            }
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * No-callback overload: a paused SDK, a null map or an empty map returns after at most a log
     * line; otherwise the map goes to the dispatcher with a no-op callback.
     */
    public void setUserProperties(Map<String, Object> userProperties) {
        try {
            if (this.validateState()) return;
            if (userProperties == null || userProperties.isEmpty()) {
                Logger.log("No user properties");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendUserProperties(userProperties, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * A paused SDK, and a null or empty map, each produce a WARNING pair and nothing is sent;
     * other failures reach the callback as ERROR.
     */
    public void setUserProperties(Map<String, Object> userProperties, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (userProperties == null || userProperties.isEmpty()) {
                callback.run(CollectorUtils.createPair("WARNING", "User properties are empty"));
                Logger.log("No user properties");
                return;
            }
            eventDispatcher.sendUserProperties(userProperties, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Only the event name is checked; eventProperties may be null or empty and is passed through
     * unchanged.
     */
    public void setEventProperties(String eventName, Map<String, ?> eventProperties) {
        try {
            if (this.validateState()) return;
            if (StringUtils.isEmpty(eventName)) {
                Logger.log("empty event name");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendEvent(eventName, eventProperties, callback);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Same checks as the overload above, each rejection reported to the callback as a WARNING
     * pair.
     */
    public void setEventProperties(String eventName, Map<String, ?> eventProperties, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (StringUtils.isEmpty(eventName)) {
                callback.run(CollectorUtils.createPair("WARNING", "Event properties are empty"));
                Logger.log("empty event name");
                return;
            }
            eventDispatcher.sendEvent(eventName, eventProperties, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.log(e.getMessage());
        }
    }

    /**
     * Name-only event: sends null properties through the same sendEvent path.
     */
    public void setEventProperties(String eventName) {
        try {
            if (this.validateState()) return;
            if (StringUtils.isEmpty(eventName)) {
                Logger.log("Empty event name");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendEvent(eventName, null, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Name-only event with reporting; an empty name gives a WARNING and nothing is sent.
     */
    public void setEventProperties(String eventName, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (StringUtils.isEmpty(eventName)) {
                callback.run(CollectorUtils.createPair("WARNING", "Event name is empty"));
                Logger.log("Empty event name");
                return;
            }
            eventDispatcher.sendEvent(eventName, null, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Uses sendInstantEvent instead of sendEvent; the checks are identical, only the name is
     * validated.
     */
    public void setInstantEventProperties(String eventName, Map<String, Object> eventProperties) {
        try {
            if (this.validateState()) return;
            if (StringUtils.isEmpty(eventName)) {
                Logger.log("empty event name");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendInstantEvent(eventName, eventProperties, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Callback variant of the instant event; the dispatcher receives the caller's callback and
     * reports the outcome itself.
     */
    public void setInstantEventProperties(String eventName, Map<String, Object> eventProperties, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (StringUtils.isEmpty(eventName)) {
                callback.run(CollectorUtils.createPair("WARNING", "Event name is empty"));
                Logger.log("empty event name");
                return;
            }
            eventDispatcher.sendInstantEvent(eventName, eventProperties, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Instant event without properties; null is passed for the map.
     */
    public void setInstantEventProperties(String eventName) {
        try {
            if (this.validateState()) return;
            if (StringUtils.isEmpty(eventName)) {
                Logger.log("Empty event name");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendInstantEvent(eventName, null, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Instant event without properties, reporting a paused SDK or an empty name as WARNING.
     */
    public void setInstantEventProperties(String eventName, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (StringUtils.isEmpty(eventName)) {
                callback.run(CollectorUtils.createPair("WARNING", "Event name is empty"));
                Logger.log("Empty event name");
                return;
            }
            eventDispatcher.sendInstantEvent(eventName, null, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * A null or empty map is logged and dropped before reaching the dispatcher.
     */
    public void setPageProperties(Map<String, Object> pageProperties) {
        try {
            if (this.validateState()) return;
            if (pageProperties == null || pageProperties.isEmpty()) {
                Logger.log("Empty page Property");
                return;
            }
            SDKCallback callback = m -> {
            };
            eventDispatcher.sendPageProperties(pageProperties, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Same rules as above, with WARNING pairs for a paused SDK or empty page properties.
     */
    public void setPageProperties(Map<String, Object> pageProperties, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (pageProperties == null || pageProperties.isEmpty()) {
                callback.run(CollectorUtils.createPair("WARNING", "Page properties are empty"));
                Logger.log("Empty page Property");
                return;
            }
            eventDispatcher.sendPageProperties(pageProperties, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Rejects a paused SDK and null or empty maps, then runs the consent, hashing and
     * deduplication path in applyUserIdentities with a no-op callback.
     */
    public void setUserIdentities(Map<String, ?> userIdentities) {
        try {
            Objects.toString(userIdentities);
            if (this.validateState()) return;
            if (userIdentities == null || userIdentities.isEmpty()) {
                Logger.log("No user properties");
                return;
            }
            this.applyUserIdentities(userIdentities, m -> {});
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Callback variant; applyUserIdentities reports consent, duplicate and error outcomes itself.
     */
    public void setUserIdentities(Map<String, ?> userIdentities, SDKCallback callback) {
        try {
            Objects.toString(userIdentities);
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (userIdentities == null || userIdentities.isEmpty()) {
                callback.run(CollectorUtils.createPair("WARNING", "User Identities are empty"));
                Logger.log("No user properties");
                return;
            }
            this.applyUserIdentities(userIdentities, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Clears every stored identity through the identity provider; nothing is posted to the
     * dispatcher here.
     */
    public void unsetUserIdentities() {
        try {
            if (this.validateState()) return;
            identityProvider.clearAll();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * A null map throws on isEmpty, and the exception is caught and logged; an empty map returns
     * after logging.
     */
    public void setConsent(Map<String, Object> consetProperties) {
        try {
            if (this.validateState()) return;
            if (consetProperties.isEmpty()) {
                Logger.log("Consent data is empty");
                return;
            }
            Logger.log("SDK: setConsent " + consetProperties.toString());
            SDKCallback callback = m -> {
            };
            applyConsent(consetProperties, callback);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * A null map yields an ERROR pair through the catch below; an empty one yields a WARNING.
     */
    public void setConsent(Map<String, Object> consentProperties, SDKCallback callback) {
        try {
            if (this.validateState()) {
                callback.run(CollectorUtils.createPair("WARNING", "SDK not initialized"));
                return;
            }
            if (consentProperties.isEmpty()) {
                callback.run(CollectorUtils.createPair("WARNING", "Consent properties are empty"));
                Logger.log("Consent data is empty");
                return;
            }
            Logger.log("SDK: setConsent " + consentProperties.toString());
            applyConsent(consentProperties, callback);
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }

    /**
     * Resets the in-memory settings to a fresh ConsentSettings and deletes only "consent_data";
     * brand consent and consentMap stay as they are.
     */
    public void clearConsent() {
        try {
            if (this.validateState()) return;
            ConsentManager manager = consentManager;
            manager.settings = new ConsentSettings();
            // commit writes synchronously, so the key is gone from disk before this method
            // returns.
            PreferenceStore.storage.preferences.edit().remove("consent_data").commit();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Clears the shared flag on the static instance without validateState, so init must have run.
     * Guarded calls then return early until resumeCollection.
     */
    public void pauseCollection() {
        instance.initialized = false;
    }

    /**
     * Restores the flag, so guarded calls proceed again.
     */
    public void resumeCollection() {
        instance.initialized = true;
    }

    /**
     * Runs cb only when no consent is stored: at once with null if the ask has already been shown,
     * otherwise later through an "ask_consent" subscription. When consent is stored, cb is never
     * registered or run.
     */
    public void listenToAskForConsent(Action cb) {
        try {
            if (this.validateState()) return;

            ConsentManager manager = consentManager;
            Map<?, ?> savedConsent = new HashMap<>();
            String storedConsent = PreferenceStore.storage.getString("consent_data", null);
            if (storedConsent != null) {
                // The stored JSON is parsed with Gson into a map; "{}" gives an empty map and is
                // treated like no stored consent.
                savedConsent = (Map<?, ?>) CollectorUtils.getGson().fromJson(storedConsent, Map.class);
            }
            if (savedConsent.isEmpty()) {
                if (manager.askShown) {
                    cb.execute(null);
                } else {
                    manager.events.subscribe("ask_consent", cb);
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Forwards to the identity provider unless paused.
     */
    public void setZI(String partnerZI) {
        try {
            if (this.validateState()) return;
            identityProvider.setZI(partnerZI);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Returns null when paused or when the provider throws; otherwise the provider's value.
     */
    public String getZI() {
        try {
            if (this.validateState()) return null;
            return identityProvider.getZI();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return null;
    }

    /**
     * Forwards the reset to the identity provider unless paused.
     */
    public void resetZI() {
        try {
            if (this.validateState()) return;
            identityProvider.resetZI();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Stores the advertising ID through the identity provider unless paused; the value is passed
     * on unchecked.
     */
    public void setAdID(String adID) {
        try {
            if (this.validateState()) return;
            identityProvider.setAdID(adID);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Set the identities.
     *
     * @param identities the identities
     */
    public final void applyUserIdentities(Map<String, ?> identities, SDKCallback callback) {
        // Locks on this so the check for new identities and their storage happen as one step, and
        // two concurrent calls cannot both see the same identities as new.
        synchronized(this) {
        try {
            // Identities are accepted only when track consent is enabled; otherwise the caller
            // gets a WARNING and nothing is stored.
            if (!consentManager.isEnabled("track")) {
                callback.run(CollectorUtils.createPair("WARNING", "User Ids not set as consent not provided"));
                return;
            }
            HashMap<String, Object> userIdentities = prepareIdentities(identities);

            // Compares the prepared form, so with hashing on, the same raw values resubmitted
            // produce the same hashes and are reported as already set.
            if (!identityProvider.checkIfIdentitiesAreNew(userIdentities)) {
                callback.run(CollectorUtils.createPair("WARNING", "User Ids already set"));
                return;
            }

            // The label recorded in the shared session state depends on whether a user session is
            // already valid, and it is written before the dispatcher is asked to send.
            boolean hasSession = identityProvider.isUserSessionValid();
            this.sessionState.lastAction = hasSession ? "updateUserIdentities" : "setUserIdentities";

            identityProvider.setIdentities(userIdentities);
            // Posts message 0 carrying the caller's callback, so the dispatcher reports the send
            // outcome rather than this method.
            eventDispatcher.handler.sendMessage(eventDispatcher.handler.obtainMessage(0, callback));
        } catch (Exception e) {
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
        }
    }

    /**
     * Chooses among three modes from options: identities already hashed are regrouped, raw
     * identities are hashed when hashIdentities is set, otherwise filterIdentity decides what
     * remains. In the two hand-built modes null values are dropped.
     */
    public final HashMap prepareIdentities(Map<String, ?> userIds) {
        HashMap<String, Object> payload;
        Logger.log("areIdentitiesHashed: " + this.options.areIdentitiesHashed + " hashIdentities: " + this.options.hashIdentities);
        if (this.options.areIdentitiesHashed) {
            payload = new HashMap<>();

            for (Map.Entry<String, ?> entry : userIds.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Looks up the key's id and hash type; keys without an entry are copied as-is
                // unless listed in IGNORED_KEYS.
                Map<String, Object> identityMap = (Map<String, Object>) IdentityFields.IDENTITY_MAP.get(key);
                if (value == null) {
                    continue;
                }

                // An empty-string value skips grouping even for a mapped key, so "" is copied
                // under its original key.
                if (identityMap == null || value.equals("")) {
                    if (!IdentityFields.IGNORED_KEYS.contains(key)) {
                        payload.put(key, value);
                    }
                } else {
                    // Already-hashed values are grouped under their identity id, keyed by hash type
                    Map<String, Object> mappedData = new HashMap<>();
                    // Merges into an existing group so several hash types share one id: two keys
                    // mapped to the same id with types t1 and t2 yield {id: {t1: v1, t2: v2}}. Two
                    // keys with the same id and type leave whichever the HashMap iterates last.
                    if (payload.get(identityMap.get("id")) != null) {
                        mappedData = (Map<String, Object>) payload.get(identityMap.get("id"));
                    }
                    mappedData.put((String) identityMap.get("type"), value);
                    payload.put((String) identityMap.get("id"), mappedData);
                }
            }
        } else {
            if (this.options.hashIdentities) {
                // Values are normalized through CollectorUtils before hashing, so the digests are
                // computed from the normalized form.
                userIds = CollectorUtils.normalizeIdentity(userIds);
                payload = new HashMap<>();

                for (Map.Entry<String, ?> entry : userIds.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value != null) {
                        Map<String, Object> hashedValues = null;

                        // Sensitive keys are checked first, so a key in both sets gets the
                        // six-digest form. A non-String value throws ClassCastException, which
                        // applyUserIdentities turns into an ERROR callback.
                        if (IdentityFields.SENSITIVE_KEYS.contains(key)) {
                            String stringValue = (String) value;
                            hashedValues = new HashMap<>();
                            // Six digests: MD5, SHA-1 and SHA-256, each of the lower-cased and of
                            // the upper-cased value.
                            hashedValues.put("md5_lowercase", CollectorUtils.hashWithAlgorithm(stringValue.toLowerCase(), "MD5"));
                            hashedValues.put("md5_uppercase", CollectorUtils.hashWithAlgorithm(stringValue.toUpperCase(), "MD5"));
                            hashedValues.put("sha1_lowercase", CollectorUtils.hashWithAlgorithm(stringValue.toLowerCase(), "SHA-1"));
                            hashedValues.put("sha1_uppercase", CollectorUtils.hashWithAlgorithm(stringValue.toUpperCase(), "SHA-1"));
                            hashedValues.put("sha256_lowercase", CollectorUtils.hashWithAlgorithm(stringValue.toLowerCase(), "SHA-256"));
                            hashedValues.put("sha256_uppercase", CollectorUtils.hashWithAlgorithm(stringValue.toUpperCase(), "SHA-256"));
                        } else if (IdentityFields.HASHABLE_KEYS.contains(key)) {
                            String stringValue = (String) value;
                            hashedValues = new HashMap<>();
                            // Three digests: MD5 of the lower-cased value, but SHA-1 and SHA-256
                            // of the value with its case unchanged.
                            hashedValues.put("md5", CollectorUtils.hashWithAlgorithm(stringValue.toLowerCase(), "MD5"));
                            hashedValues.put("sha1", CollectorUtils.hashWithAlgorithm(stringValue, "SHA-1"));
                            hashedValues.put("sha256", CollectorUtils.hashWithAlgorithm(stringValue, "SHA-256"));
                        }

                        if (hashedValues != null) {
                            payload.put(key, hashedValues);
                        } else {
                            // Keys in neither set are copied unhashed.
                            payload.put(key, value);
                        }
                    }
                }
            } else {
                payload = CollectorUtils.filterIdentity(userIds);
            }
        }

        return payload;
    }

    /**
     * Splits consent into supported and brand entries, stores what changed and reports the outcome.
     */
    public final void applyConsent(Map<String, Object> consent, SDKCallback callback) {
        try {
            // Keys in CONSENT_KEYS are supported categories; every other key counts as brand
            // consent. For {track: true, other: 1}, where "track" is a consent key read below and
            // "other" is assumed not to be, supported = {track: true} and brand = {other: 1}.
            HashMap<String, Object> supportedConsents = new HashMap<>();
            HashMap<String, Object> brandConsents = new HashMap<>();

            for (Map.Entry<String, Object> entry : consent.entrySet()) {
                String key = entry.getKey();

                if (ConsentCategories.CONSENT_KEYS.contains(key)) {
                    supportedConsents.put(key, entry.getValue());
                } else {
                    brandConsents.put(key, entry.getValue());
                }
            }

            // Supported categories are processed only when useConsent is on and checkForCMP is
            // off; otherwise only brand entries are stored and supported entries are dropped.
            boolean okForCMP = this.options.useConsent && !this.options.checkForCMP;
            if (!okForCMP) {
                // Brand consent is persisted only when non-empty and different from the current
                // map; empty message 6 goes to the dispatcher only when settings.track is true.
                if (!brandConsents.isEmpty() && !brandConsents.equals(consentManager.brandConsent)) {
                    consentManager.brandConsent = brandConsents;
                    PreferenceStore.storage.preferences.edit()
                            .putString("brand_consent_data", CollectorUtils.getGson().toJson(brandConsents)).commit();
                    callback.run(CollectorUtils.createPair("SUCCESS", "Consent updated successfully"));
                    Boolean trackEnabled = consentManager.settings.track;
                    if (trackEnabled != null && trackEnabled) {
                        eventDispatcher.handler.sendEmptyMessage(6);
                    }
                } else {
                    callback.run(CollectorUtils.createPair("WARNING", "Consent properties not changed or empty"));
                }
                return;
            }

            // With no brand entries, supported consent replaces consentMap and on_consent_persist
            // is published without a change check, so this branch always reports SUCCESS.
            if (brandConsents.isEmpty()) {
                consentManager.consentMap = supportedConsents;
                consentManager.events.publish("on_consent_persist", ConsentManager.fromMap(supportedConsents, new ConsentSettings()));
                callback.run(CollectorUtils.createPair("SUCCESS", "Consent updated successfully"));
                return;
            }

            // Only brand entries: stored and reported only when they differ from the current map.
            if (supportedConsents.isEmpty()) {
                if (!brandConsents.equals(consentManager.brandConsent)) {
                    consentManager.brandConsent = brandConsents;
                    PreferenceStore.storage.preferences.edit()
                            .putString("brand_consent_data", CollectorUtils.getGson().toJson(brandConsents)).commit();
                    callback.run(CollectorUtils.createPair("SUCCESS", "Brand consent updated successfully"));
                    Boolean trackEnabled = consentManager.settings.track;
                    if (trackEnabled != null && trackEnabled) {
                        eventDispatcher.handler.sendEmptyMessage(6);
                    }
                } else {
                    callback.run(CollectorUtils.createPair("WARNING", "Consent properties not changed"));
                }
                return;
            }

            boolean consentChanged;
            // Mixed input: changed brand consent is persisted first. If tracking is on and
            // track/identify match the incoming values, the call reports SUCCESS, posts message 6
            // and stops; otherwise it falls through to the comparison below.
            if (!brandConsents.equals(consentManager.brandConsent)) {
                consentManager.brandConsent = brandConsents;
                PreferenceStore.storage.preferences.edit()
                        .putString("brand_consent_data", CollectorUtils.getGson().toJson(brandConsents)).commit();
                Boolean trackEnabled = consentManager.settings.track;
                if (trackEnabled != null && trackEnabled) {
                    // A difference in either the track or the identify value counts as a change.
                    consentChanged = consentManager.settings.trackConsent != supportedConsents.get("track") || consentManager.settings.identifyConsent != supportedConsents.get("identify");
                    if (!consentChanged) {
                        callback.run(CollectorUtils.createPair("SUCCESS", "Consent updated successfully"));
                        eventDispatcher.handler.sendEmptyMessage(6);
                        return;
                    }
                }
            }

            // Reached when brand consent was unchanged, tracking is off, or supported values
            // differ. A change reports SUCCESS before consentMap is replaced and
            // on_consent_persist is published.
            consentChanged = consentManager.settings.trackConsent != supportedConsents.get("track") || consentManager.settings.identifyConsent != supportedConsents.get("identify");
            if (consentChanged) {
                callback.run(CollectorUtils.createPair("SUCCESS", "Consent updated successfully"));
                consentManager.consentMap = supportedConsents;
                consentManager.events.publish("on_consent_persist", ConsentManager.fromMap(supportedConsents, new ConsentSettings()));
            } else {
                callback.run(CollectorUtils.createPair("WARNING", "Consent properties not changed"));
            }
        } catch (Exception e) {
            // Any exception, such as a null consent map, reaches the caller as an ERROR pair and
            // is logged.
            callback.run(CollectorUtils.createPair("ERROR", e.getMessage()));
            Logger.error(e.getMessage());
        }
    }
}
