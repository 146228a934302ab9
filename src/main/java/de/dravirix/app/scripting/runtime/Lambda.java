package de.dravirix.app.scripting.runtime;

import java.util.Collections;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/** A script function ({ body }) with the scope it was made in; its argument is "it". */
public class Lambda {

    private final Expression body;
    private final Environment scope;

    public Lambda(Expression body, Environment scope) {
        this.body = body;
        this.scope = scope;
    }

    public Object apply(Object it) throws ScriptingException {
        return body.evaluate(new ModelEnvironment(Collections.singletonMap("it", it), scope));
    }

    @Override
    public String toString() {
        return "{" + body + "}";
    }
}
