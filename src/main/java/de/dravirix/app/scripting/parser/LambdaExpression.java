/*
 * evaluate does not run the body. It captures the body and the current env in a runtime Lambda, so
 * each evaluation yields a new function bound to the scope it ran in.
 */
package de.dravirix.app.scripting.parser;

import java.util.Map;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.runtime.Lambda;

/** { body }: evaluates to a function of "it" closed over the current scope. */
public class LambdaExpression implements Expression {

    private final Expression body;

    public LambdaExpression(Expression body) {
        this.body = body;
    }

    @Override
    public Object evaluate(Environment env) {
        return new Lambda(body, env);
    }

    @Override
    public void setValue(Environment env, Object value) throws ScriptingException {
        throw new ScriptingException("cannot assign to function");
    }

    @Override
    public Expression replace(Map<String, Expression> vars) {
        // Substitution also reaches inside the body, so replaced variables are fixed before the
        // function is ever called.
        return new LambdaExpression(body.replace(vars));
    }

    @Override
    public String toString() {
        return "{" + body + "}";
    }
}
