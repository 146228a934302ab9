/*
 * The script operation contains(list, needle) returns true when the evaluated list holds the
 * needle. The needle is normalised by toValue and then checked with List.contains.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import java.util.List;

@OperationName("contains")
public class ContainsOperation extends AbstractOperation {

    @Override
    public Object execute(final Expression[] args, final Environment scope) throws ScriptingException {

        checkArgs(args, 2);

        Object val = null;
        Object needle = null;
        try {

            val = args[0].evaluate(scope);
            needle = args[1].evaluate(scope);

            // A null list yields false instead of a type error.
            if (Environment.isNull(val)) {
                return false;
            }

            final List<Object> list = toArray(val);
            // List.contains relies on equals, so unlike equalsValues, the numbers 1 and 1.0 do not
            // match here.
            return list.contains(toValue(needle));

        } catch (Exception | AssertionError e) {
            // Any failure inside the try, including a TypeError from toArray, is logged with both
            // values and reported as false. A wrong argument count still throws from checkArgs.
            Log.e(this.getClass().getSimpleName(), "contains('" + val + "','" + needle + "')", e);
        }
        return false;
    }

}
