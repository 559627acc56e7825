/*
 * DelegatableNode sub-interface for nodes that receive an AlphaState through handleEvent.
 */
package unnamed;

import androidx.compose.ui.node.DelegatableNode;

public interface EventListener2 extends DelegatableNode {
    void handleEvent(AlphaState alphaState);
}
