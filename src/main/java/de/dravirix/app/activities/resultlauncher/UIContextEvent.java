package de.dravirix.app.activities.resultlauncher;

/**
 * A value sent once to the UI through LiveData: an observer that comes back (e.g. after rotation)
 * does not handle it again.
 */
public class UIContextEvent<T> {

    private final T content;
    private boolean handled;

    public UIContextEvent(T content) {
        this.content = content;
    }

    /** The content, or null when it was handled already. */
    public synchronized T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public boolean hasBeenHandled() {
        return handled;
    }
}
