package de.dravirix.app.bus;


/** Bus event HideDialogEvent. */
public class HideDialogEvent implements RxBus.Event {

    private String dialogType;
    private boolean dismiss;
    private boolean animate;

    public HideDialogEvent(String dialogType, boolean dismiss, boolean animate) {
        this.dialogType = dialogType;
        this.dismiss = dismiss;
        this.animate = animate;
    }

    public String getDialogType() {
        return dialogType;
    }

    public boolean isDismiss() {
        return dismiss;
    }

    public boolean isAnimate() {
        return animate;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "dialogType=" + dialogType + ", " + "dismiss=" + dismiss + ", " + "animate=" + animate;
    }
}
