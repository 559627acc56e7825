/*
 * Layout interface whose only abstract method is layoutCore; layoutDefaults forwards to it with no
 * extra function. The two static $default bridges fill in omitted arguments from a bit mask, then
 * call layoutCore or layoutDefaults.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface LayoutProvider extends LayoutBase {

    // Bits 4 and 8 of the mask mark arguments left at their defaults.
    static ElementLayout layout$default(LayoutProvider layoutProvider, int width, int height, Map lines, Function1 extra, Function1 block, int defaultMask, Object superCall) {
        // A non-null superCall is rejected before any argument is resolved.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: layout");
        }
        Map linesOrDefault = lines;
        Function1 extraOrDefault = extra;
        if ((defaultMask & 4) != 0) {
            // When bit 4 is set, lines is replaced by the value of kotlin.collections.m.h(),
            // whatever was passed in.
            linesOrDefault = kotlin.collections.m.h();
        }
        if ((defaultMask & 8) != 0) {
            extraOrDefault = null;
        }
        // Mask 12 replaces both lines and extra, while mask 0 passes every argument through
        // unchanged.
        return layoutProvider.layoutCore(width, height, linesOrDefault, extraOrDefault, block);
    }

    /**
     * Same bridge for layoutDefaults, which has no extra parameter, so only bit 4 is checked.
     */
    static ElementLayout layoutDefaults$default(LayoutProvider layoutProvider, int width, int height, Map lines, Function1 block, int defaultMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: layout");
        }
        Map linesOrDefault = lines;
        if ((defaultMask & 4) != 0) {
            linesOrDefault = kotlin.collections.m.h();
        }
        return layoutProvider.layoutDefaults(width, height, linesOrDefault, block);
    }

    default ElementLayout layoutDefaults(int width, int height, Map lines, Function1 block) {
        return layoutCore(width, height, lines, null, block);
    }

    ElementLayout layoutCore(int width, int height, Map lines, Function1 extra, Function1 block);
}
