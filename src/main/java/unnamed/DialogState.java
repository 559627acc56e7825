/*
 * Four dialog lifecycle states; allValues builds a fresh array on each call.
 */
package unnamed;

public enum DialogState {
    Show,
    Showing,
    Dismiss,
    Dismissing;

    public static DialogState[] allValues() {
        return new DialogState[]{Show, Showing, Dismiss, Dismissing};
    }
}
