/*
 * Evaluates the right side first, stores the result through the target's setValue and returns that
 * result. Chained assignments therefore work: a = b = 1 sets b, then a, and gives 1.
 */
package de.dravirix.app.scripting.parser;

import java.util.Map;

import de.dravirix.app.scripting.Environment;

/** target = value; gives the value. */
public class Assignment implements Expression {

    private final Expression target;
    private final Expression value;

    public Assignment(Expression target, Expression value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public Object evaluate(Environment env) throws ScriptingException {
        Object result = value.evaluate(env);
        target.setValue(env, result);
        return result;
    }

    @Override
    public void setValue(Environment env, Object value) throws ScriptingException {
        // An assignment names no storage place. (a = 1) = 2 parses, but fails here at run time.
        throw new ScriptingException("cannot assign to assignment");
    }

    @Override
    public Expression replace(Map<String, Expression> vars) {
        return new Assignment(target.replace(vars), value.replace(vars));
    }

    @Override
    public String toString() {
        return target + " = " + value;
    }
}
