package de.dravirix.app.activities.resultlauncher;

/** The loading spinner to show: its message, whether it is shown and whether input is blocked. */
public class SpinnerInfo {

    private final String message;
    private final boolean show;
    private final boolean lockInput;

    public SpinnerInfo(String message, boolean show, boolean lockInput) {
        this.message = message;
        this.show = show;
        this.lockInput = lockInput;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isLockInput() {
        return lockInput;
    }
}
