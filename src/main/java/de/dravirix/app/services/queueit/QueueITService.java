package de.dravirix.app.services.queueit;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.bus.OpenBrowserEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import io.reactivex.rxjava3.core.Flowable;

/**
 * The Queue-it waiting rooms. A url that names a waiting room (QITWR parameter) may be loaded once
 * the user has passed that room: the room then holds the queue token, which is added to the
 * url. Entering a room opens its page (the init context's waiting-room domain and path); the
 * token comes back with the redirect to the app and completes the pending call.
 */
@Singleton
public class QueueITService {

    private static final String TAG = "QueueITService";

    static final String ROOM_PARAMETER = "QITWR";
    static final String TOKEN_PARAMETER = "queueittoken";
    static final int MAX_REDIRECTS = 3;

    private final RxBus bus;
    private final ContextService contextService;

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> redirects = new ConcurrentHashMap<>();
    private volatile String pendingRoom;
    private volatile QueueItResultCallbackInterface pendingCallback;
    private volatile boolean backPressedOrClosed;
    private volatile WeakReference<Activity> activeActivity = new WeakReference<>(null);

    @Inject
    public QueueITService(RxBus bus, ContextService contextService) {
        this.bus = bus;
        this.contextService = contextService;
    }

    /** The waiting room the url names, or null. */
    public String getWaitingRoomName(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(ROOM_PARAMETER);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The page of the waiting room, on the init context's waiting-room domain. */
    public String getWaitingRoomUrl(String roomName) {
        String domain = contextService.getQueueItWaitingRoomDomain();
        String prefix = contextService.getQueueItPathPrefix();
        if (StringUtil.isEmpty(domain)) {
            return null;
        }
        String base = domain.startsWith("http") ? domain : "https://" + domain;
        return Uri.parse(base + (prefix == null ? "" : prefix)).buildUpon()
                .appendQueryParameter(ROOM_PARAMETER, roomName).build().toString();
    }

    public boolean hasValidWaitingRoomOrDidNotNeedOne(String url) {
        String room = getWaitingRoomName(url);
        return room == null || tokens.containsKey(room);
    }

    /** The url with the queue token of its room, when the user passed it. */
    public Flowable<String> handleWaitingRoom(String url) {
        String room = getWaitingRoomName(url);
        String token = room == null ? null : tokens.get(room);
        if (token == null) {
            return Flowable.just(url);
        }
        return Flowable.just(Uri.parse(removeTokenFromUrl(url)).buildUpon().appendQueryParameter(TOKEN_PARAMETER, token).build().toString());
    }

    public String removeTokenFromUrl(String url) {
        if (StringUtil.isEmpty(url) || !url.contains(TOKEN_PARAMETER)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!TOKEN_PARAMETER.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /** Queueing is off when the init context names no waiting-room domain. */
    public boolean isDisabled(String url) {
        return StringUtil.isEmpty(contextService.getQueueItWaitingRoomDomain());
    }

    /**
     * Lets the user pass the url's waiting room. A room passed before answers PassedThrough at
     * once, a disabled queue Disabled; otherwise the room's page opens and the answer comes with
     * the redirect (OK) or when the user comes back without passing (Error).
     */
    public void callWaitingRoom(String url, QueueItResultCallbackInterface callback) {
        String room = getWaitingRoomName(url);
        backPressedOrClosed = false;
        if (room == null || isDisabled(url)) {
            callback.execute(QueueItResultEnum.Disabled);
            return;
        }
        if (tokens.containsKey(room)) {
            callback.execute(QueueItResultEnum.PassedThrough);
            return;
        }
        String page = getWaitingRoomUrl(room);
        pendingRoom = room;
        pendingCallback = callback;
        Log.i(TAG, "enter waiting room " + room);
        bus.post(new OpenBrowserEvent(page, null));
    }

    /** The start waiting room: entered only when its room was not passed before. */
    public void check4PassedThrough(Activity activity, String roomName, String queueUrl, String waitingRoomDomain,
                                    String queuePathPrefix, QueueItResultCallbackInterface callback) {
        setActiveActivity(activity, TAG);
        if (roomName != null && tokens.containsKey(roomName)) {
            callback.execute(QueueItResultEnum.PassedThrough);
            return;
        }
        callWaitingRoom(queueUrl, callback);
    }

    /** The redirect from a waiting room: its token lets the user in; the pending call gets OK. */
    public boolean onQueuePassed(String redirectUrl) {
        Uri uri = Uri.parse(redirectUrl);
        String token = uri.getQueryParameter(TOKEN_PARAMETER);
        String room = pendingRoom;
        if (StringUtil.isEmpty(token) || room == null) {
            return false;
        }
        tokens.put(room, token);
        redirects.remove(room);
        runPending(QueueItResultEnum.OK);
        return true;
    }

    /** Back in the app (onResume) with a room still pending: the user left the waiting room. */
    public void executeActionsAndCallbacks() {
        if (pendingRoom != null) {
            backPressedOrClosed = true;
            runPending(QueueItResultEnum.Error);
        }
    }

    private void runPending(QueueItResultEnum result) {
        QueueItResultCallbackInterface callback = pendingCallback;
        pendingRoom = null;
        pendingCallback = null;
        if (callback != null) {
            callback.execute(result);
        }
    }

    public boolean isBackPressedOrClosed() {
        return backPressedOrClosed;
    }

    public void setActiveActivity(Activity activity, String tag) {
        activeActivity = new WeakReference<>(activity);
    }

    public Activity getActiveActivity() {
        return activeActivity.get();
    }

    public void clearWaitingRoom(String url) {
        String room = getWaitingRoomName(url);
        if (room != null) {
            tokens.remove(room);
        }
    }

    public void removeWaitingRoom(String roomName) {
        if (roomName != null) {
            tokens.remove(roomName);
            redirects.remove(roomName);
        }
    }

    public void clearWaitingRooms() {
        tokens.clear();
        redirects.clear();
    }

    public void increaseRedirect(String url) {
        String room = getWaitingRoomName(url);
        if (room != null) {
            redirects.merge(room, 1, Integer::sum);
        }
    }

    public boolean isMaxRedirect(String url) {
        String room = getWaitingRoomName(url);
        return room != null && redirects.getOrDefault(room, 0) >= MAX_REDIRECTS;
    }

    /** Seconds to wait before entering the room again: longer after each redirect. */
    public long getRedirectWaitTime(String url) {
        String room = getWaitingRoomName(url);
        int count = room == null ? 0 : redirects.getOrDefault(room, 0);
        return Math.min(30, 2L * count);
    }
}
