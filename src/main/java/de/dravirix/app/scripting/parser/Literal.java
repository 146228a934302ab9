/*
 * Wraps a constant taken from script text. evaluate turns a stored null into Environment.NULL_OBJ,
 * so evaluating a literal never yields Java null, while getValue still returns the raw value.
 */
package de.dravirix.app.scripting.parser;

import java.util.Map;

import de.dravirix.app.scripting.Environment;

/** A constant: string, number, boolean or null. */
public class Literal implements Expression {

    private final Object value;

    public Literal(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public Object evaluate(Environment env) {
        return value == null ? Environment.NULL_OBJ : value;
    }

    @Override
    public void setValue(Environment env, Object value) throws ScriptingException {
        throw new ScriptingException("cannot assign to constant " + this);
    }

    @Override
    public Expression replace(Map<String, Expression> vars) {
        // A constant contains no variables, so the same node is returned.
        return this;
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            // Backslashes are escaped before quotes, so it's\ prints as 'it\'s\\', which parses
            // back to the same text.
            return "'" + ((String) value).replace("\\", "\\\\").replace("'", "\\'") + "'";
        }
        return String.valueOf(value);
    }
}
