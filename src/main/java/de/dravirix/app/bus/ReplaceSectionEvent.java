package de.dravirix.app.bus;


/** Bus event ReplaceSectionEvent. */
public class ReplaceSectionEvent implements RxBus.Event {

    private String key;
    private String url;

    public ReplaceSectionEvent(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "key=" + key + ", " + "url=" + url;
    }
}
