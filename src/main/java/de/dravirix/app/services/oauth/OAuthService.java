/*
 * Keeps the OAuth tokens in a private preferences file and publishes the login as a replayed state
 * derived from the stored refresh token. The discovery document comes from the url given by the
 * OAuthHelper and is cached after its first successful load. Every token request, whether code
 * with PKCE, refresh or token exchange, posts a form to the discovery's token endpoint, and
 * storeTokens writes the answer back. getAccessToken runs refreshes one at a time under the
 * instance lock. When the server refuses a refresh it sets loginBroken, and publishState pushes
 * that change to subscribers.
 */
package de.dravirix.app.services.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import de.dravirix.app.R;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.core.oauth.OAuthHelper;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.CookieService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import de.dravirix.app.wallet.injection.DaggerKoinBridgeImpl;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.java.KoinJavaComponent;

/**
 * The user's OAuth login against the identity server named by the init context (its discovery
 * url and client name). It keeps the tokens in private preferences, refreshes the access token
 * when it expires, exchanges web-shop SSO tokens and logs out.
 */
@Singleton
public class OAuthService {

    private static final String TAG = "OAuthService";
    static final String PREFS = "OAuthService";
    static final String KEY_ACCESS_TOKEN = "access_token";
    static final String KEY_REFRESH_TOKEN = "refresh_token";
    static final String KEY_ID_TOKEN = "id_token";
    static final String KEY_EXPIRES_AT = "expires_at";
    /**
     * The access token is reused only while now + 30 s is before its stored expiry. A token
     * expiring at T is last reused just before T - 30 s.
     */
    private static final long EXPIRY_MARGIN_MS = 30_000;

    @Inject
    Context appContext;
    @Inject
    ContextService contextService;
    @Inject
    StateService stateService;
    @Inject
    RxBus bus;
    @Inject
    TimerService timerService;
    @Inject
    NetworkUtils networkUtils;
    /**
     * Lazy fields are resolved on their first get(), not at injection time.
     */
    @Inject
    Lazy<L10NService> lazyL10NService;
    @Inject
    AndroidDeviceUtils deviceUtils;
    @Inject
    Lazy<TrackingService> trackingServiceLazy;
    @Inject
    SharedPreferencesService sharedPreferencesService;
    @Inject
    Lazy<DataLoader> dataLoader;
    @Inject
    Lazy<CookieService> cookieService;
    @Inject
    Lazy<DaggerKoinBridgeImpl> daggerKoinBridge;

    /**
     * Holds the latest LoginState for late subscribers; it stays empty until the first
     * publishState.
     */
    private final BehaviorSubject<LoginState> loginState = BehaviorSubject.create();
    /**
     * Stays null until a fetch succeeds, so after a failure the next caller of loadDiscovery
     * fetches again.
     */
    private volatile Map<String, Object> discovery;
    /**
     * Replaced on every startup_initializeOAuth call, so an await waits for the most recent start.
     */
    private volatile CountDownLatch startupLatch = new CountDownLatch(1);
    /**
     * Held in memory only: after a process restart it reads false until a refresh is refused
     * again.
     */
    private volatile boolean loginBroken;
    /**
     * PKCE verifier of the latest login intent, held in memory only; handleLoginRedirect needs it
     * and clears it after a success.
     */
    private volatile String codeVerifier;

    @Inject
    public OAuthService() {
    }

    /** The login as the pages see it. */
    public static final class LoginState {
        private final boolean loggedIn;
        private final boolean broken;

        public LoginState(boolean loggedIn, boolean broken) {
            this.loggedIn = loggedIn;
            this.broken = broken;
        }

        public boolean isLoggedIn() {
            return loggedIn;
        }

        /** Logged in, but the token server refused the refresh: the user must log in again. */
        public boolean isLoginBroken() {
            return broken;
        }

        public boolean hasValidOAuthLogin() {
            return loggedIn && !broken;
        }
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Taken from the application component on each call rather than kept in a field.
     */
    private OkHttpClient client() {
        return Injector.getApplicationComponent().okHttpClient();
    }

    private void publishState() {
        // Logged in means only that a refresh token is stored; the access token and its expiry
        // play no part.
        loginState.onNext(new LoginState(hasRefreshToken(), loginBroken));
    }

    public Observable<LoginState> getLoginState() {
        // Seeds the subject on the first call, so a subscriber gets a value at once, even before
        // startup has finished.
        if (!loginState.hasValue()) {
            publishState();
        }
        // LoginState has no equals, so repeats are filtered by comparing both flags. A new object
        // with the same flags is not emitted again.
        return loginState.distinctUntilChanged((a, b) -> a.loggedIn == b.loggedIn && a.broken == b.broken);
    }

    public Single<Boolean> isLoggedIn() {
        // Evaluated on subscription, not when the Single is created.
        return Single.fromCallable(() -> hasRefreshToken() && !loginBroken);
    }

    public boolean hasRefreshToken() {
        return StringUtil.isNotEmpty(prefs().getString(KEY_REFRESH_TOKEN, null));
    }

    /** Logged in, but the token server refused the last refresh. */
    public boolean isLoginBroken() {
        return loginBroken;
    }

    public String getRefreshToken() {
        return prefs().getString(KEY_REFRESH_TOKEN, null);
    }

    /** A claim of the identity token (e.g. "sub", "given_name"), or null. */
    public String getIdTokenClaim(String name) {
        String idToken = prefs().getString(KEY_ID_TOKEN, null);
        // The second dot-separated part is the base64url JSON payload. A missing token, or fewer
        // than two parts, yields null.
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            @SuppressWarnings("unchecked")
            Map<String, Object> claims = new Gson().fromJson(payload, Map.class);
            Object value = claims == null ? null : claims.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (RuntimeException e) {
            Log.w(TAG, "id token claims", e);
            return null;
        }
    }

    public boolean isAuthorized() {
        // Only checks that an access token is stored, not whether it has expired.
        return StringUtil.isNotEmpty(prefs().getString(KEY_ACCESS_TOKEN, null));
    }

    /** Loads the identity server's discovery document in the background. */
    public void startup_initializeOAuth() {
        // Each call creates a new latch. The background task counts down the latch it captured,
        // not whatever the field holds later.
        CountDownLatch latch = new CountDownLatch(1);
        startupLatch = latch;
        Schedulers.io().scheduleDirect(() -> {
            try {
                loadDiscovery();
            } catch (Exception e) {
                Log.w(TAG, "OAuth discovery failed", e);
            } finally {
                latch.countDown();
                // Runs after success and after failure, so subscribers always get a state once
                // startup ends.
                publishState();
            }
        });
    }

    /** Starts the initialisation and waits up to the timeout; true when it finished in time. */
    public boolean startupInitializeAndAwait(long timeoutMs) throws InterruptedException {
        startup_initializeOAuth();
        // False on a timeout, and also when loading finished but failed and left discovery null,
        // even though the latch has opened.
        return startupLatch.await(timeoutMs, TimeUnit.MILLISECONDS) && discovery != null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> loadDiscovery() throws IOException {
        Map<String, Object> current = discovery;
        if (current != null) {
            return current;
        }
        // When nothing is cached, this blocks for the url and then runs the HTTP call on the
        // calling thread.
        String url = helper().getOAuthDiscoveryUrlRXJavaInterop().blockingGet();
        if (StringUtil.isEmpty(url)) {
            throw new IOException("no discovery url");
        }
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            // A status outside 2xx, or a missing body, throws before anything is cached.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("discovery HTTP " + response.code());
            }
            current = new Gson().fromJson(response.body().charStream(), Map.class);
        }
        discovery = current;
        return current;
    }

    private OAuthHelper helper() {
        return KoinJavaComponent.get(OAuthHelper.class);
    }

    private String clientId() {
        // Waits for the helper; a null or empty name becomes "" and is still sent as client_id.
        String name = helper().getOAuthClientNameRXJavaInterop().blockingGet();
        return StringUtil.isEmpty(name) ? "" : name;
    }

    /** The access token to send, refreshed when it has expired; "" when nobody is logged in. */
    public Flowable<String> getAccessToken() {
        return Flowable.fromCallable(() -> {
            // One refresh at a time: a caller that waited for it finds the token that refresh stored, so each
            // refresh token is posted once.
            synchronized (this) {
                SharedPreferences prefs = prefs();
                String access = prefs.getString(KEY_ACCESS_TOKEN, null);
                long expiresAt = prefs.getLong(KEY_EXPIRES_AT, 0);
                // Example: with expires_at = now + 20 s, now + 30 s is not below it, so the token
                // is refreshed even though it has not expired yet.
                if (StringUtil.isNotEmpty(access) && System.currentTimeMillis() + EXPIRY_MARGIN_MS < expiresAt) {
                    return access;
                }
                String refresh = prefs.getString(KEY_REFRESH_TOKEN, null);
                if (StringUtil.isEmpty(refresh)) {
                    // Without a refresh token nobody is logged in: no request is made, and callers
                    // get "".
                    return "";
                }
                try {
                    Map<String, String> form = new HashMap<>();
                    form.put("grant_type", "refresh_token");
                    form.put("refresh_token", refresh);
                    // storeTokens uses apply, which updates the in-memory preferences at once, so
                    // the read at the end already sees the new access token.
                    storeTokens(requestToken(form));
                    loginBroken = false;
                    publishState();
                } catch (TokenRefusedException e) {
                    Log.w(TAG, "token refresh refused", e);
                    loginBroken = true;
                    publishState();
                    return "";
                } catch (IOException e) {
                    // Offline or timed out: the login stays, and the next request refreshes again.
                    Log.w(TAG, "token refresh failed", e);
                    return "";
                }
                return prefs().getString(KEY_ACCESS_TOKEN, "");
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The login page of the identity server (authorization code with PKCE); the server redirects
     * to "<in-app scheme>://oauth" with the code. Null while the server is not known.
     */
    public Intent createLoginIntent() {
        try {
            Object endpoint = loadDiscovery().get("authorization_endpoint");
            if (endpoint == null) {
                return null;
            }
            // The 32 random bytes encode to a 43-character verifier without padding. The challenge
            // is the same encoding of the verifier's SHA-256 digest, also 43 characters.
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            String verifier = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // A later call replaces the verifier, so only a code from the latest login page can
            // complete the login.
            codeVerifier = verifier;
            // appendQueryParameter encodes each value and keeps any query the endpoint already
            // has.
            Uri uri = Uri.parse(String.valueOf(endpoint)).buildUpon()
                    .appendQueryParameter("client_id", clientId())
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", "openid")
                    .appendQueryParameter("redirect_uri", redirectUri())
                    .appendQueryParameter("code_challenge", challenge)
                    .appendQueryParameter("code_challenge_method", "S256")
                    .build();
            return new Intent(Intent.ACTION_VIEW, uri);
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.w(TAG, "login intent", e);
            return null;
        }
    }

    /** Completes the login with the code of the redirect; true when the user is logged in. */
    public boolean handleLoginRedirect(Uri redirect) {
        // Runs the token request synchronously on the calling thread. Returns false without a
        // request when the code is missing or no login intent was created in this process.
        String code = redirect == null ? null : redirect.getQueryParameter("code");
        String verifier = codeVerifier;
        if (StringUtil.isEmpty(code) || verifier == null) {
            return false;
        }
        try {
            Map<String, String> form = new HashMap<>();
            form.put("grant_type", "authorization_code");
            form.put("code", code);
            form.put("redirect_uri", redirectUri());
            form.put("code_verifier", verifier);
            storeTokens(requestToken(form));
            codeVerifier = null;
            loginBroken = false;
            publishState();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "login failed", e);
            return false;
        }
    }

    private String redirectUri() {
        return appContext.getString(R.string.inapp_link_scheme) + "://oauth";
    }

    /** The access token is treated as expired, so the next request refreshes it. */
    public void setNeedsRefreshToken() {
        // Keeps the access token stored. getAccessToken then sees an expiry of 0 and refreshes,
        // provided a refresh token exists.
        prefs().edit().putLong(KEY_EXPIRES_AT, 0).apply();
    }

    /**
     * Logs in with the id token the web shop got from an SSO provider (token exchange).
     * Emits 0 on success and 1 on failure.
     */
    public Flowable<Integer> trigger_WebSSOLogin(String provider, String idToken, Boolean noRefresh, Activity activity) {
        return Flowable.fromCallable(() -> {
            // An empty idToken gives 1 without any request; a refused exchange and a network error
            // both give 1 too.
            if (StringUtil.isEmpty(idToken)) {
                return 1;
            }
            try {
                Map<String, String> form = new HashMap<>();
                form.put("grant_type", "urn:ietf:params:oauth:grant-type:token-exchange");
                form.put("subject_token", idToken);
                form.put("subject_token_type", "urn:ietf:params:oauth:token-type:id_token");
                if (StringUtil.isNotEmpty(provider)) {
                    form.put("subject_issuer", provider);
                }
                storeTokens(requestToken(form));
                loginBroken = false;
                publishState();
                return 0;
            } catch (IOException e) {
                Log.w(TAG, "web SSO login failed", e);
                return 1;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Attaches the logged-in user to the profile service (init context url) before a retry.
     * Emits whether the user was attached; the profile id of the answer is stored for the profile SDK.
     */
    public Flowable<Object> updateShouldAttachUserToUPS(boolean attach) {
        // These checks run when the method is called, not on subscription. If any of them fails,
        // false is emitted and nothing is posted.
        String url = contextService.getUserAttachUrl();
        if (!attach || StringUtil.isEmpty(url) || !hasRefreshToken()) {
            return Flowable.just(false);
        }
        return dataLoader.get().postDataToServer(url, Collections.emptyMap()).map(o -> {
            // An answer that is not a DataResponse still counts as attached; the profile id is
            // stored only when one is present.
            Map<String, Object> data = o instanceof DataResponse ? Type.asMap(((DataResponse) o).getData()) : null;
            if (data != null && data.get(ContextService.UPS_PROFILE_ID) != null) {
                contextService.storeUpsProfileId(String.valueOf(data.get(ContextService.UPS_PROFILE_ID)));
            }
            // Emits true whenever the post emits; errors from the post pass through unchanged.
            return (Object) true;
        });
    }

    private Map<String, Object> requestToken(Map<String, String> form) throws IOException {
        // Loads discovery first if needed. A failure there is a plain IOException, which
        // getAccessToken treats as offline rather than refused.
        Object endpoint = loadDiscovery().get("token_endpoint");
        if (endpoint == null) {
            throw new IOException("no token endpoint");
        }
        // client_id goes first, followed by the caller's fields in HashMap order.
        FormBody.Builder body = new FormBody.Builder().add("client_id", clientId());
        for (Map.Entry<String, String> entry : form.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(String.valueOf(endpoint)).post(body.build()).build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // Only these two checks throw TokenRefusedException; a connection failure from
                // execute stays a plain IOException.
                throw new TokenRefusedException("token endpoint HTTP " + response.code());
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> tokens = new Gson().fromJson(response.body().charStream(), Map.class);
            if (tokens == null || tokens.get("access_token") == null) {
                throw new TokenRefusedException("no access token");
            }
            return tokens;
        }
    }

    /** The token endpoint answered without tokens: the grant was refused. */
    private static final class TokenRefusedException extends IOException {
        TokenRefusedException(String message) {
            super(message);
        }
    }

    private void storeTokens(Map<String, Object> tokens) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString(KEY_ACCESS_TOKEN, String.valueOf(tokens.get("access_token")));
        Object refresh = tokens.get("refresh_token");
        // Refresh and id tokens are overwritten only when the answer contains them, so a refresh
        // answer without a new refresh token keeps the old one.
        if (refresh != null) {
            editor.putString(KEY_REFRESH_TOKEN, String.valueOf(refresh));
        }
        Object id = tokens.get("id_token");
        if (id != null) {
            editor.putString(KEY_ID_TOKEN, String.valueOf(id));
        }
        Object expiresIn = tokens.get("expires_in");
        // A missing or non-numeric expires_in counts as 300 s. Example: expires_in 3600 stored at
        // time T gives expires_at T + 3,600,000 ms.
        long seconds = expiresIn instanceof Number ? ((Number) expiresIn).longValue() : 300;
        editor.putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + seconds * 1000);
        editor.apply();
    }

    /** Drops the tokens (the server session stays). */
    public void clearState() {
        // Removes every key in this preferences file, including the expiry and the id token.
        prefs().edit().clear().apply();
        loginBroken = false;
        publishState();
    }

    /** Ends the server session (best effort) and drops the tokens; clearCookies also ends the web shop session. */
    public void signOut(boolean clearCookies) {
        // The token and discovery are read before clearState wipes them. Discovery is not fetched
        // here, so without a cached document no end-session request is sent.
        String refresh = prefs().getString(KEY_REFRESH_TOKEN, null);
        Map<String, Object> doc = discovery;
        Object endpoint = doc == null ? null : doc.get("end_session_endpoint");
        if (StringUtil.isNotEmpty(refresh) && endpoint != null) {
            Request request = new Request.Builder().url(String.valueOf(endpoint))
                    .post(new FormBody.Builder().add("client_id", clientId()).add("refresh_token", refresh).build()).build();
            // The request runs in the background and is not awaited; the local tokens are cleared
            // right away, whatever it returns.
            Schedulers.io().scheduleDirect(() -> {
                try (Response ignored = client().newCall(request).execute()) {
                    Log.d(TAG, "session ended");
                } catch (IOException e) {
                    Log.w(TAG, "end session failed", e);
                }
            });
        }
        clearState();
        if (clearCookies) {
            cookieService.get().clearAllCookies();
        }
        // Runs last, after the tokens and, if requested, the cookies are gone.
        daggerKoinBridge.get().onLogout();
    }

    public void doLogout(Activity activity, CallbackFunctionalInterface callback) {
        signOut(true);
        if (callback != null) {
            // Gets true right after signOut, whatever the background end-session request later
            // returns.
            callback.execute(true);
        }
    }
}
