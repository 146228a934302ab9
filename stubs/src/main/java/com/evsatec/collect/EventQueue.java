// Stand-in for the Evsatec collect SDK (vendor, not served): events waiting to be sent, oldest first, bounded.
package com.evsatec.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventQueue {
    private static final int MAX_EVENTS = 1000;

    private final ArrayDeque<Map<String, Object>> events = new ArrayDeque<>();

    /** When full, the oldest event is dropped. */
    public synchronized void add(Map<String, Object> event) {
        if (events.size() >= MAX_EVENTS) {
            events.pollFirst();
        }
        events.addLast(event);
    }

    public synchronized List<Map<String, Object>> take(int max) {
        List<Map<String, Object>> batch = new ArrayList<>();
        while (batch.size() < max && !events.isEmpty()) {
            batch.add(events.pollFirst());
        }
        return batch;
    }

    /** Puts a batch that could not be sent back in front, in its order. */
    public synchronized void putBack(List<Map<String, Object>> batch) {
        for (int i = batch.size() - 1; i >= 0; i--) {
            if (events.size() >= MAX_EVENTS) {
                break;
            }
            events.addFirst(batch.get(i));
        }
    }

    public synchronized void clear() {
        events.clear();
    }

    public synchronized int size() {
        return events.size();
    }
}
