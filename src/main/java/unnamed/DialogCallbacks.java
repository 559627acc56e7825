/*
 * Host hooks to dismiss a dialog, check a pending action, and register show or dismiss callbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface DialogCallbacks {
    void dismissDialog();

    boolean hasPendingAction(PendingAction action);

    void onDismissed(Function0 function0);

    void onShowing(Function0 function0);
}
