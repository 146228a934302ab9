/*
 * Loads UI section trees from three sources (backend HTTP calls, bundled asset JSON files, and
 * inline "macro:" strings) and passes each result through one expansion pipeline that collects and
 * expands styles and macros and then renumbers ids. A server load first goes through the
 * waiting-room service, then fetches an access token, then makes a blocking OkHttp call inside a
 * Flowable. The response status decides what is emitted: the section, a typed exception, a macro
 * reload, or a recursive retry, and all retries share one counter. Cacheable server sections go
 * into the injected in-memory cache, keyed by their absolute sequence-modified URL. A separate
 * page cache keyed by load timestamp, and an LRU of retry callbacks, hold navigation and retry
 * state.
 */
package de.dravirix.app.loader;

import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.bus.ClearSubscriptionEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.SectionCacheEntry;
import de.dravirix.app.model.SectionCacheInfo;
import de.dravirix.app.model.SectionResponse;
import de.dravirix.app.model.exceptions.NetworkErrorEnum;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.queueit.QueueITService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.CrunchifyInMemoryCache;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.SyncLruCache;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fields used here but not declared, such as stateService, lazyOAuthService, assetManager,
 * userAgent and JSON, are inherited from AbstractLoader or its supertypes.
 */
public class SectionLoader extends AbstractLoader {
    public static final boolean DEBUG_CACHE = true;
    public static final boolean CHECK_EXPIRES_TIME = true;

    @Inject
    Lazy<RxBus> bus;
    @Inject
    CrunchifyInMemoryCache cache;
    @Inject
    MacroRegistry macroRegistry;
    @Inject
    StyleRegistry styleRegistry;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    RegistryService registryService;
    @Inject
    ContextService contextService;
    @Inject
    MacroStateService macroStateService;
    @Inject
    QueueITService queueITService;

    private final int MAX_ACTIONS = 10;
    /**
     * Holds at most MAX_ACTIONS (10) retry callbacks under the timestamp-suffixed keys that
     * addRetryAction returns.
     */
    private final SyncLruCache<String, de.dravirix.app.utils.CallbackFunctionalInterface> actionLRUCache = new SyncLruCache<>(MAX_ACTIONS);

    /**
     * Bounds the attach-user retries and the redirect follows. I/O and generic-exception retries
     * happen only when retryCount is 0, so they add at most one extra attempt.
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Caps the tree walks in low-heap logging so that counting a huge section stays bounded;
     * results at the cap are shown with a "+" suffix.
     */
    private static final int SECTION_TREE_COUNT_LIMIT = 500;
    private static final int SECTION_TREE_DEPTH_LIMIT = 40;
    /**
     * Low-heap logging runs only when computed free heap is at or below this many megabytes.
     */
    private static final long LOW_FREE_HEAP_WARNING_MB = 16;
    private static final long BYTES_PER_MB = 1024 * 1024;

    public static final long PAGE_CACHE_TIMEOUT_IN_MS = 5 * 60 * 1000; // 5 Min
    public static final long CACHE_TIMEOUT_IN_SEC = 5 * 60; // 5 min
    public static final int CACHE_MAX_ENTRY = 40;
    public static final int CACHE_CLEAN_TIME_INTERVAL_IN_SEC = 60;
    private static final boolean SECTION_CACHE_ENABLED = true;

    /**
     * Selects the dedicated pageCache map (true) or the shared section cache under PC-prefixed
     * keys (false) for page persistence.
     */
    private static boolean PAGE_CACHE = true;

    static final String PC = "pageCache_";
    private static String TAG = "SectionLoader";
    /**
     * Runs the expansion pipeline and the macro reload subscriptions, so at most four sections
     * expand concurrently.
     */
    private final Executor executor;
    /**
     * Keyed by Section.getLoaded(), so two pages with the same load timestamp replace each other.
     */
    private final Map<Long, SectionCacheEntry> pageCache;

    ThreadLocal<Cloner> threadLocalCloner;

    public SectionLoader() {
        // The pool size of four limits concurrent expansions and macro reload work.
        executor = Executors.newFixedThreadPool(4);
        pageCache = new ConcurrentHashMap<>();

        // pool of reusable Cloner instances shared between threads
        threadLocalCloner = new ThreadLocal<Cloner>() {
            private static final boolean C_DEBUG = false;
            private static final String TTAG = "ThreadLocal<Cloner>";
            private AtomicInteger cCount = new AtomicInteger();
            private List<Cloner> clonerList = Collections.synchronizedList(new ArrayList<>());

            @Override
            public Cloner get() {
                synchronized (clonerList) {
                    if (clonerList.size() == 0) {
                        return new Cloner();
                    } else {
                        Cloner removed = clonerList.remove(0);
                        return removed != null ? removed : new Cloner();
                    }
                }
            }

            @Override
            public void set(Cloner cloner) {
                synchronized (clonerList) {
                    clonerList.add(cloner);
                }
            }
        };
        // The @Inject fields stay null until this call fills them, so nothing in the constructor
        // may use them before this line.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        // Construction continues without a cache; only the cache lookups that check for null
        // tolerate this.
        if (cache == null) {
            Log.e(TAG, "no CrunchifyInMemoryCache");
        }
    }


    /**
     * A "macro:" URL is not fetched. The JSON is parsed into a raw Map that becomes the section
     * model, and the name is the rest of the URL with underscores turned into spaces, e.g.
     * "macro:product_tile" becomes "product tile". Any other URL is POSTed with the JSON body, and
     * the section cache is not used.
     */
    public Flowable<Section> loadSectionFromPOST(final String url, final String json) {
        Flowable<Section> section;
        if (url.startsWith("macro:")) {
            Gson gson = new GsonBuilder().create();
            Map map = gson.fromJson(json, Map.class);
            section = Flowable.just(new Section(url.replace("macro:", "").replace("_", " "), map).renumberSectionId());
        } else {
            section = loadSectionFromServer(url, json);
        }

        return expandStylesAndMacros(section);
    }

    /**
     * "assets:" is tested before "macro:". The cache branch returns directly because
     * loadSectionFromCacheOrServer already expands server results, and a cache hit was stored
     * after expansion.
     */
    public Flowable<Section> loadSection(final String url, boolean checkCache) {
        Flowable<Section> section;
        if (url.startsWith("assets:")) {

            section = loadSectionFromAssets(url);

        } else if (url.startsWith("macro:")) {

            section = Flowable.just(new Section(url.replace("macro:", "").replace("_", " "))
                    .renumberSectionId());

        } else if (checkCache) {

            return loadSectionFromCacheOrServer(url);

        } else {
            section = loadSectionFromServer(url, null);
        }

        return expandStylesAndMacros(section);
    }

    public Flowable<Section> loadSectionFromMacro(String macro, Map<String, Object> model) {
        // The section is built only on subscription, so the macro name and model are read when the
        // Flowable runs, not when this method is called.
        Flowable<Section> section = Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            emitter.onNext(new Section(macro.replace("_", " "), model).renumberSectionId());
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);

        return expandStylesAndMacros(section);
    }

    /**
     * Re-runs the full expansion pipeline on an existing section object, which flows through the
     * mapping steps rather than being rebuilt.
     */
    public Flowable<Section> expandSections(final Section section) {
        Flowable<Section> sectionFlowable = Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            emitter.onNext(section);
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);

        return expandStylesAndMacros(sectionFlowable);
    }

    private Flowable<Section> loadSectionFromServer(final String url, final String json) {
        // Every server load starts at retry count 0.
        return loadSectionFromServer(url, json, 0);
    }

    @SuppressWarnings("unchecked")
    private Flowable<Section> loadSectionFromServer(final String url, final String json, final int retryCount) {
        // The waiting-room service may emit a different URL (url1), and that URL is the one
        // actually loaded.
        return queueITService.handleWaitingRoom(url)
                .flatMap(url1 ->
                        loadSectionFromServerWithAccessToken(url1, json, retryCount).subscribeOn(Schedulers.io()));
    }

    private Flowable<Section> loadSectionFromServerWithAccessToken(final String url, final String json, final int retryCount) {
        // A token is requested for every attempt, so retries and redirects each get their own
        // token call.
        return lazyOAuthService.get().getAccessToken().flatMap(a ->
                        loadSectionFromServer(url, json, retryCount, a).subscribeOn(Schedulers.io()));
    }


    @SuppressWarnings("unchecked")
    private Flowable<Section> loadSectionFromServer(final String url, final String json, final int retryCount, final String token) {
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            final long t0 = System.currentTimeMillis();
            // fix SequenceId add number at url
            // eg. ...CheckSid?...&SequenceId=33
            ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();
            // The map receives the sequence data that modifySequenceLink adds; it later goes into
            // SectionCacheInfo for this section.
            final String fullUrl = stateService.modifySequenceLink(url, map);

            // Only paths that start with "/" get the backend base URL. The result is the request
            // URL and also the cache key.
            final String requestUrl = absoluteUrl(fullUrl);

            Response response = null;
            try {

                String tag = createTagAndCancel(requestUrl);

                Request.Builder builder;
                if (json != null) {
                    // A non-null JSON string makes this a POST with the JSON media type; otherwise
                    // the request is a GET.
                    builder = new Request.Builder().url(requestUrl).post(RequestBody.Companion.create(json, JSON));
                } else
                    builder = new Request.Builder().url(requestUrl).get();

                if (StringUtil.isNotEmpty(token)) {
                    builder.addHeader("Authorization", "Bearer " + token);
                }
                builder.addHeader("User-Agent", userAgent);

                checkAndAddAkamaiProtectionHeader(builder, requestUrl);

                addABTestingHeader(builder);

                if (StringUtil.isNotEmpty(tag)) {
                    builder.tag(tag);
                }

                Request request = builder.build();
                final Call call = getOkHttpClient().newCall(request);
                // Cancelling the subscription cancels the OkHttp call. That makes execute() throw
                // an IOException, which the "Canceled" branch below absorbs without emitting.
                emitter.setCancellable(new io.reactivex.rxjava3.functions.Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });


                // Blocks the io thread until headers arrive or the call fails.
                response = call.execute();

                // When the subscriber cancelled during the call, the response is dropped without
                // any emission; the outer finally still closes it.
                if (!emitter.isCancelled()) {

                    if (response.isSuccessful()) {

                        ResponseBody body = response.body();
                        try {
                            Reader reader = body.charStream();

                            // Any parse failure, including a null body, lands in the catch below
                            // and becomes a ServerConnectionException.
                            SectionResponse sectionResponse = readSectionResponse(reader);

                            // notify about updated cookie
                            getCookieService().checkBasketCountFromCookieWithUrl(requestUrl);

                            // The update sequence is stored before the status check, so redirects
                            // and error responses advance it too.
                            stateService.defineUpdateSequence(sectionResponse.getUpdateSequence());

                            if (sectionResponse.isOk()) {

                                Section section = sectionResponse.getSection();
                                if (section != null) {

                                    // requestUrl is the cache key, which matches the key that
                                    // loadSectionFromCacheOrServer derives for the same reloadUrl.
                                    SectionCacheInfo info = checkNoCache(requestUrl, map, response);

                                    // The original, unmodified URL is kept for reloads, so each
                                    // reload recomputes the sequence link.
                                    section.setReloadUrl(url);
                                    section.setCacheInfo(info);

                                    // The hash is read and then cleared on the status. A reload is
                                    // triggered only when the hash is non-empty and differs from
                                    // the origin hash, and emission then waits for the reload to
                                    // finish.
                                    final String receivedMacroHash = sectionResponse.getStatus().getMacroHash();
                                    sectionResponse.getStatus().resetMacroHash();
                                    if (!StringUtil.isEmpty(receivedMacroHash) && !receivedMacroHash.equals(contextService.getOriginMacroHash())) {
                                        // macros reload needed;
                                        macroStateService.addState(MacroReloadState.sectionLoaderNewHash);
                                        contextService.setNewMacroHash(receivedMacroHash);
                                        // Fallback order: network reload, then the stored macro
                                        // cache file, then emitting without new macros. In both
                                        // fallback cases the section is marked no-cache, so
                                        // loadSectionFromCacheOrServer will not store a section
                                        // expanded with stale macros.
                                        registryService.reloadMacros()
                                                .doOnComplete(() -> {
                                                    macroStateService.addState(MacroReloadState.sectionLoaderOK);
                                                    emitter.onNext(section);
                                                    emitter.onComplete();
                                                })
                                                .subscribeOn(Schedulers.from(executor))
                                                .subscribe(o -> {
                                                }, e -> {
                                                    Log.e(TAG, "onError load macros try again with old stored macros", e);
                                                    macroStateService.addState(MacroReloadState.sectionLoaderError);
                                                    if (registryService.isStoredMacroCacheFile()) {
                                                        registryService.reloadMacrosFromCache()
                                                                .doOnComplete(() -> {
                                                                    macroStateService.addState(MacroReloadState.sectionLoaderOK2);
                                                                    section.getCacheInfo().setNoCache();
                                                                    emitter.onNext(section);
                                                                    emitter.onComplete();
                                                                })
                                                                .subscribeOn(Schedulers.from(executor))
                                                                .subscribe(o -> {
                                                                }, e1 -> {
                                                                    Log.e(TAG, "onError load macros without macros", e1);
                                                                    macroStateService.addState(MacroReloadState.sectionLoaderError1);
                                                                    // hier wird aber die Seite angezeigt. Nur das mit den Macros ist verbuggt
                                                                    section.getCacheInfo().setNoCache();
                                                                    emitter.onNext(section);
                                                                    emitter.onComplete();
                                                                });
                                                    } else {
                                                        Log.e(TAG, "onError load macros without macros ...");
                                                        macroStateService.addState(MacroReloadState.sectionLoaderError2);
                                                        // hier wird aber die Seite angezeigt. Nur das mit den Macros ist verbuggt
                                                        section.getCacheInfo().setNoCache();
                                                        emitter.onNext(section);
                                                        emitter.onComplete();
                                                    }
                                                });
                                    } else {
                                        // No macro change: emit right away and complete.
                                        emitter.onNext(section);
                                        emitter.onComplete();
                                    }


                                } else {
                                    // An ok response without a section is reported as a
                                    // warning-level connection error, not as an empty stream.
                                    Log.e(TAG, "Unexpected 'null' section from url " + requestUrl);

                                    // Text priority when the status is not successful: statusText,
                                    // then the status error message, else the localized default. A
                                    // successful status always uses the default text.
                                    String errorText = lazyL10NService.get().getString("ux_servererror_unknown_error");
                                    if (!sectionResponse.getStatus().isSuccessful()) {
                                        // use the status Text instead
                                        if (StringUtil.isNotEmpty(sectionResponse.getStatusText())) {
                                            errorText = sectionResponse.getStatusText();
                                        }
                                        // or the status error Msg if available
                                        else if (StringUtil.isNotEmpty(sectionResponse.getStatus().getErrorMsg())) {
                                            errorText = sectionResponse.getStatus().getErrorMsg();
                                        }
                                    }

                                    ServerConnectionException exception = new ServerConnectionExceptionWarn(requestUrl, null, errorText);
                                    emitter.onError(exception);
                                }
                            } else if (sectionResponse.isAttachUserToUPSError()) {
                                // This retry reuses requestUrl, which is already absolute and
                                // sequence-modified, and the same json, so a POST is retried as a
                                // POST. It shares retryCount with redirects and I/O retries: with
                                // MAX_RETRY_COUNT 5 a chain makes at most 6 requests.
                                if (retryCount < MAX_RETRY_COUNT) {
                                    lazyOAuthService.get().updateShouldAttachUserToUPS(true).switchMap(s ->
                                            loadSectionFromServer(requestUrl, json, retryCount + 1)
                                    ).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
                                } else {
                                    emitter.onError(new ServerResponseException(sectionResponse.getStatus(), requestUrl, null));
                                }

                            } else if (sectionResponse.isRedirect()) {
                                // Routing redirects are not followed here. The exception carries
                                // the target URL and routing list for the caller to act on.
                                if (sectionResponse.isRedirectRouting()) {
                                    emitter.onError(new ServerResponseRedirectException(sectionResponse.getStatus(), sectionResponse.getHttpUrl(), sectionResponse.getRoutingList(), null));

                                } else {
                                    // The redirect is followed only when there is no error message
                                    // and retryCount is below 5. For example, a redirect at
                                    // retryCount 5 ends in a ServerResponseException.
                                    String redirectUrl = sectionResponse.getHttpUrl();

                                    // do not follow redirects when there is an error msg
                                    if (!sectionResponse.getStatus().hasErrorMsg() && retryCount < MAX_RETRY_COUNT) {
                                        // close sub/connected ITS version and start again with new one.
                                        String waitingRoomName = queueITService.getWaitingRoomName(redirectUrl);
                                        // Before moving into a waiting room, existing
                                        // subscriptions are cleared, and the io thread sleeps 200
                                        // ms before the new request starts.
                                        if (waitingRoomName != null) {
                                            bus.get().post(new ClearSubscriptionEvent());
                                            Thread.sleep(200);
                                        }

                                        // The redirect is followed as a GET with the JSON dropped;
                                        // the nested load is forwarded into this emitter.
                                        loadSectionFromServer(redirectUrl, null, retryCount + 1).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
                                    } else {
                                        if (sectionResponse.getStatus().hasErrorMsg()) {
                                            emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), redirectUrl, null));
                                        } else {
                                            Log.e(TAG, "redirectCount " + retryCount + ", status " + sectionResponse.getStatus() + ", url " + url);
                                            emitter.onError(new ServerResponseException(sectionResponse.getStatus(), redirectUrl, null));
                                        }
                                    }
                                }
                            } else if (sectionResponse.isLoginRequired()) {
                                // Carries the JSON, unlike the other warnings, so that a POST can
                                // be repeated after login.
                                emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), requestUrl, json, null));
                            } else if (sectionResponse.isCapacityControl()) {
                                // Capacity control forwards the target URL, template and model so
                                // the caller can build the capacity page.
                                emitter.onError(new ServerResponseCapacityControlExceptionWarn(sectionResponse.getStatus(), sectionResponse.getHttpUrl(), sectionResponse.getTemplate(), sectionResponse.getModel(), null));
                            } else if (sectionResponse.isReNewToken()) {
                                emitter.onError(new ServerResponseExceptionWarn(sectionResponse.getStatus(), requestUrl, null));
                            } else if (sectionResponse.isReinitialize()) {
                                // Reinitialize passes a null URL and only the routing list.
                                emitter.onError(new ServerResponseRedirectException(sectionResponse.getStatus(), null, sectionResponse.getRoutingList(), null));
                            } else {
                                emitter.onError(new ServerResponseException(sectionResponse.getStatus(), requestUrl, null));
                            }

                        } catch (Exception e) {
                            Log.e(TAG, Log.Type.HttpError, "handle section response " + requestUrl, e);
                            // An Akamai reference header on a 2xx response whose body could not be
                            // handled replaces the generic exception with one that carries the
                            // response code and the reference, and the block is also logged.
                            String reference = getAkamaiReferenceFromHeader(response);
                            ServerConnectionException serverException = new ServerConnectionException(requestUrl, e, null);
                            if (StringUtil.isNotEmpty(reference)) {
                                serverException = new ServerConnectionException(requestUrl, response.code(), "Akamai reference while Status OK, " + reference);
                                logAkamaiBlockException(response.code(), requestUrl, "Akamai reference while Status OK", reference);
                            }
                            // tryOnError does not route the error to the global handler when the
                            // emitter is already cancelled or terminated.
                            emitter.tryOnError(serverException);

                        } finally {
                            // The body is closed whatever happened above; the outer finally then
                            // closes the response.
                            body.close();
                        }

                    } else {

                        // The reference is read from the headers before the body is closed.
                        String reference = getAkamaiReferenceFromHeader(response);

                        // here status != 200 same as emitter.onError
                        response.body().close();

                        // For retryable codes, all non-digits are stripped from Retry-After and
                        // the rest is parsed as the wait, e.g. "120 seconds" gives 120. A header
                        // with no digits gives "", the parse fails and the random wait is kept.
                        if (ServerConnectionException.isErrorDoRetry(response.code())) {
                            int retryTime = getRandomWaitTime();

                            String reasonPhrase = response.header("Retry-After");
                            if (!StringUtil.isEmpty(reasonPhrase)) {
                                try {
                                    reasonPhrase = reasonPhrase.replaceAll("\\D+", "");
                                    retryTime = Integer.parseInt(reasonPhrase);
                                } catch (Exception e) {
                                    Log.w(TAG, response.code() + " Retry-After, parseInt :'" + reasonPhrase + "'", e);
                                }
                            }
                            ServerConnectionException exception = new ServerConnectionException(requestUrl, response.code(), retryTime);
                            emitter.onError(exception);
                        } else {
                            // The message is the Akamai reference when present, otherwise "no
                            // connection".
                            ServerConnectionException exception = new ServerConnectionException(requestUrl, response.code(), StringUtil.isNotEmpty(reference) ? reference : "no connection");
                            if (StringUtil.isNotEmpty(reference)) {
                                logAkamaiBlockException(response.code(), requestUrl, "", reference);
                            }
                            emitter.onError(exception);
                        }
                    }
                }
            } catch (SocketTimeoutException e) {
                Log.w(TAG, "Timeout retry url :" + requestUrl, e);

                // A timeout is reported as a 503-style warning with a random wait time, so the
                // caller can offer a retry.
                ServerConnectionException exception = new ServerConnectionExceptionWarn(requestUrl, 503, getRandomWaitTime());
                emitter.onError(exception);

            } catch (IOException e) {
                // OkHttp reports a cancelled call with the message "Canceled"; it is logged at
                // debug level and nothing is emitted.
                if ("Canceled".equals(e.getMessage()) || emitter.isCancelled()) {

                    Log.d(TAG, "Canceled request url " + requestUrl, e);

                } else {

                    String s = "IOException redirectCount " + retryCount + ", url " + requestUrl + ", error: " + e.getMessage();

                    // Only the first attempt retries automatically, and only when the network is
                    // up. The retry uses the original url rather than requestUrl, so the sequence
                    // link, waiting room and token are all derived again.
                    if (retryCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, s);

                        wait500ms();

                        loadSectionFromServer(url, json, retryCount + 1).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);

                    } else {
                        if (networkUtils.isNetworkConnected()) {
                            // A reset-with-CANCEL stream error is logged as a warning, not as an
                            // HTTP error.
                            if (s.contains("stream was reset: CANCEL")) {
                                Log.w(TAG, s);
                            } else {
                                Log.e(TAG, Log.Type.HttpError, s);
                            }
                        } else {
                            Log.w(TAG, s + "; NO Network");
                        }
                        ServerConnectionException exception = new ServerConnectionException(requestUrl, e, "TXT no connection");
                        emitter.onError(exception);
                    }
                }

            } catch (Exception e) {
                // Other exceptions follow the same single-retry policy, but are ignored entirely
                // once the subscriber cancelled.
                if (!emitter.isCancelled()) {
                    String message = "redirectCount " + retryCount + ", url '" + requestUrl + "', error: " + e.getMessage();
                    if (retryCount == 0 && networkUtils.isNetworkConnected()) {
                        Log.w(TAG, message);
                        wait500ms();

                        loadSectionFromServer(url, json, retryCount + 1).subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
                    } else {
                        if (networkUtils.isNetworkConnected()) {
                            Log.e(TAG, Log.Type.HttpError, message);
                        } else {
                            Log.w(TAG, message + "; NO Network");
                        }
                        emitter.onError(new ServerConnectionException(requestUrl, e, null));
                    }
                }

            } finally {

                // The response is closed on every path; a failure while closing is only logged.
                if (response != null) {
                    try {
                        response.close();
                    } catch (Exception e) {
                        Log.e(TAG, "close response", e);
                    }
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Combines the parsed Expires header and the Cache-Control no-cache flag into the section's
     * cache metadata, stored under the given URL and sequence map.
     */
    private SectionCacheInfo checkNoCache(String url, Map<String, Integer> map, Response response) {
        long expires = Type.httpExpiresDateFormat(response.headers().get("Expires"));
        CacheControl cacheControl = response.cacheControl();

        boolean noCache = cacheControl.noCache();

        return new SectionCacheInfo(url, map, expires, noCache);
    }

    private Flowable<Section> loadSectionFromCacheOrServer(final String reloadUrl) {

        // Derives the same absolute, sequence-modified key as the server path, without collecting
        // the sequence map.
        String url = absoluteUrl(stateService.modifySequenceLink(reloadUrl));
        Flowable<Section> cacheSrc = loadSectionFromCache(url);
        Flowable<Section> webSrc = expandStylesAndMacros(loadSectionFromServer(reloadUrl, null)).map(new Function<Section, Section>() {
            @Override
            public Section apply(Section section) throws Exception {
                // Only server-loaded sections carry cache info. No-cache sections, including those
                // that fell back after a failed macro reload, are not stored.
                SectionCacheInfo info = section.getCacheInfo();
                if (info != null && !info.isNoCache()) {
                    cache.put(info.getCacheUrl(), new SectionCacheEntry(section, stateService)); // set cache for next round
                }
                return section;
            }
        });

        // The server source is subscribed only when the cache completes empty. A cache hit has no
        // scheduler of its own, so it arrives on the subscribing thread, while server results
        // arrive on the main scheduler.
        return cacheSrc.switchIfEmpty(webSrc);
    }


    /**
     * Uses the same key derivation as loadSectionFromCacheOrServer. Unlike loadSectionFromCache,
     * an invalid entry is left in place.
     */
    public boolean isSectionUrlInCache(final String url) {
        if (cache != null) {
            String cacheUrl = stateService.modifySequenceLink(url);
            cacheUrl = absoluteUrl(cacheUrl);
            SectionCacheEntry sectionCacheEntry = cache.get(cacheUrl);
            if (sectionCacheEntry != null) {
                if (sectionCacheEntry.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }

    private Flowable<Section> loadSectionFromCache(String cacheUrl) {

        // Emits at most one section. An invalid entry is evicted, and the empty completion then
        // lets switchIfEmpty fall through to the server.
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }
            if (cache != null) {
                SectionCacheEntry sectionCacheEntry = cache.get(cacheUrl);
                if (sectionCacheEntry != null) {
                    if (sectionCacheEntry.isValid()) {
                        emitter.onNext(sectionCacheEntry.section);
                    } else {
                        cache.remove(cacheUrl);
                    }
                }
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }


    private Flowable<Section> loadSectionFromAssets(String url) {

        return Flowable.create(emitter -> {
            final long t0 = System.currentTimeMillis();

            if (emitter.isCancelled()) {
                return;
            }

            InputStreamReader reader;
            try {
                // Drops the seven-character "assets:" prefix, e.g.
                // "assets:safetynet_error_page.json" opens "safetynet_error_page.json".
                final String path = url.substring(7);
                InputStream stream = assetManager.open(path);
                reader = new InputStreamReader(stream, "utf-8");
                try {
                    SectionResponse response = readSectionResponse(reader);

                    if (response.isOk()) {
                        emitter.onNext(response.getSection());
                        emitter.onComplete();
                    } else if (response.isLoginRequired()) {
                        emitter.onError(new ServerResponseExceptionWarn(response.getStatus(), url, null));
                    } else {
                        // Thrown inside the inner try so the finally closes the reader first; the
                        // outer catch then emits it as an error.
                        throw new IOException("Assets section response not ok: " + response.getStatusText());
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "load " + url, e);
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER);

    }

    private SectionResponse readSectionResponse(final Reader reader) {

        @SuppressWarnings("UnusedAssignment") final long t0 = System.currentTimeMillis();
        // Each parse creates a new Gson from createSectionGson.
        return createGson().fromJson(reader, SectionResponse.class);
    }

    private Gson createGson() {
        return createSectionGson();
    }

    /**
     * Only paths starting with "/" get the backend base url (AbstractLoader.getBaseUrl) prepended. Full URLs and "assets:" or
     * "macro:" strings are returned unchanged.
     */
    public static String absoluteUrl(String url) {
        return absoluteBackendUrl(url);
    }

    private Flowable<Section> expandStylesAndMacros(Flowable<Section> section) {
        return plainExpandStylesAndMacros(section);
    }

    /**
     * The pipeline order is: collect styles, collect macros, expand macros with a pooled Cloner,
     * expand styles, renumber ids, then check heap. Work runs on the four-thread executor and
     * results are delivered on the Android main scheduler.
     */
    private Flowable<Section> plainExpandStylesAndMacros(Flowable<Section> flowable) {

        final AtomicLong stamp = new AtomicLong(System.currentTimeMillis());

        return flowable.map(section -> {
            // The timestamp is reset as each section enters the pipeline, so elapsedMs measures
            // that section's expansion and not the time since the Flowable was built.
            stamp.set(System.currentTimeMillis());
            return styleRegistry.collectStyles(section);
        }).map(macroRegistry::collectMacros).map(section -> {
                    // The Cloner is borrowed from the pool and handed back right after expansion
                    // so later sections reuse it.
                    Cloner cloner = threadLocalCloner.get();
                    Section expanded = macroRegistry.expandMacros(cloner, section);
                    threadLocalCloner.set(cloner);
                    return expanded;
                }).map(styleRegistry::expandStyles)
                .map(section -> {
                    // number sections
                    section.renumberSectionId();
                    // Renumbering happens after both expansions, so the ids cover the final tree
                    // that the heap check then measures.
                    logSectionLowHeapIfNeeded(section, System.currentTimeMillis() - stamp.get());
                    return section;
                })
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    private void logSectionLowHeapIfNeeded(Section section, long elapsedMs) {
        long freeHeapMb = freeHeapMb();
        // Returns unless free heap is at or below 16 MB, e.g. 20 MB free logs nothing.
        if (freeHeapMb > LOW_FREE_HEAP_WARNING_MB) {
            return;
        }

        String sectionKey = sectionLabel(section);
        String sectionCount = countSectionsLabel(section);
        String sectionDepth = maxDepthLabel(section);

        Map<String, String> tags = new HashMap<>();
        // Tag values are truncated to keep the payload bounded; null values become "null" through
        // String.valueOf.
        tags.put("section_key", limit(section.getKey(), 80));
        tags.put("section_name", limit(String.valueOf(section.getName()), 80));
        tags.put("section_url", limit(String.valueOf(section.getUrl()), 160));
        tags.put("section_reload_url", limit(String.valueOf(section.getReloadUrl()), 160));
        tags.put("elapsed_ms", String.valueOf(elapsedMs));
        tags.put("free_heap_mb", String.valueOf(freeHeapMb));
        tags.put("direct_subsections", String.valueOf(section.getSubsections().size()));
        tags.put("section_tree_size", sectionCount);
        tags.put("section_tree_depth", sectionDepth);

        logMacroWarning("Section OOM risk stage=after_section_expand section=" + sectionKey
                + " freeHeapMb=" + freeHeapMb
                + " nodes=" + sectionCount
                + " depth=" + sectionDepth
                + " directSubsections=" + section.getSubsections().size()
                + " elapsedMs=" + elapsedMs
                + " url=" + limit(String.valueOf(section.getUrl()), 120)
                + " reloadUrl=" + limit(String.valueOf(section.getReloadUrl()), 120), tags);
    }

    private void logMacroWarning(String message, Map<String, String> tags) {
        try {
            // Catches Throwable so that a logging failure can never break the expansion pipeline
            // that called it.
            CoreSDK.INSTANCE.grafanaLogger().logWarning(message, tags, GrafanaLoggerType.MACRO, GrafanaLoggerTeam.MOA_CORE);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to log macro warning", t);
        }
    }

    private String sectionLabel(Section section) {
        if (section == null) {
            return "null";
        }
        String name = section.getName();
        // The name is included in parentheses after the key only when it is non-empty; both forms
        // are cut to 120 characters.
        if (StringUtil.isNotEmpty(name)) {
            return limit(section.getKey() + "(" + name + ")", 120);
        }
        return limit(section.getKey(), 120);
    }

    private long freeHeapMb() {
        Runtime runtime = Runtime.getRuntime();
        // Counts memory the runtime has not yet claimed as free. For example, max 256 MB, total
        // 200 MB and free 30 MB give used 170 MB and a result of 86 MB.
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB;
        return (runtime.maxMemory() / BYTES_PER_MB) - usedMb;
    }

    private String countSectionsLabel(Section section) {
        if (section == null) {
            return "0";
        }
        int count = countSectionsUpTo(section, SECTION_TREE_COUNT_LIMIT);
        // A count that reaches the 500 limit is reported as "500+".
        return count >= SECTION_TREE_COUNT_LIMIT ? SECTION_TREE_COUNT_LIMIT + "+" : String.valueOf(count);
    }

    private int countSectionsUpTo(Section section, int limit) {
        if (section == null || limit <= 0) {
            return 0;
        }
        // The root counts as 1, and each child gets only the remaining budget. For example, with
        // limit 3 and five leaf children the count goes 1, 2, 3 and then stops.
        int count = 1;
        for (Section subsection : section.getSubsections()) {
            if (count >= limit) {
                break;
            }
            count += countSectionsUpTo(subsection, limit - count);
        }
        return count;
    }

    private String maxDepthLabel(Section section) {
        if (section == null) {
            return "0";
        }
        int depth = maxDepthUpTo(section, 1, SECTION_TREE_DEPTH_LIMIT);
        // A depth that reaches 40 is reported as "40+".
        return depth >= SECTION_TREE_DEPTH_LIMIT ? SECTION_TREE_DEPTH_LIMIT + "+" : String.valueOf(depth);
    }

    private int maxDepthUpTo(Section section, int depth, int limit) {
        // The root is depth 1 and a leaf returns its own depth, so root, child and leaf grandchild
        // give 3. The search stops descending once the limit is reached.
        if (depth >= limit || section.getSubsections().isEmpty()) {
            return depth;
        }
        int max = depth;
        for (Section subsection : section.getSubsections()) {
            max = Math.max(max, maxDepthUpTo(subsection, depth + 1, limit));
            if (max >= limit) {
                break;
            }
        }
        return max;
    }

    private String limit(String value, int maxLength) {
        if (value == null) {
            return "null";
        }
        if (value.length() <= maxLength) {
            return value;
        }
        // The result is maxLength characters including the ellipsis, e.g. limit("abcdefghijkl",
        // 10) gives "abcdefg...".
        return value.substring(0, Math.max(0, maxLength - 3)) + "...";
    }

    /**
     * Reading consumes the entry: it is removed right away, except for the start page in the
     * page-cache mode.
     */
    public Section loadPageFromCache(Long lastLoaded) {
        SectionCacheEntry entry;
        if (PAGE_CACHE) {
            entry = pageCache.get(lastLoaded);
        } else {
            entry = cache.get(PC + lastLoaded);
        }
        Section section = entry != null ? entry.section : null;

        removePageFromCache(section);

        return section;
    }

    /**
     * Stores under the section's load timestamp and marks the section as coming from the cache. An
     * existing entry with the same timestamp is replaced; if its reload URL differs, both sections
     * are logged first.
     */
    public void persistPageInCache(Section section) {

        if (section != null) {
            if (PAGE_CACHE) {
                Long loaded = section.getLoaded();
                if (pageCache.get(loaded) != null) {
                    Section existingSection = pageCache.get(loaded).section;
                    String reloadUrl = section.getReloadUrl();
                    if (reloadUrl != null && existingSection != null && existingSection.getReloadUrl() != null) {
                        if (!section.getReloadUrl().equals(existingSection.getReloadUrl())) {
                            Log.w(TAG, "%% Section with diff reload url and same time stamp :" + section.toStringShort());
                            Log.w(TAG, "%% Section existing                                 :" + existingSection.toStringShort());
                        }
                    }
                }
                section.setFromCache(true);
                pageCache.put(section.getLoaded(), new SectionCacheEntry(section, null));
            } else {
                // This literal prefix equals PC, so removePageFromCache finds the entry again.
                cache.put("pageCache_" + section.getLoaded(), new SectionCacheEntry(section, null));
            }
        }
    }

    private void removePageFromCache(Section section) {
        if (section != null) {
            if (!PAGE_CACHE) {
                cache.remove(PC + section.getLoaded());
            } else {
                // do not remove Start Page
                if (section.getReloadUrl() == null || !section.getReloadUrl().contains("/home?")) {
                    pageCache.remove(section.getLoaded());
                }
            }
        }
    }

    public void removeSectionFromCache(Section section) {
        if (section != null && section.getCacheInfo() != null) {
            // Removes the entry under the key stored in the section's cache info, which is the
            // same key that loadSectionFromCacheOrServer used for the put.
            String localCacheUrl = section.getCacheInfo().getCacheUrl();
            cache.remove(localCacheUrl);
        }
    }

    /**
     * Removes the first entry of OkHttp's HTTP cache that matches the absolute, sequence-modified
     * form of the URL, using the iterator's remove. Any failure is logged, never thrown.
     */
    public void removePageFromOkCacheCache(String url) {

        if (url != null) {
            String requestUrl = null;
            try {
                ConcurrentHashMap<String, Integer> map = new ConcurrentHashMap<>();
                requestUrl = stateService.modifySequenceLink(url, map);
                requestUrl = absoluteUrl(requestUrl);

                Iterator<String> iterator = getOkHttpClient().cache().urls();

                if (iterator.toString().equals(requestUrl)) {
                    iterator.remove();
                } else {
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (next.toString().equals(requestUrl)) {
                            iterator.remove();
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "remove page from http cache " + (requestUrl != null ? requestUrl : url), e);
            }
        }
    }

    private NetworkErrorEnum exceptionToNetworkError(Throwable throwable) {

        // Timeouts map to RETRY and unsupported devices map to SAFETYNET_ERROR. Anything else
        // depends on connectivity: UNKOWN_RETRY when a network is connected, NO_NETWORK_RETRY when
        // none is.
        if (throwable instanceof SocketTimeoutException)
            return NetworkErrorEnum.RETRY;
        else if (throwable instanceof StartActivity.DeviceNotSupportedThrowable)
            return NetworkErrorEnum.SAFETYNET_ERROR;
        else if (networkUtils.isNetworkConnected()) {
            return NetworkErrorEnum.UNKOWN_RETRY;
        } else return NetworkErrorEnum.NO_NETWORK_RETRY;
    }

    public Flowable<Section> handleNetworkError() {
        // Passing -1 means the wait is replaced by a random time, because every value below 10 is
        // replaced.
        return handleErrorAndRetry(NetworkErrorEnum.NO_NETWORK_RETRY, -1);
    }

    public Flowable<Section> handleErrorAndRetry(Throwable throwable, int waitTimeInSeconds) {
        return handleErrorAndRetry(exceptionToNetworkError(throwable), waitTimeInSeconds);
    }

    public Flowable<Section> handleErrorAndRetry(NetworkErrorEnum error, int waitTimeInSeconds) {

        // Any wait under 10 seconds, including -1, is replaced by a random wait, e.g. 5 is
        // replaced and 30 is kept.
        if (waitTimeInSeconds < 10) {
            waitTimeInSeconds = getRandomWaitTime();
        }

        // RETRY keeps this waiting-room page, and any unknown value also falls back to it after
        // logging.
        String url = "assets:waiting_room_error_page.json";

        switch (error) {
            case RETRY:
                break;
            case NO_NETWORK_RETRY:
                url = "assets:network_connection_error_page_retry.json";
                break;
            case UNKOWN_RETRY:
                url = "assets:network_error_unknown_retry_page.json";
                break;
            case NO_RETRY:
                url = "assets:server_connection_error_page.json";
                break;
            case SAFETYNET_ERROR:
                url = "assets:safetynet_error_page.json";
                break;
            default:
                Log.e(TAG, "Unknown Network error " + error);
                break;
        }

        // NO_RETRY loads its page without writing a wait time into the model.
        if (NetworkErrorEnum.NO_RETRY.equals(error)) {
            // leave
            return plainExpandStylesAndMacros(loadSectionFromAssets(url));
        } else {
            final int thisWaitTimeInSeconds = waitTimeInSeconds;

            return plainExpandStylesAndMacros(loadSectionFromAssets(url)
                    .map(section -> {
                        if (section != null && section.getModel() != null) {
                            if (thisWaitTimeInSeconds > -1) {
                                // Writes the wait in seconds into the section model under "time";
                                // sections without a model are passed through unchanged.
                                section.getModel().put("time", thisWaitTimeInSeconds);
                            } else {
                                section.getModel().put("time", getRandomWaitTime());
                            }
                        }
                        return section;
                    }));
        }

    }

    public static void printSection(String tag, String prefix, Section section) {
    }

    public CallbackFunctionalInterface getRetryAction(String key) {
        // A null key returns null without touching the LRU.
        if (key == null) return null;
        return actionLRUCache.get(key);
    }

    public void removeRetryAction(String key) {
        if (key != null) {
            actionLRUCache.remove(key);
        }
    }

    public String addRetryAction(String key, CallbackFunctionalInterface action) {
        // Appends the current milliseconds, so adding twice under the same base key creates two
        // entries. Callers must keep the returned key, e.g. "checkout" becomes "checkout_"
        // followed by the millis.
        key = new String(key + "_" + System.currentTimeMillis());
        actionLRUCache.put(key, action);
        return key;
    }
}
