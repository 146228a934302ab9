package de.dravirix.app.scripting.parser;

import java.io.Serializable;
import java.util.Map;

import de.dravirix.app.scripting.Environment;

/** A parsed script expression. */
public interface Expression extends Serializable {

    Object evaluate(Environment env) throws ScriptingException;

    /** Assigns the value to what the expression names (only variables can be assigned). */
    void setValue(Environment env, Object value) throws ScriptingException;

    /** A copy in which each variable named in vars is replaced by its expression. */
    Expression replace(Map<String, Expression> vars);
}
