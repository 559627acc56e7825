/*
 * Modifier node that keeps enabled and checked flags plus a callback. It reports enabled as
 * isExpanded and checked as isSelectable, and hands each receiver given to setListener to the
 * current callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class ChangeListenerItem extends Modifier.Node implements InteractiveLayer {
    public boolean checked;
    public Function1 callback;
    public boolean enabled;

    public ChangeListenerItem(boolean enabled, boolean checked, Function1 callback) {
        this.enabled = enabled;
        this.checked = checked;
        this.callback = callback;
    }

    /**
     * Invokes whichever callback is current, so a setCallback call affects every later setListener
     * call.
     */
    @Override
    public void setListener(PropertyReceiver receiver) {
        this.callback.invoke(receiver);
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public boolean isExpanded() {
        return this.enabled;
    }

    @Override
    public boolean isSelectable() {
        return this.checked;
    }
}
