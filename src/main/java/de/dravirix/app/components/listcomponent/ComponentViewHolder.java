/*
 * Wraps one list item's Component in a FrameLayout and forwards resume, pause, start action,
 * tooltip and destroy calls to it. isResumed checks make resume and pause act only on a change of
 * state. bind swaps in a new component, destroys a different previous one, moves the new view out
 * of any old parent and resumes the component when the list is resumed.
 */
package de.dravirix.app.components.listcomponent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.dravirix.app.Component;

/** Holds the component of one list item and passes the list's lifecycle on to it. */
public class ComponentViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout container;
    private Component component;

    public ComponentViewHolder(@NonNull FrameLayout container) {
        super(container);
        this.container = container;
    }

    public Component getComponent() {
        return component;
    }

    /** Shows the component in this holder, replacing (and destroying) the one it held before. */
    void bind(Component newComponent, boolean resumed) {
        // Rebinding the same instance keeps it alive; only a different component triggers a pause
        // and destroy of the old one.
        if (component != null && component != newComponent) {
            onDestroy();
        }
        component = newComponent;
        container.removeAllViews();
        if (component != null) {
            View view = component.getView();
            // A view can have only one parent, and addView would throw IllegalStateException
            // otherwise.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            component.updateView();
            // The start action runs only with the resume here, not when an already resumed
            // component is bound again.
            if (resumed && !component.isResumed()) {
                component.onResume();
                component.executeStartAction();
            }
        }
    }

    public void onResume() {
        if (component != null && !component.isResumed()) {
            component.onResume();
        }
    }

    public void checkForTooltip() {
        if (component != null) {
            component.checkForTooltip();
        }
    }

    public void onPause() {
        if (component != null && component.isResumed()) {
            component.onPause();
        }
    }

    public void executeStartAction() {
        if (component != null) {
            component.executeStartAction();
        }
    }

    public void onDestroy() {
        if (component != null) {
            // Pauses a resumed component first, so it always sees pause before destroy, then nulls
            // it so later calls do nothing.
            if (component.isResumed()) {
                component.onPause();
            }
            component.onDestroy();
            component = null;
        }
        container.removeAllViews();
    }
}
