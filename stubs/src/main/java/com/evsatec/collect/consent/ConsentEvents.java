// Stand-in for the Evsatec collect SDK (vendor, not served): named events between the consent manager and the collector.
package com.evsatec.collect.consent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConsentEvents {
    private final Map<String, List<Action<Object>>> subscribers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void subscribe(String event, Action<T> action) {
        subscribers.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>()).add((Action<Object>) action);
    }

    public void publish(String event, Object value) {
        List<Action<Object>> actions = subscribers.get(event);
        if (actions == null) {
            return;
        }
        for (Action<Object> action : actions) {
            action.execute(value);
        }
    }
}
