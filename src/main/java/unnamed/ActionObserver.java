/*
 * Compose modifier node that passes each ServiceEvent to a replaceable Function1 callback, then
 * calls onDispatched on the event; onDispatched is skipped if the callback throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class ActionObserver extends Modifier.Node implements ServiceEventListener {
    public Function1 action;

    public ActionObserver(Function1 action) {
        this.action = action;
    }

    public final void setAction(Function1 function1) {
        this.action = function1;
    }

    @Override
    public void onServiceEvent(ServiceEvent event) {
        this.action.invoke(event);
        event.onDispatched();
    }
}
