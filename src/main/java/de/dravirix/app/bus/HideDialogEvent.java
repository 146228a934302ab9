package de.dravirix.app.bus;


/** Hides the open dialog; with removeSection its section is dropped, with refresh and no dialog open the page goes back. */
public class HideDialogEvent implements RxBus.Event {

    private String dialogType;
    private boolean removeSection;
    private boolean refresh;

    public HideDialogEvent(String dialogType, boolean removeSection, boolean refresh) {
        this.dialogType = dialogType;
        this.removeSection = removeSection;
        this.refresh = refresh;
    }

    public String getDialogType() {
        return dialogType;
    }

    public boolean isRemoveSection() {
        return removeSection;
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "dialogType=" + dialogType + ", " + "removeSection=" + removeSection + ", " + "refresh=" + refresh;
    }
}
