package de.dravirix.app.model;

import java.io.Serializable;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Type;

/** A bound property of a section: an expression evaluated against the component's scope. */
public class Binding implements Serializable {

    private final Expression expression;

    public Binding(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    /** The evaluated value; a script error reaches the caller. */
    public Object getValue(Environment env) throws ScriptingException {
        return expression == null ? null : Type.asValue(expression.evaluate(env));
    }

    /** The value, or null when the script fails. */
    public Object getValueOrNull(Environment env) {
        try {
            return getValue(env);
        } catch (ScriptingException e) {
            return null;
        }
    }

    public String getString(Environment env) {
        return Type.asString(getValueOrNull(env));
    }

    public Boolean getBoolean(Environment env) {
        return Type.asBoolean(getValueOrNull(env));
    }

    public Integer getInteger(Environment env) {
        return Type.asInteger(getValueOrNull(env));
    }

    /** The value as a boolean, or the fallback when it is none. */
    public boolean getBoolean(Environment env, boolean fallback) {
        Boolean value = getBoolean(env);
        return value != null ? value : fallback;
    }

    public Float getFloat(Environment env) {
        return Type.asFloat(getValueOrNull(env));
    }

    @Override
    public String toString() {
        return String.valueOf(expression);
    }
}
