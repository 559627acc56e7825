/*
 * Holds two fixed lists of four host:port strings, built once at class load; the getters return
 * those same list instances.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ServerHostConfig {

    public static final ServerHostConfig INSTANCE;

    public static final List<String> primaryHosts;

    public static final List<String> fallbackHosts;

    static {
        INSTANCE = new ServerHostConfig();
        List<String> hosts = CollectionsKt.r(new String[]{"host-a.example:16443", "host-b.example:16443", "host-c.example:16443", "host-d.example:16443"});
        primaryHosts = hosts;
        // Built from its own array, so it is a separate list even though its entries match
        // primaryHosts in the same order.
        fallbackHosts = CollectionsKt.r(new String[]{"host-a.example:16443", "host-b.example:16443", "host-c.example:16443", "host-d.example:16443"});
    }

    public final List<String> getPrimaryHosts() {
        return primaryHosts;
    }

    public final List<String> getFallbackHosts() {
        return fallbackHosts;
    }
}
