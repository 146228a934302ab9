package de.dravirix.app.scripting.runtime;

import java.util.Map;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;

/**
 * A scope whose variables are the keys of a model; other names, writes to names the model does
 * not hold and operations go to the parent scope.
 */
public class ModelEnvironment implements Environment {

    private final Map<String, ?> model;
    private final Environment parent;

    public ModelEnvironment(Map<String, ?> model, Environment parent) {
        this.model = model;
        this.parent = parent;
    }

    @Override
    public Object getValue(String variable) {
        if (model != null && model.containsKey(variable)) {
            return model.get(variable);
        }
        return parent == null ? null : parent.getValue(variable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(String variable, Object value) {
        if (model != null && model.containsKey(variable)) {
            try {
                ((Map<String, Object>) model).put(variable, value);
                return;
            } catch (UnsupportedOperationException ignored) {
                // read-only model: the write goes to the parent scope
            }
        }
        if (parent != null) {
            parent.setValue(variable, value);
        }
    }

    @Override
    public void addOperation(String name, Operation operation) {
        if (parent != null) {
            parent.addOperation(name, operation);
        }
    }

    @Override
    public Operation getOperation(String name) {
        return parent == null ? null : parent.getOperation(name);
    }
}
