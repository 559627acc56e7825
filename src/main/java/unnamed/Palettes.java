/*
 * Three fixed string lists are built once in the static initializer by passing three-element
 * arrays to CollectionsKt.r, and INSTANCE exposes them through getters.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Palettes {
    public static final List<String> firstPalette;
    public static final List<String> secondPalette;
    public static final List<String> thirdPalette;
    /**
     * The getters only read the static lists, so any instance returns the same three objects.
     */
    public static final Palettes INSTANCE = new Palettes();

    public final List<String> getFirstPalette() {
        return firstPalette;
    }

    public final List<String> getSecondPalette() {
        return secondPalette;
    }

    public final List<String> getThirdPalette() {
        return thirdPalette;
    }

    static {
        firstPalette = CollectionsKt.r(new String[]{"",
                "", ""});
        secondPalette = CollectionsKt.r(new String[]{"",
                "", ""});
        thirdPalette = CollectionsKt.r(new String[]{"",
                "", ""});
    }
}
