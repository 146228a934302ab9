package de.dravirix.app.scripting;

/** A scope of the script runtime: variables and the operations that calls run. */
public interface Environment {

    /** The value of a variable that is set to null in a script ("null"). */
    Object NULL_OBJ = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    Object getValue(String variable);

    void setValue(String variable, Object value);

    void addOperation(String name, Operation operation);

    Operation getOperation(String name);

    static boolean isNull(Object value) {
        return value == null || value == NULL_OBJ;
    }

    static boolean isNotNull(Object value) {
        return !isNull(value);
    }
}
