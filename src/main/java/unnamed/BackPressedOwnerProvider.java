/*
 * Resolves the back-press dispatcher owner for the current composition by trying three sources in
 * turn. The first is the value provided through localOwner; the second is an owner found from the
 * View consumed from the composition; the third is the nearest Context in the ContextWrapper chain
 * that itself implements the owner interface. Each branch opens and closes its own replaceable
 * group, so the composer sees a matching group whichever branch runs. The result is null only when
 * all three lookups come up empty.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.platform.h;
import androidx.compose.runtime.Composer;

/**
 * Resolves the current {@link OnBackPressedDispatcherOwner} for a composition.
 */
public final class BackPressedOwnerProvider {

    public static final BackPressedOwnerProvider instance = new BackPressedOwnerProvider();

    /**
     * The default value comes from defaultOwner, which is null, so a composition that never
     * provides an owner falls through to the View and Context lookups in current().
     */
    public static final ValueSlotFactory localOwner = StateHolderFactory.createLocal(
            null, () -> defaultOwner(), 1, null
    );

    /**
     * i is only passed on to the tracing call; it does not affect which owner is returned.
     */
    public final OnBackPressedDispatcherOwner current(Composer composer, int i) {
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(
                    -2068013981,
                    i,
                    -1,
                    "androidx.activity.compose.LocalOnBackPressedDispatcherOwner.<get-current> (BackHandler.kt:59)"
            );
        }

        OnBackPressedDispatcherOwner onBackPressedDispatcherOwner = (OnBackPressedDispatcherOwner) composer.consume(
                localOwner
        );
        if (onBackPressedDispatcherOwner == null) {
            composer.startReplaceableGroup(1208426157);
            // Fallback to looking for the nearest ViewTreeOnBackPressedDispatcherOwner
            onBackPressedDispatcherOwner =
                    FindOwnerHelper.find((View) composer.consume(h.h()));
            composer.endReplaceableGroup();
        } else {
            // An empty group is still opened and closed on the skipped branch, so each path
            // through this method records a group under its own key.
            composer.startReplaceableGroup(1208423708);
            composer.endReplaceableGroup();
        }
        if (onBackPressedDispatcherOwner == null) {
            composer.startReplaceableGroup(1208428160);
            // Fallback to looking for the nearest OnBackPressedDispatcherOwner
            var context = (Context) composer.consume(
                   h.d());
            while (true) {
                // The walk stops at the first Context that is not a ContextWrapper and yields
                // null. For example, a theme wrapper whose base is an Activity unwraps once and
                // stops at the Activity if it implements the owner interface.
                if (!(context instanceof ContextWrapper)) {
                    context = null;
                    break;
                }
                if (context instanceof OnBackPressedDispatcherOwner) {
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            onBackPressedDispatcherOwner = (OnBackPressedDispatcherOwner) context;
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1208423789);
            composer.endReplaceableGroup();
        }
        // Closes the trace event opened at the start, under the same isTraceInProgress check.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return onBackPressedDispatcherOwner;
    }

    /**
     * Default value of the composition local: no owner.
     */
    public static final OnBackPressedDispatcherOwner defaultOwner() {
        return null;
    }
}
