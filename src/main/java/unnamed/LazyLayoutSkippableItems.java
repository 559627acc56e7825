/*
 * Compose-compiled form of a composable that renders one lazy-layout item inside a
 * SaveableStateHolder provider keyed by the item key, skipping the work when its inputs are
 * unchanged. SkippableItem computes dirty bits, then runs or skips the body. It also registers a
 * restart lambda that calls it again with the same arguments. The inner lambda calls
 * itemProvider.Item.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;

public abstract class LazyLayoutSkippableItems {
    public static final void SkippableItem(LazyLayoutItemProvider itemProvider, Object stateHolder, int i, Object key, Composer composer, int changed) {
        // changed packs a bit group for each parameter above bit 0: itemProvider uses mask 6,
        // stateHolder 48, index 384 and key 3072.
        int dirty;
        Composer restartedComposer = composer.startRestartGroup(1439843069);
        // When the caller sent no information for a slot, the composer compares the argument with
        // the remembered one. A difference sets the slot's upper bit (4, 32, 256, 2048); a match
        // sets its lower bit (2, 16, 128, 1024).
        if ((changed & 6) == 0) {
            if (restartedComposer.changed(itemProvider)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartedComposer.changed(stateHolder) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartedComposer.changed(i) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartedComposer.changed(key) ? 2048 : 1024;
        }
        // 1170 is 2|16|128|1024, meaning every slot is unchanged and bit 0 is clear; mask 1171
        // also keeps bit 0. For example, four unchanged inputs without forcing give 1170, so the
        // body is skipped. A changed key sets 2048 instead, so the body runs.
        if (restartedComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1439843069, dirty, -1, "androidx.compose.foundation.lazy.layout.SkippableItem (LazyLayoutItemContentFactory.kt:124)");
            }
            ((SaveableStateHolder) stateHolder).SaveableStateProvider(key, ComposableLambdaKt.rememberComposableLambda(980966366, true, (Function2<Composer, Integer, Unit>) (composer2, changed2) -> SkippableItem$lambda$0(itemProvider, i, key, composer2, changed2), restartedComposer, 54), restartedComposer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartedComposer.skipToGroupEnd();
        }
        // A null scope means there is no restart to register.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((Function2<Composer, Integer, Unit>) (composer2, changed2) -> SkippableItem$lambda$1(itemProvider, stateHolder, i, key, changed, composer2, changed2));
        }
    }

    public static final Unit SkippableItem$lambda$0(LazyLayoutItemProvider itemProvider, int index, Object key, Composer composer, int changed) {
        // Runs the item unless (changed & 3) equals 2, which means unchanged with bit 0 not
        // forcing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(980966366, changed, -1, "androidx.compose.foundation.lazy.layout.SkippableItem.<anonymous> (LazyLayoutItemContentFactory.kt:126)");
            }
            itemProvider.Item(index, key, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // Restarts the group with the original arguments when recomposition is requested.
    public static final Unit SkippableItem$lambda$1(LazyLayoutItemProvider itemProvider, Object stateHolder, int index, Object key, int changed, Composer composer, int force) {
        // changed | 1 sets the force bit, so the restarted call passes shouldExecute even when
        // every slot reports unchanged.
        SkippableItem(itemProvider, stateHolder, index, key, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Forwards to SkippableItem with the same arguments.
     */
    public static final void access$SkippableItem(LazyLayoutItemProvider itemProvider, Object stateHolder, int index, Object key, Composer composer, int changed) {
        SkippableItem(itemProvider, stateHolder, index, key, composer, changed);
    }
}
