/*
 * Lookup table from GeneratedMessage.Method values to the case numbers 1 to 7 that a dispatch
 * switch uses, filled once when the class loads.
 */
package unnamed;

public abstract class ProtoFieldSwitchMap {
    public static final int[] ordinalToIndex;

    static {
        int[] iArr = new int[GeneratedMessage.Method.values().length];
        ordinalToIndex = iArr;
        // Each entry is set in its own try block, so a NoSuchFieldError for one constant still
        // lets the others fill in; unfilled slots stay 0.
        try {
            // Method values are 1-based, so subtracting 1 gives the array slot.
            iArr[GeneratedMessage.Method.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalToIndex[GeneratedMessage.Method.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
