/*
 * Signals a capacity-limited answer: it keeps the parent's status, url and data, and adds a
 * template name and its model map, so the caller can render that page in place of the requested
 * content.
 */
package de.dravirix.app.model.exceptions;

import java.util.Map;

import de.dravirix.app.model.ResponseStatus;

/** The server is at capacity: it sends a page (template and model) to show instead. */
public class ServerResponseCapacityControlExceptionWarn extends ServerResponseExceptionWarn {

    private final String template;
    private final Map<String, Object> model;

    public ServerResponseCapacityControlExceptionWarn(ResponseStatus status, String httpUrl, String template,
                                                       Map<String, Object> model, Map<String, Object> data) {
        // The parent derives the message from the status; template and model are stored here
        // untouched.
        super(status, httpUrl, data);
        this.template = template;
        this.model = model;
    }

    public String getTemplate() {
        return template;
    }

    public Map<String, Object> getModel() {
        return model;
    }
}
