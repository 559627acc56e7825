/*
 * Four drag directions. allDirections returns a new array of them in declaration order.
 */
package unnamed;

/**
 * Drag direction enum
 */
public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight;

    public static DragDirection[] allDirections() {
        return new DragDirection[]{DragToUp, DragToBottom, DragToLeft, DragToRight};
    }
}
