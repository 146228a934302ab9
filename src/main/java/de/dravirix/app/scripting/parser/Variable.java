/*
 * Evaluates and assigns script variables, following an optional chain of map keys from the
 * variable's value. A read walks the path through nested maps. It gives Environment.NULL_OBJ as
 * soon as a step is not a map or the final value is null, so a missing key never throws. A write
 * with no path goes straight to the environment; with a path it walks all but the last key and
 * puts the value into the map it finds there. replace swaps in an expression for the variable and,
 * when there is a path, wraps it in PathOf, which reads the same way but refuses assignment.
 */
package de.dravirix.app.scripting.parser;

import java.util.Map;

import de.dravirix.app.scripting.Environment;

/** A variable, optionally with a path into its map value ("model.event.name"). */
public class Variable implements Expression {

    private final String name;
    private final String[] path;

    public Variable(String name, String[] path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    @Override
    public Object evaluate(Environment env) {
        // Each key of the path steps one map deeper. For "model.event.name" with model =
        // {event={name=X}} the loop gives X; with event missing it gives NULL_OBJ.
        Object value = env.getValue(name);
        for (String key : path) {
            if (!(value instanceof Map)) {
                return Environment.NULL_OBJ;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value == null ? Environment.NULL_OBJ : value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Environment env, Object value) throws ScriptingException {
        if (path.length == 0) {
            env.setValue(name, value);
            return;
        }
        Object target = env.getValue(name);
        // Stops before the last key, which the put below uses. A step that is not a map, or a
        // missing key, turns target into null, so the check below reports it.
        for (int i = 0; i < path.length - 1; i++) {
            target = target instanceof Map ? ((Map<?, ?>) target).get(path[i]) : null;
        }
        // For example, "a.b.c" where a.b holds a string throws "cannot assign to a.b.c".
        if (!(target instanceof Map)) {
            throw new ScriptingException("cannot assign to " + this);
        }
        ((Map<String, Object>) target).put(path[path.length - 1], value);
    }

    @Override
    public Expression replace(Map<String, Expression> vars) {
        Expression replacement = vars.get(name);
        if (replacement == null) {
            return this;
        }
        // A bare variable is replaced by the expression itself; a variable with a path keeps its
        // path on top of the replacement.
        if (path.length == 0) {
            return replacement;
        }
        return new PathOf(replacement, path);
    }

    @Override
    public String toString() {
        return path.length == 0 ? name : name + "." + String.join(".", path);
    }

    /** A path into the value of another expression (a replaced variable with a path). */
    static final class PathOf implements Expression {
        private final Expression base;
        private final String[] path;

        PathOf(Expression base, String[] path) {
            this.base = base;
            this.path = path;
        }

        @Override
        public Object evaluate(Environment env) throws ScriptingException {
            Object value = base.evaluate(env);
            for (String key : path) {
                if (!(value instanceof Map)) {
                    return Environment.NULL_OBJ;
                }
                value = ((Map<?, ?>) value).get(key);
            }
            return value == null ? Environment.NULL_OBJ : value;
        }

        @Override
        public void setValue(Environment env, Object value) throws ScriptingException {
            // The base of a PathOf can be any expression, not a named variable, so there is
            // nowhere to write to.
            throw new ScriptingException("cannot assign to " + this);
        }

        @Override
        public Expression replace(Map<String, Expression> vars) {
            // Replacement goes down into the base while the path stays the same.
            return new PathOf(base.replace(vars), path);
        }

        @Override
        public String toString() {
            return "(" + base + ")." + String.join(".", path);
        }
    }
}
