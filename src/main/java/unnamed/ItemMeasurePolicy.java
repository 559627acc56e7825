/*
 * Compose layout policy that places ordinary children at rectangles supplied by rectsProvider and
 * hands children tagged with OverflowTag to OverflowMeasurer. measure splits the children by tag
 * and measures each ordinary one against its rectangle's size. It then reports a layout that fills
 * the maximum constraints, and placeItems places both groups. Both providers are invoked on every
 * measure pass, so their current values decide sizes and positions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Rect;

public final class ItemMeasurePolicy implements LayoutPolicy {
    public final Function0 overflowProvider;
    /**
     * Must return a list of Rect or null; entry i applies to the i-th non-overflow child, and a
     * null entry skips that child.
     */
    public final Function0 rectsProvider;

    public ItemMeasurePolicy(Function0 overflowProvider, Function0 rectsProvider) {
        this.overflowProvider = overflowProvider;
        this.rectsProvider = rectsProvider;
    }

    /**
     * Places ordinary items at their packed offsets first. Overflow items follow, at the offset
     * their provider returns at placement time, or at zero when the provider is null. Either list
     * may be null and is then skipped.
     */
    public static final Unit placeItems(List positions, List fixedOverflow, PlacedItem.PlacementScope scope) {
        int i = 0;
        if (positions != null) {
            int size = positions.size();
            for (int i1 = 0; i1 < size; i1++) {
                Pair pair = (Pair) positions.get(i1);
                PlacedItem.PlacementScope.place(scope, (PlacedItem) pair.component1(),
                        ((PackedIntPair) pair.component2()).getPacked(), 0.0F, 2, null);
            }
        }
        if (fixedOverflow != null) {
            int size = fixedOverflow.size();
            for (; i < size; i++) {
                Pair pair = (Pair) fixedOverflow.get(i);
                PlacedItem placeable = (PlacedItem) pair.component1();
                Function0 posProvider = (Function0) pair.component2();
                PlacedItem.PlacementScope.place(scope, placeable,
                        posProvider != null ? ((PackedIntPair) posProvider.invoke()).getPacked()
                                : PackedIntPair.Companion.getZero(),
                        0.0F, 2, null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public LayoutResult measure(LayoutScope measureScope, List measurables, long constraints) {
        ArrayList items = new ArrayList<>(measurables.size());
        int size = measurables.size();
        int i = 0;
        for (int i1 = 0; i1 < size; i1++) {
            Object item = measurables.get(i1);
            // Overflow children stay out of this list so that rect indexes line up only with
            // ordinary children.
            if (!(((LayoutChild) item).getTag() instanceof OverflowTag)) {
                items.add(item);
            }
        }
        List rects = (List) rectsProvider.invoke();
        List positions = null;
        // A null rect list leaves positions null, so no ordinary child is measured or placed.
        if (rects != null) {
            positions = new ArrayList<>(rects.size());
            int rectCount = rects.size();
            for (int i1 = 0; i1 < rectCount; i1++) {
                Rect rect = (Rect) rects.get(i1);
                Pair pair;
                // Example: a rect from (10.4, 20.6) to (60.9, 80.2) measures the child within 50
                // by 59 after flooring and places it at (10, 21) after rounding. Indexing items by
                // i1 requires no more rects than ordinary children.
                if (rect != null) {
                    // Left and top are packed into one long: left in the high 32 bits, top in the low 32 bits
                    pair = new Pair<>(((LayoutChild) items.get(i1))
                            .measure(ConstraintsFactory2.create(0, (int) (float) Math.floor(rect.getRight() - rect.getLeft()), 0,
                            (int) (float) Math.floor(rect.getBottom() - rect.getTop()), 5, null)),
                            PackedIntPair.fromPacked(PackedIntPair.constructPacked(
                                    (long) Math.round(rect.getLeft()) << 32 | Math.round(rect.getTop()) & 0xffffffffL)));
                } else {
                    // A null rect leaves its child unmeasured and unplaced; the remaining rects
                    // still map to children by their original index.
                    pair = null;
                }
                if (pair != null) {
                    positions.add(pair);
                }
            }
        }
        ArrayList overflowItems = new ArrayList<>(measurables.size());
        int overflowSize = measurables.size();
        // Reuses i, still zero here, to scan every child again and collect only the overflow ones,
        // in their original order.
        for (; i < overflowSize; i++) {
            Object item = measurables.get(i);
            if (((LayoutChild) item).getTag() instanceof OverflowTag) {
                overflowItems.add(item);
            }
        }
        List fixedOverflow = OverflowMeasurer.measureWithPositions(overflowItems, overflowProvider);
        List finalPositions = positions;
        // The layout always takes the full maximum width and height of the incoming constraints,
        // whatever size the children measured.
        return LayoutScope.layout(measureScope, ConstraintValues.getMaxWidth(constraints),
                ConstraintValues.getMaxHeight(constraints), null,
                (Function1<PlacedItem.PlacementScope, Unit>) scope -> placeItems(finalPositions, fixedOverflow, scope),
                4, null);
    }
}
