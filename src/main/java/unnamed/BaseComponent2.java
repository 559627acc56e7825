/*
 * Abstract Compose modifier node that also serves as a ConnectionHandler, declaring nothing
 * itself.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class BaseComponent2 extends Modifier.Node implements ConnectionHandler {
}
