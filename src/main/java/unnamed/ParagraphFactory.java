/*
 * Static helpers that forward to TextLayoutBuilder and reorder the arguments to its signature,
 * plus a default-argument variant and a float-ceiling helper.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.compose.ui.unit.Density;

public abstract class ParagraphFactory {

    public static final Paragraph createParagraph(String str, TextStyleSpec style, long j, Density density, FontLoader.Resolver resolver, List list, List list2, int i, int i2) {
        return TextLayoutBuilder.buildParagraph(str, style, list, list2, i, i2, j, density, resolver);
    }

    // Bits of the mask select which trailing arguments take their defaults.
    public static Paragraph createParagraph$default(String str, TextStyleSpec style, long j, Density density, FontLoader.Resolver resolver, List list, List list2, int i, int i2, int i3, Object obj) {
        // Bits 0x20 to 0x100 match the sixth to ninth parameters. For example, mask 0x180 keeps
        // list and list2 but sets i to Integer.MAX_VALUE and i2 to the OverflowMode default.
        return createParagraph(str, style, j, density, resolver,
                (i3 & 0x20) != 0 ? CollectionsKt.emptyList() : list,
                (i3 & 0x40) != 0 ? CollectionsKt.emptyList() : list2,
                (i3 & 0x80) != 0 ? Integer.MAX_VALUE : i,
                (i3 & 0x100) != 0 ? OverflowMode.Companion.getDefault() : i2);
    }

    public static final Paragraph createLayout(ParagraphInput input, long j, int i, int i2) {
        return TextLayoutBuilder.buildLayout(input, i, i2, j);
    }

    public static final int ceilToInt(float f) {
        // Rounds up before narrowing: 2.1f gives 3. NaN becomes 0, and values past the int range
        // clamp to Integer.MIN_VALUE or MAX_VALUE.
        return (int) (float) Math.ceil(f);
    }
}
