/*
 * Carries an extended view name and a show flag to subscribers of this class; both are fixed by
 * the only constructor.
 */
package de.dravirix.app.bus;


/** Bus event UpdateExtendedContentEvent. */
public class UpdateExtendedContentEvent implements RxBus.Event {

    private String extendedViewName;
    private boolean doShow;

    public UpdateExtendedContentEvent(String extendedViewName, boolean doShow) {
        this.extendedViewName = extendedViewName;
        this.doShow = doShow;
    }

    public String getExtendedViewName() {
        return extendedViewName;
    }

    public boolean isDoShow() {
        return doShow;
    }

    /**
     * Returns the same flag as isDoShow; both accessors read the one field.
     */
    public boolean doShow() {
        return doShow;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "extendedViewName=" + extendedViewName + ", " + "doShow=" + doShow;
    }
}
