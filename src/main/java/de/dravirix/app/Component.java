package de.dravirix.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;

/**
 * A native view built from a server-driven section. ComponentFactory creates one per section; the
 * screen drives it through its lifecycle (resume, start action, pause, destroy).
 */
public interface Component {

    Context getContext();

    Section getSection();

    String getKey();

    String getTemplate();

    String getName();

    /** Where a container places this component (the section's content type). */
    String getContentType();

    Component getParent();

    void setParent(Component parent);

    /** The component's view, created on first use. */
    View getView();

    boolean hasView();

    /** Re-evaluates bindings and styles against the current environment. */
    void updateView();

    /** Takes a new section of the same component; returns whether the view must be updated. */
    boolean update(Section section);

    Environment createEnvironment();

    boolean onResume();

    void onPause();

    boolean isResumed();

    void onDestroy();

    void checkForTooltip();

    void executeStartAction();

    Component findComponentById(String id);

    Component findFirstComponentByName(String name);

    void onSaveInstanceState(Bundle bundle);

    void onRestoreInstanceState(Bundle bundle);

    void onBackPressedInvoked();

    void onLowMemory();
}
