/*
 * Holds the key/value context the app receives at start-up and serves typed lookups on it.
 * setInitialContext splits the incoming map. String values go to initialContext and every other
 * non-null value goes to initialObject, with nested maps copied. Each value is also mirrored in
 * StateService under the path initialContext/key. After a non-null map it passes the OAuth values
 * to OAuthHelper, hands identity data to the Koin bridge and sets initDone. Getters read String
 * entries through getUrl/getString and other types through getObject/getBoolean, and the URL
 * templates get their ${...} placeholders replaced on each call.
 */
package de.dravirix.app.services;

import android.os.Build;

import dagger.Lazy;

import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.core.oauth.OAuthHelper;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.koin.java.KoinJavaComponent;

import static de.dravirix.app.utils.StringUtil.isEmpty;
import static de.dravirix.app.utils.StringUtil.isNotEmpty;
import static de.dravirix.app.utils.Type.asLong;
import static de.dravirix.app.utils.Type.asMap;
import static java.util.Arrays.asList;

@Singleton
public class ContextService {
    private static final String TAG = ContextService.class.getSimpleName();

    private static final String QUEUEIT_URL = "TODo";

    /**
     * Holds String-valued context entries by key. setInitialContext skips null values before
     * putting, since a ConcurrentHashMap rejects null.
     */
    private final Map<String, String> initialContext = new ConcurrentHashMap<>();
    /**
     * Holds the non-String context values read through getObject, getBoolean and the typed
     * getters; numeric entries are read back as Double by those getters.
     */
    private final Map<String, Object> initialObject = new ConcurrentHashMap<>();

    // URLs
    public static final String CDN_ENABLED = "cdnEnabled";
    public static final String CDN_TOKEN_VALIDITY = "cdnTokenValidity";
    public static final String CDN_SUB_CUSTOMER_ID = "cdnSubDomain";
    public static final String QUEUEIT_WAITINGROOMDOMAIN = "waitingRoomDomain";
    public static final String QUEUEIT_PATHPREFIX = "queuePathPrefix";
    public static final String HOME = "home";
    public static final String BASKET = "basket";
    public static final String TAN_REQUEST_URL = "passCreateTanUrl";
    public static final String TAN_VALIDATE_URL = "passValidateTanUrl";
    public static final String BASKET_OK_URL = "basketOk";
    public static final String UPS_PROFILE_ID = "upsProfileId";

    public static final String MACROS = "macros";
    public static final String CRM = "crm";
    public static final String ATTACH_USER_TO_UPS_PROFILE = "userAttach";
    public static final String MENU = "menu";
    public static final String TEXT_RESOURCES = "textResources";
    public static final String AKAMAI_PROTECTION = "detection";
    public static final String MEDIA_STATUS = "mediaStatus";
    public static final String OFF_LINE_ORDERS = "offlineOrders";
    public static final String USERLOGOUT = "userLogout";
    public static final String INAPPLINK_URL = "inAppLink";
    public static final String BASE_TRACKING = "baseTracking";
    public static final String PAGELOGIN = "pageLogin";
    public static final String PUSH_REGISTER = "pushRegister";
    public static final String PUSH_REGISTER_BODY = "pushRegisterBody";
    public static final String PUSH_UNREGISTER = "pushUnregister";
    public static final String PUSH_UNREGISTER_BODY = "pushUnregisterBody";
    public static final String SEND_CURRENT_LOCATION = "send_current_location";
    public static final String NEWS_LIST_BASE_URL = "pageNews";
    public static final String NEWS_ENTRY_BASE_URL = "varNewsDetailUX";
    public static final String PROMO_PAGE_BASE_URL = "varCampaignPromoUX";
    public static final String EVENT_BASE_URL = "varDetailBMainUX";
    public static final String AUTOCOMPLETE_URL = "autoComplete";
    public static final String EVENT_SERIES_BASE_URL = "varDetailASerieUX";
    public static final String EVENT_SERIES_PROMO_BASE_URL = "varDetailASeriePromoOnlyUX";
    public static final String COMBO_TABS_HOME_URL = "comboTabsHome";
    public static final String BOTTOM_HOME = "homeBottomNavUrl";
    public static final String VENUE_HOME_URL = "varVenueHomeUX";
    public static final String ARTIST_HOME_URL = "varArtistHomeUX";
    public static final String EVENT_B_INFO_URL = "varEventBInfoUX";
    public static final String EVENT_INFO_URL = "varEventInfoUX";
    public static final String DEVICE_DATE_CREATE = "deviceDateCreate";
    public static final String OAUTH_DISCOVERY_URL = "keycloakDiscoveryUrl";
    public static final String OAUTH_CLIENT_NAME = "keycloakClientName";
    public static final String OAUTH_PREFERED_PROVIDER = "keycloakPreferedSSOProvider";
    public static final String DEVICE_STATUS_URL = "deviceStatus";
    public static final String IS_TICKET_WEBVIEW = "isTicketWebView";
    public static final String SCAN_VISITOR_SEAT = "visitorSeatInfo";
    public static final String SCAN_VISITOR_DATA = "visitorData";
    public static final String LOG_ENDPOINT = "logEndpoint";
    public static final String LOG_THRESHOLD = "logThreshold";
    public static final String AUTOCOMPLETE_DELAY = "autoCompleteDelay";
    public static final String SEASON_CAMPAIGN_BASE_URL = "varSeasonCampaignUX";
    public static final String PUSH_ACTIVATION_HOURS = "pushActivationHours";
    public static final String INIT_CRM_CONTEXT = "initCrmContext";
    public static final String MOA_IDENTITY_ID = "moaIdentityId";

    public static final String CONSENT_REQUIRED = "consentRequired";
    public static final String CONSENT_SPLIT_TEST_B = "consentSplitTestB";
    public static final String CONSENT_URL = "consentUrl";

    /**
     * First path segment under which setInitialContext mirrors each value in StateService, e.g.
     * key home is stored at [initialContext, home].
     */
    private static final String STATE_KEY = "initialContext";

    /**
     * The hash lives in initialContext beside the server entries, so a context entry named
     * macroHash also sets the origin hash.
     */
    public static final String MACRO_HASH = "macroHash";
    public static final String NEW_MACRO_HASH = "NewMacroHash";

    /**
     * Set only after a non-null context map has been processed; clearInitContextAndState does not
     * reset it.
     */
    private boolean initDone = false;
    private boolean isOffLineState = false;

    @Inject
    StateService stateService;

    /**
     * Resolved on the first get(), so the bridge is only obtained once storeEvsatecInitContextData
     * needs it.
     */
    @Inject
    Lazy<DaggerKoinBridgeImpl> daggerKoinBridge;

    /**
     * Member injection runs inside the constructor, so stateService and daggerKoinBridge are set
     * as soon as the constructor returns.
     */
    public ContextService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Übernimmt die Context-Werte: String-Werte landen in initialContext,
     * alle anderen Werte in initialObject. Jeder Wert wird zusätzlich
     * unter STATE_KEY im State abgelegt.
     *
     * @param context : Json-Objekt mit ContextValues , die ist ein List von Context-Keys
     */
    public void setInitialContext(final Object context) {
        // When asMap returns null, the else branch only logs a warning and leaves initDone and
        // both maps unchanged.
        final Map<String, Object> initContextMap = asMap(context);
        if (initContextMap != null) {
            for (Map.Entry<String, Object> entry : initContextMap.entrySet()) {
                // Null values are skipped entirely, so an earlier value under the same key stays
                // in place.
                if (entry.getValue() != null) {
                    if (entry.getValue() instanceof String) {
                        initialContext.put(entry.getKey(), entry.getValue().toString());

                        stateService.update(asList(STATE_KEY, entry.getKey()), entry.getValue().toString());
                    } else if (entry.getValue() instanceof Map) {
                        // putAll makes a shallow copy, so later additions to the caller's nested
                        // map do not reach initialObject or the state.
                        Map<String, Object> map = new HashMap<>();
                        map.putAll(asMap(entry.getValue()));
                        initialObject.put(entry.getKey(), map);

                        stateService.update(asList(STATE_KEY, entry.getKey()), map);
                    } else {
                        Object obj = entry.getValue();
                        initialObject.put(entry.getKey(), obj);

                        stateService.update(asList(STATE_KEY, entry.getKey()), obj);
                    }
                }
            }

            // Both steps run after the loop because they read the freshly stored keycloak and
            // identity keys from the maps.
            storeKeycloakValues();
            storeEvsatecInitContextData();
            initDone = true;
        } else {
            Log.w(TAG, "initContextMap is null");
        }
    }

    private void storeKeycloakValues() {
        // OAuthHelper comes from Koin, not Dagger; each of the two values is passed on only when
        // its key is present as a String entry.
        OAuthHelper oAuthHelper = KoinJavaComponent.get(OAuthHelper.class);

        String discoveryUrl = initialContext.get(OAUTH_DISCOVERY_URL);
        if (discoveryUrl != null)
            oAuthHelper.savOAuthDiscoveryUrl(discoveryUrl);

        String clientName = initialContext.get(OAUTH_CLIENT_NAME);
        if (clientName != null)
            oAuthHelper.saveOAuthClientName(clientName);
    }

    public void clearInitContextAndState() {
        // Clears the state store and its publish subjects before the local maps; initDone and the
        // offline flag keep their values.
        stateService.clear();

        stateService.clearAllPublishSubject();
        initialContext.clear();
        initialObject.clear();
    }

    public boolean isInitDone() {
        return initDone;
    }

    public String getUrl(String key) {
        return initialContext.get(key);
    }

    public String getOriginMacroHash() {
        return initialContext.get(MACRO_HASH);
    }

    /**
     * Null or empty hashes are ignored, so the previous value stays.
     */
    public void setOriginMacroHash(String origin) {
        if (!isEmpty(origin)) {
            initialContext.put(MACRO_HASH, origin);
        }
    }

    public void setNewMacroHash(String origin) {
        if (!isEmpty(origin)) {
            initialContext.put(NEW_MACRO_HASH, origin);
        }
    }

    /**
     * With no origin hash it returns true; with an origin but no new hash, false; otherwise true
     * only when they differ, e.g. origin abc and new abd gives true.
     */
    public boolean need2UpdateMacro() {
        String originMacroHash = getOriginMacroHash();
        String newMacroHash = getNewMacroHash();

        if (isEmpty(originMacroHash)) {
            Log.w(TAG, "originMacroHash is empty");
            return true;
        } else if (isEmpty(newMacroHash)) {
            return false;
        } else {
            return !originMacroHash.equals(newMacroHash);
        }
    }

    public String getNewMacroHash() {
        return initialContext.get(NEW_MACRO_HASH);
    }

    /**
     * The entry must be a Double. For example, 48.0 gives 48 × 3,600,000 = 172,800,000 ms, and 1.5
     * is first truncated to 1 hour. A value of any other type throws in the cast, which the catch
     * turns into one hour.
     */
    public long getPushActivationHoursInMillis() {
        try {
            if (initialObject.get(PUSH_ACTIVATION_HOURS) == null) {
                return 2592000000L; // 30 days
            }

            Double val = (Double) initialObject.get(PUSH_ACTIVATION_HOURS);

            // Zero is only logged; the method still returns 0 ms.
            if (val == 0) {
                Log.w(TAG, "pushActivationHours is 0");
            }

            return val.longValue() * 3600000L; // hours to millis
        } catch (Exception e) {
            Log.e(TAG, "getPushActivationHours '" + initialObject.get(PUSH_ACTIVATION_HOURS) + "'", e);
            return 3600000L; // One hour
        }
    }

    /**
     * Returns null both for a missing key and for a value of another type, since the
     * ClassCastException from cast is caught and logged.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        try {
            Object obj = initialObject.get(key);
            if (obj == null) {
                return null;
            }

            return clazz.cast(obj);
        } catch (Exception e) {
            Log.w(TAG, "getObject key=" + key, e);
            return null;
        }
    }

    /**
     * A missing or non-Boolean value reads as false.
     */
    public boolean getBoolean(String key) {
        try {
            Object obj = initialObject.get(key);
            if (obj == null) {
                return false;
            }

            return Boolean.class.cast(obj);
        } catch (Exception e) {
            Log.w(TAG, "getBoolean key=" + key, e);
            return false;
        }
    }

    /**
     * Same lookup as getUrl; a non-String value under the key is not in this map, so the result is
     * null.
     */
    public String getString(String key) {
        return initialContext.get(key);
    }

    public boolean isOffLineState() {
        return isOffLineState;
    }

    public void setOffLineState(final boolean isOffLineState) {
        this.isOffLineState = isOffLineState;
    }

    public boolean isConsentRequired() {
        return getBoolean(CONSENT_REQUIRED);
    }

    public boolean isConsentSplitTestB() {
        return getBoolean(CONSENT_SPLIT_TEST_B);
    }

    public boolean isTicketWebView() {
        return getBoolean(IS_TICKET_WEBVIEW);
    }

    public String getConsentUrl() {
        return getUrl(CONSENT_URL);
    }


    public String getCdnSubCustomerId() {
        return getUrl(CDN_SUB_CUSTOMER_ID);
    }

    public void setCdnSubCustomerId(String customerId) {
        initialContext.put(CDN_SUB_CUSTOMER_ID, customerId);
    }

    public boolean isNotCdnEnabled() {
        return !isCdnEnabled();
    }

    public boolean isCdnEnabled() {
        return getBoolean(CDN_ENABLED);
    }

    public String getQueueItWaitingRoomDomain() {
        return getUrl(QUEUEIT_WAITINGROOMDOMAIN);
    }

    public String getQueueItPathPrefix() {
        return getUrl(QUEUEIT_PATHPREFIX);
    }

    /**
     * A missing or non-Double value gives null, because getObject already swallows the failed
     * cast; only a present Double reaches asLong.
     */
    public Long getTokenValiditySec() {
        Double val = null;
        try {
            val = getObject(ContextService.CDN_TOKEN_VALIDITY, Double.class);
            if (val == null) {
                return null;
            }

            return asLong(val);
        } catch (Exception e) {
            Log.e(TAG, "getTokenValiditySec '" + val + "'", e);
            return null;
        }
    }

    public String getQueueIiURL() {
        return initialContext.get("TODo");
    }

    public String getHomeUrl() {
        return getUrl(HOME);
    }

    public String getBottomHome() {
        return getUrl(BOTTOM_HOME);
    }

    /**
     * Bottom navigation is on exactly when the homeBottomNavUrl entry is non-empty.
     */
    public boolean isBottomNavigation() {
        return isNotEmpty(this.getBottomHome());
    }

    public String getUserAttachUrl() {
        return initialContext.get(ATTACH_USER_TO_UPS_PROFILE);
    }

    public String getTanRequestUrl() {
        return initialContext.get(TAN_REQUEST_URL);
    }

    public String getTanValidateUrl() {
        return initialContext.get(TAN_VALIDATE_URL);
    }

    public String getBasketOkUrl() {
        return initialContext.get(BASKET_OK_URL);
    }

    public String getStatus() {
        return "ContextService Status : isInitDone :" + this.isInitDone() + ", initContext size :" + initialContext.size();
    }

    /**
     * Replaces the placeholders literally, e.g. template /${lang}/venue/${venueGroupId} with de
     * and 7 gives /de/venue/7. The method returns null when the template is absent. lang and
     * venueGroupId must be non-null when a template exists, since String.replace throws on a null
     * replacement.
     */
    public String getVenueHomeUrl(String lang, String venueGroupId) {
        String venueHomeURL = getUrl(VENUE_HOME_URL);
        if (venueHomeURL != null) {
            return venueHomeURL.replace("${lang}", lang)
                    .replace("${venueGroupId}", venueGroupId);
        }
        return null;
    }

    public String getArtistHomeUrl(String lang, String artistId) {
        String artistHomeURL = getUrl(ARTIST_HOME_URL);
        if (artistHomeURL != null) {
            return artistHomeURL.replace("${lang}", lang)
                    .replace("${artistId}", artistId);
        }
        return null;
    }

    /**
     * Package-private; the same literal replacement, with ${eventSeriesId} as the second
     * placeholder.
     */
    String getEventBInfoUrl(String lang, String eventSeriesId) {
        String eventBInfoURL = getUrl(EVENT_B_INFO_URL);
        if (eventBInfoURL != null) {
            return eventBInfoURL.replace("${lang}", lang)
                    .replace("${eventSeriesId}", eventSeriesId);
        }
        return null;
    }

    /**
     * Uses the same placeholder names as getEventBInfoUrl but reads the varEventInfoUX template.
     */
    String getEventInfoUrl(String lang, String eventSeriesId) {
        String eventInfoURL = getUrl(EVENT_INFO_URL);
        if (eventInfoURL != null) {
            return eventInfoURL.replace("${lang}", lang)
                    .replace("${eventSeriesId}", eventSeriesId);
        }
        return null;
    }

    /**
     * Keeps only protocol and authority (host plus any port and user info), dropping path, query
     * and fragment. A missing entry or an unparseable URL lands in the catch and yields null.
     */
    public String getBaseBasketWebUrl() {
        try {
            URL url = new URL(getUrl(BASKET));

            return url.getProtocol() + "://" + url.getAuthority();
        } catch (Exception e) {
            Log.e(TAG, "Error while trying to parse basket web url", e);
            return null;
        }
    }

    /**
     * Built on every call rather than read from the context. It joins the loader's base URL, the
     * OS release, a fixed 113 segment and the stored device ID.
     */
    public String getPollSequenceUrl() {
        return AbstractLoader.getBaseUrl() + "/biz-war/deviceUX/Android/" + Build.VERSION.RELEASE
                + "/113/"
                + Injector.INSTANCE.getApplicationComponent().databaseService().getDeviceId() + "/pollSequence";
    }

    /**
     * Unchecked cast: the list's elements are not verified to be Strings.
     */
    public List<String> getAkamaiProtectionList() {
        return getObject(ContextService.AKAMAI_PROTECTION, List.class);
    }

    /**
     * Returns null for an empty or unknown feature name and otherwise a fixed or computed answer.
     * Only GoogleWallet queries a service, and a failure there reads as false.
     */
    public Boolean hasFeature(String feature, String country) {
        if (isEmpty(feature)) {
            return null;
        }

        switch (feature) {
            case "AppleWallet":
                return false;

            case "GoogleWallet":
                try {
                    return Injector.INSTANCE.getApplicationComponent().getGoogleWalletService().hasWalletApi();
                } catch (Exception e) {
                    Log.e(TAG, "get Google Wallet Service", e);
                    return false;
                }
            case "offlineCheckin":
                return false;
            case "ConsentRejectAll":
                // country is matched exactly and case-sensitively against the listed codes; null
                // or a lowercase code gives false.
                return Arrays.asList("GB", "PL", "AT", "IT", "FI", "DK", "CA", "US").contains(country);
            default:
                return null;
        }
    }

    /**
     * Null or empty IDs are logged but not forwarded; this path uses the bridge from the
     * application component instead of the injected lazy field.
     */
    public void storeUpsProfileId(String upsProfileId) {
        Log.d(TAG, "storeUpsProfileId called with id: " + upsProfileId);
        if (isNotEmpty(upsProfileId)) {
            Injector.INSTANCE.getApplicationComponent().getDaggerKoinBridgeImpl().storeUpsProfileId(upsProfileId);
        }
    }

    /**
     * Either argument may be null and is then taken from the context: moaIdentityId from a numeric
     * entry truncated to long, deviceDateCreate from the String entries. E.g. (null, null) with
     * only moaIdentityId 42.0 in the context passes 42 and null to the bridge.
     */
    public void storeEvsatecInitContextData(Long moaIdentityId, String deviceDateCreate) {
        //fill from behind if parameter is not set
        if (moaIdentityId == null) {
            Object moaIdentityIdObject = initialObject.get(ContextService.MOA_IDENTITY_ID);
            if (moaIdentityIdObject instanceof Number) {
                moaIdentityId = ((Number) moaIdentityIdObject).longValue();
            }
        }

        if (deviceDateCreate == null) {
            deviceDateCreate = getString(ContextService.DEVICE_DATE_CREATE);
        }

        //at least one value must be set
        if (moaIdentityId == null && !isNotEmpty(deviceDateCreate)) {
            return;
        }

        daggerKoinBridge.get().storeEvsatecInitContextData(moaIdentityId, deviceDateCreate);
    }

    /**
     * Called from setInitialContext, so both values come entirely from the context.
     */
    private void storeEvsatecInitContextData() {
        storeEvsatecInitContextData(null, null);
    }

    /**
     * Prints both maps in full, including every context value.
     */
    @Override
    public String toString() {
        return "ContextService{" +
                "initDone=" + initDone +
                ", initialContext=" + initialContext +
                ", initialObject=" + initialObject +
                ", isOffLineState=" + isOffLineState +
                ", stateService=" + stateService +
                '}';
    }

}
