/*
 * Picks one cache implementation for the whole process, based on whether the runtime can load
 * java.lang.ClassValue, and every factory call returns the matching variant around the given
 * function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ClassValueFactory {
    public static final boolean hasClassValue;

    static {
        boolean found = false;
        try {
        // Any Throwable from this lookup, including linkage errors, leaves found false, so the p14
        // and q14 variants are used.
        Class.forName("java.lang.ClassValue");
        found = true;
    } catch (Throwable e) {}
    hasClassValue = found;
}

    public static final cgi createLazyCache(Function1 compute) {
        return hasClassValue ? new fh3(compute) : new p14(compute);
    }

    public static final jse createCacheWithParam(Function2 compute) {
      return hasClassValue ? new gh3(compute) : new q14(compute);
    }
}
