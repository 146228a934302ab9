/*
 * Base for the loader classes. It keeps the backend base url in a static volatile field shared by
 * every loader and resolves relative paths against it. It also gives subclasses helpers for
 * building and sending requests. configure should run once with an app context before loaders
 * build urls; otherwise the default base url and the plain user agent stay in effect. Services are
 * injected as Lazy handles, so none is created until a helper first needs it.
 */
package de.dravirix.app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;

import com.akamai.botman.CYFMonitor;
import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import dagger.Lazy;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.SectionDeserializer;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the loaders share: the backend base url (one setting for every loader), the HTTP client,
 * request tags, the Akamai and A/B-test headers, the retry wait times and the section JSON reader.
 */
public abstract class AbstractLoader {

    private static final String TAG = "AbstractLoader";

    /** Manifest meta-data that points the app at its backend (e.g. a local server in a run). */
    public static final String META_BACKEND_BASE_URL = "de.dravirix.app.BACKEND_BASE_URL";
    /** System property that overrides the manifest setting (runs and tests). */
    public static final String PROPERTY_BACKEND_BASE_URL = "dravirix.backend.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://api.ticketing.example";

    static final String AKAMAI_SENSOR_HEADER = "X-acf-sensor-data";
    static final String AKAMAI_REFERENCE_HEADER = "Akamai-Reference";
    static final String AB_TESTING_HEADER = "X-AB-Tests";

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * configure replaces this with a form that includes the app's version name. It keeps this
     * value if configure fails before that step.
     */
    public static String userAgent = "DravirixApp Android " + Build.VERSION.RELEASE;

    /**
     * Volatile, so a url set by configure on one thread is seen by loaders running on others.
     */
    private static volatile String baseUrl = DEFAULT_BASE_URL;

    /**
     * One generator shared by all loaders and used only for retry waits.
     */
    private static final Random RANDOM = new Random();

    @Inject
    Lazy<OAuthService> lazyOAuthService;
    @Inject
    StateService stateService;
    @Inject
    AssetManager assetManager;
    @Inject
    Lazy<CookieService> cookieService;
    @Inject
    Lazy<L10NService> lazyL10NService;
    @Inject
    Lazy<OkHttpClient> lazyClient;
    @Inject
    Lazy<ABTestingService> lazyAbTestingService;
    @Inject
    Lazy<ContextService> lazyContextService;

    /**
     * Reads the backend base url (system property, else manifest meta-data) and the user agent
     * from the app.
     */
    public static void configure(Context context) {
        try {
            // Any failure in these calls lands in the catch and is logged. Whatever was set before
            // the failure stays set.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The system property wins; the manifest value is read only when the property is null
            // or empty.
            String url = System.getProperty(PROPERTY_BACKEND_BASE_URL);
            if (StringUtil.isEmpty(url) && metaData != null) {
                url = metaData.getString(META_BACKEND_BASE_URL);
            }
            // An empty result leaves the base url as it was.
            if (StringUtil.isNotEmpty(url)) {
                setBaseUrl(url);
            }
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            userAgent = "DravirixApp/" + version + " Android " + Build.VERSION.RELEASE;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.w(TAG, "configure", e);
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        // Drops a single trailing slash so that paths starting with "/" join cleanly; for example,
        // a value ending "api/" becomes one ending "api". A null url throws.
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** A path ("/...") on the backend; other urls (absolute, "assets:", "internal:") stay. */
    public static String absoluteBackendUrl(String path) {
        // For example, "/sections" becomes the base url plus "/sections". A null or any string not
        // starting with "/" comes back unchanged.
        return path != null && path.startsWith("/") ? baseUrl + path : path;
    }

    public static Gson createSectionGson() {
        // Builds a new Gson on each call, with SectionDeserializer handling every Section it
        // reads.
        return new GsonBuilder().registerTypeAdapter(Section.class, new SectionDeserializer()).create();
    }

    protected OkHttpClient getOkHttpClient() {
        return lazyClient.get();
    }

    protected CookieService getCookieService() {
        return cookieService.get();
    }

    /** Cancels the running or queued request for the same url and returns the tag for the new one. */
    protected String createTagAndCancel(String url) {
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            // Matches only requests whose tag was set to the url string itself.
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // The url doubles as the tag. The caller sets it on the new request so that a later call
        // of this method can find and cancel it.
        return url;
    }

    /** Urls that the init context names for bot protection get the Akamai sensor data. */
    protected void checkAndAddAkamaiProtectionHeader(Request.Builder builder, String url) {
        try {
            List<String> protectedUrls = lazyContextService.get().getAkamaiProtectionList();
            // Without a list or a url, no header is added.
            if (protectedUrls == null || url == null) {
                return;
            }
            for (String part : protectedUrls) {
                // Uses a substring match. The first non-empty entry found in the url adds one
                // header and ends the scan, so several matches still give a single header.
                if (StringUtil.isNotEmpty(part) && url.contains(part)) {
                    builder.addHeader(AKAMAI_SENSOR_HEADER, CYFMonitor.getSensorData());
                    return;
                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure is logged, and the request goes out without the header.
            Log.w(TAG, "Akamai header " + url, e);
        }
    }

    protected void addABTestingHeader(Request.Builder builder) {
        try {
            String header = lazyAbTestingService.get().getHeaderJson();
            // A null or empty header JSON adds nothing.
            if (StringUtil.isNotEmpty(header)) {
                builder.addHeader(AB_TESTING_HEADER, header);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "A/B header", e);
        }
    }

    protected String getAkamaiReferenceFromHeader(Response response) {
        // Null when there is no response or the header is absent.
        return response == null ? null : response.header(AKAMAI_REFERENCE_HEADER);
    }

    protected void logAkamaiBlockException(int httpCode, String url, String message, String reference) {
        Map<String, String> values = new HashMap<>();
        values.put("http_code", String.valueOf(httpCode));
        // String.valueOf turns a null url or reference into the text "null", so the map never
        // holds null values.
        values.put("url", String.valueOf(url));
        values.put("akamai_reference", String.valueOf(reference));
        try {
            CoreSDK.INSTANCE.grafanaLogger().logWarning("Akamai block " + message, values, GrafanaLoggerType.HTTP_ERROR, GrafanaLoggerTeam.MOA_CORE);
        } catch (Throwable t) {
            // Catching Throwable keeps a logger failure from breaking the caller, and the same
            // details go to the local log instead.
            Log.e(TAG, "Akamai block " + httpCode + " " + url + " " + reference, t);
        }
    }

    /** The wait before the next retry: 2 to 5 seconds, spread so clients do not retry together. */
    public int getRandomWaitTime() {
        // nextInt(4) returns 0 to 3, so the result is 2 to 5; for example, a draw of 3 gives 5.
        return 2 + RANDOM.nextInt(4);
    }

    protected void wait500ms() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees the interruption. The
            // wait ends early.
            Thread.currentThread().interrupt();
        }
    }
}
