/*
 * Holds two fixed lists of four host:port addresses, all on port 18008. getHosts returns the
 * default list and getBackupHosts returns the backup list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HostConfig2 {

    public static final List<String> defaultHosts = CollectionsKt.r("host1.service.example:18008", "host2.service.example:18008", "host3.service.example:18008", "host4.service.example:18008");
    public static final List<String> backupHosts = CollectionsKt.r("host1.service.example:18008", "host2.service.example:18008", "host3.service.example:18008", "host4.service.example:18008");
    public static final HostConfig2 instance = new HostConfig2();

    public final List getHosts() {
        return defaultHosts;
    }

    public final List getBackupHosts() {
        return backupHosts;
    }
}
