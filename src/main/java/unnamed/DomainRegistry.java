/*
 * Builds three fixed domain configurations (main, backup and fallback) once, at class load, from
 * static domain lists, and exposes one of them as the active configuration. For each configuration
 * the static block does the same steps. It turns every region list of each domain holder into a
 * list of SortedBizDomainBean objects, one per domain, and files each list under a string key in a
 * relation-host map. It builds a second single-key map from a separate H5 list. It then passes
 * both maps, with the shared host list, into a SortedDomainBean.
 * BuildEnvironment.useFallbackDomains() decides both which host list is used and whether
 * activeConfig is the fallback or the main configuration, while backupConfig is built but nothing
 * here selects it. The host list can be swapped later through setHosts, but the configurations
 * were already constructed with the list current at load time, and nothing rebuilds them.
 */
package unnamed;

import com.quavalor.vau.common.net.domain.data.SortedBizDomainBean;
import com.quavalor.vau.common.net.domain.data.SortedDomainBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Every field is static, and the single instance serves only as a receiver for the three accessor
 * methods. The JVM runs the static block once under its class-initialization lock, so all three
 * configurations exist before any accessor can be reached.
 */
public final class DomainRegistry {

    /**
     * Assigned first in the static block; it depends on nothing built later. The accessors only
     * read or write static fields, so this object carries no state of its own.
     */
    public static final DomainRegistry instance;
    /**
     * Shared host list, chosen at load time by the same flag that later picks activeConfig. It is
     * not final, so setHosts can point it at another list. The three configurations were given the
     * reference held here during the static block, and a later swap is not passed on to them.
     */
    public static CopyOnWriteArrayList hosts;
    /**
     * Built with the same two leading Long values, the same boolean and the same host list as the
     * other two configurations; only its two maps differ. Its relation-host map has 24 keys: nv,
     * hk and global for each of eight families.
     */
    public static final SortedDomainBean mainConfig;
    /**
     * Nothing in this class ever assigns this to activeConfig; it is reachable only through the
     * public field. Its relation-host map has 27 keys. It adds mena keys for four trade families
     * and nontrade_wss keys, and it drops the hk keys for both st families and for h5_https.
     */
    public static final SortedDomainBean backupConfig;
    /**
     * Becomes activeConfig when useFallbackDomains() returns true at the end of the block. Its
     * relation-host map has 23 keys, and trade_v2_https is the only family with a mena key.
     */
    public static final SortedDomainBean fallbackConfig;
    /**
     * Fixed at load time to the same object as either fallbackConfig or mainConfig, never
     * backupConfig. It is a reference, not a copy.
     */
    public static final SortedDomainBean activeConfig;

    static {
        // Boxed once and passed as the first two constructor arguments of all three
        // SortedDomainBean objects, so every configuration receives 30 and 0 in those positions.
        Long zero = 0L;
        Long thirty = 30L;
        // The rest of the block reads hosts, so the assignment that follows must stay ahead of the
        // first configuration section. If it were moved below, mainHostList would capture null.
        instance = new DomainRegistry();

        // This is the first of two separate calls to useFallbackDomains(); the second picks
        // activeConfig at the end. The list chosen here is the same object handed to all three
        // configurations through mainHostList, hostList and hostList2.
        hosts = BuildEnvironment.INSTANCE.useFallbackDomains()
                ? HostLists.INSTANCE.getFallbackHosts()
                : HostLists.INSTANCE.getDefaultHosts();

        // Main configuration
        CopyOnWriteArrayList mainHostList = hosts;

        // Each entry below follows one pattern. It reads one region list and maps each domain to a
        // SortedBizDomainBean with a first path, a second path and a Long. It then wraps the
        // result with CollectionsKt.g1 and pairs it with its map key. For main st_https the first
        // path is /stTradeApp/ok rather than /check/status, and the Long is Long.MAX_VALUE.
        Iterable mainStHttpsNv = MainStHttpsDomains.INSTANCE.getNv();
        // collectionSizeOrDefault returns the iterable's size when it is a Collection and 10
        // otherwise. A 3-element list thus starts the ArrayList at capacity 3, while a
        // non-Collection source starts it at 10. It is only a sizing hint; the list still grows
        // past it.
        Collection mainStHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStHttpsNv, 10));
        // The cast on a raw Iterable is unchecked, so a non-String element throws
        // ClassCastException when assigned to domain. Any exception in this static block,
        // including one from a null source, aborts class initialization, and later uses of the
        // class then fail too.
        for (String domain : (Iterable<String>) mainStHttpsNv) {
            // Creates one bean per domain in source order, and nothing filters duplicates, so a
            // repeated domain gives two beans. An empty source still produces a key, holding an
            // empty list.
            mainStHttpsNvBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", Long.MAX_VALUE));
        }
        // Pair only holds the key and its value; nothing enters a map until hashMapOf runs at the
        // end of this configuration's section.
        Pair mainStHttpsNvPair = new Pair<>("st_https_nv", CollectionsKt.g1(mainStHttpsNvBeans));

        Iterable mainStHttpsHk = MainStHttpsDomains.INSTANCE.getHk();
        Collection mainStHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStHttpsHk, 10));
        for (String domain : (Iterable<String>) mainStHttpsHk) {
            mainStHttpsHkBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", Long.MAX_VALUE));
        }
        Pair mainStHttpsHkPair = new Pair<>("st_https_hk", CollectionsKt.g1(mainStHttpsHkBeans));

        Iterable mainStHttpsGlobal = MainStHttpsDomains.INSTANCE.getGlobal();
        Collection mainStHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStHttpsGlobal, 10));
        for (String domain : (Iterable<String>) mainStHttpsGlobal) {
            mainStHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", Long.MAX_VALUE));
        }
        Pair mainStHttpsGlobalPair = new Pair<>("st_https_global", CollectionsKt.g1(mainStHttpsGlobalBeans));

        // Wss entries pass 0L as the last argument where the https entries pass Long.MAX_VALUE. In
        // the main section st_wss still keeps /stTradeApp/ok as its first path, like st_https.
        Iterable mainStWssNv = MainStWssDomains.INSTANCE.getNv();
        Collection mainStWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStWssNv, 10));
        for (String domain : (Iterable<String>) mainStWssNv) {
            mainStWssNvBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", 0L));
        }
        Pair mainStWssNvPair = new Pair<>("st_wss_nv", CollectionsKt.g1(mainStWssNvBeans));

        Iterable mainStWssHk = MainStWssDomains.INSTANCE.getHk();
        Collection mainStWssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStWssHk, 10));
        for (String domain : (Iterable<String>) mainStWssHk) {
            mainStWssHkBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", 0L));
        }
        Pair mainStWssHkPair = new Pair<>("st_wss_hk", CollectionsKt.g1(mainStWssHkBeans));

        Iterable mainStWssGlobal = MainStWssDomains.INSTANCE.getGlobal();
        Collection mainStWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainStWssGlobal, 10));
        for (String domain : (Iterable<String>) mainStWssGlobal) {
            mainStWssGlobalBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", 0L));
        }
        Pair mainStWssGlobalPair = new Pair<>("st_wss_global", CollectionsKt.g1(mainStWssGlobalBeans));

        // From nontrade_https onward the main section uses /check/status for both paths; only the
        // two st families differ in the first path.
        Iterable mainNonTradeHttpsNv = MainNonTradeHttpsDomains.INSTANCE.getNv();
        Collection mainNonTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainNonTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) mainNonTradeHttpsNv) {
            mainNonTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainNonTradeHttpsNvPair = new Pair<>("nontrade_https_nv", CollectionsKt.g1(mainNonTradeHttpsNvBeans));

        Iterable mainNonTradeHttpsHk = MainNonTradeHttpsDomains.INSTANCE.getHk();
        Collection mainNonTradeHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainNonTradeHttpsHk, 10));
        for (String domain : (Iterable<String>) mainNonTradeHttpsHk) {
            mainNonTradeHttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainNonTradeHttpsHkPair = new Pair<>("nontrade_https_hk", CollectionsKt.g1(mainNonTradeHttpsHkBeans));

        Iterable mainNonTradeHttpsGlobal = MainNonTradeHttpsDomains.INSTANCE.getGlobal();
        Collection mainNonTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainNonTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) mainNonTradeHttpsGlobal) {
            mainNonTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainNonTradeHttpsGlobalPair = new Pair<>("nontrade_https_global", CollectionsKt.g1(mainNonTradeHttpsGlobalBeans));

        // trade_https mirrors nontrade_https apart from its source holder and key prefix: both
        // paths are /check/status and the Long is Long.MAX_VALUE.
        Iterable mainTradeHttpsNv = MainTradeHttpsDomains.INSTANCE.getNv();
        Collection mainTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) mainTradeHttpsNv) {
            mainTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeHttpsNvPair = new Pair<>("trade_https_nv", CollectionsKt.g1(mainTradeHttpsNvBeans));

        Iterable mainTradeHttpsHk = MainTradeHttpsDomains.INSTANCE.getHk();
        Collection mainTradeHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeHttpsHk, 10));
        for (String domain : (Iterable<String>) mainTradeHttpsHk) {
            mainTradeHttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeHttpsHkPair = new Pair<>("trade_https_hk", CollectionsKt.g1(mainTradeHttpsHkBeans));

        Iterable mainTradeHttpsGlobal = MainTradeHttpsDomains.INSTANCE.getGlobal();
        Collection mainTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) mainTradeHttpsGlobal) {
            mainTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeHttpsGlobalPair = new Pair<>("trade_https_global", CollectionsKt.g1(mainTradeHttpsGlobalBeans));

        // The main trade_wss entries use /check/status for both paths with 0L, matching the wss
        // rule above.
        Iterable mainTradeWssNv = MainTradeWssDomains.INSTANCE.getNv();
        Collection mainTradeWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeWssNv, 10));
        for (String domain : (Iterable<String>) mainTradeWssNv) {
            mainTradeWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeWssNvPair = new Pair<>("trade_wss_nv", CollectionsKt.g1(mainTradeWssNvBeans));

        Iterable mainTradeWssHk = MainTradeWssDomains.INSTANCE.getHk();
        Collection mainTradeWssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeWssHk, 10));
        for (String domain : (Iterable<String>) mainTradeWssHk) {
            mainTradeWssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeWssHkPair = new Pair<>("trade_wss_hk", CollectionsKt.g1(mainTradeWssHkBeans));

        Iterable mainTradeWssGlobal = MainTradeWssDomains.INSTANCE.getGlobal();
        Collection mainTradeWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeWssGlobal, 10));
        for (String domain : (Iterable<String>) mainTradeWssGlobal) {
            mainTradeWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeWssGlobalPair = new Pair<>("trade_wss_global", CollectionsKt.g1(mainTradeWssGlobalBeans));

        // trade_v2_https repeats the trade_https settings under trade_v2 keys, read from its own
        // holder.
        Iterable mainTradeV2HttpsNv = MainTradeV2HttpsDomains.INSTANCE.getNv();
        Collection mainTradeV2HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2HttpsNv, 10));
        for (String domain : (Iterable<String>) mainTradeV2HttpsNv) {
            mainTradeV2HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeV2HttpsNvPair = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(mainTradeV2HttpsNvBeans));

        Iterable mainTradeV2HttpsHk = MainTradeV2HttpsDomains.INSTANCE.getHk();
        Collection mainTradeV2HttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2HttpsHk, 10));
        for (String domain : (Iterable<String>) mainTradeV2HttpsHk) {
            mainTradeV2HttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeV2HttpsHkPair = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(mainTradeV2HttpsHkBeans));

        Iterable mainTradeV2HttpsGlobal = MainTradeV2HttpsDomains.INSTANCE.getGlobal();
        Collection mainTradeV2HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2HttpsGlobal, 10));
        for (String domain : (Iterable<String>) mainTradeV2HttpsGlobal) {
            mainTradeV2HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainTradeV2HttpsGlobalPair = new Pair<>("trade_v2_https_global", CollectionsKt.g1(mainTradeV2HttpsGlobalBeans));

        // trade_v2_wss repeats the trade_wss settings, with 0L and /check/status for both paths,
        // across nv, hk and global.
        Iterable mainTradeV2WssNv = MainTradeV2WssDomains.INSTANCE.getNv();
        Collection mainTradeV2WssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2WssNv, 10));
        for (String domain : (Iterable<String>) mainTradeV2WssNv) {
            mainTradeV2WssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeV2WssNvPair = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(mainTradeV2WssNvBeans));

        Iterable mainTradeV2WssHk = MainTradeV2WssDomains.INSTANCE.getHk();
        Collection mainTradeV2WssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2WssHk, 10));
        for (String domain : (Iterable<String>) mainTradeV2WssHk) {
            mainTradeV2WssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeV2WssHkPair = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(mainTradeV2WssHkBeans));

        Iterable mainTradeV2WssGlobal = MainTradeV2WssDomains.INSTANCE.getGlobal();
        Collection mainTradeV2WssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainTradeV2WssGlobal, 10));
        for (String domain : (Iterable<String>) mainTradeV2WssGlobal) {
            mainTradeV2WssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair mainTradeV2WssGlobalPair = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(mainTradeV2WssGlobalBeans));

        // The main h5_https entries use /check/status as the first path. The backup and fallback
        // sections use /check/status.html there instead, keeping /check/status as the second path.
        Iterable mainH5HttpsNv = MainH5HttpsDomains.INSTANCE.getNv();
        Collection mainH5HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainH5HttpsNv, 10));
        for (String domain : (Iterable<String>) mainH5HttpsNv) {
            mainH5HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainH5HttpsNvPair = new Pair<>("h5_https_nv", CollectionsKt.g1(mainH5HttpsNvBeans));

        Iterable mainH5HttpsHk = MainH5HttpsDomains.INSTANCE.getHk();
        Collection mainH5HttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainH5HttpsHk, 10));
        for (String domain : (Iterable<String>) mainH5HttpsHk) {
            mainH5HttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair mainH5HttpsHkPair = new Pair<>("h5_https_hk", CollectionsKt.g1(mainH5HttpsHkBeans));

        // The global list gets no named Pair; its Pair is built inline as the last argument of
        // hashMapOf below, with the key h5_https_global.
        Iterable mainH5HttpsGlobal = MainH5HttpsDomains.INSTANCE.getGlobal();
        Collection mainH5HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainH5HttpsGlobal, 10));
        for (String domain : (Iterable<String>) mainH5HttpsGlobal) {
            mainH5HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        // hashMapOf puts the pairs in argument order, so a repeated key would keep only the last
        // value; the 24 keys here are all distinct. A HashMap keeps no insertion order, so the
        // argument order carries no meaning for readers of the map.
        HashMap bizRelationHost_array = MapsKt.hashMapOf(mainStHttpsNvPair, mainStHttpsHkPair, mainStHttpsGlobalPair,
                mainStWssNvPair, mainStWssHkPair, mainStWssGlobalPair, mainNonTradeHttpsNvPair, mainNonTradeHttpsHkPair,
                mainNonTradeHttpsGlobalPair, mainTradeHttpsNvPair, mainTradeHttpsHkPair, mainTradeHttpsGlobalPair,
                mainTradeWssNvPair, mainTradeWssHkPair, mainTradeWssGlobalPair, mainTradeV2HttpsNvPair,
                mainTradeV2HttpsHkPair, mainTradeV2HttpsGlobalPair, mainTradeV2WssNvPair, mainTradeV2WssHkPair,
                mainTradeV2WssGlobalPair, mainH5HttpsNvPair, mainH5HttpsHkPair,
                new Pair<>("h5_https_global", CollectionsKt.g1(mainH5HttpsGlobalBeans)));

        // Separate source, reached through HostLists, feeding the second map. Its key
        // h5_https_global has the same name as the last relation-host entry, but the two live in
        // different maps, so neither replaces the other.
        Iterable mainBizH5Global = HostLists.MainBizH5Domains.INSTANCE.getGlobal();
        Collection mainBizH5GlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainBizH5Global, 10));
        for (String domain : (Iterable<String>) mainBizH5Global) {
            mainBizH5GlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        // Single-entry map whose list uses /check/status for both paths and Long.MAX_VALUE.
        HashMap bizDomain_array = MapsKt.hashMapOf(new Pair<>("h5_https_global", CollectionsKt.g1(mainBizH5GlobalBeans)));
        // Constructor arguments, in order: the two boxed Longs, the host list, true, the
        // relation-host map, then the single-key map. mainHostList is the same reference as hosts
        // at this point in the block.
        mainConfig = new SortedDomainBean(thirty, zero, mainHostList, true, bizRelationHost_array, bizDomain_array);

        // Backup configuration
        CopyOnWriteArrayList hostList = hosts;

        // Backup st_https uses /check/status as its first path, unlike main and fallback, and
        // reads only nv and global from BackupStHttpsDomains, so there is no st_https_hk key.
        Iterable backupStHttpsNv = BackupStHttpsDomains.INSTANCE.getNv();
        Collection backupStHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupStHttpsNv, 10));
        for (String domain : (Iterable<String>) backupStHttpsNv) {
            backupStHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupStHttpsNvPair = new Pair<>("st_https_nv", CollectionsKt.g1(backupStHttpsNvBeans));

        Iterable backupStHttpsGlobal = BackupStHttpsDomains.INSTANCE.getGlobal();
        Collection backupStHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupStHttpsGlobal, 10));
        for (String domain : (Iterable<String>) backupStHttpsGlobal) {
            backupStHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupStHttpsGlobalPair = new Pair<>("st_https_global", CollectionsKt.g1(backupStHttpsGlobalBeans));

        // Backup st_wss uses /check/status for both paths with 0L, again with nv and global only.
        Iterable backupStWssNv = BackupStWssDomains.INSTANCE.getNv();
        Collection backupStWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupStWssNv, 10));
        for (String domain : (Iterable<String>) backupStWssNv) {
            backupStWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupStWssNvPair = new Pair<>("st_wss_nv", CollectionsKt.g1(backupStWssNvBeans));

        Iterable backupStWssGlobal = BackupStWssDomains.INSTANCE.getGlobal();
        Collection backupStWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupStWssGlobal, 10));
        for (String domain : (Iterable<String>) backupStWssGlobal) {
            backupStWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupStWssGlobalPair = new Pair<>("st_wss_global", CollectionsKt.g1(backupStWssGlobalBeans));

        // Backup nontrade_https keeps all three regions (nv, hk and global), each with
        // Long.MAX_VALUE.
        Iterable backupNonTradeHttpsNv = BackupNonTradeHttpsDomains.INSTANCE.getNv();
        Collection backupNonTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupNonTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) backupNonTradeHttpsNv) {
            backupNonTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupNonTradeHttpsNvPair = new Pair<>("nontrade_https_nv", CollectionsKt.g1(backupNonTradeHttpsNvBeans));

        Iterable backupNonTradeHttpsHk = BackupNonTradeHttpsDomains.INSTANCE.getHk();
        Collection backupNonTradeHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupNonTradeHttpsHk, 10));
        for (String domain : (Iterable<String>) backupNonTradeHttpsHk) {
            backupNonTradeHttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupNonTradeHttpsHkPair = new Pair<>("nontrade_https_hk", CollectionsKt.g1(backupNonTradeHttpsHkBeans));

        Iterable backupNonTradeHttpsGlobal = BackupNonTradeHttpsDomains.INSTANCE.getGlobal();
        Collection backupNonTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupNonTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) backupNonTradeHttpsGlobal) {
            backupNonTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupNonTradeHttpsGlobalPair = new Pair<>("nontrade_https_global", CollectionsKt.g1(backupNonTradeHttpsGlobalBeans));

        // nontrade_wss appears only in the backup and fallback sections. Unlike every other wss
        // entry, it passes Long.MAX_VALUE rather than 0L.
        Iterable backupNonTradeWssNv = BackupNonTradeWssDomains.INSTANCE.getNv();
        Collection backupNonTradeWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupNonTradeWssNv, 10));
        for (String domain : (Iterable<String>) backupNonTradeWssNv) {
            backupNonTradeWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupNonTradeWssNvPair = new Pair<>("nontrade_wss_nv", CollectionsKt.g1(backupNonTradeWssNvBeans));

        Iterable backupNonTradeWssGlobal = BackupNonTradeWssDomains.INSTANCE.getGlobal();
        Collection backupNonTradeWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupNonTradeWssGlobal, 10));
        for (String domain : (Iterable<String>) backupNonTradeWssGlobal) {
            backupNonTradeWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupNonTradeWssGlobalPair = new Pair<>("nontrade_wss_global", CollectionsKt.g1(backupNonTradeWssGlobalBeans));

        // Backup trade_https reads four regions, nv, hk, mena and global, all with /check/status
        // and Long.MAX_VALUE.
        Iterable backupTradeHttpsNv = BackupTradeHttpsDomains.INSTANCE.getNv();
        Collection backupTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) backupTradeHttpsNv) {
            backupTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeHttpsNvPair = new Pair<>("trade_https_nv", CollectionsKt.g1(backupTradeHttpsNvBeans));

        Iterable backupTradeHttpsHk = BackupTradeHttpsDomains.INSTANCE.getHk();
        Collection backupTradeHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeHttpsHk, 10));
        for (String domain : (Iterable<String>) backupTradeHttpsHk) {
            backupTradeHttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeHttpsHkPair = new Pair<>("trade_https_hk", CollectionsKt.g1(backupTradeHttpsHkBeans));

        // getMena is read only in this section and the fallback trade_v2_https block's source
        // differs. The main section has no mena keys at all; here trade_https, trade_wss,
        // trade_v2_https and trade_v2_wss each get one.
        Iterable backupTradeHttpsMena = BackupTradeHttpsDomains.INSTANCE.getMena();
        Collection backupTradeHttpsMenaBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeHttpsMena, 10));
        for (String domain : (Iterable<String>) backupTradeHttpsMena) {
            backupTradeHttpsMenaBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeHttpsMenaPair = new Pair<>("trade_https_mena", CollectionsKt.g1(backupTradeHttpsMenaBeans));

        Iterable backupTradeHttpsGlobal = BackupTradeHttpsDomains.INSTANCE.getGlobal();
        Collection backupTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) backupTradeHttpsGlobal) {
            backupTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeHttpsGlobalPair = new Pair<>("trade_https_global", CollectionsKt.g1(backupTradeHttpsGlobalBeans));

        // Backup trade_wss entries pass 0L, covering nv, hk, mena and global.
        Iterable backupTradeWssNv = BackupTradeWssDomains.INSTANCE.getNv();
        Collection backupTradeWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeWssNv, 10));
        for (String domain : (Iterable<String>) backupTradeWssNv) {
            backupTradeWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeWssNvPair = new Pair<>("trade_wss_nv", CollectionsKt.g1(backupTradeWssNvBeans));

        Iterable backupTradeWssHk = BackupTradeWssDomains.INSTANCE.getHk();
        Collection backupTradeWssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeWssHk, 10));
        for (String domain : (Iterable<String>) backupTradeWssHk) {
            backupTradeWssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeWssHkPair = new Pair<>("trade_wss_hk", CollectionsKt.g1(backupTradeWssHkBeans));

        Iterable backupTradeWssMena = BackupTradeWssDomains.INSTANCE.getMena();
        Collection backupTradeWssMenaBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeWssMena, 10));
        for (String domain : (Iterable<String>) backupTradeWssMena) {
            backupTradeWssMenaBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeWssMenaPair = new Pair<>("trade_wss_mena", CollectionsKt.g1(backupTradeWssMenaBeans));

        Iterable backupTradeWssGlobal = BackupTradeWssDomains.INSTANCE.getGlobal();
        Collection backupTradeWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeWssGlobal, 10));
        for (String domain : (Iterable<String>) backupTradeWssGlobal) {
            backupTradeWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeWssGlobalPair = new Pair<>("trade_wss_global", CollectionsKt.g1(backupTradeWssGlobalBeans));

        // Backup trade_v2_https matches backup trade_https in paths, Long and its four regions.
        Iterable backupTradeV2HttpsNv = BackupTradeV2HttpsDomains.INSTANCE.getNv();
        Collection backupTradeV2HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2HttpsNv, 10));
        for (String domain : (Iterable<String>) backupTradeV2HttpsNv) {
            backupTradeV2HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeV2HttpsNvPair = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(backupTradeV2HttpsNvBeans));

        Iterable backupTradeV2HttpsHk = BackupTradeV2HttpsDomains.INSTANCE.getHk();
        Collection backupTradeV2HttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2HttpsHk, 10));
        for (String domain : (Iterable<String>) backupTradeV2HttpsHk) {
            backupTradeV2HttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeV2HttpsHkPair = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(backupTradeV2HttpsHkBeans));

        Iterable backupTradeV2HttpsMena = BackupTradeV2HttpsDomains.INSTANCE.getMena();
        Collection backupTradeV2HttpsMenaBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2HttpsMena, 10));
        for (String domain : (Iterable<String>) backupTradeV2HttpsMena) {
            backupTradeV2HttpsMenaBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeV2HttpsMenaPair = new Pair<>("trade_v2_https_mena", CollectionsKt.g1(backupTradeV2HttpsMenaBeans));

        Iterable backupTradeV2HttpsGlobal = BackupTradeV2HttpsDomains.INSTANCE.getGlobal();
        Collection backupTradeV2HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2HttpsGlobal, 10));
        for (String domain : (Iterable<String>) backupTradeV2HttpsGlobal) {
            backupTradeV2HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair backupTradeV2HttpsGlobalPair = new Pair<>("trade_v2_https_global", CollectionsKt.g1(backupTradeV2HttpsGlobalBeans));

        // Backup trade_v2_wss passes 0L across its four regions, mena included.
        Iterable backupTradeV2WssNv = BackupTradeV2WssDomains.INSTANCE.getNv();
        Collection backupTradeV2WssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2WssNv, 10));
        for (String domain : (Iterable<String>) backupTradeV2WssNv) {
            backupTradeV2WssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeV2WssNvPair = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(backupTradeV2WssNvBeans));

        Iterable backupTradeV2WssHk = BackupTradeV2WssDomains.INSTANCE.getHk();
        Collection backupTradeV2WssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2WssHk, 10));
        for (String domain : (Iterable<String>) backupTradeV2WssHk) {
            backupTradeV2WssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeV2WssHkPair = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(backupTradeV2WssHkBeans));

        Iterable backupTradeV2WssMena = BackupTradeV2WssDomains.INSTANCE.getMena();
        Collection backupTradeV2WssMenaBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2WssMena, 10));
        for (String domain : (Iterable<String>) backupTradeV2WssMena) {
            backupTradeV2WssMenaBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeV2WssMenaPair = new Pair<>("trade_v2_wss_mena", CollectionsKt.g1(backupTradeV2WssMenaBeans));

        Iterable backupTradeV2WssGlobal = BackupTradeV2WssDomains.INSTANCE.getGlobal();
        Collection backupTradeV2WssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupTradeV2WssGlobal, 10));
        for (String domain : (Iterable<String>) backupTradeV2WssGlobal) {
            backupTradeV2WssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair backupTradeV2WssGlobalPair = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(backupTradeV2WssGlobalBeans));

        // Backup h5_https uses /check/status.html as the first path and /check/status as the
        // second, and reads no hk list.
        Iterable backupH5HttpsNv = BackupH5HttpsDomains.INSTANCE.getNv();
        Collection backupH5HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupH5HttpsNv, 10));
        for (String domain : (Iterable<String>) backupH5HttpsNv) {
            backupH5HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status.html", "/check/status", Long.MAX_VALUE));
        }
        Pair backupH5HttpsNvPair = new Pair<>("h5_https_nv", CollectionsKt.g1(backupH5HttpsNvBeans));

        Iterable backupH5HttpsGlobal = BackupH5HttpsDomains.INSTANCE.getGlobal();
        Collection backupH5HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupH5HttpsGlobal, 10));
        for (String domain : (Iterable<String>) backupH5HttpsGlobal) {
            backupH5HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status.html", "/check/status", Long.MAX_VALUE));
        }
        // 27 distinct keys, so no entry is overwritten during insertion; each key maps to the
        // value built for it above.
        HashMap bizRelationHost_array2 = MapsKt.hashMapOf(backupStHttpsNvPair, backupStHttpsGlobalPair,
                backupStWssNvPair, backupStWssGlobalPair, backupNonTradeHttpsNvPair, backupNonTradeHttpsHkPair,
                backupNonTradeHttpsGlobalPair, backupNonTradeWssNvPair, backupNonTradeWssGlobalPair,
                backupTradeHttpsNvPair, backupTradeHttpsHkPair, backupTradeHttpsMenaPair, backupTradeHttpsGlobalPair,
                backupTradeWssNvPair, backupTradeWssHkPair, backupTradeWssMenaPair, backupTradeWssGlobalPair,
                backupTradeV2HttpsNvPair, backupTradeV2HttpsHkPair, backupTradeV2HttpsMenaPair,
                backupTradeV2HttpsGlobalPair, backupTradeV2WssNvPair, backupTradeV2WssHkPair,
                backupTradeV2WssMenaPair, backupTradeV2WssGlobalPair, backupH5HttpsNvPair,
                new Pair<>("h5_https_global", CollectionsKt.g1(backupH5HttpsGlobalBeans)));

        // The second backup map comes from HostLists.BackupBizH5Domains and uses /check/status for
        // both paths. Its paths differ from the .html first path of the h5_https entries in the
        // relation-host map.
        Iterable backupBizH5Global = HostLists.BackupBizH5Domains.INSTANCE.getGlobal();
        Collection backupBizH5GlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(backupBizH5Global, 10));
        for (String domain : (Iterable<String>) backupBizH5Global) {
            backupBizH5GlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        HashMap bizDomain_array2 = MapsKt.hashMapOf(new Pair<>("h5_https_global", CollectionsKt.g1(backupBizH5GlobalBeans)));
        // Same leading arguments and the same host-list object as mainConfig; only the two maps
        // differ.
        backupConfig = new SortedDomainBean(thirty, zero, hostList, true, bizRelationHost_array2, bizDomain_array2);

        // Fallback configuration
        CopyOnWriteArrayList hostList2 = hosts;

        // Fallback st_https returns to /stTradeApp/ok as in the main section, with nv and global
        // only. Fallback st_wss below uses /check/status instead.
        Iterable fallbackStHttpsNv = FallbackStHttpsDomains.INSTANCE.getNv();
        Collection fallbackStHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStHttpsNv, 10));
        for (String domain : (Iterable<String>) fallbackStHttpsNv) {
            fallbackStHttpsNvBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackStHttpsNvPair = new Pair<>("st_https_nv", CollectionsKt.g1(fallbackStHttpsNvBeans));

        Iterable fallbackStHttpsGlobal = FallbackStHttpsDomains.INSTANCE.getGlobal();
        Collection fallbackStHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStHttpsGlobal, 10));
        for (String domain : (Iterable<String>) fallbackStHttpsGlobal) {
            fallbackStHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/stTradeApp/ok", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackStHttpsGlobalPair = new Pair<>("st_https_global", CollectionsKt.g1(fallbackStHttpsGlobalBeans));

        Iterable fallbackStWssNv = FallbackStWssDomains.INSTANCE.getNv();
        Collection fallbackStWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStWssNv, 10));
        for (String domain : (Iterable<String>) fallbackStWssNv) {
            fallbackStWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackStWssNvPair = new Pair<>("st_wss_nv", CollectionsKt.g1(fallbackStWssNvBeans));

        Iterable fallbackStWssGlobal = FallbackStWssDomains.INSTANCE.getGlobal();
        Collection fallbackStWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStWssGlobal, 10));
        for (String domain : (Iterable<String>) fallbackStWssGlobal) {
            fallbackStWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackStWssGlobalPair = new Pair<>("st_wss_global", CollectionsKt.g1(fallbackStWssGlobalBeans));

        // Fallback nontrade_https reads only nv and global; no hk key is built.
        Iterable fallbackNonTradeHttpsNv = FallbackNonTradeHttpsDomains.INSTANCE.getNv();
        Collection fallbackNonTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) fallbackNonTradeHttpsNv) {
            fallbackNonTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackNonTradeHttpsNvPair = new Pair<>("nontrade_https_nv", CollectionsKt.g1(fallbackNonTradeHttpsNvBeans));

        Iterable fallbackNonTradeHttpsGlobal = FallbackNonTradeHttpsDomains.INSTANCE.getGlobal();
        Collection fallbackNonTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) fallbackNonTradeHttpsGlobal) {
            fallbackNonTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackNonTradeHttpsGlobalPair = new Pair<>("nontrade_https_global", CollectionsKt.g1(fallbackNonTradeHttpsGlobalBeans));

        // Like backup, fallback nontrade_wss passes Long.MAX_VALUE rather than the 0L used by the
        // other wss entries.
        Iterable fallbackNonTradeWssNv = FallbackNonTradeWssDomains.INSTANCE.getNv();
        Collection fallbackNonTradeWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeWssNv, 10));
        for (String domain : (Iterable<String>) fallbackNonTradeWssNv) {
            fallbackNonTradeWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackNonTradeWssNvPair = new Pair<>("nontrade_wss_nv", CollectionsKt.g1(fallbackNonTradeWssNvBeans));

        Iterable fallbackNonTradeWssGlobal = FallbackNonTradeWssDomains.INSTANCE.getGlobal();
        Collection fallbackNonTradeWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeWssGlobal, 10));
        for (String domain : (Iterable<String>) fallbackNonTradeWssGlobal) {
            fallbackNonTradeWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackNonTradeWssGlobalPair = new Pair<>("nontrade_wss_global", CollectionsKt.g1(fallbackNonTradeWssGlobalBeans));

        // Fallback trade_https covers nv, hk and global, with no mena key.
        Iterable fallbackTradeHttpsNv = FallbackTradeHttpsDomains.INSTANCE.getNv();
        Collection fallbackTradeHttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsNv, 10));
        for (String domain : (Iterable<String>) fallbackTradeHttpsNv) {
            fallbackTradeHttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeHttpsNvPair = new Pair<>("trade_https_nv", CollectionsKt.g1(fallbackTradeHttpsNvBeans));

        Iterable fallbackTradeHttpsHk = FallbackTradeHttpsDomains.INSTANCE.getHk();
        Collection fallbackTradeHttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsHk, 10));
        for (String domain : (Iterable<String>) fallbackTradeHttpsHk) {
            fallbackTradeHttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeHttpsHkPair = new Pair<>("trade_https_hk", CollectionsKt.g1(fallbackTradeHttpsHkBeans));

        Iterable fallbackTradeHttpsGlobal = FallbackTradeHttpsDomains.INSTANCE.getGlobal();
        Collection fallbackTradeHttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsGlobal, 10));
        for (String domain : (Iterable<String>) fallbackTradeHttpsGlobal) {
            fallbackTradeHttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeHttpsGlobalPair = new Pair<>("trade_https_global", CollectionsKt.g1(fallbackTradeHttpsGlobalBeans));

        // Fallback trade_wss passes 0L across nv, hk and global.
        Iterable fallbackTradeWssNv = FallbackTradeWssDomains.INSTANCE.getNv();
        Collection fallbackTradeWssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssNv, 10));
        for (String domain : (Iterable<String>) fallbackTradeWssNv) {
            fallbackTradeWssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeWssNvPair = new Pair<>("trade_wss_nv", CollectionsKt.g1(fallbackTradeWssNvBeans));

        Iterable fallbackTradeWssHk = FallbackTradeWssDomains.INSTANCE.getHk();
        Collection fallbackTradeWssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssHk, 10));
        for (String domain : (Iterable<String>) fallbackTradeWssHk) {
            fallbackTradeWssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeWssHkPair = new Pair<>("trade_wss_hk", CollectionsKt.g1(fallbackTradeWssHkBeans));

        Iterable fallbackTradeWssGlobal = FallbackTradeWssDomains.INSTANCE.getGlobal();
        Collection fallbackTradeWssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssGlobal, 10));
        for (String domain : (Iterable<String>) fallbackTradeWssGlobal) {
            fallbackTradeWssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeWssGlobalPair = new Pair<>("trade_wss_global", CollectionsKt.g1(fallbackTradeWssGlobalBeans));

        // Fallback trade_v2_https is the only fallback family with four keys, adding
        // trade_v2_https_mena.
        Iterable fallbackTradeV2HttpsNv = FallbackTradeV2HttpsDomains.INSTANCE.getNv();
        Collection fallbackTradeV2HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsNv, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2HttpsNv) {
            fallbackTradeV2HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeV2HttpsNvPair = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(fallbackTradeV2HttpsNvBeans));

        Iterable fallbackTradeV2HttpsHk = FallbackTradeV2HttpsDomains.INSTANCE.getHk();
        Collection fallbackTradeV2HttpsHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsHk, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2HttpsHk) {
            fallbackTradeV2HttpsHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeV2HttpsHkPair = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(fallbackTradeV2HttpsHkBeans));

        // The mena entry is built from the same list as the hk entry
        Iterable fallbackTradeV2HttpsMena = FallbackTradeV2HttpsDomains.INSTANCE.getHk();
        // This block and the hk block read the same holder method, so the two keys get beans for
        // the same domains, built as separate objects.
        Collection fallbackTradeV2HttpsMenaBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsMena, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2HttpsMena) {
            fallbackTradeV2HttpsMenaBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeV2HttpsMenaPair = new Pair<>("trade_v2_https_mena", CollectionsKt.g1(fallbackTradeV2HttpsMenaBeans));

        Iterable fallbackTradeV2HttpsGlobal = FallbackTradeV2HttpsDomains.INSTANCE.getGlobal();
        Collection fallbackTradeV2HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsGlobal, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2HttpsGlobal) {
            fallbackTradeV2HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackTradeV2HttpsGlobalPair = new Pair<>("trade_v2_https_global", CollectionsKt.g1(fallbackTradeV2HttpsGlobalBeans));

        // Fallback trade_v2_wss has nv, hk and global only, each with 0L.
        Iterable fallbackTradeV2WssNv = FallbackTradeV2WssDomains.INSTANCE.getNv();
        Collection fallbackTradeV2WssNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssNv, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2WssNv) {
            fallbackTradeV2WssNvBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeV2WssNvPair = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(fallbackTradeV2WssNvBeans));

        Iterable fallbackTradeV2WssHk = FallbackTradeV2WssDomains.INSTANCE.getHk();
        Collection fallbackTradeV2WssHkBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssHk, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2WssHk) {
            fallbackTradeV2WssHkBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeV2WssHkPair = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(fallbackTradeV2WssHkBeans));

        Iterable fallbackTradeV2WssGlobal = FallbackTradeV2WssDomains.INSTANCE.getGlobal();
        Collection fallbackTradeV2WssGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssGlobal, 10));
        for (String domain : (Iterable<String>) fallbackTradeV2WssGlobal) {
            fallbackTradeV2WssGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", 0L));
        }
        Pair fallbackTradeV2WssGlobalPair = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(fallbackTradeV2WssGlobalBeans));

        // Fallback h5_https uses the same .html first path as backup, for nv and global.
        Iterable fallbackH5HttpsNv = FallbackH5HttpsDomains.INSTANCE.getNv();
        Collection fallbackH5HttpsNvBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5HttpsNv, 10));
        for (String domain : (Iterable<String>) fallbackH5HttpsNv) {
            fallbackH5HttpsNvBeans.add(new SortedBizDomainBean(domain, "/check/status.html", "/check/status", Long.MAX_VALUE));
        }
        Pair fallbackH5HttpsNvPair = new Pair<>("h5_https_nv", CollectionsKt.g1(fallbackH5HttpsNvBeans));

        Iterable fallbackH5HttpsGlobal = FallbackH5HttpsDomains.INSTANCE.getGlobal();
        Collection fallbackH5HttpsGlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5HttpsGlobal, 10));
        for (String domain : (Iterable<String>) fallbackH5HttpsGlobal) {
            fallbackH5HttpsGlobalBeans.add(new SortedBizDomainBean(domain, "/check/status.html", "/check/status", Long.MAX_VALUE));
        }
        // 23 distinct keys; the mena pair is the only fallback entry outside the nv, hk and global
        // pattern.
        HashMap bizRelationHost_array3 = MapsKt.hashMapOf(fallbackStHttpsNvPair, fallbackStHttpsGlobalPair,
                fallbackStWssNvPair, fallbackStWssGlobalPair, fallbackNonTradeHttpsNvPair,
                fallbackNonTradeHttpsGlobalPair, fallbackNonTradeWssNvPair, fallbackNonTradeWssGlobalPair,
                fallbackTradeHttpsNvPair, fallbackTradeHttpsHkPair, fallbackTradeHttpsGlobalPair,
                fallbackTradeWssNvPair, fallbackTradeWssHkPair, fallbackTradeWssGlobalPair,
                fallbackTradeV2HttpsNvPair, fallbackTradeV2HttpsHkPair, fallbackTradeV2HttpsMenaPair,
                fallbackTradeV2HttpsGlobalPair, fallbackTradeV2WssNvPair, fallbackTradeV2WssHkPair,
                fallbackTradeV2WssGlobalPair, fallbackH5HttpsNvPair,
                new Pair<>("h5_https_global", CollectionsKt.g1(fallbackH5HttpsGlobalBeans)));

        // FallbackBizH5Domains is referenced directly rather than through HostLists as in the
        // other two sections, and it feeds the single-key map with /check/status paths.
        Iterable fallbackBizH5Global = FallbackBizH5Domains.INSTANCE.getGlobal();
        Collection fallbackBizH5GlobalBeans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackBizH5Global, 10));
        for (String domain : (Iterable<String>) fallbackBizH5Global) {
            fallbackBizH5GlobalBeans.add(new SortedBizDomainBean(domain, "/check/status", "/check/status", Long.MAX_VALUE));
        }
        HashMap bizDomain_array3 = MapsKt.hashMapOf(new Pair<>("h5_https_global", CollectionsKt.g1(fallbackBizH5GlobalBeans)));
        // Built last so that activeConfig can choose between two configurations that are already
        // assigned.
        fallbackConfig = new SortedDomainBean(thirty, zero, hostList2, true, bizRelationHost_array3, bizDomain_array3);

        // Must follow the assignments of mainConfig and fallbackConfig, because Java rejects
        // reading a blank final field by simple name before it is definitely assigned. When this
        // second useFallbackDomains() call returns true, fallbackConfig pairs with the fallback
        // host list chosen at the top.
        activeConfig = BuildEnvironment.INSTANCE.useFallbackDomains() ? fallbackConfig : mainConfig;
    }

    /**
     * Returns the reference fixed at class load, so repeated calls yield the same object, and
     * setHosts never changes what it returns.
     */
    public final SortedDomainBean getActiveConfig() {
        return activeConfig;
    }

    /**
     * Returns the list stored by the most recent setHosts call, or the load-time list if there was
     * none. It is the shared list object itself, not a copy.
     */
    public final CopyOnWriteArrayList getHosts() {
        return hosts;
    }

    /**
     * Replaces only the static reference. The three configurations were built before any call can
     * reach this method and are not rebuilt, so after a swap getHosts and the configurations may
     * refer to different lists. Null is accepted, and getHosts then returns null.
     */
    public final void setHosts(CopyOnWriteArrayList list) {
        hosts = list;
    }
}
