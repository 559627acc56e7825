/*
 * Builds a lookup from the 1-based constants of GeneratedMessageLite.c to the case numbers 1 to 7,
 * sized by the length of c.a(). Each entry sits in its own try block, so a constant missing at run
 * time leaves its slot at 0 while the other slots still fill.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ModeSwitchMap {
    public static final int[] ordinalMap = new int[GeneratedMessageLite.c.a().length];

    static {
        try {
            // If c.d were 3, slot 2 would hold 1, so a switch on ordinalMap[c.d - 1] would reach
            // case 1.
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.d - 1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.e - 1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.c - 1] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.f - 1] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.g - 1] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.a - 1] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[GeneratedMessageLite.c.b - 1] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
