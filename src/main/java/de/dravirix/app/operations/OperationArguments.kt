package de.dravirix.app.operations

import de.dravirix.app.scripting.Environment
import de.dravirix.app.scripting.parser.Expression

/** Evaluates the operation's argument at the index; a missing argument is a TypeError. */
fun resolve(env: Environment, expressions: Array<Expression>, index: Int): Any =
    expressions.getOrNull(index)?.evaluate(env)
        ?: throw AbstractOperation.TypeError("argument $index missing")
