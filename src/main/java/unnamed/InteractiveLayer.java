/*
 * Compose node contract that defaults to enabled, not expanded and not selectable, and requires a
 * listener setter.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public interface InteractiveLayer extends DelegatableNode {
    default boolean isEnabled() {
        return true;
    }

    default boolean isExpanded() {
        return false;
    }

    default boolean isSelectable() {
        return false;
    }

    void setListener(fci listener);
}
