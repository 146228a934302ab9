package de.dravirix.app;

import android.os.Bundle;
import android.view.View;

import de.dravirix.app.model.Section;

/**
 * A native view built from a section (see TemplateName): its place in the component tree, its
 * view, and the page lifecycle it follows.
 */
public interface Component {

    /** The section's template key. */
    String getKey();

    String getTemplate();

    String getContentType();

    Component getParent();

    void setParent(Component parent);

    /** This component or the one below it with the id, or null. */
    Component findComponentById(String id);

    /** This component or the first below it with the name, or null. */
    Component findFirstComponentByName(String name);

    View getView();

    boolean hasView();

    /** Takes the (reloaded) section. */
    void update(Section section);

    /** Shows the current state in the view. */
    void updateView();

    boolean isResumed();

    void onResume();

    void onPause();

    void onDestroy();

    void onLowMemory();

    void onBackPressedInvoked();

    /** Runs the section's start action once the page shows. */
    void executeStartAction();

    void checkForTooltip();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
