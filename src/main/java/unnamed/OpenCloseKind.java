/*
 * Settled and in-progress states of something that opens and closes.
 */
package unnamed;

public enum OpenCloseKind {
    Open,
    Close,
    Opening,
    Closing
}
