package de.dravirix.app.components.contextHandler;

import de.dravirix.app.Component;
import de.dravirix.app.model.Section;

/** What the view model of a "tab page" asks of its component while it loads the page's section. */
public interface AsyncSectionComponentInterface extends Component {

    /** Builds or updates the child from the subsection the page shows before its content is loaded. */
    void updateChildComponent(Section subsection);

    /** Shows the loaded section; reload builds the child anew even for the same URL. */
    void updateChildComponent(Section section, String url, boolean reload);

    boolean isParentResumed();

    void updateUI();

    void dismissDialogAndSnackbar();

    boolean isChildOfTabContainer();

    boolean isEmptyTab(int tabIndex);

    void showLoadingIndicator();

    boolean isDestroyed();
}
