/*
 * Wraps one backend answer: its status, payload, update sequence, routing steps, HTTP URL,
 * template and model. Every status query goes through getStatus. When no status was set, getStatus
 * creates an empty one on first use, so the is... checks never see null. An absent status
 * therefore reads as code 0 with successful false, which is not ok. Status text and HTTP URL come
 * from the envelope's own fields first and fall back to the status's values.
 */
package de.dravirix.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Type;

/** The envelope of every backend answer: status, data and the follow-up hints. */
public class DataResponse implements Serializable {

    protected ResponseStatus status;
    protected String statusText;
    protected Object data;
    protected Object updateSequence;
    protected List<Map<String, Object>> routingList;
    protected String httpUrl;
    protected String template;
    protected Map<String, Object> model;

    public ResponseStatus getStatus() {
        // Created lazily and kept, so later calls return the same instance and callers never need
        // a null check.
        if (status == null) {
            status = new ResponseStatus();
        }
        return status;
    }

    public String getStatusText() {
        return statusText != null ? statusText : getStatus().getText();
    }

    public Object getData() {
        return data;
    }

    public Object getUpdateSequence() {
        return updateSequence;
    }

    /** The routing steps (each map entry is one step); null when the answer has none. */
    public ArrayList<InAppLinkContent> getRoutingList() {
        // The raw step maps are converted on each call rather than cached.
        return routingList == null ? null : Type.convertRouting2InApp(routingList);
    }

    public String getHttpUrl() {
        return httpUrl != null ? httpUrl : getStatus().getHttpUrl();
    }

    public String getTemplate() {
        return template;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public boolean isOk() {
        return getStatus().isOk();
    }

    public boolean isAttachUserToUPSError() {
        return getStatus().getCode() == ResponseStatus.ATTACH_USER;
    }

    public boolean isRepeatableError() {
        return getStatus().getCode() == ResponseStatus.REPEATABLE_ERROR;
    }

    public boolean isRedirect() {
        return getStatus().getCode() == ResponseStatus.REDIRECT;
    }

    public boolean isRedirectRouting() {
        // A redirect counts as routing only with at least one step; an absent or empty list gives
        // false even when the code is REDIRECT.
        return isRedirect() && routingList != null && !routingList.isEmpty();
    }

    public boolean isLoginRequired() {
        return getStatus().getCode() == ResponseStatus.LOGIN_REQUIRED;
    }

    public boolean isCapacityControl() {
        return getStatus().getCode() == ResponseStatus.CAPACITY_CONTROL;
    }

    public boolean isReNewToken() {
        return getStatus().getCode() == ResponseStatus.RENEW_TOKEN;
    }

    public boolean isReinitialize() {
        // Decided by the status's recreate flag, not by a code.
        return getStatus().isRecreate();
    }
}
