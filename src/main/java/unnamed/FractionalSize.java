/*
 * Compose layout modifier node that sizes its child to a fraction of the incoming maximum width,
 * height or both. Any orientation other than Vertical fixes the width, and any other than
 * Horizontal fixes the height. measure turns the incoming constraints into tightened ones,
 * measures the child once, and reports a layout of the child's size with the child placed at the
 * top-left. The setters update the node in place, and new values take effect on the next measure.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;

public final class FractionalSize extends Modifier.Node implements LayoutModifier {

    public Orientation orientation;
    public float fraction;

    public FractionalSize(Orientation orientation, float fraction) {
        this.orientation = orientation;
        this.fraction = fraction;
    }

    @Override // unnamed.LayoutModifier
    public ElementLayout measure(LayoutProvider layoutProvider, Measurable measurable, long constraints) {
        int maxWidth;
        int maxWidth2;
        int maxHeight;
        int maxHeight2;
        // Width keeps the incoming min..max range when it is unbounded or the orientation is
        // Vertical. Otherwise it is fixed: max 400 with fraction 0.5 and min 0 gives round(200.0)
        // = 200, so both bounds become 200.
        if (!ConstraintsFactory.hasBoundedWidth(constraints) || this.orientation == Orientation.Vertical) {
            maxWidth = ConstraintsFactory.minWidth(constraints);
            maxWidth2 = ConstraintsFactory.maxWidth(constraints);
        } else {
            int iRoundToInt = Math.round(ConstraintsFactory.maxWidth(constraints) * this.fraction);
            int iMinWidth = ConstraintsFactory.minWidth(constraints);
            int iMaxWidth = ConstraintsFactory.maxWidth(constraints);
            // The result is clamped into [min, max]; for example, max 300 with fraction 1.2 rounds
            // to 360 and is clamped to 300.
            if (iRoundToInt < iMinWidth) {
                iRoundToInt = iMinWidth;
            }
            if (iRoundToInt > iMaxWidth) {
                iRoundToInt = iMaxWidth;
            }
            maxWidth = iRoundToInt;
            maxWidth2 = maxWidth;
        }
        // Height follows the same rule and is skipped when unbounded or when the orientation is
        // Horizontal.
        if (!ConstraintsFactory.hasBoundedHeight(constraints) || this.orientation == Orientation.Horizontal) {
            maxHeight = ConstraintsFactory.minHeight(constraints);
            maxHeight2 = ConstraintsFactory.maxHeight(constraints);
        } else {
            int iRoundToInt2 = Math.round(ConstraintsFactory.maxHeight(constraints) * this.fraction);
            int iMinHeight = ConstraintsFactory.minHeight(constraints);
            int iMaxHeight = ConstraintsFactory.maxHeight(constraints);
            if (iRoundToInt2 < iMinHeight) {
                iRoundToInt2 = iMinHeight;
            }
            if (iRoundToInt2 > iMaxHeight) {
                iRoundToInt2 = iMaxHeight;
            }
            maxHeight = iRoundToInt2;
            maxHeight2 = maxHeight;
        }
        final Placeable placeable = measurable.measure(ConstraintsFactory2.create(maxWidth, maxWidth2, maxHeight, maxHeight2));
        // The reported size is the child's measured size, so any size the child picks within the
        // tightened constraints is kept.
        return LayoutProvider.layoutCore$default(layoutProvider, placeable.getWidth(), placeable.getHeight(), null, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return FractionalSize.measure$lambda$0(placeable, (Placeable.LayoutAdapter) obj);
            }
        }, 4, null);
    }

    public static final Unit measure$lambda$0(Placeable placeable, Placeable.LayoutAdapter layout) {
        // Places the child at offset (0, 0).
        Placeable.LayoutAdapter.place$default(layout, placeable, 0, 0, 0.0f, 4, null);
        return Unit.INSTANCE;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public final void setFraction(float f) {
        this.fraction = f;
    }
}
