/*
 * Builds, once at class load, a static int table indexed by each GeneratedMessage.MethodToInvoke
 * constant minus one, assigning the seven constants the values 1 to 7 in the order shown. Each
 * assignment has its own try block that catches NoSuchFieldError, so a constant missing at run
 * time only leaves its slot unset while the rest are still filled.
 */
package unnamed;

/** Maps the {@link GeneratedMessage.MethodToInvoke} constants to switch case indices. */
public abstract class EnumSwitchMap {
    /**
     * Sized from values(); any slot not assigned below keeps Java's default of 0.
     */
    public static final int[] switchMapIndices = new int[GeneratedMessage.MethodToInvoke.values().length];

    static {
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMapIndices[GeneratedMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
