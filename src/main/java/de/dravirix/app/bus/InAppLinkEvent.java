/*
 * Carries one URL string over the bus; getEventInfo appends it after the class name.
 */
package de.dravirix.app.bus;


/** Bus event InAppLinkEvent. */
public class InAppLinkEvent implements RxBus.Event {

    private String url;

    public InAppLinkEvent(String url) {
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
