/*
 * Keeps a thread-safe history of at most 50 macro reload states and drops the oldest when full;
 * readers get a snapshot copy, which toString also prints.
 */
package de.dravirix.app.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import de.dravirix.app.services.utils.MacroReloadState;

/** The history of macro reload states (why and where macros were reloaded), for error reports. */
@Singleton
public class MacroStateService {

    private static final int MAX_STATES = 50;

    private final List<MacroReloadState> states = Collections.synchronizedList(new ArrayList<>());

    @Inject
    public MacroStateService() {
    }

    public void addState(MacroReloadState state) {
        synchronized (states) {
            // The check, the removal and the add share the list's lock, so two callers cannot both
            // see 49 entries and push the list to 51.
            if (states.size() >= MAX_STATES) {
                states.remove(0);
            }
            states.add(state);
        }
    }

    public List<MacroReloadState> getStates() {
        synchronized (states) {
            return new ArrayList<>(states);
        }
    }

    public void clear() {
        states.clear();
    }

    @Override
    public String toString() {
        return "MacroStates" + getStates();
    }
}
