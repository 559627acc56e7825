/*
 * Helpers for lazy layouts: two float keys computed from a pair of ints, and a semantics modifier.
 * computeKey multiplies i by 500 in int arithmetic before adding i2 and converting, e.g. i = 2, i2
 * = 7 gives 1007.0; the flagged form adds 100, giving 1107.0. lazyLayoutSemantics appends a
 * LazyListSemanticsElement to the given modifier and wraps that step in Compose trace events when
 * tracing is on.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;

public abstract class LazyLayoutKt {
    public static final float computeKey(int i, int i2) {
        return i2 + (i * 500);
    }

    public static final float computeKeyWithFlag(int i, int i2, boolean z) {
        if (z) {
            return LazyLayoutKt.computeKey(i, i2) + 100;
        }
        return LazyLayoutKt.computeKey(i, i2);
    }

    public static final Modifier lazyLayoutSemantics(Modifier connectionBase, Function0 function0, SemanticState state, Orientation orientation, boolean z, boolean z2, Composer composer, int i) {
        // Trace start and end are each guarded by the same check, so nothing is recorded when
        // tracing is off.
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventStart(1070136913, i, -1, "androidx.compose.foundation.lazy.layout.lazyLayoutSemantics (LazyLayoutSemantics.kt:48)");
        }
        // The element is chained after the incoming modifier, leaving existing modifiers first.
        Modifier result = connectionBase.then(new LazyListSemanticsElement(function0, state, orientation, z, z2));
        if (ComposerTracing.isTraceInProgress()) {
            ComposerTracing.traceEventEnd();
        }
        return result;
    }
}
