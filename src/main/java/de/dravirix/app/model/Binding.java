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

    public Object getValue(Environment env) {
        if (expression == null) {
            return null;
        }
        try {
            return Type.asValue(expression.evaluate(env));
        } catch (ScriptingException e) {
            return null;
        }
    }

    public String getString(Environment env) {
        return Type.asString(getValue(env));
    }

    public Boolean getBoolean(Environment env) {
        return Type.asBoolean(getValue(env));
    }

    public Integer getInteger(Environment env) {
        return Type.asInteger(getValue(env));
    }

    /** The value as a boolean, or the fallback when it is none. */
    public boolean getBoolean(Environment env, boolean fallback) {
        Boolean value = getBoolean(env);
        return value != null ? value : fallback;
    }

    public Float getFloat(Environment env) {
        return Type.asFloat(getValue(env));
    }

    @Override
    public String toString() {
        return String.valueOf(expression);
    }
}
