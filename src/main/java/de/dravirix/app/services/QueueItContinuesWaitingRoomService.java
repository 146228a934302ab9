/*
 * Loads a waiting-room configuration from a server endpoint and keeps its values in fields that
 * the getters read afterwards. loadQueueItConfig writes those fields as a side effect of mapping
 * the response and emits the start flag. The getters therefore show the values from the latest
 * response that carried a non-empty data map, or false and null before any such response.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.ObservabilityUtils;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import javax.inject.Inject;

public class QueueItContinuesWaitingRoomService {
    private static final String TAG = QueueItContinuesWaitingRoomService.class.getSimpleName();

    @Inject
    Lazy<DataLoader> lazyDataLoader;
    @Inject
    Context appContext;

    private boolean wrStartEnabled = false;
    private String wrStartName = null;
    private String queueItSubDomain = null;
    private String waitingRoomDomain = null;
    private String queuePathPrefix = null;

    public QueueItContinuesWaitingRoomService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * A failed response is logged through ObservabilityUtils. A failed response or an empty map
     * leaves the fields unchanged and emits the previous flag. The loader's element is cast to
     * DataResponse, so a different type fails the flowable.
     */
    public Flowable<Boolean> loadQueueItConfig(String endpoint) {
        return lazyDataLoader.get().loadDataResponse(endpoint)
                .map(object -> {
                    DataResponse response = (DataResponse) object;
                    if (response.isOk() && response.getData() != null) {
                        if (response.getData() != null && response.getData() != null) {
                            Map<String, Object> dataMap = Type.asMap(response.getData());
                            if (dataMap != null && !dataMap.isEmpty()) {
                                // Each value is cast to Boolean or String. A value of another type
                                // throws ClassCastException inside map and fails the flowable, and
                                // fields assigned before it keep their new values.
                                this.wrStartEnabled = (Boolean) getFromDataMap(dataMap, "wrStartEnabled", false);
                                this.wrStartName = (String) getFromDataMap(dataMap, "wrStartName", null);
                                this.queueItSubDomain = (String) getFromDataMap(dataMap, "queueItSubDomain", null);
                                this.waitingRoomDomain = (String) getFromDataMap(dataMap, "waitingRoomDomain", null);
                                this.queuePathPrefix = (String) getFromDataMap(dataMap, "queuePathPrefix", null);
                            }
                        }
                    } else {
                        ObservabilityUtils.getInstance(appContext).logMessageWithException(Log.Type.QueueIt,
                                "Faild to load QueueIt config:" + object);
                    }

                    return wrStartEnabled;
                });
    }

    public boolean isWrStartEnabled() {
        return wrStartEnabled;
    }

    public String getWrStartName() {
        return wrStartName;
    }

    public String getQueueItSubDomain() {
        return queueItSubDomain;
    }

    public String getWaitingRoomDomain() {
        return waitingRoomDomain;
    }

    public String getQueuePathPrefix() {
        return queuePathPrefix;
    }

    /**
     * Uses containsKey rather than a null check, so a key present with a null value yields null
     * instead of the default. Example: {"wrStartName": null} gives null, and a map without that
     * key gives the default.
     */
    private Object getFromDataMap(Map<String, Object> dataMap, String key, Object defaultValue) {
        Object value = defaultValue;
        if (dataMap.containsKey(key)) {
            value = dataMap.get(key);
        }
        return value;
    }
}
