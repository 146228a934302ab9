package de.dravirix.app.services;

import android.webkit.CookieManager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Lazy;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.oauth.OAuthService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The web shop's cookies in the WebView cookie store: the basket count the shop writes, its
 * session and login state, and cookies the app sets (consent, tracking). The web shop's host is
 * the host of the init context's basket url.
 */
@Singleton
public class CookieService {

    private static final String TAG = "CookieService";

    static final String COOKIE_BASKET_COUNT = "basketCount";
    static final String COOKIE_SESSION_ID = "JSESSIONID";
    static final String COOKIE_LOGGED_IN = "loggedIn";
    static final List<String> BASKET_COUNT_STATE = Arrays.asList("basket", "count");
    static final String COOKIE_RESERVATION_TIME = "reservationTime";
    static final List<String> RESERVATION_TIME_STATE = Arrays.asList("basket", COOKIE_RESERVATION_TIME);

    private final ContextService contextService;
    private final StateService stateService;
    private final Lazy<OAuthService> lazyOAuthService;

    @Inject
    public CookieService(ContextService contextService, StateService stateService, Lazy<OAuthService> lazyOAuthService) {
        this.contextService = contextService;
        this.stateService = stateService;
        this.lazyOAuthService = lazyOAuthService;
    }

    private String webShopUrl() {
        return contextService.getBaseBasketWebUrl();
    }

    /** The Cookie header the web shop gets, or null. */
    public String getCookie() {
        String url = webShopUrl();
        return url == null ? null : CookieManager.getInstance().getCookie(url);
    }

    public String getCookieValue(String url, String name) {
        if (url == null) {
            return null;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    /** Sets a cookie for the domain, valid for the days given (0: for the session). */
    public void addCookie(String domain, String name, String value, int days) {
        StringBuilder cookie = new StringBuilder(name).append('=').append(value).append("; Domain=").append(domain).append("; Path=/");
        if (days > 0) {
            cookie.append("; Max-Age=").append(days * 24L * 60 * 60);
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie("https://" + domain, cookie.toString());
        manager.flush();
    }

    /** Copies the basket count and reservation time the web shop keeps in its cookies into the app state. */
    public void checkBasketCountFromCookie() {
        checkBasketCountFromCookieWithUrl(webShopUrl());
    }

    public void checkBasketCountFromCookieWithUrl(String url) {
        try {
            Integer count = Type.asInteger(getCookieValue(url, COOKIE_BASKET_COUNT));
            if (count != null) {
                stateService.update(BASKET_COUNT_STATE, count);
            }
            // when the basket's reservation ends (ms since the epoch), which the basket reminder reads
            stateService.update(RESERVATION_TIME_STATE, Type.asLong(getCookieValue(url, COOKIE_RESERVATION_TIME)));
        } catch (RuntimeException e) {
            Log.w(TAG, "basket count", e);
        }
    }

    public String getWebshopSessionID() {
        return getCookieValue(webShopUrl(), COOKIE_SESSION_ID);
    }

    public boolean hasWebShopCookieWithLoggedInState() {
        return "true".equalsIgnoreCase(getCookieValue(webShopUrl(), COOKIE_LOGGED_IN));
    }

    /**
     * Asks the web shop for a new session with the user's access token and stores the cookies it
     * sets; emits whether that worked.
     */
    public Flowable<Object> forceWebShopCookieRefresh() {
        String url = webShopUrl();
        if (StringUtil.isEmpty(url)) {
            return Flowable.just(false);
        }
        return lazyOAuthService.get().getAccessToken().map(token -> {
            Request.Builder builder = new Request.Builder().url(url);
            if (StringUtil.isNotEmpty(token)) {
                builder.addHeader("Authorization", "Bearer " + token);
            }
            try (Response response = Injector.getApplicationComponent().okHttpClient().newCall(builder.build()).execute()) {
                CookieManager manager = CookieManager.getInstance();
                for (String setCookie : response.headers("Set-Cookie")) {
                    manager.setCookie(url, setCookie);
                }
                manager.flush();
                return (Object) response.isSuccessful();
            }
        }).subscribeOn(Schedulers.io());
    }

    public void clearAllCookies() {
        CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookies(null);
        manager.flush();
        stateService.remove(BASKET_COUNT_STATE);
    }
}
