package de.dravirix.app;

/** The result of registering a set of macros and styles: how many of each were registered. */
public class AsyncRegisterMacroStyleObject {

    private final int macroCount;
    private final int styleCount;

    public AsyncRegisterMacroStyleObject(int macroCount, int styleCount) {
        this.macroCount = macroCount;
        this.styleCount = styleCount;
    }

    public int getMacroCount() {
        return macroCount;
    }

    public int getStyleCount() {
        return styleCount;
    }

    @Override
    public String toString() {
        return "macros=" + macroCount + ", styles=" + styleCount;
    }
}
