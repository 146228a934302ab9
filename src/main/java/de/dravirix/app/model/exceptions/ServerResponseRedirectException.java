/*
 * Signals a redirect answer: the target url lives in the parent's url field, and a list of in-app
 * link contents is stored as given for routing.
 */
package de.dravirix.app.model.exceptions;

import java.util.ArrayList;
import java.util.Map;

import de.dravirix.app.model.ResponseStatus;
import de.dravirix.app.services.InAppLinkContent;

/** The server redirects: to an url or along a routing list. */
public class ServerResponseRedirectException extends ServerResponseException {

    private final ArrayList<InAppLinkContent> routingList;

    public ServerResponseRedirectException(ResponseStatus status, String httpUrl, ArrayList<InAppLinkContent> routingList, Map<String, Object> data) {
        super(status, httpUrl, data);
        this.routingList = routingList;
    }

    /**
     * Alias of getUrl, since the redirect target is the url passed to the parent.
     */
    public String getHttpUrl() {
        return getUrl();
    }

    public ArrayList<InAppLinkContent> getRoutingList() {
        return routingList;
    }
}
