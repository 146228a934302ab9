package de.dravirix.app.components.viewmodel;

import de.dravirix.app.model.Section;

/** A component whose view state lives in a view model (data-bound layouts). */
public interface MVVMComponentI {

    /** Called once from the component's constructor with the view model it was built with. */
    void initViewModel(AbstractViewModel viewModel, Section section);

    /** Hands a new section to the view model. */
    void updateViewModel(Section section);
}
