/*
 * Loads JSON from the backend with OkHttp and wraps each request in a cold Flowable that emits one
 * value and completes, or signals one error. Most server calls take the same path: the public
 * method picks a scheduler and decides whether only the response's data part is returned; a
 * private overload waits for an access token; the inner overload builds and runs the request and
 * maps the parsed DataResponse status to a value, a typed exception or a nested retry. Nested
 * calls carry redirectCount, which caps them. All calls share one executor and the injected
 * services. The same class also downloads PDFs through DownloadManager and opens them when the
 * download finishes.
 */
package de.dravirix.app.loader;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions3.RxPermissions;

import de.dravirix.app.R;
import de.dravirix.app.bus.RoutingEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.bus.ShowAlertEvent;
import de.dravirix.app.bus.ShowWebPageEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.exceptions.ETicketServerException;
import de.dravirix.app.model.exceptions.ServerConnectionException;
import de.dravirix.app.model.exceptions.ServerConnectionExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseCapacityControlExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseException;
import de.dravirix.app.model.exceptions.ServerResponseExceptionWarn;
import de.dravirix.app.model.exceptions.ServerResponseRedirectException;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.CallbackFunctionalInterface;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DataLoader extends AbstractLoader {
    private static final String TAG = "DataLoader";

    private static final String MIME_TYPE_HTML = "text/html";
    private static final String MIME_TYPE_PDF = "application/pdf";
    /**
     * Upper bound for redirectCount on attach-user retries and on plain redirects. A call that
     * starts at 0 may start nested requests at counts 1 through 5; a call at count 5 fails with
     * ServerResponseException instead of retrying.
     */
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * Pool of eight threads shared by every public method of this instance that applies
     * subscribeOn(Schedulers.from(executor)). The blocking HTTP call itself moves to
     * Schedulers.io() inside the token flatMap.
     */
    private final Executor executor;

    /**
     * Receives MacroReloadState.dataLoaderNewHash whenever a response reports a macro hash that
     * differs from the origin hash held by contextService.
     */
    @Inject
    MacroStateService macroStateService;

    /**
     * Holds the origin macro hash that responses are compared against, and stores any new hash a
     * response reports.
     */
    @Inject
    ContextService contextService;

    @Inject
    NetworkUtils networkUtils;

    /**
     * Application context. It opens and deletes private files, reads shared preferences, gets the
     * download service and registers the download receiver, so none of this depends on an
     * Activity's lifetime.
     */
    @Inject
    Context appContext;

    @Inject
    RxBus bus;

    public DataLoader() {
        this.executor = Executors.newFixedThreadPool(8);
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * GET whose returnData flag is true: when the server answers OK with a non-null data part, the
     * subscriber receives only that data part. Otherwise it receives the whole DataResponse. The
     * request runs on the shared executor and results arrive on the main scheduler.
     */
    public Flowable<Object> loadData(String url) {
        return sendRequestToServer(url, true, null, 0)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * POSTs the map as JSON and emits the whole DataResponse. No scheduler is applied here, so the
     * subscriber's thread, plus the io scheduler inside the token step, decide where work runs.
     */
    public Flowable<Object> postDataToServer(String url, Map<String, Object> postValue) {
        return sendRequestToServer(url, false, postValue, 0);
    }

    /**
     * Like loadData, but the map is sent as a JSON POST body. A null map turns the request into a
     * GET.
     */
    public Flowable<Object> loadDataWithPost(String url, Map<String, Object> postValue) {
        return sendRequestToServer(url, true, postValue, 0)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * GET that always emits the whole DataResponse rather than only its data part. It runs on the
     * executor and delivers results on the main scheduler.
     */
    public Flowable<Object> loadDataResponse(String url) {
        return sendRequestToServer(url, false, null, 0)
                   .subscribeOn(Schedulers.from(executor))
                   .observeOn(Log.androidMainScheduler());
    }

    /**
     * Every request first waits for getAccessToken. flatMap starts one request for each token
     * emitted. Nested retries come back through this overload, so each retry fetches a token
     * again.
     */
    private Flowable<Object> sendRequestToServer(String url, boolean returnData, Map<String, Object> postValue, int redirectCount) {
        return lazyOAuthService.get().getAccessToken()
                .flatMap(accessToken -> sendRequestToServer(url, returnData, postValue, redirectCount, accessToken).subscribeOn(Schedulers.io()));
    }

    /**
     * Emits at most one item. In every error case it signals onError, except when the call was
     * cancelled. redirectCount tells a first attempt (0) apart from nested attempts and limits
     * both retry kinds.
     */
    private Flowable<Object> sendRequestToServer(String url, boolean returnData, Map<String, Object> postValue, int redirectCount, String accessToken) {

        return Flowable.create(emitter -> {
            // A subscriber that has already cancelled gets no request and no signal.
            if (emitter.isCancelled()) {
                return;
            }

            // modifySequenceLink runs before absoluteUrl. Network-error retries pass the original
            // url and so go through both steps again. Redirect and attach-user retries pass an
            // already built URL.
            String fullUrl = absoluteUrl(stateService.modifySequenceLink(url));
            long start = 0;

            String errorMsg;
            Response response = null;

            try {
                start = System.currentTimeMillis();

                // Local cache file: it is read and emitted as a DataResponse regardless of
                // returnData, and no HTTP request is made.
                if (fullUrl != null && fullUrl.startsWith("internal:")) {
                    loadInternalFile(fullUrl, emitter);
                    return;
                }

                // Bundled asset: the JSON is parsed into a generic Object (maps and lists), not
                // into a DataResponse. returnData and status handling do not apply. An IOException
                // becomes onError with no retry.
                if (fullUrl.startsWith("assets:")) {
                    try {
                        InputStream in = assetManager.open(fullUrl.substring("assets:".length()));
                        InputStreamReader inreader = new InputStreamReader(in, "utf-8");

                        try {
                            Gson gson = new Gson();
                            Object data = gson.fromJson(inreader, Object.class);

                            emitter.onNext(data);
                            emitter.onComplete();
                        } finally {
                            // Closing the reader also closes the asset stream, including when
                            // parsing throws.
                            inreader.close();
                        }
                    } catch (IOException e) {
                        emitter.onError(e);
                    }
                    return;
                }

                // The returned tag is attached to the request further down, but only when it is
                // non-empty.
                String tag = createTagAndCancel(fullUrl);

                Request.Builder requestBuilder;
                // A non-null map, even an empty one, makes a POST with the map serialized by Gson;
                // an empty map is sent as {}. A null map makes a GET.
                if (postValue != null) {
                    String postParam = new Gson().toJson(postValue);
                    requestBuilder = new Request.Builder().url(fullUrl).post(RequestBody.Companion.create(postParam, JSON));
                } else {
                    requestBuilder = new Request.Builder().url(fullUrl).get();
                }

                // An empty or missing token sends the request without an Authorization header
                // instead of failing.
                if (StringUtil.isNotEmpty(accessToken)) {
                    requestBuilder.addHeader("Authorization", "Bearer " + accessToken);
                }
                requestBuilder.addHeader("User-Agent", userAgent);
                checkAndAddAkamaiProtectionHeader(requestBuilder, fullUrl);
                addABTestingHeader(requestBuilder);

                if (StringUtil.isNotEmpty(tag)) {
                    requestBuilder.tag(tag);
                }

                Request request = requestBuilder.build();

                // newBuilder().build() makes a client with the base client's configuration. In
                // OkHttp the derived client shares the connection pool and dispatcher of the base
                // client.
                final Call fcall = getOkHttpClient().newBuilder().build().newCall(request);

                // Disposing the subscription cancels the call. The blocking execute then throws an
                // IOException with the message "Canceled", which the catch below ignores, so
                // nothing is emitted.
                emitter.setCancellable(fcall::cancel);

                // Blocks the current thread, which the token step has moved to the io scheduler,
                // until headers arrive or the call fails.
                response = fcall.execute();

                // If cancellation raced with a completed response, nothing is emitted; the finally
                // block still closes the response.
                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    ResponseBody body = response.body();

                    try {
                        // Gson returns null for an empty body, which leads to the empty
                        // DataResponse branch below. Malformed JSON throws and goes to the inner
                        // catch, which does not retry.
                        DataResponse dataResponse = readDataResponse(body.charStream());

                        // Runs for every parsed 2xx body, including a null result, before any
                        // status is evaluated.
                        getCookieService().checkBasketCountFromCookie();

                        if (dataResponse == null) {
                            emitter.onNext(new DataResponse());
                            emitter.onComplete();
                            return;
                        }

                        // The update sequence is stored before the status is checked, so error
                        // responses also update it and later URLs rewritten by modifySequenceLink
                        // see the new value.
                        stateService.defineUpdateSequence(dataResponse.getUpdateSequence());
                        if (dataResponse.isOk()) {

                            if (!StringUtil.isEmpty(dataResponse.getStatus().getMacroHash())) {
                                // Responses from context creation and initialization are left out
                                // of the comparison. Every other response with a hash that differs
                                // from the origin hash adds the reload state again and overwrites
                                // the stored new hash.
                                if (!fullUrl.contains("/initContext") && !fullUrl.contains("/createContext")) {
                                    final String macroHash = dataResponse.getStatus().getMacroHash();
                                    if (!macroHash.equals(contextService.getOriginMacroHash())) {
                                        macroStateService.addState(MacroReloadState.dataLoaderNewHash);
                                        contextService.setNewMacroHash(macroHash);
                                    }
                                }
                            }

                            if (!dataResponse.getStatus().isSuccessful()) {
                                // The response is OK but its status is not successful, so a
                                // warning exception is raised. It carries the caller's original
                                // url, not the resolved fullUrl.
                                emitter.onError(new ServerResponseExceptionWarn(dataResponse.getStatus(), url, Type.asMap(dataResponse.getData())));

                            } else if (returnData && dataResponse.getData() != null) {
                                emitter.onNext(dataResponse.getData());
                                emitter.onComplete();


                            } else {

                                emitter.onNext(dataResponse);
                                emitter.onComplete();

                            }

                        } else if (dataResponse.isAttachUserToUPSError()) {
                            // Sets the attach flag on the OAuth service, then reissues the same
                            // request through the token overload with count plus one, and forwards
                            // every signal to this emitter. At count 5 this branch ends with
                            // ServerResponseException instead.
                            if (redirectCount < MAX_RETRY_COUNT) {
                                // attach the user to UPS and retry
                                lazyOAuthService.get().updateShouldAttachUserToUPS(true)
                                        .switchMap(o -> sendRequestToServer(fullUrl, returnData, postValue, redirectCount+1))
                                        .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                            } else {
                                emitter.onError(new ServerResponseException(dataResponse.getStatus(), fullUrl, Type.asMap(dataResponse.getData())));
                            }

                        } else if (dataResponse.isRepeatableError()) {

                            // With a routing list, the warning carries a callback. The routing
                            // event is posted only when whoever handles the exception invokes the
                            // callback with true.
                            if (dataResponse.getRoutingList() != null) {
                                final String dbgUrl = fullUrl;
                                CallbackFunctionalInterface cfi = doIt -> {
                                    if (doIt) {
                                        bus.post(new RoutingEvent(dataResponse.getRoutingList()));
                                    }
                                };
                                emitter.onError(new ServerResponseExceptionWarn(dataResponse.getStatus(), dbgUrl,
                                        cfi, Type.asMap(dataResponse.getData())));

                            } else {
                                emitter.onError(new ServerResponseExceptionWarn(dataResponse.getStatus(), fullUrl, Type.asMap(dataResponse.getData())));
                            }

                        } else if (dataResponse.isRedirect()) {

                            // Routing redirects are not followed here; the routing list goes
                            // upstream inside ServerResponseRedirectException.
                            if (dataResponse.isRedirectRouting()) {
                                emitter.onError(new ServerResponseRedirectException(dataResponse.getStatus(), dataResponse.getHttpUrl(), dataResponse.getRoutingList(), Type.asMap(dataResponse.getData())));

                            } else {
                                String redirectUrl = dataResponse.getHttpUrl();


                                // This status text is checked before the null and limit checks, so
                                // it always gives a warning that carries the redirect URL, even
                                // when that URL is null.
                                if ("STATE_ACCOUNT_NOT_CONNECTED".equals(dataResponse.getStatusText())) {
                                    emitter.onError(new ServerResponseExceptionWarn(dataResponse.getStatus(), redirectUrl, Type.asMap(dataResponse.getData())));

                                } else if (redirectUrl == null || redirectCount>= MAX_RETRY_COUNT) {
                                    emitter.onError(new ServerResponseException(dataResponse.getStatus(), redirectUrl, Type.asMap(dataResponse.getData())));

                                } else {

                                    // The redirect is followed as a GET (the post map is dropped),
                                    // with a fresh token and count plus one. All results are
                                    // forwarded to this emitter.
                                    sendRequestToServer(redirectUrl, returnData, null, redirectCount+1)
                                            .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                                }
                            }
                        } else if (dataResponse.isLoginRequired()) {
                            // handle upstream
                            emitter.onError(new ServerResponseExceptionWarn(dataResponse.getStatus(), fullUrl, Type.asMap(dataResponse.getData())));

                        } else if(dataResponse.isCapacityControl()) {
                            emitter.onError(new ServerResponseCapacityControlExceptionWarn(dataResponse.getStatus(), dataResponse.getHttpUrl(), dataResponse.getTemplate(), dataResponse.getModel(), Type.asMap(dataResponse.getData())));

                        } else if (dataResponse.isReNewToken()) {
                            // Token renewal is reported upstream as a warning marked as coming
                            // from a data request. The data map is left null.
                            ServerResponseExceptionWarn warn = new ServerResponseExceptionWarn(dataResponse.getStatus(), fullUrl, null);
                            warn.setFromDataRequest(true);
                            emitter.onError(warn);

                        } else if (dataResponse.isReinitialize()) {
                            // Reinitialization carries only the status and routing list; URL and
                            // data are null.
                            emitter.onError(new ServerResponseRedirectException(dataResponse.getStatus(),  null, dataResponse.getRoutingList(), null));

                        } else {
                            // Any status not matched above becomes a plain ServerResponseException
                            // for the resolved URL.
                            emitter.onError(new ServerResponseException(dataResponse.getStatus(), fullUrl, Type.asMap(dataResponse.getData())));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, Log.Type.HttpError, "handel data response " + fullUrl, e);
                        // The reference header is read from the response, which is still open
                        // here, and logged only when present.
                        String akamaiReference = getAkamaiReferenceFromHeader(response);
                        if ( StringUtil.isNotEmpty(akamaiReference)){
                            logAkamaiBlockException(response.code(), fullUrl, "Akamai reference while Status OK", akamaiReference);
                        }
                        // tryOnError is used because the emitter may already be cancelled. In that
                        // case RxJava drops the error instead of passing it to its global handler.
                        emitter.tryOnError(e);
                    } finally {
                        // Closes the body on every outcome of the success branch. The outer
                        // finally then closes the response itself.
                        body.close();
                    }

                } else {
                    // The header is read before the body is closed. Closing the body releases the
                    // connection for reuse.
                    String akamaiReference = getAkamaiReferenceFromHeader(response);
                    response.body().close();
                    // Non-retryable status codes give ServerConnectionException with a null wait
                    // time. Retryable ones carry a wait time, random or taken from Retry-After, so
                    // upstream code can schedule a retry.
                    if (! ServerConnectionException.isErrorDoRetry(response.code())) {

                        if ( StringUtil.isNotEmpty(akamaiReference)){
                            logAkamaiBlockException(response.code(), fullUrl, "", akamaiReference);
                        }

                        emitter.onError(new ServerConnectionException(fullUrl, response.code(), null));
                    } else {
                        int randomWaitTime = getRandomWaitTime();
                        // get Retry-After header from HTTP Response
                        String strRetryAfter = response.header("Retry-After");
                        if (!StringUtil.isEmpty(strRetryAfter)) {
                            try {
                                // Every run of non-digits is removed before parsing. Example:
                                // "30s" becomes "30" and gives 30. A header with no digits becomes
                                // "", and a digit string beyond int range also fails; both throw
                                // NumberFormatException, which is logged while the random wait is
                                // kept.
                                strRetryAfter = strRetryAfter.replaceAll("\\D+","");
                                Integer retryAfter = Integer.parseInt(strRetryAfter);
                                randomWaitTime = retryAfter;
                            } catch (Exception e) {
                                Log.w(TAG, response.code() + " Retry-After, parseInt :'" + strRetryAfter + "'", e);
                            }
                        }
                        emitter.onError(new ServerConnectionException(fullUrl, response.code(), randomWaitTime));
                    }
                }

            } catch (SocketTimeoutException e) {
                Log.w(TAG, "Timeout retry url :" + fullUrl, e);
                int randomWaitTime = getRandomWaitTime();
                emitter.onError(new ServerConnectionExceptionWarn(fullUrl, 503, randomWaitTime));

            } catch (IOException e) {
                // OkHttp reports a cancelled call with this message. Nothing is emitted, because
                // the subscriber has gone away.
                if ("Canceled".equals(e.getMessage())) {
                    //ingore canceled error
                } else {

                    errorMsg = "IOException redirectCount " + redirectCount + ", url " + fullUrl+ ", error: " + e.getMessage();

                    // Only a first attempt (count 0) with a connected network gets one automatic
                    // retry. Example: a reset connection at count 0 waits 500 ms and retries at
                    // count 1; a second failure there gives ServerConnectionException. Calls
                    // reached through a redirect start at count 1 or higher and get no such retry.
                    if (redirectCount == 0
                            && networkUtils.isNetworkConnected()) {
                        //try again
                        Log.w(TAG, errorMsg);
                        // The wait blocks the current io thread. The retry starts from the
                        // original url and fetches a new token.
                        wait500ms();
                        sendRequestToServer(url, returnData, postValue, redirectCount + 1)
                                .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                    } else {
                        // worst case within async call
                        if (networkUtils.isNetworkConnected()) {
                            Log.e(TAG, Log.Type.HttpError, errorMsg, e);
                        } else {
                            Log.w(TAG, errorMsg + "; NO Network");
                        }

                        emitter.onError(new ServerConnectionException(fullUrl, e, null));
                    }
                }

            } catch (Exception e) {
                // Also catches runtime failures, such as an invalid URL rejected by
                // Request.Builder. The same single-retry rule as for I/O errors applies.
                errorMsg = "redirectCount " + redirectCount + ", url :'" + fullUrl + "', error: " + e.getMessage();

                if (redirectCount == 0
                        && networkUtils.isNetworkConnected()) {
                    //try again
                    Log.w(TAG, errorMsg);
                    wait500ms();
                    sendRequestToServer(url, returnData, postValue, redirectCount + 1)
                            .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                } else {
                    // worst case within async call
                    if (networkUtils.isNetworkConnected()) {
                        Log.e(TAG, Log.Type.HttpError, errorMsg, e);
                    } else {
                        Log.w(TAG, errorMsg + "; NO Network");
                    }
                    emitter.onError(new ServerConnectionException(fullUrl, e, null));
                }

            } finally {
                // Runs on every path, including the early returns, so each executed response is
                // closed exactly here.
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
     * Public entry that uses no executor or main-thread scheduling; only the request itself moves
     * to io. A caller passing a redirectCount above 0 turns off the single network retry.
     */
    public Flowable<Object> postDataToServerAndReadJson(String url, Map<String, Object> postValue, final Class type, int redirectCount) {
        return lazyOAuthService.get().getAccessToken()
                .flatMap(accessToken -> postDataToServerAndReadJson(url, postValue, type, redirectCount, accessToken).subscribeOn(Schedulers.io()));

    }

    /**
     * Leaner variant of the data request. The body is parsed straight into the given class with no
     * status handling, no assets: branch and no A/B test header, and only HTTP 503 gets a wait
     * time.
     */
    private Flowable<Object> postDataToServerAndReadJson(String url, Map<String, Object> postValue, final Class type, int redirectCount, String accessToken) {
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }

            String fullUrl = absoluteUrl(stateService.modifySequenceLink(url));

            String logErrorPrefix = null;
            Response response = null;

            try {
                long start = System.currentTimeMillis();

                // Unlike the data request, the tag is created before the internal: check, so
                // internal loads also call createTagAndCancel.
                String tag = createTagAndCancel(fullUrl);

                Request.Builder requestBuilder;
                // The internal: branch emits a DataResponse, not an instance of the requested
                // type.
                if (fullUrl != null && fullUrl.startsWith("internal:")) {
                    loadInternalFile(fullUrl, emitter);
                    return;
                }

                if (postValue != null) {
                    final String json = new Gson().toJson(postValue);
                    final RequestBody body = RequestBody.Companion.create(json, JSON);

                    requestBuilder = new Request.Builder().url(fullUrl).post(RequestBody.Companion.create(json, JSON));
                } else {
                    requestBuilder = new Request.Builder().url(fullUrl).get();
                }

                final OkHttpClient client = getOkHttpClient().newBuilder().build();
                if (StringUtil.isNotEmpty(accessToken)) {
                    requestBuilder.addHeader("Authorization", "Bearer " + accessToken);
                }
                requestBuilder.addHeader("User-Agent", userAgent);
                checkAndAddAkamaiProtectionHeader(requestBuilder, fullUrl);

                if (StringUtil.isNotEmpty(tag)) {
                    requestBuilder.tag(tag);
                }

                Request request = requestBuilder.build();

                Call fcall = client.newCall(request);
                emitter.setCancellable(fcall::cancel);

                response = fcall.execute();

                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    ResponseBody body = response.body();

                    try {
                        // A parse failure is a runtime exception. The outer catch handles it like
                        // a network error, so at count 0 with network the request is retried once.
                        emitter.onNext(readJsonData(body.charStream(), type));
                        emitter.onComplete();
                    } finally {
                        body.close();
                    }

                } else {
                    response.body().close();
                    // Only HTTP 503 reads Retry-After. Every other non-2xx code, including ones
                    // the data request would treat as retryable, gets a null wait time.
                    if (response.code() != HttpURLConnection.HTTP_UNAVAILABLE) {
                        emitter.onError(new ServerConnectionException(fullUrl, response.code(), null));
                    } else {
                        int randomWaitTime = getRandomWaitTime();
                        // get Retry-After header from HTTP Response
                        String strRetryAfter = response.header("Retry-After");
                        if (!StringUtil.isEmpty(strRetryAfter)) {
                            try {
                                strRetryAfter = strRetryAfter.replaceAll("\\D+","");
                                Integer retryAfter = Integer.parseInt(strRetryAfter);
                                randomWaitTime = retryAfter;
                            } catch (Exception e) {
                                Log.w(TAG, "503 Retry-After, parseInt :'" + strRetryAfter + "'", e);
                            }
                        }
                        emitter.onError(new ServerConnectionException(fullUrl, response.code(), randomWaitTime));
                    }
                }

            } catch (SocketTimeoutException e) {
                Log.w(TAG, "Timeout retry url :" + fullUrl, e);
                emitter.onError(new ServerConnectionExceptionWarn(fullUrl, 503, getRandomWaitTime()));

            } catch (IOException e) {
                if ("Canceled".equals(e.getMessage())) {
                    //ingore canceled error
                } else {

                    logErrorPrefix = "IOException redirectCount " + redirectCount + ", url " + fullUrl+ ", error: " + e.getMessage();

                    if (redirectCount == 0
                            && networkUtils.isNetworkConnected()) {
                        //try again
                        Log.w(TAG, logErrorPrefix);
                        wait500ms();
                        postDataToServerAndReadJson(url, postValue, type, redirectCount + 1)
                                .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                    } else {
                        // worst case within async call
                        if (networkUtils.isNetworkConnected()) {
                            // Unlike the data request, the exception object is not passed to the
                            // log.
                            Log.e(TAG, Log.Type.HttpError, logErrorPrefix);
                        } else {
                            Log.w(TAG, logErrorPrefix + "; NO Network");
                        }
                        emitter.onError(new ServerConnectionException(fullUrl, e, null));
                    }
                }

            } catch (Exception e) {
                logErrorPrefix = "redirectCount " + redirectCount + ", url '" + fullUrl + "', error: " + e.getMessage();

                if (redirectCount == 0
                        && networkUtils.isNetworkConnected()) {
                    //try again
                    Log.w(TAG, logErrorPrefix);
                    wait500ms();
                    postDataToServerAndReadJson(url, postValue, type, redirectCount + 1)
                            .subscribe(it -> emitter.onNext(it), error -> emitter.onError(error), () -> emitter.onComplete());
                } else {
                    // worst case within async call
                    if (networkUtils.isNetworkConnected()) {
                        Log.e(TAG, Log.Type.HttpError, logErrorPrefix);
                    } else {
                        Log.w(TAG, logErrorPrefix + "; NO Network");
                    }
                    emitter.onError(new ServerConnectionException(fullUrl, e, null));
                }

            } finally {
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
     * A new Gson is built on each call. A body with no JSON content yields null instead of an
     * exception.
     */
    private DataResponse readDataResponse(Reader charStream) {
        final Gson gson = new GsonBuilder().create();
        DataResponse dataResponse = gson.fromJson(charStream, DataResponse.class);

        return dataResponse;
    }

    /**
     * Deserializes into the caller's class. The return value is whatever Gson produces, null for
     * an empty body.
     */
    private Object readJsonData(Reader charStream, Class type) {
        final Gson gson = new GsonBuilder().create();
        Object postToServerResult = gson.fromJson(charStream, type);

        return postToServerResult;
    }

    /**
     * Only paths that start with "/" get the backend base url (AbstractLoader.getBaseUrl), so
     * "/a/b" becomes the base url plus "/a/b". Absolute URLs and "internal:" or "assets:" pass
     * through unchanged.
     */
    private static String absoluteUrl(final String path) {
        return absoluteBackendUrl(path);
    }

    /**
     * Reads a gzip-compressed UTF-8 JSON file from the app's private files directory, decodes it
     * as a DataResponse and emits it. Any failure signals onError after cache cleanup.
     */
    private void loadInternalFile(String url, FlowableEmitter emitter) {
        Reader reader = null;
        long start = System.currentTimeMillis();
        String fileName = url.substring("internal:".length());

        try {
            FileInputStream fin = appContext.openFileInput(fileName);
            GZIPInputStream gZIPInputStream;
            try {
                // A stream without a valid gzip header makes the constructor throw. The file
                // stream is closed here because reader is still null, so the finally block could
                // not close it.
                gZIPInputStream = new GZIPInputStream(fin);
            } catch (IOException e) {
                fin.close();
                throw e;
            }
            // Closing this reader closes the gzip and file streams beneath it.
            reader = new BufferedReader(new InputStreamReader(gZIPInputStream, "utf-8"));

            Gson gson = new Gson();
            DataResponse data = gson.fromJson(reader, DataResponse.class);
            emitter.onNext(data);
            emitter.onComplete();

        } catch (Exception e) {
            try {
                // Only the macro cache file is cleaned up. Its stored hash is removed and the file
                // deleted, so a later load cannot reuse the broken cache; other files are kept.
                if (fileName.endsWith("MacroCacheFile.gzJson")) {
                    SharedPreferences macroPrefs = appContext.getSharedPreferences("MACRO_HASH", Context.MODE_PRIVATE);
                    macroPrefs.edit().remove("MACRO_HASH").apply();

                    appContext.deleteFile(fileName);
                }
            } catch (Exception e1) {
                Log.e(TAG, "Delete file " + fileName);
            }

            // The error is emitted after the cleanup attempt, even if the cleanup itself failed.
            emitter.onError(e);
        }  finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "close reader", e);
                }
            }
        }
    }

    private void logPostParams(String postParam) {
        // The non-greedy group masks each password value up to its next quote. Example:
        // {"user":"a","password":"xyz"} is logged as {"user":"a","password":"******"}.
        String formattedParam = postParam.replaceAll("\"password\":\"(.*?)\"", "\"password\":\"******\"");
        int startIx = 0, CHUNK_SIZE = 128;

        // Text shorter than 128 characters is logged on one line. Longer text is logged in
        // 128-character pieces. Example: 300 characters give pieces 0–127, 128–255 and 256–299;
        // exactly 128 gives one piece after the header line.
        if (formattedParam.length() < CHUNK_SIZE) {
            Log.d(TAG, "--> Post Data Json :" + formattedParam);
        } else {
            Log.d(TAG, "--> Post Data Json :");
            while (startIx < formattedParam.length()) {
                if (startIx + CHUNK_SIZE < formattedParam.length()) {
                    Log.d(TAG, formattedParam.substring(startIx, startIx + CHUNK_SIZE));
                } else {
                    Log.d(TAG, formattedParam.substring(startIx, formattedParam.length()));
                }
                startIx += CHUNK_SIZE;
            }
        }
    }

    /**
     * Same POST as postDataToServer, emitting the whole DataResponse, but run on the shared
     * executor with results on the main scheduler.
     */
    public Flowable<Object> postDataToServerAsync(String url, Map<String, Object> postValue) {
        return postDataToServer(url, postValue)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Log.androidMainScheduler());
    }

    /**
     * Download errors that reach this flow are logged here and still passed on to the subscriber.
     */
    public Flowable<Object> downloadPDF(FragmentActivity activity, String url, String filename) {
        return askPermissionAndDownloadPdf(activity, url, filename)
                .subscribeOn(Schedulers.from(executor))
                .doOnError(error -> Log.e(TAG, "Error while loading pdf: " + error))
                .observeOn(Log.androidMainScheduler());

    }

    /**
     * API 33 and later, or an already granted write permission, return the real download flow.
     * Otherwise the method returns Flowable.just(true) at once, and the download starts in its own
     * subscription only if the user grants the request. A refusal only does nothing.
     */
    private Flowable<Object> askPermissionAndDownloadPdf(FragmentActivity activity, String url, String filename) {
        Flowable<Object> returnFlowable = Flowable.just(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return downloadPDFFile2Directory(url, filename);
        }

        boolean permissionGranted = false;
        try {
            // If the permission check throws, it counts as not granted and falls through to the
            // permission request.
            permissionGranted = ContextCompat.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Log.e(TAG, "check askPermissionAndDownloadPdf", e);
        }
        if (permissionGranted) {
            return downloadPDFFile2Directory(url, filename);
        }

        // RxPermissions needs the activity so it can show the system permission dialog.
        RxPermissions rxPermission = new RxPermissions(activity);
        try {
            rxPermission
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                                if (granted){
                                        downloadPDFFile2Directory(url, filename)
                                            .subscribeOn(Schedulers.from(executor))
                                            .doOnError(error -> Log.e(TAG, "Error while loading pdf: " + error))
                                            .observeOn(Log.androidMainScheduler())
                                            .subscribeOn(Schedulers.newThread())
                                            .subscribe(
                                                    datas -> {},
                                                    error -> Log.e(TAG, "load pdf " + url + ", " + error));
                        }},
                            error -> Log.w(TAG, "Error get permission" + error));
        } catch (Exception e) {
            Log.e(TAG, "Requerst permission for loading PDF", e);
        }
        return returnFlowable;
    }

    /**
     * Resolves the text through the localization service and posts it as the "text" entry of an
     * alert event.
     */
    private void showAlert(int stringResId) {
        Map<String, Object> dataMap = new HashMap<>();
        String text = lazyL10NService.get().getString(stringResId);
        dataMap.put("text", text);
        bus.post(new ShowAlertEvent(dataMap, true));
    }

    /**
     * Refreshes the web shop cookies, then hands the download to the system DownloadManager on the
     * main scheduler. Every branch returns Flowable.empty(), so the caller sees completion without
     * items; the file is opened later by a broadcast receiver.
     */
    private Flowable<Object> downloadPDFFile2Directory(String url, String filename) {
        return cookieService.get().forceWebShopCookieRefresh()
                        .onErrorResumeNext(err -> {
                            Log.e(TAG, "PDF download auth refresh failed", err);
                            return Flowable.just("");
                        })
                .observeOn(Log.androidMainScheduler())
                .switchMap(success -> {
                    // A refresh result counts only when it is neither "" nor Boolean.FALSE.
                    if (!"".equals(success) && !Boolean.FALSE.equals(success)) {
                        DownloadManager downloadManager = (DownloadManager)this.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
                        String cookieHeader = this.getCookieService().getCookie();
                        // Without a cookie the download could not be authorized, so the method
                        // aborts with an alert instead of enqueuing it.
                        if (cookieHeader != null && !cookieHeader.isEmpty()) {
                            downloadRequest.addRequestHeader("Cookie", cookieHeader);
                            // Example: with app name "My App" and filename "Invoice 12" the local
                            // name is "My_App-Invoice_12.pdf"; every space becomes an underscore.
                            String localFileName = (new String((new StringBuilder()).append(this.appContext.getString(R.string.app_name)).append("-").append(filename).append(".pdf").toString())).replace(' ', '_');
                            downloadRequest.setTitle(localFileName);
                            try {
                                // Saves into the app-specific external Downloads directory. If
                                // that directory cannot be used, an alert is shown and no download
                                // is enqueued.
                                downloadRequest.setDestinationInExternalFilesDir(this.appContext, Environment.DIRECTORY_DOWNLOADS, localFileName);
                            } catch (Exception e) {
                                Log.e(TAG, "set external directory for " + localFileName, e);
                                this.showAlert(R.string.ux_pdf_download_error);
                                return Flowable.empty();
                            }
                            // The returned id is the only link between this request and the
                            // completion broadcast.
                            long reference = downloadManager.enqueue(downloadRequest);
                            BroadcastReceiver onComplete = new BroadcastReceiver() {
                                public void onReceive(Context context, Intent intent) {
                                    // DOWNLOAD_COMPLETE arrives for every finished download. Only
                                    // the id saved at enqueue time selects this one; other ids are
                                    // ignored and the receiver stays registered.
                                    long downloadId = intent.getLongExtra("extra_download_id", -1L);
                                    if (downloadId == reference) {
                                        try {
                                            DownloadManager.Query query = new DownloadManager.Query();
                                            query.setFilterById(reference);
                                            // 16 is DownloadManager.STATUS_FAILED. A matching row
                                            // means the download failed.
                                            query.setFilterByStatus(16);

                                            Cursor cursor = downloadManager.query(query);
                                            if (cursor.moveToFirst()) {
                                                cursor.close();
                                                Log.e(TAG + "_BroadcastReceiver", "PDF download failed: " + url);
                                                DataLoader.this.showAlert(R.string.ux_pdf_download_error);
                                                return;
                                            }
                                            cursor.close();
                                            query = new DownloadManager.Query();
                                            query.setFilterById(reference);
                                            // 8 is DownloadManager.STATUS_SUCCESSFUL. A download
                                            // neither failed nor successful also ends with the
                                            // error alert.
                                            query.setFilterByStatus(8);
                                            cursor = downloadManager.query(query);
                                            if (!cursor.moveToFirst()) {
                                                cursor.close();
                                                Log.w(TAG + "_BroadcastReceiver", "PDF download not found in successful downloads: " + url);
                                                DataLoader.this.showAlert(R.string.ux_pdf_download_error);
                                                return;
                                            }

                                            // local_uri is DownloadManager.COLUMN_LOCAL_URI, a
                                            // file URI whose path gives the file on disk.
                                            int columnIndex = cursor.getColumnIndex("local_uri");
                                            String contentUrl = cursor.getString(columnIndex);
                                            Uri contentUri = Uri.parse(contentUrl);
                                            cursor.close();

                                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                                            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            File file = new File(contentUri.getPath());
                                            String mimeType = downloadManager.getMimeTypeForDownloadedFile(reference);
                                            // The file is shared through a FileProvider whose
                                            // authority is the package name plus ".provider", with
                                            // read permission granted to the viewer.
                                            viewIntent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file), MIME_TYPE_PDF);
                                            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            // The server-reported MIME type decides the action.
                                            // PDF opens an external viewer; HTML is shown in the
                                            // app's web view; any other type does nothing more.
                                            if (MIME_TYPE_PDF.equals(mimeType)) {
                                                try {
                                                    context.startActivity(viewIntent);
                                                } catch (ActivityNotFoundException e1) {
                                                    Log.e(TAG + "_BroadcastReceiver", "startActivity " + localFileName, e1);
                                                    DataLoader.this.showAlert(R.string.ux_no_pdf_viewer);
                                                }
                                            } else if (MIME_TYPE_HTML.equals(mimeType)) {
                                                String targetUrl = "file://" + file.toString();
                                                // Example: "/d/App-x.pdf" is renamed to
                                                // "/d/App-x.html". If the rename fails, the original
                                                // .pdf path is shown instead.
                                                if (!file.toString().endsWith(".pdf") && !file.toString().contains(".pdf?")) {
                                                    targetUrl = "file://" + file.toString();
                                                } else {

                                                    try {
                                                        String newFileName = file.toString();
                                                        newFileName = newFileName.substring(0, newFileName.lastIndexOf(".pdf")) + ".html";
                                                        if (file.renameTo(new File(newFileName))) {
                                                            targetUrl = "file://" + newFileName.toString();
                                                        }
                                                    } catch (Exception e) {
                                                        Log.w(TAG, "rename file " + file.toString(), e);
                                                    }

                                                }
                                                ShowWebPageEvent webPageEvent = new ShowWebPageEvent(targetUrl, localFileName);
                                                DataLoader.this.bus.post(webPageEvent);
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "download pdf " + url, e);
                                            DataLoader.this.showAlert(R.string.ux_pdf_download_error);
                                        } finally {
                                            try {
                                                // The receiver unregisters itself once its own
                                                // download is handled, whatever the outcome, so each
                                                // receiver serves one download.
                                                DataLoader.this.appContext.unregisterReceiver(this);
                                            } catch (Exception e1) {
                                                Log.w(TAG + "_BroadcastReceiver", "unregister", e1);
                                            }

                                        }

                                    }
                                }
                            };
                            IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                            // API 33 and later require an explicit export flag. The completion
                            // broadcast comes from the system download service, so the receiver is
                            // registered as exported.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                this.appContext.registerReceiver(onComplete, intentFilter, Context.RECEIVER_EXPORTED);
                            } else {
                                this.appContext.registerReceiver(onComplete, intentFilter);
                            }
                            return Flowable.empty();
                        } else {
                            Log.w(TAG, "PDF download aborted: no valid cookies after refresh");
                            this.showAlert(R.string.ux_pdf_download_error);
                            return Flowable.empty();
                        }
                    } else {
                        Log.w(TAG, "PDF download aborted: cookie refresh failed or user not logged in");
                        this.showAlert(R.string.ux_pdf_download_error);
                        return Flowable.empty();
                    }
                });
    }

    /**
     * Builds the URL at once, with params added as encoded query parameters. HttpUrl.parse returns
     * null for an invalid URL, which throws here instead of inside the Flowable. The request runs
     * on subscription without a token or scheduler. The raw Response is emitted unclosed, so the
     * subscriber must close it.
     */
    public Flowable apiCallWithGet(Uri parse, Map<String, String> params) {
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(parse.toString()).newBuilder();

        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                httpUrlBuilder.addQueryParameter(key, value);
            }
        }

        return Flowable.fromCallable(() -> {
            final OkHttpClient client = getOkHttpClient();
            final Request request = new Request.Builder()
                    .url(httpUrlBuilder.build())
                    .addHeader("User-Agent", userAgent)
                    .get()
                    .build();

            // Execute the request and assigns the response
            final Response response = client.newCall(request).execute();

            return response;
        });
    }

    /**
     * GETs a JSON object from the given URL and emits it as a map. A non-2xx answer signals
     * ETicketServerException carrying the status code and the error body as a map, null if that
     * body cannot be parsed.
     */
    public Flowable<Map<String, Object>> getGoogleWalletJwtToken(String googleWalletJwtTokenValue) {
        return Flowable.create(emitter -> {
            if (emitter.isCancelled()) {
                return;
            }

            // An invalid URL makes HttpUrl.parse return null. The resulting exception is thrown
            // inside Flowable.create, which turns it into onError.
            HttpUrl httpUrl = HttpUrl.parse(googleWalletJwtTokenValue).newBuilder()
                    .build();

            // Computed outside the try, so a failure here also goes straight to onError.
            String tag = createTagAndCancel(googleWalletJwtTokenValue);
            Response response = null;
            Map<String, Object> dataMap = null;
            try {
                long start = System.currentTimeMillis();

                Request.Builder requestBuilder = new Request.Builder().url(httpUrl).get();

                if (StringUtil.isNotEmpty(tag)) {
                    requestBuilder.tag(tag);
                }

                requestBuilder.addHeader("User-Agent", userAgent);
                requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");

                Request request = requestBuilder.build();
                final OkHttpClient client = getOkHttpClient().newBuilder().build();
                Call fcall = client.newCall(request);
                emitter.setCancellable(fcall::cancel);

                response = fcall.execute();

                if (emitter.isCancelled()) {
                    return;
                }

                if (response.isSuccessful()) {
                    ResponseBody bodyHtml = response.body();
                    Reader reader = bodyHtml.charStream();
                    // Gson decodes JSON numbers in a Map<String, Object> as Double. The success
                    // body is released when the response closes in finally.
                    dataMap = new GsonBuilder().create().fromJson(reader, new TypeToken<Map<String, Object>>(){}.getType());
                    emitter.onNext(dataMap);
                    emitter.onComplete();

                } else {
                    Log.e(TAG, Log.Type.GoogleWallet, "Not successful loading httpCode=" + response.code() + ", " + googleWalletJwtTokenValue);

                    ResponseBody bodyHtml = response.body();
                    try {
                        Reader reader = bodyHtml.charStream();
                        dataMap = new GsonBuilder().create().fromJson(reader, new TypeToken<Map<String, Object>>(){}.getType());

                    } catch (Exception e) {
                        Log.e(TAG, Log.Type.GoogleWallet,"getGoogleWalletJwtToken : parse result", e);
                    }

                    // The error body is closed even when parsing it failed, before the error is
                    // emitted.
                    bodyHtml.close();
                    emitter.onError(new ETicketServerException(response.code(), googleWalletJwtTokenValue, dataMap));
                }

            } catch (IOException e) {
                // I/O failures are passed on unless the subscriber has cancelled
                emitter.tryOnError(e);
            } catch (Exception e) {
                Log.e(TAG, Log.Type.GoogleWallet, "Load " + googleWalletJwtTokenValue, e);
                // Rethrowing is enough: Flowable.create catches the exception and passes it to the
                // subscriber as onError.
                throw e;

            } finally {
                // Closes the response on every path, including the success branch, whose body is
                // not closed on its own.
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

}
