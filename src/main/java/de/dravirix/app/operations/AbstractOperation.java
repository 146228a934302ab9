/*
 * Base class for script operations. The constructor fills the injected services from the
 * application component, and each subclass implements execute using the helpers here. The argument
 * checks and the to* converters turn loosely typed script values into Java types through Type, and
 * raise TypeError, labelled with the operation's annotated name, on a mismatch. equalsValues,
 * compareValues and truthy pass values through toValue first, so script null markers are handled
 * the same way everywhere. withIt wraps a scope so that 'it' resolves to one value, while the
 * scope getters read '$section', '$component' and '$context'.
 */
package de.dravirix.app.operations;

import android.content.Context;
import android.view.View;

import com.rits.cloning.Cloner;

import de.dravirix.app.Component;
import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.model.DataResponse;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.Operation;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.scripting.runtime.Lambda;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.Compat;
import de.dravirix.app.utils.Type;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public abstract class AbstractOperation implements Operation {

    /**
     * getClass() returns the runtime subclass, so each operation logs under its own simple name.
     */
    protected String TAG = this.getClass().getSimpleName();

    @Inject
    protected Context appContext;
    @Inject
    protected RxBus bus;
    @Inject
    protected L10NService l10NService;
    @Inject
    protected StateService stateService;
    @Inject
    protected NativeViewBuildService nativeViewBuildService;

    public AbstractOperation() {
        // The inject call resolves on the static type AbstractOperation, so it fills only the
        // fields declared here. A subclass with its own @Inject fields must inject itself again,
        // as AskPermissionOperation does.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public String name() {
        // Every concrete subclass must carry @OperationName. Without it, getAnnotation returns
        // null and this line throws a NullPointerException.
        return getClass().getAnnotation(OperationName.class).value();
    }

    protected void checkArgs(Expression[] args, int num) throws TypeError {
        // Passing -1 as max selects the exact-count branch of the three-argument form.
        checkArgs(args, num, -1);
    }

    /**
     * With max == -1, exactly min arguments are required. Otherwise at least min are required, and
     * the upper bound applies only when max >= min. For example, (1, 2) accepts 1 or 2 arguments
     * and rejects 3, while (1, 0) accepts any count of at least 1.
     */
    protected void checkArgs(Expression[] args, int min, int max) throws TypeError {
        int num = args.length;

        if (max == -1) {
            if (num != min) {
                throw new TypeError("operation '" + name() + "' takes exactly '" + min + "' arguments (" + num + " given) args :" + Arrays.toString(args));
            }
        } else {
            if (num < min) {
                throw new TypeError("'" + name() + "' takes at least '" + min + "' arguments (" + num + " given)");
            }
            if (max >= min) {
                if (num > max) {
                    throw new TypeError("'" + name() + "' takes at most '" + max + "' arguments (" + num + " given)");
                }
            }
        }
    }

    protected int toInt(final Object val) throws TypeError {
        // Type returns null for a value it cannot convert. That null becomes a TypeError here
        // instead of a NullPointerException on unboxing, and the numeric converters below follow
        // the same pattern.
        Integer result = Type.asInteger(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected int, but found '" + val + "'");
        }
        return result;
    }

    protected long toLong(final Object val) throws TypeError {
        Long result = Type.asLong(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected long, but found '" + val + "'");
        }
        return result;
    }

    protected double toDouble(final Object val) throws TypeError {

        Double result = Type.asDouble(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected double, but found '" + val + "'");
        }
        return result;
    }

    protected String toString(final Object val) throws TypeError {
        // Unlike the numeric converters, the string and boolean converters run toValue first. A
        // null marker therefore becomes NULL_OBJ, and the literal "Null" becomes Java null, before
        // Type converts the value.
        String result = Type.asString(toValue(val));

        if (result == null) {
            throw new TypeError("'" + name() + "' expected string, but found '" + val + "'");
        }

        return result;
    }

    protected Boolean toBoolean(final Object val) throws TypeError {
        Boolean result = Type.asBoolean(toValue(val));

        if (result == null) {
            throw new TypeError("'" + name() + "' expected string, but found " + val + "'");
        }

        return result;
    }

    protected boolean isArray(final Object val) {
        // Only checks the Java type and converts nothing; isObject does the same for Map.
        return val instanceof List;
    }

    protected List<Object> toArray(final Object val) throws TypeError {
        List<Object> result = Type.asList(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected array, but found '" + val + "'");
        }
        return result;
    }

    /**
     * Performs the same check as toObject but returns a raw Map.
     */
    protected Map toMap(final Object val) throws TypeError {
        Map<String, Object> result = Type.asMap(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected map, but found '" + val + "'");
        }
        return result;
    }

    protected boolean isObject(final Object val) {
        return val instanceof Map;
    }

    protected Map<String, Object> toObject(final Object val) throws TypeError {
        Map<String, Object> result = Type.asMap(val);
        if (result == null) {
            throw new TypeError("'" + name() + "' expected map, but found '" + val + "'");
        }
        return result;
    }

    protected Lambda toLambda(final Object val) throws TypeError {
        if (!(val instanceof Lambda)) {
            throw new TypeError("'" + name() + "' expected function, but found '" + val + "'");
        }
        return (Lambda) val;
    }

    protected Object toValue(final Object val) {
        // Any value that Environment counts as null collapses to the single NULL_OBJ, and the
        // marker string "Null" becomes Java null. Every other value passes through unchanged.
        if (Environment.isNull(val)) {
            return Environment.NULL_OBJ;
        }
        if ("Null".equals(val)) {
            return null;
        }
        return val;
    }

    protected boolean equalsValues(final Object v1, final Object v2) {
        Object left = toValue(v1);
        Object right = toValue(v2);
        // Numbers are compared by their double value, so Integer 1, Long 1 and Double 1.0 are all
        // equal here, although Objects.equals on the boxed values would say they differ.
        if (left instanceof Number && right instanceof Number) {
            return Objects.equals(Type.asDouble(left), Type.asDouble(right));
        } else {
            return Compat.equals(left, right);
        }
    }

    protected int compareValues(final Object v1, final Object v2) throws TypeError {
        try {
            // The comparator cannot throw the checked TypeError, so it wraps the error in a
            // RuntimeException. The catch below unwraps it again, and any other runtime exception
            // is rethrown unchanged.
            return Compat.compare(toValue(v1), toValue(v2), (left, right) -> {
                // A null on the left sorts first and gives -1 even when both sides are null. A
                // null on the right only then gives 1.
                if (Environment.isNull(left)) {
                    return -1;
                }
                if (Environment.isNull(right)) {
                    return 1;
                }

                // Two strings compare lexicographically. Any other pair is compared by double
                // value, provided Type.asDouble can convert both sides. If either side fails to
                // convert, a TypeError is raised.
                if (left instanceof String && right instanceof String) {
                    return ((String) left).compareTo((String) right);
                }

                Double leftNumber = Type.asDouble(left);
                Double rightNumber = Type.asDouble(right);

                if (leftNumber != null && rightNumber != null) {
                    return leftNumber.compareTo(rightNumber);
                }
                throw new RuntimeException(new TypeError("'" + name() + "' cannot compare '" + left + "' and '" + right + "'"));
            });
        } catch (RuntimeException e) {
            if (e.getCause() instanceof TypeError) {
                throw (TypeError) e.getCause();
            }
            throw e;
        }
    }

    protected boolean truthy(final Object v) {
        // Null markers are false. Any other value goes to Type.asBool, which falls back to false
        // for values it cannot interpret.
        if (Environment.isNull(v)) {
            return false;
        }
        return Type.asBool(v, false);
    }

    protected Environment withIt(Object val, Environment scope) {
        return new ItEnvironment(val, scope);
    }

    protected Section getExpandedSection(final Environment scope, final MacroRegistry macroRegistry, final StyleRegistry styleRegistry) {
        final Section section = (Section) scope.getValue("$section");
        if (section == null) {
            return null;
        }

        // A fresh Cloner is passed to macro expansion, styles are expanded on that result, and
        // section ids are renumbered only after both expansions. A scope without '$section' yields
        // null rather than an error.
        Section cloneSection = macroRegistry.expandMacros(new Cloner(), section);
        Section exSection = styleRegistry.expandStyles(cloneSection);
        exSection.renumberSectionId();
        return exSection;
    }

    protected Component getComponent(Environment scope) {
        Component component = (Component) scope.getValue("$component");
        // Unlike a missing $context, a missing component is a hard AssertionError. This is why
        // operations catch AssertionError alongside Exception.
        if (component == null) {
            throw new AssertionError("required component object missing");
        }
        return component;
    }

    protected Context getContext(Environment scope) throws AssertionError {
        Context context = (Context) scope.getValue("$context");
        // Falls back to the injected application context when the scope has no $context.
        if (context == null) {
            return appContext;
        }
        return context;
    }

    protected View getView(Environment scope) throws AssertionError {
        return getComponent(scope).getView();
    }

    /**
     * Returns the status error message of a DataResponse that has one. Otherwise it returns the
     * marker string "Null", which toValue maps back to Java null.
     */
    public String matchInvalidDataResponseToString(Object value) {
        if (value instanceof DataResponse) {
            DataResponse response = (DataResponse) value;
            if (response.getStatus().hasErrorMsg()){
                return response.getStatus().getErrorMsg();
            }
        }
        return "Null";
    }

    /**
     * TypeError is the ScriptingException that every converter and argument check here throws.
     */
    public static final class TypeError extends ScriptingException {
        public TypeError(final String msg) {
            super(msg);
        }
    }

    /**
     * Only reads of 'it' are answered locally. Writes and operation registrations go to the parent
     * scope, so setting 'it' changes the parent while reads here still return the wrapped value.
     */
    private static class ItEnvironment implements Environment {

        private final Object it;
        private final Environment parent;

        ItEnvironment(Object it, Environment parent) {
            this.it = it;
            this.parent = parent;
        }

        @Override
        public Object getValue(String variable) {
            if (variable.equals("it")) {
                return it;
            }
            return parent.getValue(variable);
        }

        @Override
        public void setValue(String variable, Object value) {
            parent.setValue(variable, value);
        }

        @Override
        public void addOperation(String name, Operation operation) {
            parent.addOperation(name, operation);
        }

        @Override
        public Operation getOperation(String name) {
            return parent.getOperation(name);
        }
    }
}
