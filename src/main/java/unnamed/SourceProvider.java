/*
 * Drag-and-drop node that can supply its SourceData.
 */
package unnamed;

public interface SourceProvider extends DragAndDropNode {
    SourceData getSource();
}
