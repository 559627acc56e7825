/*
 * Holds four fixed lists of host:port strings. They are built once in the static initializer and
 * can be reached both as public static fields and through getters on INSTANCE, which return the
 * same list objects.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ServerAddresses {
    public static final ServerAddresses INSTANCE = new ServerAddresses();
    public static final List<String> nvPrimaryHosts;
    public static final List<String> nvSecondaryHosts;
    public static final List<String> hkHosts;
    public static final List<String> uaeHosts;

    public final List<String> getNvPrimaryHosts() {
        return nvPrimaryHosts;
    }

    public final List<String> getNvSecondaryHosts() {
        return nvSecondaryHosts;
    }

    public final List<String> getHkHosts() {
        return hkHosts;
    }

    public final List<String> getUaeHosts() {
        return uaeHosts;
    }

    static {
        // Each list gets one entry via CollectionsKt.r, and the two nv lists are given the same
        // entry.
        nvPrimaryHosts = CollectionsKt.r(new String[]{"gateway-a.example:18008"});
        nvSecondaryHosts = CollectionsKt.r(new String[]{"gateway-a.example:18008"});
        hkHosts = CollectionsKt.r(new String[]{"gateway-b.example:18008"});
        uaeHosts = CollectionsKt.r(new String[]{"gateway-c.example:18008"});
    }
}
