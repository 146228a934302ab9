// Stand-in for the Evsatec collect SDK (vendor, not served): state of the current collection session.
package com.evsatec.collect.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SessionState {
    public final String sessionId = UUID.randomUUID().toString();
    public final long startedAt = System.currentTimeMillis();
    /** The last identity call: "setUserIdentities" or "updateUserIdentities". */
    public volatile String lastAction;
    /** Properties of the page (screen) the user is on, sent with each event. */
    public volatile Map<String, Object> pageProperties = Collections.emptyMap();

    public void setPageProperties(Map<String, Object> properties) {
        pageProperties = Collections.unmodifiableMap(new HashMap<>(properties));
    }
}
