/*
 * Singleton that holds two fixed host-and-port lists, one primary and one backup. Both are built
 * once when the class initialises, and the getters return those same list objects on every call.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HostConfig {
    public static final HostConfig INSTANCE;
    public static final List backupHosts;
    public static final List primaryHosts;

    static {
        INSTANCE = new HostConfig();
        // Both lists get the same five entries in the same order.
        primaryHosts = CollectionsKt.r(new String[]{"node-a.example:18008", "", "node-b.example:18008", "node-c.example:18008", "web.example:443"});
        backupHosts = CollectionsKt.r(new String[]{"node-a.example:18008", "", "node-b.example:18008", "node-c.example:18008", "web.example:443"});
    }

    public final List getBackupHosts() {
        return HostConfig.backupHosts;
    }

    public final List getPrimaryHosts() {
        return HostConfig.primaryHosts;
    }
}
