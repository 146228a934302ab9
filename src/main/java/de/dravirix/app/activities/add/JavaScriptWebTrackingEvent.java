package de.dravirix.app.activities.add;

import java.util.Map;

/**
 * A tracking event a web page sends through the JavaScript bridge, read with Gson: the keys of the JavaScript event
 * object command, name, value and params.
 */
public class JavaScriptWebTrackingEvent {
    private String command;
    private String name;
    private String value;
    private Map<String, Object> params;

    public String getCommand() {
        return command;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
