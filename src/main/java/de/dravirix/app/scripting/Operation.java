package de.dravirix.app.scripting;

import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/** A named function of the script language; it gets its arguments unevaluated. */
public interface Operation {

    String name();

    Object execute(Expression[] args, Environment env) throws ScriptingException;
}
