package de.dravirix.app.model;

import com.rits.cloning.Cloner;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.ModelEnvironment;

/**
 * A named action of a section (e.g. "click", "back"): the script to run, the model it runs with
 * and an optional section the script shows.
 */
public class Action implements Serializable {

    private final Expression operation;
    private final Map<String, Object> model;
    private final Section section;

    public Action(Expression operation, Map<String, Object> model, Section section) {
        this.operation = operation;
        this.model = model == null ? Collections.emptyMap() : model;
        this.section = section;
    }

    public Expression getOperation() {
        return operation;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public Section getSection() {
        return section;
    }

    /** The action's section with macros and styles expanded, or null when it has none. */
    public Section getExpandedSection(MacroRegistry macroRegistry, StyleRegistry styleRegistry) {
        if (section == null) {
            return null;
        }
        Section expanded = styleRegistry.expandStyles(macroRegistry.expandMacros(new Cloner(), section));
        return expanded.renumberSectionId();
    }

    /** Runs the script with the action's model in scope. */
    public Object execute(Environment env) throws ScriptingException {
        if (operation == null) {
            return null;
        }
        return operation.evaluate(new ModelEnvironment(model, env));
    }

    /** A copy whose script has the variables replaced (macro expansion). */
    public Action replace(Map<String, Expression> vars) {
        return new Action(operation == null ? null : operation.replace(vars), model, section);
    }

    @Override
    public String toString() {
        return "Action{" + operation + "}";
    }
}
