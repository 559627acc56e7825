/*
 * Holds three fixed server host lists and exposes them through getters on INSTANCE. Each list is
 * filled from the same two host:port strings on port 18008 and is built once, when the class
 * loads.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ServerHosts {
    public static final ServerHosts INSTANCE = new ServerHosts();
    public static final List primaryHosts = CollectionsKt.r(new String[]{"api-one.service.example:18008",
            "api-two.service.example:18008"});
    public static final List secondaryHosts = CollectionsKt.r(new String[]{"api-one.service.example:18008",
            "api-two.service.example:18008"});
    public static final List tertiaryHosts = CollectionsKt.r(new String[]{"api-one.service.example:18008",
            "api-two.service.example:18008"});

    public final List getPrimaryHosts() {
        return primaryHosts;
    }

    public final List getTertiaryHosts() {
        return tertiaryHosts;
    }

    public final List getSecondaryHosts() {
        return secondaryHosts;
    }
}
