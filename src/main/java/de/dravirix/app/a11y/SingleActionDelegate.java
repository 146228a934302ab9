package de.dravirix.app.a11y;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Gives a view exactly one accessibility action (its label replaces the default click text);
 * optionally the view is announced as a heading.
 */
public class SingleActionDelegate extends View.AccessibilityDelegate {

    private final AccessibilityNodeInfo.AccessibilityAction action;
    private boolean headline;

    public SingleActionDelegate(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }

    /** Announces the view as a heading. */
    public void setHeadline() {
        this.headline = true;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        info.addAction(action);
        if (headline) {
            info.setHeading(true);
        }
    }
}
