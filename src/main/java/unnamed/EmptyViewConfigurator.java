/*
 * Styles an AuXmlEmptyView as a centered empty state with a 14sp message and a single reload
 * button. The caller supplies the action run on reload, and the button label comes from the view's
 * own context.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.quavalor.vau.language.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuXmlEmptyView;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class EmptyViewConfigurator {
    public static final void setupEmptyView(@NotNull AuXmlEmptyView emptyView, @NotNull Function0<Unit> onReload) {
        Context context = emptyView.getContext();
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setMessageSizeSp(14.0F);
        // The view's own context is used, so the label resolves against the resources the view was
        // created with.
        String reloadText = context.getString(R.string.reload);
        // onReload is handed to addButton unchanged, together with the label and the fill, small,
        // neutral-lighter style.
        emptyView.addButton(reloadText, AuButton.AuButtonHierarchy.Fill, AuButton.AuButtonSize.SMALL, AuButton.AuButtonVariant.NEUTRAL_LIGHTER, onReload);
    }
}
