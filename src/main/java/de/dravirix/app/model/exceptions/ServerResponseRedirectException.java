package de.dravirix.app.model.exceptions;

import java.util.List;
import java.util.Map;

import de.dravirix.app.model.ResponseStatus;

/** The server redirects: to an url or along a routing list. */
public class ServerResponseRedirectException extends ServerResponseException {

    private final List<Map<String, Object>> routingList;

    public ServerResponseRedirectException(ResponseStatus status, String httpUrl, List<Map<String, Object>> routingList, Map<String, Object> data) {
        super(status, httpUrl, data);
        this.routingList = routingList;
    }

    public String getHttpUrl() {
        return getUrl();
    }

    public List<Map<String, Object>> getRoutingList() {
        return routingList;
    }
}
