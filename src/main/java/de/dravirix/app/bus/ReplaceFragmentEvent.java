/*
 * Carries one url to subscribers of this class, stored as given and shown in the log text from
 * getEventInfo.
 */
package de.dravirix.app.bus;


/** Bus event ReplaceFragmentEvent. */
public class ReplaceFragmentEvent implements RxBus.Event {

    private String url;

    public ReplaceFragmentEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "url=" + url;
    }
}
