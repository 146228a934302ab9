package de.dravirix.app.operations;

import de.dravirix.app.bus.UpdateExtendedContentEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * updateExtendedContent(name, show) shows or hides the page's extended content with the name (e.g. a floating
 * action button whose id is the name) by posting an UpdateExtendedContentEvent.
 */
@OperationName("updateExtendedContent")
public class UpdateExtendedContentOperation extends AbstractOperation {

    @Override
    public Object execute(final Expression[] args, final Environment scope) throws ScriptingException {
        checkArgs(args, 2);
        boolean show = toBoolean(args[1].evaluate(scope));
        bus.post(new UpdateExtendedContentEvent(toString(args[0].evaluate(scope)), show));
        return show;
    }
}
