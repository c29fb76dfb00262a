/*
 * Holds searchMode as one static int shared across screens; the class cannot be instantiated.
 */
package common;

/**
 * Shared state of the number search: which kind of search fills the result sheet.
 */
public final class AppState {
    public static int searchMode;

    private AppState() {
    }
}
