/*
 * Loads seat details for one block of a seat map and delivers them to a listener on the Android
 * main thread. getSeatInfo first runs a token refresh, then subscribes to loadSeatInfo.
 * loadSeatInfo gets a JSON stream from openReader, either a file in the seatInfos cache directory
 * or an HTTP response, and parses it with readViewInfos and readSeatInfo. A 403 response triggers
 * one forced token refresh and one repeat of the request. Every subscription is kept in a shared
 * CompositeDisposable so pause, cancel and destroy can stop pending loads.
 */
package de.dravirix.app.seatmap.service;

import android.content.Context;

import com.dravirix.moa.core.CoreSDK;
import com.dravirix.moa.core.api.observability.GrafanaLoggerTeam;
import com.dravirix.moa.core.api.observability.GrafanaLoggerType;
import com.google.gson.stream.JsonReader;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.AbstractLoader;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.seatmap.model.BlockInfo;
import de.dravirix.app.seatmap.model.SeatInfo;
import de.dravirix.app.seatmap.model.SeatMap;
import de.dravirix.app.seatmap.model.ViewInfo;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SeatInfoService {

    private static final String TAG = "SeatInfoService";

    /**
     * Holds each subscription started by getSeatInfo; cancel clears it instead of disposing it, so
     * the container stays usable for later loads.
     */
    private final CompositeDisposable seatInfoSubscriptions = new CompositeDisposable();
    /**
     * openReader looks in this directory for a file named after the request URL's hash before
     * going to the network.
     */
    private final File cacheDir;

    @Inject
    Context appContext;

    @Inject
    OkHttpClient client;

    @Inject
    TrackingService trackingService;
    @Inject
    RefreshTokenService refreshTokenService;

    /**
     * Injection must run first because appContext is read on the next line; the mkdir result is
     * ignored, so an existing directory is fine. The cache is then emptied in the background.
     */
    public SeatInfoService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
        cacheDir = new File(appContext.getCacheDir(), "seatInfos");
        cacheDir.mkdir();
        clearCache();
    }

    public void pause() {
        cancel();
    }

    public void destroy() {
        cancel();
        clearCache();
    }

    /**
     * clear disposes the current subscriptions but leaves the container open for new adds.
     */
    public void cancel() {
        if (seatInfoSubscriptions != null && !seatInfoSubscriptions.isDisposed()) {
            seatInfoSubscriptions.clear();
        }
    }

    public void clearCache() {
        Log.d(TAG, "Cleaning cache ...");
        // Deletion runs on a plain thread so the caller is not blocked by file I/O; if listFiles
        // returns null, the loop throws and the catch swallows it, as it does any other failure.
        new Thread(() -> {
            try {
                final File[] files = cacheDir.listFiles();
                for (final File file : files) {
                    file.delete();
                }
            } catch (final Exception ignored) {
            }
        }).start();
    }

    public void getSeatInfo(SeatMapContextHandler handler, SeatMap seatMap, String blockId,
                            List<String> seatInfoIds, boolean refreshToken, SeatInfoListener listener) {
        // The negation of refreshToken goes to the token service. andThen starts the seat info
        // load only after the refresh completes, so a failure in either step reaches the error
        // callback. Both stages run on new threads and deliver on the main thread.
        Disposable subscription = refreshTokenService.refreshToken(handler, !refreshToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .andThen(
                        loadSeatInfo(handler, seatMap, blockId, seatInfoIds, listener, refreshToken).subscribeOn(Schedulers.newThread())
                                .observeOn(Log.androidMainScheduler()))
                .subscribe(listener::onSeatInfoLoaded,
                        throwable -> {
                            // Failures from the refresh, the network or parsing are all reported
                            // as -1.
                            listener.onSeatInfoError(-1);
                            Log.w(TAG, "Error loading seatInfos", throwable);
                        });

        // Added so pause, cancel or destroy can stop it before the result arrives.
        seatInfoSubscriptions.add(subscription);
    }

    private Flowable<List<SeatInfo>> loadSeatInfo(SeatMapContextHandler handler, SeatMap seatMap, String blockId,
                                                  List<String> seatKeys, SeatInfoListener listener,
                                                  boolean refreshToken) {
        // fromCallable defers the work, so no request is made until getSeatInfo subscribes.
        return Flowable.fromCallable(() -> {
            final List<SeatInfo> seatInfoList = new ArrayList<>();
            List<ViewInfo> viewInfos = new ArrayList<>();

            final JsonReader reader = openReader(handler, seatMap, blockId, seatKeys, listener, refreshToken);
            reader.beginObject();

            // One BlockInfo is shared by every seat of the response; readSeatInfo stores the
            // object itself, so block fields read after the seatInfos object still reach seats
            // parsed before them.
            final BlockInfo blockInfo = new BlockInfo();
            while (reader.hasNext()) {
                final String name = reader.nextName();
                if (name.equals("b_id")) {
                    blockInfo.setId(reader.nextString());
                } else if (name.equals("b_name")) {
                    blockInfo.setName(intern(reader.nextString()));
                } else if (name.equals("sector")) {
                    blockInfo.setSector(intern(reader.nextString()));
                } else if (name.equals("seatInfos")) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Keys here are seat ids plus one "viewInfos" entry; only ids listed in
                        // seatKeys are parsed, and the rest are skipped.
                        final String seatKey = reader.nextName();
                        if (seatKey.equals("viewInfos")) {
                            viewInfos = readViewInfos(reader);
                        } else if (seatKeys.contains(seatKey)) {
                            final SeatInfo seatInfo = readSeatInfo(reader, blockInfo, seatKey);
                            // The seat is added once per matching entry, so seatKeys ["A1", "A1"]
                            // yields two list entries referring to the same SeatInfo.
                            for (String seatId : seatKeys) {
                                if (seatId.equals(seatKey)) {
                                    seatInfoList.add(seatInfo);
                                }
                            }
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (final Exception e) {
                    Log.w(TAG, "close reader", e);
                }
            }

            // Views are attached after parsing because "viewInfos" may come before or after the
            // seats; viewIndex is a position in that list, e.g. viewIndex 2 picks the third view.
            if (!viewInfos.isEmpty()) {
                for (final SeatInfo seatInfo : seatInfoList) {
                    final ViewInfo viewInfo = viewInfos.get(seatInfo.getViewIndex());

                    if (viewInfo != null) {
                        seatInfo.setViewInfo(viewInfo);
                    }
                }
            }

            return seatInfoList;
        });
    }

    /**
     * Reads the "views" array inside the viewInfos object into an unmodifiable list in stream
     * order; other keys are skipped.
     */
    private List<ViewInfo> readViewInfos(JsonReader reader) throws IOException {
        final List<ViewInfo> viewInfos = new ArrayList<>();

        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("views")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    final ViewInfo viewInfo = new ViewInfo();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        final String viewInfoName = reader.nextName();

                        if (viewInfoName.equals("type")) {
                            // The number is an ordinal into ViewInfoType, e.g. 0 selects the first
                            // constant; a number outside the constants throws and fails the whole
                            // load.
                            viewInfo.setType(ViewInfo.ViewInfoType.values()[reader.nextInt()]);
                        } else if (viewInfoName.equals("url")) {
                            viewInfo.setUrl(intern(reader.nextString()));
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    viewInfos.add(viewInfo);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return Collections.unmodifiableList(viewInfos);
    }

    private SeatInfo readSeatInfo(JsonReader reader, BlockInfo blockInfo, String seatKey) throws IOException {
        final SeatInfo seatInfo = new SeatInfo();

        seatInfo.setId(seatKey);
        seatInfo.setBlockInfo(blockInfo);
        // Notes default to an empty list, so a seat without a "seatInfo" array never has null
        // notes.
        seatInfo.setNotes(Collections.<String>emptyList());

        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("entrance")) {
                seatInfo.setEntrance(intern(reader.nextString()));
            } else if (name.equals("row")) {
                seatInfo.setRow(intern(reader.nextString()));
            } else if (name.equals("table")) {
                seatInfo.setTable(intern(reader.nextString()));
            } else if (name.equals("seatNumber")) {
                seatInfo.setNumber(intern(reader.nextString()));
            } else if (name.equals("seatInfo")) {
                // The "seatInfo" key holds the seat's notes as an array of strings.
                final List<String> notes = new ArrayList<>();

                reader.beginArray();
                while (reader.hasNext()) {
                    notes.add(intern(reader.nextString()));
                }
                reader.endArray();

                seatInfo.setNotes(Collections.unmodifiableList(notes));
            } else if (name.equals("viewIndex")) {
                seatInfo.setViewIndex(reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return seatInfo;
    }

    private JsonReader openReader(SeatMapContextHandler handler, SeatMap seatMap, String blockId,
                                  List<String> seatKeys, SeatInfoListener listener, boolean refreshToken) throws Exception {
        final JsonReader reader;
        URL url = null;

        // Checked before substring, which would otherwise throw a NullPointerException.
        if (blockId == null) {
            throw new IllegalStateException("Null block id");
        }

        // The first character is dropped, e.g. "B12" becomes "12"; an empty id throws here.
        final String blockIdUrl = blockId.substring(1);

        String urlString = String.format("%s&fun=seatinfos&blockId=%s&key=%s", seatMap.getBaseUrl(), blockIdUrl, seatMap.getKey());

        // The name is the URL's hashCode, which can be negative, e.g. "-123.json"; the same base
        // URL, block and key always map to the same file.
        final File cacheFile = new File(cacheDir, urlString.hashCode() + ".json");
        if (cacheFile.exists() && cacheFile.canRead()) {
            final FileInputStream inputStream = new FileInputStream(cacheFile);
            reader = new JsonReader(new InputStreamReader(new BufferedInputStream(inputStream), "UTF-8"));
        } else {
            url = new URL(urlString);
            OkHttpClient.Builder client_builder = client.newBuilder();
            final Request request = new Request.Builder()
                    .url(url.toString())
                    .get()
                    .addHeader("User-Agent", AbstractLoader.userAgent)
                    .build();
            final Response response = client_builder.build().newCall(request).execute();

            if (!response.isSuccessful()) {
                // Closed before retrying or returning so the connection is released.
                response.body().close();

                // Only while the caller still allows a refresh: the token is refreshed with force,
                // awaited on this worker thread, and the request repeated with refreshToken false,
                // so a second 403 goes to the error branch instead of looping.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN && refreshToken) {
                    // retry once after refreshing the token
                    refreshTokenService.refreshToken(handler, true).blockingAwait();
                    return openReader(handler, seatMap, blockId, seatKeys, listener, false);
                } else {
                    Log.w(TAG, "Error " + response.code() + ", " + url.toString());
                    // A 403 that remains is sent to the Grafana logger with status, URL and
                    // message; a logging failure is caught so it does not replace the HTTP error.
                    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        Map<String, String> properties = new HashMap<>();
                        properties.put("event", "akamai-block");
                        properties.put("http_status", String.valueOf(response.code()));
                        properties.put("url", url.toString());
                        properties.put("response_message", response.message());
                        try {
                            CoreSDK.INSTANCE.grafanaLogger().logError("akamai-block: Load Seat Info http code 403", properties, GrafanaLoggerType.SEAT_MAP,GrafanaLoggerTeam.MOA_CORE);
                        } catch (Exception e) {
                            Log.e(TAG,"Failed to log SeatInfo HTTP 403 to Grafana logger",e);
                        }
                    } else {
                        // Other status codes go through ObservabilityUtils, skipped when
                        // getInstance returns null.
                        ObservabilityUtils obs = ObservabilityUtils.getInstance(appContext);
                        if (obs != null) {
                            obs.logException(new Exception("Load Seat Info http code :" + response.code() + ", " + response.message()));
                        }
                    }
                    // Each failed response is tracked with its message before the method returns
                    // null.
                    trackingService.trackError(response.message());
                    return null;
                }
            }
            reader = new JsonReader(response.body().charStream());
        }

        // Leniency applies to both the cached file and the network stream.
        reader.setLenient(true);

        return reader;
    }

    /**
     * Null-safe; interning lets equal texts repeated across many seats, such as row or sector
     * names, share one String instance.
     */
    private static String intern(String value) {
        return null != value ? value.intern() : null;
    }

    /**
     * Callback for getSeatInfo on the main thread; onSeatInfoError receives -1 for each failure
     * there, and onSeatInfoLoaded receives the seats in the order they appear in the response.
     */
    public interface SeatInfoListener {

        void onSeatInfoError(int retries);

        void onSeatInfoLoaded(List<SeatInfo> seatInfos);
    }
}
