/*
 * Lets a presenter set a dialog's title and enabled state, and an action button with its click
 * callback.
 */
package unnamed;

import com.torrovo.ui.component.AuButton;

import kotlin.jvm.functions.Function0;

public interface ButtonDialogView {
    void setEnabled(boolean enabled);

    void setButton(CharSequence text, AuButton.AuButtonVariant variant, Function0 onClick);

    void setTitle(CharSequence title);
}
