/*
 * Callback for drag updates that carry an event type and coordinates, plus a release notice.
 */
package unnamed;

public interface DragListener {
    void onDragChange(int eventType, float x, float y);
    void onRelease();
}
