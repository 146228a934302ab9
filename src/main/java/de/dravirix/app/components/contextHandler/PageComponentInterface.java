package de.dravirix.app.components.contextHandler;

import de.dravirix.app.model.Section;

/** What a page's view model asks of its page component. */
public interface PageComponentInterface {

    boolean hasToolbar();

    boolean hasContentComponent();

    boolean hasBottomComponent();

    /** Shows the section a "sectionDialog"/"sectionUrl" dialog event loaded. */
    void onSectionDialogLoaded(Section section);

    void hideSectionDialog();
}
