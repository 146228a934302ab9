/*
 * Evaluates the items left to right into a new ArrayList and converts the script null marker to
 * Java null, so the list holds plain values. replace builds a new node from the replaced items.
 */
package de.dravirix.app.scripting.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.dravirix.app.scripting.Environment;

/** [a, b, ...]: a list of the evaluated items. */
public class ListExpression implements Expression {

    private final Expression[] items;

    public ListExpression(Expression[] items) {
        this.items = items;
    }

    @Override
    public Object evaluate(Environment env) throws ScriptingException {
        List<Object> result = new ArrayList<>(items.length);
        for (Expression item : items) {
            Object value = item.evaluate(env);
            // Both null and NULL_OBJ become null, so [null, 1] gives a two-element list whose
            // first element is null.
            result.add(Environment.isNull(value) ? null : value);
        }
        return result;
    }

    @Override
    public void setValue(Environment env, Object value) throws ScriptingException {
        throw new ScriptingException("cannot assign to list");
    }

    @Override
    public Expression replace(Map<String, Expression> vars) {
        Expression[] result = new Expression[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = items[i].replace(vars);
        }
        return new ListExpression(result);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < items.length; i++) {
            // Items are separated by ", ", and an empty list prints [].
            sb.append(i == 0 ? "" : ", ").append(items[i]);
        }
        return sb.append(']').toString();
    }
}
