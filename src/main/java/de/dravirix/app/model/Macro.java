package de.dravirix.app.model;

import com.rits.cloning.Cloner;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import de.dravirix.app.scripting.parser.Expression;

/**
 * A server-defined macro: a named section template ("Macro: Name") with parameters, or a named
 * set of script actions ("Script: Name"). Expanding a macro for a calling section fills its
 * parameters with the caller's bindings and lays the caller's model, style, actions and
 * subsections over the template.
 */
public class Macro implements Serializable {

    private final String name;
    private final Set<String> parameters;
    private final Section section;
    private final Map<String, Action> actions;

    public Macro(String name, Set<String> parameters, Section section) {
        this.name = name;
        this.parameters = parameters;
        this.section = section;
        this.actions = Collections.emptyMap();
    }

    public Macro(String name, Set<String> parameters, Map<String, Action> actions) {
        this.name = name;
        this.parameters = parameters;
        this.section = null;
        this.actions = actions == null ? Collections.emptyMap() : actions;
    }

    public String getName() {
        return name;
    }

    public Set<String> getParameters() {
        return parameters;
    }

    public Section getSection() {
        return section;
    }

    public Map<String, Action> getActions() {
        return actions;
    }

    public Action getAction(String id) {
        return actions.get(id);
    }

    public void clearValidationErrors() {
        if (section != null) {
            section.clearValidationErrors();
        }
    }

    /** The template filled for the calling section (this macro must be a clone: it is changed). */
    public Section expand(Cloner cloner, Section caller) {
        if (section == null) {
            return caller;
        }
        Map<String, Expression> vars = new HashMap<>();
        for (String parameter : parameters) {
            Binding binding = caller.binding(parameter);
            if (binding != null && binding.getExpression() != null) {
                vars.put(parameter, binding.getExpression());
            }
        }
        return section.expandFor(caller, vars);
    }

    @Override
    public String toString() {
        return "Macro{" + name + parameters + "}";
    }
}
