package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] ordinalMap = new int[z7p.c.a().length];

    static {
        try {
            ModeSwitchMap.ordinalMap[z7p.c.d - 1] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.e - 1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.c - 1] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.f - 1] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.g - 1] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.a - 1] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            ModeSwitchMap.ordinalMap[z7p.c.b - 1] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
