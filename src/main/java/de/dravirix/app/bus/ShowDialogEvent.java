/*
 * Carries a dialog type, an optional url and a params map to subscribers of this class;
 * getEventInfo lists all three, printing url=null when none was given.
 */
package de.dravirix.app.bus;

import java.util.Map;

/** Bus event ShowDialogEvent. */
public class ShowDialogEvent implements RxBus.Event {

    private String dialogType;
    private String url;
    private Map<String, Object> params;

    /**
     * Leaves url null; subscribers that need a url must receive events built with the
     * three-argument constructor.
     */
    public ShowDialogEvent(String dialogType, Map<String, Object> params) {
        this.dialogType = dialogType;
        this.params = params;
    }

    public ShowDialogEvent(String dialogType, String url, Map<String, Object> params) {
        this.dialogType = dialogType;
        this.url = url;
        this.params = params;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "dialogType=" + dialogType + ", " + "url=" + url + ", " + "params=" + params;
    }
}
