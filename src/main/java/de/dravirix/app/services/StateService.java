package de.dravirix.app.services;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.utils.Log;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The app state tree that scripts and pages read and write by path (["search", "filter", "from"]).
 * Besides the tree it keeps the server's update sequence (added to every request url, so cached
 * pages change when it changes), the cache-bust token and the result subjects of open dialogs:
 * writing below a subject's name publishes that subtree to it.
 */
@Singleton
public class StateService {

    private static final String TAG = "StateService";
    static final String SEQUENCE_PARAMETER = "updateSequence";

    private final Map<String, Object> state = new ConcurrentHashMap<>();
    private final Map<String, Subject<HashMap>> publishSubjects = new ConcurrentHashMap<>();
    private final long startTime = System.currentTimeMillis();
    private volatile Object updateSequence;
    private volatile String cacheBustToken;
    private volatile boolean hasMacros;
    private volatile boolean pushEnable;

    @Inject
    public StateService() {
    }

    /** The whole state (for the script scope). */
    public Map<String, Object> getState() {
        return state;
    }

    public Object get(List<?> path) {
        Object node = state;
        for (Object key : path) {
            if (node instanceof Map) {
                node = ((Map<?, ?>) node).get(String.valueOf(key));
            } else if (node instanceof List && key instanceof Number) {
                List<?> list = (List<?>) node;
                int index = ((Number) key).intValue();
                node = index >= 0 && index < list.size() ? list.get(index) : null;
            } else {
                return null;
            }
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /** Sets the value at the path, creating the maps on the way; null removes it. */
    public void update(List<?> path, Object value) {
        if (path == null || path.isEmpty()) {
            return;
        }
        if (value == null) {
            remove(path);
        } else {
            parentOf(path, true).put(String.valueOf(path.get(path.size() - 1)), value);
        }
        publish(String.valueOf(path.get(0)));
    }

    /** Sets the value only when the path holds none yet. */
    public void init(List<?> path, Object value) {
        if (get(path) == null) {
            update(path, value);
        }
    }

    public void remove(List<?> path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Map<String, Object> parent = parentOf(path, false);
        if (parent != null) {
            parent.remove(String.valueOf(path.get(path.size() - 1)));
        }
    }

    public void clear() {
        state.clear();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parentOf(List<?> path, boolean create) {
        Map<String, Object> node = state;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = node.get(String.valueOf(path.get(i)));
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new ConcurrentHashMap<String, Object>();
                node.put(String.valueOf(path.get(i)), child);
            }
            node = (Map<String, Object>) child;
        }
        return node;
    }

    private void publish(String name) {
        Subject<HashMap> subject = publishSubjects.get(name);
        Object value = state.get(name);
        if (subject != null && value instanceof Map) {
            subject.onNext(new HashMap<>((Map<?, ?>) value));
        }
    }

    public void addPublishSubject(Subject<HashMap> subject, String name) {
        publishSubjects.put(name, subject);
        state.remove(name);
    }

    public void removePublishSubject(String name) {
        publishSubjects.remove(name);
    }

    public void clearAllPublishSubject() {
        publishSubjects.clear();
    }

    /** The sequence the server sends with its answers; null keeps the current one. */
    public void defineUpdateSequence(Object sequence) {
        if (sequence != null) {
            updateSequence = sequence;
        }
    }

    public Object getUpdateSequence() {
        return updateSequence;
    }

    /** The url with the current update sequence as its sequence parameter. */
    public String modifySequenceLink(String url) {
        Object sequence = updateSequence;
        if (url == null || sequence == null || !(url.startsWith("/") || url.startsWith("http"))) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : uri.getQueryParameterNames()) {
                if (!SEQUENCE_PARAMETER.equals(name)) {
                    for (String value : uri.getQueryParameters(name)) {
                        builder.appendQueryParameter(name, value);
                    }
                }
            }
            builder.appendQueryParameter(SEQUENCE_PARAMETER, String.valueOf(sequence));
            return builder.build().toString();
        } catch (RuntimeException e) {
            Log.w(TAG, "modifySequenceLink " + url, e);
            return url;
        }
    }

    /** As modifySequenceLink(url); the post parameters get the sequence too. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String modifySequenceLink(String url, Map map) {
        if (map != null && updateSequence != null) {
            map.put(SEQUENCE_PARAMETER, updateSequence);
        }
        return modifySequenceLink(url);
    }

    public String getCacheBustToken() {
        return cacheBustToken;
    }

    public void setCacheBustToken(String cacheBustToken) {
        this.cacheBustToken = cacheBustToken;
    }

    public boolean hasMacros() {
        return hasMacros;
    }

    public void setHasMacros(boolean hasMacros) {
        this.hasMacros = hasMacros;
    }

    public void setUuid(String uuid) {
        update(java.util.Collections.singletonList("uuid"), uuid);
    }

    public void updateCurrentLocationState(boolean sendCurrentLocation) {
        update(java.util.Arrays.asList("location", "sendCurrentLocation"), sendCurrentLocation);
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Whether the web shop basket is empty (its count in ["basket", "count"]). */
    public boolean basketIsEmpty() {
        Object count = get(java.util.Arrays.asList("basket", "count"));
        return count == null || de.dravirix.app.utils.Type.asInt(count, 0) <= 0;
    }

    /** When the basket reservation ends (ms since the epoch, ["basket", "reservationTime"]), or 0. */
    public Long getReservationDuration() {
        Long time = de.dravirix.app.utils.Type.asLong(get(java.util.Arrays.asList("basket", "reservationTime")));
        return time == null ? 0L : time;
    }
}
