/*
 * Compose node contract for handling key-down and key-up events, each returning a boolean.
 */
package unnamed;

import android.view.KeyEvent;
import androidx.compose.ui.node.DelegatableNode;

public interface KeyEventListener extends DelegatableNode {
    boolean onKeyDown(KeyEvent keyEvent);
    boolean onKeyUp(KeyEvent keyEvent);
}
