/*
 * Probes at class load for optional runtime classes. Native memory access is reported as usable
 * only when libcore.io.Memory loads and Robolectric is absent, unless assumeAvailable is set.
 */
package unnamed;

public abstract class OptionalClasses {
    public static boolean assumeAvailable;
    public static final Class memoryClass = loadClassOrNull("libcore.io.Memory");
    public static final boolean onRobolectric = !assumeAvailable && loadClassOrNull("org.robolectric.Robolectric") != null;

    public static Class getMemoryClass() {
        return OptionalClasses.memoryClass;
    }

    public static boolean isNativeMemoryAvailable() {
        return assumeAvailable || (OptionalClasses.memoryClass != null && !OptionalClasses.onRobolectric);
    }

    public static Class loadClassOrNull(final String name) {
        try {
            // Throwable is caught, so linkage errors yield null just as a missing class does.
            return Class.forName(name);
        }
        catch (Throwable t) {
            return null;
        }
    }
}
