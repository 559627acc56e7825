/*
 * Holds one shared placeholder MeasuredListItem and a composable helper that remembers a ListState
 * for a starting index and offset. The helper keeps a factory lambda in the composer slot and
 * rebuilds it only when index or offset counts as changed or the slot is empty. It then passes
 * that lambda, an empty inputs array and the ListState saver to kah.e, which yields the state.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.e;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;

public abstract class LazyListStateDefaults {
    /**
     * Most numeric arguments are zero, the list is empty, and the layout reports zero width and
     * height with an empty property map.
     */
    public static final MeasuredListItem defaultItem = new MeasuredListItem(
            null,
            0,
            false,
            0.0f,
            new ElementLayout() {
                public int width;
                public int height;
                public final Map properties = kotlin.collections.m.h();

                // refresh does nothing, and width and height keep their default 0 because nothing
                // assigns them.
                @Override
                public void refresh() {
                }

                @Override
                public int getHeight() {
                    return this.height;
                }

                @Override
                public int getWidth() {
                    return this.width;
                }

                @Override
                public Map getProperties() {
                    return this.properties;
                }
            },
            0.0f,
            false,
            CoroutineScopes.a(e.INSTANCE),
            sw5.b(1.0f, 0.0f, 2, null),
            ConstraintsFactory2.b(0, 0, 0, 0, 15, null),
            CollectionsKt.emptyList(),
            0,
            0,
            0,
            false,
            Orientation.Vertical,
            0,
            0,
            null);

    public static final MeasuredListItem getDefaultState() {
        return defaultItem;
    }

    public static final ListState rememberLazyListState(
            int index,
            int offset,
            Composer composer,
            int changedFlags,
            int defaultFlags) {
        // Bit 1 of defaultFlags marks index as omitted and resets it to 0; bit 2 does the same for
        // offset.
        if ((defaultFlags & 1) != 0) {
            index = 0;
        }
        if ((defaultFlags & 2) != 0) {
            offset = 0;
        }
        if (ComposerTracing.j()) {
            ComposerTracing.n(1470655220, changedFlags, -1, "androidx.compose.foundation.lazy.rememberLazyListState (LazyListState.kt:78)");
        }
        Object[] inputs = new Object[0];
        SaverProvider saveParam = ListState.z.a();
        // The index uses the 3-bit group masked by 14. Group 0 gives 0^6=6>4, so composer.c(index)
        // decides. Group 4 counts as changed without asking, and group 2 or 6 counts as unchanged.
        boolean changed = ((changedFlags & 14 ^ 6) > 4 && composer.c(index)) || (changedFlags & 6) == 4;
        // Same test for offset on the next group, masked by 112: group 0 asks composer.c(offset),
        // and 32 counts as changed.
        boolean offsetChanged = ((changedFlags & 112 ^ 48) > 32 && composer.c(offset)) || (changedFlags & 48) == 32;
        Object cached = composer.C();
        // A rebuild also happens when the slot holds Composer.ComposerEmpty.a(), so the first
        // composition always stores a lambda.
        if (changed || offsetChanged || cached == Composer.ComposerEmpty.a()) {
            // Effectively final copies let the lambda capture the possibly reset index and offset.
            int capturedIndex = index;
            int capturedOffset = offset;
            cached = (Function0)(() -> LazyListStateDefaults.createLazyListState(capturedIndex, capturedOffset));
            composer.s(cached);
        }
        ListState state = (ListState) kah.e(inputs, saveParam, (Function0)cached, composer, 0);
        if (ComposerTracing.j()) {
            ComposerTracing.m();
        }
        return state;
    }

    public static final ListState createLazyListState(int index, int offset) {
        ListState listState = new ListState(index, offset);
        return listState;
    }
}
