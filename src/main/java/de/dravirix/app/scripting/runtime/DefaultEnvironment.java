/*
 * Holds the global operations and variables in two concurrent maps keyed by name, and registers
 * "do" on construction. A later addOperation with the same name replaces the earlier entry, "do"
 * included. Variable reads and writes go straight to the map, with no scoping here.
 */
package de.dravirix.app.scripting.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * The global scope of the app's scripts: the registered operations and the global variables. It
 * has the built-in "do", which runs its arguments in order and gives the last value.
 */
public class DefaultEnvironment implements Environment {

    private final Map<String, Operation> operations = new ConcurrentHashMap<>();
    private final Map<String, Object> variables = new ConcurrentHashMap<>();

    public DefaultEnvironment() {
        addOperation("do", new Operation() {
            @Override
            public String name() {
                return "do";
            }

            @Override
            public Object execute(Expression[] args, Environment env) throws ScriptingException {
                // With no arguments "do" yields NULL_OBJ. Otherwise each argument is evaluated in
                // order in the given environment, and only the last value is kept.
                Object result = NULL_OBJ;
                for (Expression arg : args) {
                    result = arg.evaluate(env);
                }
                return result;
            }
        });
    }

    @Override
    public Object getValue(String variable) {
        return variables.get(variable);
    }

    @Override
    public void setValue(String variable, Object value) {
        // ConcurrentHashMap rejects null values, so assigning null removes the variable instead,
        // and a later getValue returns null.
        if (value == null) {
            variables.remove(variable);
        } else {
            variables.put(variable, value);
        }
    }

    @Override
    public void addOperation(String name, Operation operation) {
        operations.put(name, operation);
    }

    @Override
    public Operation getOperation(String name) {
        return operations.get(name);
    }
}
