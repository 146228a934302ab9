package de.dravirix.app.components;

import android.content.Context;

import java.util.List;

import de.dravirix.app.model.RefreshBehaviour;
import de.dravirix.app.model.Section;

/** A component whose content is reloaded, directly, on resume or when the user triggers it. */
public interface AbstractRefreshComponentInterface {

    RefreshBehaviour getRefreshBehaviour();

    boolean shouldRefresh();

    boolean isRefreshable();

    void doRefresh(Context context);

    /** Takes the update sequence of a newly loaded section. */
    void updateSequence(Section section);

    List getModelSequence();

    void setIgnoreSequence(boolean ignoreSequence);
}
