/*
 * Builds one shared e0.a from the next-button content when the class loads.
 */
package app.ui.compose;

public abstract class Defaults {
    public static final e0.a state;

    static {
        Object content = NextButtonContentKt.getNextButtonContent();
        state = new e0.a(false, -426398407, content);
    }
}
