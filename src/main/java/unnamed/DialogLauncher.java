/*
 * Contract for showing dialogs from a FragmentActivity: a titled message dialog with an importance
 * flag and a Function2 callback, and an input dialog seeded with an initial value and answered
 * through a Function1 callback.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DialogLauncher {
    void showDialog(
        FragmentActivity activity,
        boolean isImportant,
        String title,
        String message,
        Function2 callback
    );

    void showInputDialog(
        FragmentActivity activity,
        String message,
        Object initialValue,
        Function1 callback
    );
}
