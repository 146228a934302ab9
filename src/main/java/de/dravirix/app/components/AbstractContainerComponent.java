/*
 * Keeps a list of child components, one per subsection the application-wide ComponentFactory can
 * build, and passes lifecycle, lookup, state and back-press calls down to them. Child views are
 * attached through the subclass's addComponentView, with each child's list index. This happens the
 * first time the container's view is created, or right away when a rebuild happens after that.
 * update(Section) keeps the children when the subsection templates match position by position and
 * rebuilds them otherwise. Children are paused before the container, and they are destroyed and
 * cleared before the container's own teardown.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.dravirix.app.Component;
import de.dravirix.app.ComponentFactory;
import de.dravirix.app.components.viewmodel.AbstractViewModel;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;

/**
 * A component that holds one child component per subsection. The subclass creates the container
 * view and places each child's view in it; lifecycle calls are passed on to the children.
 */
public abstract class AbstractContainerComponent extends AbstractComponent {

    /**
     * Children in subsection order, minus any subsection the factory returned null for, so a
     * child's index here can be lower than its subsection's position.
     */
    private final List<Component> children = new ArrayList<>();

    protected AbstractContainerComponent(Context context, Section section, Component parent) {
        super(context, parent, section);
        buildChildren(section);
    }

    protected AbstractContainerComponent(Context context, AbstractViewModel viewModel, Section section, Component parent) {
        super(context, viewModel, section, parent);
        buildChildren(section);
    }

    /**
     * Appends to children without clearing it; update clears the list before calling this again.
     */
    private void buildChildren(Section section) {
        ComponentFactory factory = Injector.getApplicationComponent().componentFactory();
        for (Section subsection : section.getSubsections()) {
            Component child = factory.build(getContext(), subsection, this);
            if (child != null) {
                children.add(child);
            }
        }
    }

    public List<Component> getChildren() {
        // A read-only view backed by the live list: callers cannot change it, but a rebuild or
        // onDestroy shows through.
        return Collections.unmodifiableList(children);
    }

    protected abstract void addComponentView(Component child, int index);

    protected abstract void removeComponentView(Component child);

    @Override
    public View getView() {
        // Read before super.getView, so only a call that finds no view yet attaches the children;
        // later calls return the view without adding child views again.
        boolean created = !hasView();
        View view = super.getView();
        if (created && view != null) {
            for (int i = 0; i < children.size(); i++) {
                addComponentView(children.get(i), i);
            }
        }
        return view;
    }

    @Override
    public void updateView() {
        super.updateView();
        for (Component child : children) {
            child.updateView();
        }
    }

    /** Same subsections (by template) update their children in place; otherwise they are rebuilt. */
    @Override
    public boolean update(Section section) {
        // Example: subsection templates [a, b] against children [a, c] stop the loop at i = 1 with
        // sameShape false; a size mismatch skips the loop and forces a rebuild.
        List<Section> subsections = section.getSubsections();
        boolean sameShape = subsections.size() == children.size();
        for (int i = 0; sameShape && i < subsections.size(); i++) {
            sameShape = subsections.get(i).getTemplate().equals(children.get(i).getTemplate());
        }
        if (sameShape) {
            for (int i = 0; i < subsections.size(); i++) {
                children.get(i).update(subsections.get(i));
            }
        } else {
            // Captured before teardown so that new children are resumed only if the container was.
            boolean resumed = isResumed();
            for (Component child : new ArrayList<>(children)) {
                if (hasView()) {
                    removeComponentView(child);
                }
                if (child.isResumed()) {
                    child.onPause();
                }
                child.onDestroy();
            }
            children.clear();
            buildChildren(section);
            // Without a container view the new children are neither attached nor resumed here;
            // getView attaches them once the view exists.
            if (hasView()) {
                for (int i = 0; i < children.size(); i++) {
                    addComponentView(children.get(i), i);
                    if (resumed) {
                        children.get(i).onResume();
                    }
                }
            }
        }
        // Runs after the children are handled; its result is returned unchanged.
        return super.update(section);
    }

    @Override
    public boolean onResume() {
        boolean resumed = super.onResume();
        // Children resume after the container, and only those that have a view and are not yet
        // resumed.
        for (Component child : children) {
            if (child.hasView() && !child.isResumed()) {
                child.onResume();
            }
        }
        return resumed;
    }

    @Override
    public void onPause() {
        // Reverse of onResume: resumed children pause first, then the container.
        for (Component child : children) {
            if (child.isResumed()) {
                child.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for (Component child : children) {
            child.onDestroy();
        }
        // Cleared before super.onDestroy, so lookups afterwards search only the container itself.
        children.clear();
        super.onDestroy();
    }

    @Override
    public void checkForTooltip() {
        super.checkForTooltip();
        for (Component child : children) {
            child.checkForTooltip();
        }
    }

    @Override
    public void executeStartAction() {
        super.executeStartAction();
        for (Component child : children) {
            child.executeStartAction();
        }
    }

    @Override
    public Component findComponentById(String id) {
        // Depth-first, in child order: the container's own match wins, then the first subtree that
        // returns non-null.
        Component found = super.findComponentById(id);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findComponentById(id);
        }
        return found;
    }

    @Override
    public Component findFirstComponentByName(String name) {
        Component found = super.findFirstComponentByName(name);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findFirstComponentByName(name);
        }
        return found;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Each child gets the same bundle, in child order.
        for (Component child : children) {
            child.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        for (Component child : children) {
            child.onRestoreInstanceState(bundle);
        }
    }

    @Override
    public void onBackPressedInvoked() {
        for (Component child : children) {
            child.onBackPressedInvoked();
        }
    }

    @Override
    public void onLowMemory() {
        for (Component child : children) {
            child.onLowMemory();
        }
    }
}
