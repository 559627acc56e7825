/*
 * Builds four ServerConfig objects once, during class initialization, and exposes them as public
 * static fields, three of them also through getters. For each config the static block reads host
 * lists from per-group host holders and turns every host into an Endpoint with one of the factory
 * methods. It pairs each endpoint collection with a string key such as "trade_wss_hk" and passes
 * the pairs to kotlin.collections.m.o, whose results become the endpoint map and a resource map
 * built from one pair. In all four configs, "wss" keys get endpoints whose last argument is 0,
 * while https keys and resources get Long.MAX_VALUE. The factories are called through INSTANCE, so
 * INSTANCE must be assigned before the static block runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * All building work happens in the static initializer. Any failure there, such as an exception
 * from a host getter or a ClassCastException from a non-String host, surfaces as
 * ExceptionInInitializerError on first use of the class, and later uses then fail with
 * NoClassDefFoundError. The four configs are static, so the getters return the same objects
 * whichever instance calls them.
 */
public final class NetworkConfigs {
    /**
     * Must stay declared above the static block. Static initializers run in textual order, and the
     * block calls INSTANCE.newEndpointWithPath and INSTANCE.newDefaultEndpoint. If this field were
     * moved below the block, INSTANCE would still be null there and each such call would throw
     * NullPointerException during class initialization.
     */
    public static final NetworkConfigs INSTANCE = new NetworkConfigs();
    /**
     * Built from DomainConfig.getCdnUrls() and the Primary*Hosts holders. Its endpoint map gets 25
     * key pairs, including trade_v2_https_mena, but no wss mena key and no hk key for st, nontrade
     * or h5.
     */
    public static final ServerConfig primaryConfig;
    /**
     * Built from DomainConfig.getTestUrls() and the Secondary*Hosts holders. Its 26 key pairs
     * include hk variants for every group except futures, but no mena key and no nontrade wss key.
     */
    public static final ServerConfig secondaryConfig;
    /**
     * Built from DomainConfig.getGrayUrls() and the Tertiary*Hosts holders. It has 29 key pairs,
     * the most of the four, including mena keys for both trade and trade_v2 over https and wss. No
     * getter is declared for it, so callers read this field directly.
     */
    public static final ServerConfig tertiaryConfig;
    /**
     * Built from an empty URL list and the Fallback*Hosts holders. Its 22 key pairs include only
     * the global st keys, and no nontrade wss key or mena key.
     */
    public static final ServerConfig fallbackConfig;

    static {
        // Boxed once, and this same Long object is passed as the first ServerConfig argument of
        // all four configs, so changing it here changes every config.
        Long timeout = 30L;
        // Passed as the second ServerConfig argument of all four configs, like the timeout above.
        // The literal true passed fourth is likewise the same for every config.
        Long retryCount = 0L;

        // Primary configuration
        List primaryUrls = DomainConfig.INSTANCE.getCdnUrls();
        // Every key below follows one pattern: fetch a host Iterable, size a fresh ArrayList from
        // it, map each host to a new Endpoint, and pair the result of CollectionsKt.g1 over that
        // list with the key string. The host getter is called again for each key instead of
        // reusing one list, so each key gets its own freshly built Endpoint objects. Here all four
        // st keys read PrimaryStHosts.getPrimaryHosts(), and primaryUrls, read just above, becomes
        // the third ServerConfig argument.
        Iterable primaryStHttpsNvHosts = PrimaryStHosts.INSTANCE.getPrimaryHosts();
        // The initial capacity comes from Kotlin's collectionSizeOrDefault: the host count when
        // the Iterable is a Collection, otherwise 10. For example, a List of three hosts gives
        // capacity 3, while a plain Iterable of three gives 10. The list grows as needed, so
        // capacity affects only allocation, never content.
        Collection primaryStHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryStHttpsNvHosts, 10));
        // The raw Iterable is cast to Iterable<String>, and the cast is unchecked. A non-String
        // element therefore fails only when the loop assigns it to host, with a ClassCastException
        // that aborts class initialization. An empty host list just leaves the endpoint collection
        // empty; nothing here rejects it.
        for (String host : (Iterable<String>) primaryStHttpsNvHosts) {
            // For a host h this yields Endpoint(h, "/exampleApp/ok", "/check/status",
            // Long.MAX_VALUE). newEndpointWithPath keeps the given path as the second argument and
            // fixes the third and fourth.
            primaryStHttpsNvEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        // The key string is the Pair's first value and the g1 result over the endpoints is its
        // second. The same key strings recur across the four configs, each time built from that
        // config's own host holders.
        Pair primaryStHttpsNv = new Pair<>("st_https_nv", CollectionsKt.g1(primaryStHttpsNvEndpoints));
        Iterable primaryStHttpsGlobalHosts = PrimaryStHosts.INSTANCE.getPrimaryHosts();
        Collection primaryStHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryStHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryStHttpsGlobalHosts) {
            primaryStHttpsGlobalEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        Pair primaryStHttpsGlobal = new Pair<>("st_https_global", CollectionsKt.g1(primaryStHttpsGlobalEndpoints));
        // The wss st keys read the same PrimaryStHosts list as the https ones above; only the
        // factory differs.
        Iterable primaryStWssNvHosts = PrimaryStHosts.INSTANCE.getPrimaryHosts();
        Collection primaryStWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryStWssNvHosts, 10));
        for (String host : (Iterable<String>) primaryStWssNvHosts) {
            // Every wss key uses newDefaultEndpoint, so host h becomes Endpoint(h,
            // "/check/status", "/check/status", 0L). Both path arguments are fixed, and the last
            // argument is 0 rather than Long.MAX_VALUE.
            primaryStWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryStWssNv = new Pair<>("st_wss_nv", CollectionsKt.g1(primaryStWssNvEndpoints));
        Iterable primaryStWssGlobalHosts = PrimaryStHosts.INSTANCE.getPrimaryHosts();
        Collection primaryStWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryStWssGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryStWssGlobalHosts) {
            primaryStWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryStWssGlobal = new Pair<>("st_wss_global", CollectionsKt.g1(primaryStWssGlobalEndpoints));
        // Both nontrade https keys and both nontrade wss keys read
        // PrimaryNonTradeHosts.getPrimaryHosts(); only the factory differs between the https and
        // wss pairs.
        Iterable primaryNonTradeHttpsNvHosts = PrimaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryNonTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryNonTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) primaryNonTradeHttpsNvHosts) {
            // Called with mask 2 and a null path. Since 2 & 2 is 2, the null is replaced by
            // "/check/status", so host h becomes Endpoint(h, "/check/status", "/check/status",
            // Long.MAX_VALUE). That matches newDefaultEndpoint except for the last argument.
            primaryNonTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryNonTradeHttpsNv = new Pair<>("nontrade_https_nv", CollectionsKt.g1(primaryNonTradeHttpsNvEndpoints));
        Iterable primaryNonTradeHttpsGlobalHosts = PrimaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryNonTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryNonTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryNonTradeHttpsGlobalHosts) {
            primaryNonTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryNonTradeHttpsGlobal = new Pair<>("nontrade_https_global", CollectionsKt.g1(primaryNonTradeHttpsGlobalEndpoints));
        // Same host list as the nontrade https keys, but built through newDefaultEndpoint, so the
        // last argument is 0L.
        Iterable primaryNonTradeWssNvHosts = PrimaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryNonTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryNonTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) primaryNonTradeWssNvHosts) {
            primaryNonTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryNonTradeWssNv = new Pair<>("nontrade_wss_nv", CollectionsKt.g1(primaryNonTradeWssNvEndpoints));
        Iterable primaryNonTradeWssGlobalHosts = PrimaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryNonTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryNonTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryNonTradeWssGlobalHosts) {
            primaryNonTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryNonTradeWssGlobal = new Pair<>("nontrade_wss_global", CollectionsKt.g1(primaryNonTradeWssGlobalEndpoints));
        // Trade keys mix two host lists. The nv and global keys read
        // PrimaryTradeHosts.getPrimaryHosts(), while the hk keys, both https and wss, read
        // getSecondaryHosts().
        Iterable primaryTradeHttpsNvHosts = PrimaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) primaryTradeHttpsNvHosts) {
            primaryTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeHttpsNv = new Pair<>("trade_https_nv", CollectionsKt.g1(primaryTradeHttpsNvEndpoints));
        // trade_https_hk is the first key in this config drawn from a secondary host list.
        Iterable primaryTradeHttpsHkHosts = PrimaryTradeHosts.INSTANCE.getSecondaryHosts();
        Collection primaryTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) primaryTradeHttpsHkHosts) {
            primaryTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeHttpsHk = new Pair<>("trade_https_hk", CollectionsKt.g1(primaryTradeHttpsHkEndpoints));
        Iterable primaryTradeHttpsGlobalHosts = PrimaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryTradeHttpsGlobalHosts) {
            primaryTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeHttpsGlobal = new Pair<>("trade_https_global", CollectionsKt.g1(primaryTradeHttpsGlobalEndpoints));
        Iterable primaryTradeWssNvHosts = PrimaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) primaryTradeWssNvHosts) {
            primaryTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeWssNv = new Pair<>("trade_wss_nv", CollectionsKt.g1(primaryTradeWssNvEndpoints));
        // trade_wss_hk reads the same secondary list as trade_https_hk, but through
        // newDefaultEndpoint, so for a shared host h the two entries differ only in the last
        // argument, 0L versus Long.MAX_VALUE.
        Iterable primaryTradeWssHkHosts = PrimaryTradeHosts.INSTANCE.getSecondaryHosts();
        Collection primaryTradeWssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeWssHkHosts, 10));
        for (String host : (Iterable<String>) primaryTradeWssHkHosts) {
            primaryTradeWssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeWssHk = new Pair<>("trade_wss_hk", CollectionsKt.g1(primaryTradeWssHkEndpoints));
        Iterable primaryTradeWssGlobalHosts = PrimaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryTradeWssGlobalHosts) {
            primaryTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeWssGlobal = new Pair<>("trade_wss_global", CollectionsKt.g1(primaryTradeWssGlobalEndpoints));
        // trade_v2 https keys come from PrimaryTradeV2Hosts: nv and global read getPrimaryHosts(),
        // while hk and mena read getSecondaryHosts().
        Iterable primaryTradeV2HttpsNvHosts = PrimaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeV2HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2HttpsNvHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2HttpsNvHosts) {
            primaryTradeV2HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeV2HttpsNv = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(primaryTradeV2HttpsNvEndpoints));
        Iterable primaryTradeV2HttpsHkHosts = PrimaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection primaryTradeV2HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2HttpsHkHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2HttpsHkHosts) {
            primaryTradeV2HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeV2HttpsHk = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(primaryTradeV2HttpsHkEndpoints));
        // trade_v2_https_mena reads getSecondaryHosts(), exactly as trade_v2_https_hk does. In
        // this config those two keys therefore carry separately built but equal-shaped Endpoints
        // for the same hosts.
        Iterable primaryTradeV2HttpsMenaHosts = PrimaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection primaryTradeV2HttpsMenaEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2HttpsMenaHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2HttpsMenaHosts) {
            primaryTradeV2HttpsMenaEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeV2HttpsMena = new Pair<>("trade_v2_https_mena", CollectionsKt.g1(primaryTradeV2HttpsMenaEndpoints));
        Iterable primaryTradeV2HttpsGlobalHosts = PrimaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeV2HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2HttpsGlobalHosts) {
            primaryTradeV2HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryTradeV2HttpsGlobal = new Pair<>("trade_v2_https_global", CollectionsKt.g1(primaryTradeV2HttpsGlobalEndpoints));
        // The trade_v2 wss keys stop at nv, hk and global; unlike the https side, this config has
        // no trade_v2_wss_mena pair.
        Iterable primaryTradeV2WssNvHosts = PrimaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeV2WssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2WssNvHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2WssNvHosts) {
            primaryTradeV2WssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeV2WssNv = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(primaryTradeV2WssNvEndpoints));
        // As with trade_v2_https_hk, the wss hk key draws on getSecondaryHosts().
        Iterable primaryTradeV2WssHkHosts = PrimaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection primaryTradeV2WssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2WssHkHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2WssHkHosts) {
            primaryTradeV2WssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeV2WssHk = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(primaryTradeV2WssHkEndpoints));
        Iterable primaryTradeV2WssGlobalHosts = PrimaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryTradeV2WssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryTradeV2WssGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryTradeV2WssGlobalHosts) {
            primaryTradeV2WssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryTradeV2WssGlobal = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(primaryTradeV2WssGlobalEndpoints));
        // Futures has only global keys, and they read different lists of the same holder: https
        // from getPrimaryHosts() and wss from getSecondaryHosts(). The same split appears in every
        // config.
        Iterable primaryFuturesHttpsGlobalHosts = PrimaryFuturesHosts.INSTANCE.getPrimaryHosts();
        Collection primaryFuturesHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryFuturesHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryFuturesHttpsGlobalHosts) {
            primaryFuturesHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair primaryFuturesHttpsGlobal = new Pair<>("futures_https_global", CollectionsKt.g1(primaryFuturesHttpsGlobalEndpoints));
        // Uses the secondary list with newDefaultEndpoint, so each futures wss endpoint ends in
        // 0L.
        Iterable primaryFuturesWssGlobalHosts = PrimaryFuturesHosts.INSTANCE.getSecondaryHosts();
        Collection primaryFuturesWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryFuturesWssGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryFuturesWssGlobalHosts) {
            primaryFuturesWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair primaryFuturesWssGlobal = new Pair<>("futures_wss_global", CollectionsKt.g1(primaryFuturesWssGlobalEndpoints));
        Iterable primaryH5HttpsNvHosts = PrimaryH5Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryH5HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryH5HttpsNvHosts, 10));
        for (String host : (Iterable<String>) primaryH5HttpsNvHosts) {
            // h5 endpoints here use the "/check/status.html" path, giving Endpoint(h,
            // "/check/status.html", "/check/status", Long.MAX_VALUE). The tertiary config uses the
            // same path, while the secondary and fallback configs build their h5 keys with
            // newEndpoint$default, so there the path is "/check/status".
            primaryH5HttpsNvEndpoints.add(INSTANCE.newEndpointWithPath(host, "/check/status.html"));
        }
        Pair primaryH5HttpsNv = new Pair<>("h5_https_nv", CollectionsKt.g1(primaryH5HttpsNvEndpoints));
        // h5_https_global reads the same PrimaryH5Hosts list and path as h5_https_nv, so the two
        // differ only by key.
        Iterable primaryH5HttpsGlobalHosts = PrimaryH5Hosts.INSTANCE.getPrimaryHosts();
        Collection primaryH5HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryH5HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) primaryH5HttpsGlobalHosts) {
            primaryH5HttpsGlobalEndpoints.add(INSTANCE.newEndpointWithPath(host, "/check/status.html"));
        }
        Pair primaryH5HttpsGlobal = new Pair<>("h5_https_global", CollectionsKt.g1(primaryH5HttpsGlobalEndpoints));
        // The 25 pairs go to kotlin.collections.m.o in the order written: st, nontrade, trade,
        // trade_v2, futures, then h5. Each key string appears once in the list. To add a key,
        // build its collection above and add its pair to this argument list; a pair built but left
        // out of this list does not reach the config.
        Map primaryEndpoints = kotlin.collections.m.o(primaryStHttpsNv, primaryStHttpsGlobal, primaryStWssNv,
                primaryStWssGlobal, primaryNonTradeHttpsNv, primaryNonTradeHttpsGlobal, primaryNonTradeWssNv,
                primaryNonTradeWssGlobal, primaryTradeHttpsNv, primaryTradeHttpsHk, primaryTradeHttpsGlobal,
                primaryTradeWssNv, primaryTradeWssHk, primaryTradeWssGlobal, primaryTradeV2HttpsNv,
                primaryTradeV2HttpsHk, primaryTradeV2HttpsMena, primaryTradeV2HttpsGlobal, primaryTradeV2WssNv,
                primaryTradeV2WssHk, primaryTradeV2WssGlobal, primaryFuturesHttpsGlobal, primaryFuturesWssGlobal,
                primaryH5HttpsNv, primaryH5HttpsGlobal);
        // Resources are kept apart from endpoints. PrimaryH5ResourceHosts.getPrimaryHosts() is
        // mapped with newEndpoint$default, so each host h becomes Endpoint(h, "/check/status",
        // "/check/status", Long.MAX_VALUE).
        Iterable primaryH5ResourceHosts = PrimaryH5ResourceHosts.INSTANCE.getPrimaryHosts();
        Collection primaryH5ResourceEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(primaryH5ResourceHosts, 10));
        for (String host : (Iterable<String>) primaryH5ResourceHosts) {
            primaryH5ResourceEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        // Only one pair, keyed "h5_resource_global", is passed for the resource map, and the same
        // single key is used in all four configs.
        Map primaryResources = kotlin.collections.m.o(new Pair<>("h5_resource_global", CollectionsKt.g1(primaryH5ResourceEndpoints)));
        // Argument order is timeout, retry count, URL list, the constant true, endpoint map,
        // resource map. The other three configs use the same order, so a change to the
        // ServerConfig constructor must be applied to all four calls.
        primaryConfig = new ServerConfig(timeout, retryCount, primaryUrls, true, primaryEndpoints, primaryResources);

        // Secondary configuration
        List secondaryUrls = DomainConfig.INSTANCE.getTestUrls();
        // The secondary config starts from the list read just above from
        // DomainConfig.getTestUrls(). Its three st https keys, nv, hk and global, all read
        // SecondaryStHosts.getPrimaryHosts() with the "/exampleApp/ok" path, giving Endpoint(h,
        // "/exampleApp/ok", "/check/status", Long.MAX_VALUE).
        Iterable secondaryStHttpsNvHosts = SecondaryStHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryStHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStHttpsNvHosts, 10));
        for (String host : (Iterable<String>) secondaryStHttpsNvHosts) {
            secondaryStHttpsNvEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        Pair secondaryStHttpsNv = new Pair<>("st_https_nv", CollectionsKt.g1(secondaryStHttpsNvEndpoints));
        // st_https_hk has no counterpart in the primary config. It is built from the same list as
        // st_https_nv, so the two differ only by key.
        Iterable secondaryStHttpsHkHosts = SecondaryStHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryStHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStHttpsHkHosts, 10));
        for (String host : (Iterable<String>) secondaryStHttpsHkHosts) {
            secondaryStHttpsHkEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        Pair secondaryStHttpsHk = new Pair<>("st_https_hk", CollectionsKt.g1(secondaryStHttpsHkEndpoints));
        Iterable secondaryStHttpsGlobalHosts = SecondaryStHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryStHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryStHttpsGlobalHosts) {
            secondaryStHttpsGlobalEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        Pair secondaryStHttpsGlobal = new Pair<>("st_https_global", CollectionsKt.g1(secondaryStHttpsGlobalEndpoints));
        // The three st wss keys switch to SecondaryStHosts.getSecondaryHosts(), so in this config
        // they draw on a different host list than the st https keys.
        Iterable secondaryStWssNvHosts = SecondaryStHosts.INSTANCE.getSecondaryHosts();
        Collection secondaryStWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStWssNvHosts, 10));
        for (String host : (Iterable<String>) secondaryStWssNvHosts) {
            secondaryStWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryStWssNv = new Pair<>("st_wss_nv", CollectionsKt.g1(secondaryStWssNvEndpoints));
        // Same secondary list as st_wss_nv, again through newDefaultEndpoint.
        Iterable secondaryStWssHkHosts = SecondaryStHosts.INSTANCE.getSecondaryHosts();
        Collection secondaryStWssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStWssHkHosts, 10));
        for (String host : (Iterable<String>) secondaryStWssHkHosts) {
            secondaryStWssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryStWssHk = new Pair<>("st_wss_hk", CollectionsKt.g1(secondaryStWssHkEndpoints));
        Iterable secondaryStWssGlobalHosts = SecondaryStHosts.INSTANCE.getSecondaryHosts();
        Collection secondaryStWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryStWssGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryStWssGlobalHosts) {
            secondaryStWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryStWssGlobal = new Pair<>("st_wss_global", CollectionsKt.g1(secondaryStWssGlobalEndpoints));
        // The three nontrade https keys each read a different list of SecondaryNonTradeHosts: nv
        // uses getTertiaryHosts(), hk uses getSecondaryHosts(), and global uses getPrimaryHosts().
        // All go through newEndpoint$default, so each gets the path "/check/status" and
        // Long.MAX_VALUE. This config builds no nontrade wss keys.
        Iterable secondaryNonTradeHttpsNvHosts = SecondaryNonTradeHosts.INSTANCE.getTertiaryHosts();
        Collection secondaryNonTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryNonTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) secondaryNonTradeHttpsNvHosts) {
            secondaryNonTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryNonTradeHttpsNv = new Pair<>("nontrade_https_nv", CollectionsKt.g1(secondaryNonTradeHttpsNvEndpoints));
        // Reads the secondary list; only the hk key uses it here.
        Iterable secondaryNonTradeHttpsHkHosts = SecondaryNonTradeHosts.INSTANCE.getSecondaryHosts();
        Collection secondaryNonTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryNonTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) secondaryNonTradeHttpsHkHosts) {
            secondaryNonTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryNonTradeHttpsHk = new Pair<>("nontrade_https_hk", CollectionsKt.g1(secondaryNonTradeHttpsHkEndpoints));
        // The global nontrade key falls back to the holder's primary list.
        Iterable secondaryNonTradeHttpsGlobalHosts = SecondaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryNonTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryNonTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryNonTradeHttpsGlobalHosts) {
            secondaryNonTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryNonTradeHttpsGlobal = new Pair<>("nontrade_https_global", CollectionsKt.g1(secondaryNonTradeHttpsGlobalEndpoints));
        // Unlike primary, every trade key in this config, hk included, reads
        // SecondaryTradeHosts.getPrimaryHosts(), so the hk keys differ from nv and global only by
        // name.
        Iterable secondaryTradeHttpsNvHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeHttpsNvHosts) {
            secondaryTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeHttpsNv = new Pair<>("trade_https_nv", CollectionsKt.g1(secondaryTradeHttpsNvEndpoints));
        Iterable secondaryTradeHttpsHkHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeHttpsHkHosts) {
            secondaryTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeHttpsHk = new Pair<>("trade_https_hk", CollectionsKt.g1(secondaryTradeHttpsHkEndpoints));
        Iterable secondaryTradeHttpsGlobalHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeHttpsGlobalHosts) {
            secondaryTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeHttpsGlobal = new Pair<>("trade_https_global", CollectionsKt.g1(secondaryTradeHttpsGlobalEndpoints));
        // The trade wss keys read the same primary list as the trade https keys, with
        // newDefaultEndpoint, so for a host h trade_https_nv holds Endpoint(h, "/check/status",
        // "/check/status", Long.MAX_VALUE) and trade_wss_nv holds the same with 0L.
        Iterable secondaryTradeWssNvHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeWssNvHosts) {
            secondaryTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeWssNv = new Pair<>("trade_wss_nv", CollectionsKt.g1(secondaryTradeWssNvEndpoints));
        Iterable secondaryTradeWssHkHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeWssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeWssHkHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeWssHkHosts) {
            secondaryTradeWssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeWssHk = new Pair<>("trade_wss_hk", CollectionsKt.g1(secondaryTradeWssHkEndpoints));
        Iterable secondaryTradeWssGlobalHosts = SecondaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeWssGlobalHosts) {
            secondaryTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeWssGlobal = new Pair<>("trade_wss_global", CollectionsKt.g1(secondaryTradeWssGlobalEndpoints));
        // trade_v2 splits its lists again: nv and global read
        // SecondaryTradeV2Hosts.getPrimaryHosts() and hk reads getSecondaryHosts(). The split is
        // the same for https and wss, and there is no mena key.
        Iterable secondaryTradeV2HttpsNvHosts = SecondaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeV2HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2HttpsNvHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2HttpsNvHosts) {
            secondaryTradeV2HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeV2HttpsNv = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(secondaryTradeV2HttpsNvEndpoints));
        Iterable secondaryTradeV2HttpsHkHosts = SecondaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection secondaryTradeV2HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2HttpsHkHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2HttpsHkHosts) {
            secondaryTradeV2HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeV2HttpsHk = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(secondaryTradeV2HttpsHkEndpoints));
        Iterable secondaryTradeV2HttpsGlobalHosts = SecondaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeV2HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2HttpsGlobalHosts) {
            secondaryTradeV2HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryTradeV2HttpsGlobal = new Pair<>("trade_v2_https_global", CollectionsKt.g1(secondaryTradeV2HttpsGlobalEndpoints));
        Iterable secondaryTradeV2WssNvHosts = SecondaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeV2WssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2WssNvHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2WssNvHosts) {
            secondaryTradeV2WssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeV2WssNv = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(secondaryTradeV2WssNvEndpoints));
        // The wss hk key mirrors trade_v2_https_hk's secondary list.
        Iterable secondaryTradeV2WssHkHosts = SecondaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection secondaryTradeV2WssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2WssHkHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2WssHkHosts) {
            secondaryTradeV2WssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeV2WssHk = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(secondaryTradeV2WssHkEndpoints));
        Iterable secondaryTradeV2WssGlobalHosts = SecondaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection secondaryTradeV2WssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryTradeV2WssGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryTradeV2WssGlobalHosts) {
            secondaryTradeV2WssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryTradeV2WssGlobal = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(secondaryTradeV2WssGlobalEndpoints));
        // Futures follows the same https-primary, wss-secondary split as the other configs.
        Iterable secondaryFuturesHttpsGlobalHosts = SecondaryFuturesHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryFuturesHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryFuturesHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryFuturesHttpsGlobalHosts) {
            secondaryFuturesHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryFuturesHttpsGlobal = new Pair<>("futures_https_global", CollectionsKt.g1(secondaryFuturesHttpsGlobalEndpoints));
        Iterable secondaryFuturesWssGlobalHosts = SecondaryFuturesHosts.INSTANCE.getSecondaryHosts();
        Collection secondaryFuturesWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryFuturesWssGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryFuturesWssGlobalHosts) {
            secondaryFuturesWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair secondaryFuturesWssGlobal = new Pair<>("futures_wss_global", CollectionsKt.g1(secondaryFuturesWssGlobalEndpoints));
        // h5 here mirrors the nontrade https split: nv reads SecondaryH5Hosts.getTertiaryHosts(),
        // hk reads getSecondaryHosts(), and global reads getPrimaryHosts(). All go through
        // newEndpoint$default, so the path is "/check/status" rather than primary's
        // "/check/status.html".
        Iterable secondaryH5HttpsNvHosts = SecondaryH5Hosts.INSTANCE.getTertiaryHosts();
        Collection secondaryH5HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryH5HttpsNvHosts, 10));
        for (String host : (Iterable<String>) secondaryH5HttpsNvHosts) {
            secondaryH5HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryH5HttpsNv = new Pair<>("h5_https_nv", CollectionsKt.g1(secondaryH5HttpsNvEndpoints));
        Iterable secondaryH5HttpsHkHosts = SecondaryH5Hosts.INSTANCE.getSecondaryHosts();
        Collection secondaryH5HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryH5HttpsHkHosts, 10));
        for (String host : (Iterable<String>) secondaryH5HttpsHkHosts) {
            secondaryH5HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair secondaryH5HttpsHk = new Pair<>("h5_https_hk", CollectionsKt.g1(secondaryH5HttpsHkEndpoints));
        // No local Pair is made for h5_https_global. Its Pair is built inline as the last argument
        // of the map call below, with the same key-and-g1 step as every other key.
        Iterable secondaryH5HttpsGlobalHosts = SecondaryH5Hosts.INSTANCE.getPrimaryHosts();
        Collection secondaryH5HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryH5HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) secondaryH5HttpsGlobalHosts) {
            secondaryH5HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        // 26 pairs, in the order st (6), nontrade (3), trade (6), trade_v2 (6), futures (2), h5
        // (3). Each key string appears once in the list.
        Map secondaryEndpoints = kotlin.collections.m.o(secondaryStHttpsNv, secondaryStHttpsHk, secondaryStHttpsGlobal,
                secondaryStWssNv, secondaryStWssHk, secondaryStWssGlobal, secondaryNonTradeHttpsNv,
                secondaryNonTradeHttpsHk, secondaryNonTradeHttpsGlobal, secondaryTradeHttpsNv, secondaryTradeHttpsHk,
                secondaryTradeHttpsGlobal, secondaryTradeWssNv, secondaryTradeWssHk, secondaryTradeWssGlobal,
                secondaryTradeV2HttpsNv, secondaryTradeV2HttpsHk, secondaryTradeV2HttpsGlobal, secondaryTradeV2WssNv,
                secondaryTradeV2WssHk, secondaryTradeV2WssGlobal, secondaryFuturesHttpsGlobal,
                secondaryFuturesWssGlobal, secondaryH5HttpsNv, secondaryH5HttpsHk,
                new Pair<>("h5_https_global", CollectionsKt.g1(secondaryH5HttpsGlobalEndpoints)));
        // The resource collection is built after the endpoint map, from
        // SecondaryH5ResourceHosts.getPrimaryHosts() through newEndpoint$default. The two builds
        // are independent; neither reads the other.
        Iterable secondaryH5ResourceHosts = SecondaryH5ResourceHosts.INSTANCE.getPrimaryHosts();
        Collection secondaryH5ResourceEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(secondaryH5ResourceHosts, 10));
        for (String host : (Iterable<String>) secondaryH5ResourceHosts) {
            secondaryH5ResourceEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Map secondaryResources = kotlin.collections.m.o(new Pair<>("h5_resource_global", CollectionsKt.g1(secondaryH5ResourceEndpoints)));
        // Same argument order as primaryConfig, with secondaryUrls third.
        secondaryConfig = new ServerConfig(timeout, retryCount, secondaryUrls, true, secondaryEndpoints, secondaryResources);

        // Tertiary configuration
        List tertiaryUrls = DomainConfig.INSTANCE.getGrayUrls();
        // The tertiary config starts from the list read just above from
        // DomainConfig.getGrayUrls(). Its st https keys use newEndpoint$default instead of the
        // "/exampleApp/ok" path used by the other three configs, so host h becomes Endpoint(h,
        // "/check/status", "/check/status", Long.MAX_VALUE). All four st keys read
        // TertiaryStHosts.getPrimaryHosts().
        Iterable tertiaryStHttpsNvHosts = TertiaryStHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryStHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryStHttpsNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryStHttpsNvHosts) {
            tertiaryStHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryStHttpsNv = new Pair<>("st_https_nv", CollectionsKt.g1(tertiaryStHttpsNvEndpoints));
        Iterable tertiaryStHttpsGlobalHosts = TertiaryStHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryStHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryStHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryStHttpsGlobalHosts) {
            tertiaryStHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryStHttpsGlobal = new Pair<>("st_https_global", CollectionsKt.g1(tertiaryStHttpsGlobalEndpoints));
        // The st wss keys read the same list through newDefaultEndpoint, so their entries equal
        // the st https ones except for the final 0L.
        Iterable tertiaryStWssNvHosts = TertiaryStHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryStWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryStWssNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryStWssNvHosts) {
            tertiaryStWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryStWssNv = new Pair<>("st_wss_nv", CollectionsKt.g1(tertiaryStWssNvEndpoints));
        Iterable tertiaryStWssGlobalHosts = TertiaryStHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryStWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryStWssGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryStWssGlobalHosts) {
            tertiaryStWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryStWssGlobal = new Pair<>("st_wss_global", CollectionsKt.g1(tertiaryStWssGlobalEndpoints));
        // This config has five nontrade keys: https nv, hk and global, and wss nv and global. Only
        // nontrade_https_hk reads getSecondaryHosts(); the other four read
        // TertiaryNonTradeHosts.getPrimaryHosts().
        Iterable tertiaryNonTradeHttpsNvHosts = TertiaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryNonTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryNonTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryNonTradeHttpsNvHosts) {
            tertiaryNonTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryNonTradeHttpsNv = new Pair<>("nontrade_https_nv", CollectionsKt.g1(tertiaryNonTradeHttpsNvEndpoints));
        // The only nontrade key in this config that draws on a secondary list.
        Iterable tertiaryNonTradeHttpsHkHosts = TertiaryNonTradeHosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryNonTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryNonTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) tertiaryNonTradeHttpsHkHosts) {
            tertiaryNonTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryNonTradeHttpsHk = new Pair<>("nontrade_https_hk", CollectionsKt.g1(tertiaryNonTradeHttpsHkEndpoints));
        Iterable tertiaryNonTradeHttpsGlobalHosts = TertiaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryNonTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryNonTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryNonTradeHttpsGlobalHosts) {
            tertiaryNonTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryNonTradeHttpsGlobal = new Pair<>("nontrade_https_global", CollectionsKt.g1(tertiaryNonTradeHttpsGlobalEndpoints));
        // Unlike secondary and fallback, this config builds nontrade wss keys, as primary does.
        Iterable tertiaryNonTradeWssNvHosts = TertiaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryNonTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryNonTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryNonTradeWssNvHosts) {
            tertiaryNonTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryNonTradeWssNv = new Pair<>("nontrade_wss_nv", CollectionsKt.g1(tertiaryNonTradeWssNvEndpoints));
        Iterable tertiaryNonTradeWssGlobalHosts = TertiaryNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryNonTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryNonTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryNonTradeWssGlobalHosts) {
            tertiaryNonTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryNonTradeWssGlobal = new Pair<>("nontrade_wss_global", CollectionsKt.g1(tertiaryNonTradeWssGlobalEndpoints));
        // Trade keys here use three lists of TertiaryTradeHosts: nv and global read
        // getPrimaryHosts(), hk reads getSecondaryHosts(), and mena reads getTertiaryHosts(). The
        // same mapping holds for the four wss keys below and for trade_v2.
        Iterable tertiaryTradeHttpsNvHosts = TertiaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeHttpsNvHosts) {
            tertiaryTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeHttpsNv = new Pair<>("trade_https_nv", CollectionsKt.g1(tertiaryTradeHttpsNvEndpoints));
        Iterable tertiaryTradeHttpsHkHosts = TertiaryTradeHosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeHttpsHkHosts) {
            tertiaryTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeHttpsHk = new Pair<>("trade_https_hk", CollectionsKt.g1(tertiaryTradeHttpsHkEndpoints));
        // trade_https_mena appears only in this config. Primary has a mena key only for trade_v2
        // https, and there it is read from the secondary list.
        Iterable tertiaryTradeHttpsMenaHosts = TertiaryTradeHosts.INSTANCE.getTertiaryHosts();
        Collection tertiaryTradeHttpsMenaEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeHttpsMenaHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeHttpsMenaHosts) {
            tertiaryTradeHttpsMenaEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeHttpsMena = new Pair<>("trade_https_mena", CollectionsKt.g1(tertiaryTradeHttpsMenaEndpoints));
        Iterable tertiaryTradeHttpsGlobalHosts = TertiaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeHttpsGlobalHosts) {
            tertiaryTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeHttpsGlobal = new Pair<>("trade_https_global", CollectionsKt.g1(tertiaryTradeHttpsGlobalEndpoints));
        Iterable tertiaryTradeWssNvHosts = TertiaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeWssNvHosts) {
            tertiaryTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeWssNv = new Pair<>("trade_wss_nv", CollectionsKt.g1(tertiaryTradeWssNvEndpoints));
        // The wss hk key mirrors trade_https_hk's secondary list, with 0L as the last Endpoint
        // argument.
        Iterable tertiaryTradeWssHkHosts = TertiaryTradeHosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryTradeWssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeWssHkHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeWssHkHosts) {
            tertiaryTradeWssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeWssHk = new Pair<>("trade_wss_hk", CollectionsKt.g1(tertiaryTradeWssHkEndpoints));
        // This config is the only one with wss mena keys, here for trade and again for trade_v2.
        Iterable tertiaryTradeWssMenaHosts = TertiaryTradeHosts.INSTANCE.getTertiaryHosts();
        Collection tertiaryTradeWssMenaEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeWssMenaHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeWssMenaHosts) {
            tertiaryTradeWssMenaEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeWssMena = new Pair<>("trade_wss_mena", CollectionsKt.g1(tertiaryTradeWssMenaEndpoints));
        Iterable tertiaryTradeWssGlobalHosts = TertiaryTradeHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeWssGlobalHosts) {
            tertiaryTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeWssGlobal = new Pair<>("trade_wss_global", CollectionsKt.g1(tertiaryTradeWssGlobalEndpoints));
        // trade_v2 repeats the trade layout with TertiaryTradeV2Hosts: four https keys through
        // newEndpoint$default, then four wss keys through newDefaultEndpoint.
        Iterable tertiaryTradeV2HttpsNvHosts = TertiaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeV2HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2HttpsNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2HttpsNvHosts) {
            tertiaryTradeV2HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeV2HttpsNv = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(tertiaryTradeV2HttpsNvEndpoints));
        Iterable tertiaryTradeV2HttpsHkHosts = TertiaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryTradeV2HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2HttpsHkHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2HttpsHkHosts) {
            tertiaryTradeV2HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeV2HttpsHk = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(tertiaryTradeV2HttpsHkEndpoints));
        // trade_v2_https_mena reads the tertiary list here, whereas primary builds the same key
        // from its secondary list.
        Iterable tertiaryTradeV2HttpsMenaHosts = TertiaryTradeV2Hosts.INSTANCE.getTertiaryHosts();
        Collection tertiaryTradeV2HttpsMenaEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2HttpsMenaHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2HttpsMenaHosts) {
            tertiaryTradeV2HttpsMenaEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeV2HttpsMena = new Pair<>("trade_v2_https_mena", CollectionsKt.g1(tertiaryTradeV2HttpsMenaEndpoints));
        Iterable tertiaryTradeV2HttpsGlobalHosts = TertiaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeV2HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2HttpsGlobalHosts) {
            tertiaryTradeV2HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryTradeV2HttpsGlobal = new Pair<>("trade_v2_https_global", CollectionsKt.g1(tertiaryTradeV2HttpsGlobalEndpoints));
        Iterable tertiaryTradeV2WssNvHosts = TertiaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeV2WssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2WssNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2WssNvHosts) {
            tertiaryTradeV2WssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeV2WssNv = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(tertiaryTradeV2WssNvEndpoints));
        Iterable tertiaryTradeV2WssHkHosts = TertiaryTradeV2Hosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryTradeV2WssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2WssHkHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2WssHkHosts) {
            tertiaryTradeV2WssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeV2WssHk = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(tertiaryTradeV2WssHkEndpoints));
        // The wss mena key for trade_v2 reads the same tertiary list as its https counterpart.
        Iterable tertiaryTradeV2WssMenaHosts = TertiaryTradeV2Hosts.INSTANCE.getTertiaryHosts();
        Collection tertiaryTradeV2WssMenaEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2WssMenaHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2WssMenaHosts) {
            tertiaryTradeV2WssMenaEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeV2WssMena = new Pair<>("trade_v2_wss_mena", CollectionsKt.g1(tertiaryTradeV2WssMenaEndpoints));
        Iterable tertiaryTradeV2WssGlobalHosts = TertiaryTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryTradeV2WssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryTradeV2WssGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryTradeV2WssGlobalHosts) {
            tertiaryTradeV2WssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryTradeV2WssGlobal = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(tertiaryTradeV2WssGlobalEndpoints));
        // Futures again reads the primary list for https and the secondary list for wss.
        Iterable tertiaryFuturesHttpsGlobalHosts = TertiaryFuturesHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryFuturesHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryFuturesHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryFuturesHttpsGlobalHosts) {
            tertiaryFuturesHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair tertiaryFuturesHttpsGlobal = new Pair<>("futures_https_global", CollectionsKt.g1(tertiaryFuturesHttpsGlobalEndpoints));
        Iterable tertiaryFuturesWssGlobalHosts = TertiaryFuturesHosts.INSTANCE.getSecondaryHosts();
        Collection tertiaryFuturesWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryFuturesWssGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryFuturesWssGlobalHosts) {
            tertiaryFuturesWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair tertiaryFuturesWssGlobal = new Pair<>("futures_wss_global", CollectionsKt.g1(tertiaryFuturesWssGlobalEndpoints));
        Iterable tertiaryH5HttpsNvHosts = TertiaryH5Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryH5HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryH5HttpsNvHosts, 10));
        for (String host : (Iterable<String>) tertiaryH5HttpsNvHosts) {
            // As in primary, h5 endpoints use the "/check/status.html" path. Both nv and global
            // read TertiaryH5Hosts.getPrimaryHosts(), and there is no h5 hk key.
            tertiaryH5HttpsNvEndpoints.add(INSTANCE.newEndpointWithPath(host, "/check/status.html"));
        }
        Pair tertiaryH5HttpsNv = new Pair<>("h5_https_nv", CollectionsKt.g1(tertiaryH5HttpsNvEndpoints));
        Iterable tertiaryH5HttpsGlobalHosts = TertiaryH5Hosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryH5HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryH5HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) tertiaryH5HttpsGlobalHosts) {
            tertiaryH5HttpsGlobalEndpoints.add(INSTANCE.newEndpointWithPath(host, "/check/status.html"));
        }
        // 29 pairs: st (4), nontrade (5), trade (8), trade_v2 (8), futures (2), h5 (2). The
        // h5_https_global Pair is again built inline as the last argument.
        Map tertiaryEndpoints = kotlin.collections.m.o(tertiaryStHttpsNv, tertiaryStHttpsGlobal, tertiaryStWssNv,
                tertiaryStWssGlobal, tertiaryNonTradeHttpsNv, tertiaryNonTradeHttpsHk, tertiaryNonTradeHttpsGlobal,
                tertiaryNonTradeWssNv, tertiaryNonTradeWssGlobal, tertiaryTradeHttpsNv, tertiaryTradeHttpsHk,
                tertiaryTradeHttpsMena, tertiaryTradeHttpsGlobal, tertiaryTradeWssNv, tertiaryTradeWssHk,
                tertiaryTradeWssMena, tertiaryTradeWssGlobal, tertiaryTradeV2HttpsNv, tertiaryTradeV2HttpsHk,
                tertiaryTradeV2HttpsMena, tertiaryTradeV2HttpsGlobal, tertiaryTradeV2WssNv, tertiaryTradeV2WssHk,
                tertiaryTradeV2WssMena, tertiaryTradeV2WssGlobal, tertiaryFuturesHttpsGlobal,
                tertiaryFuturesWssGlobal, tertiaryH5HttpsNv,
                new Pair<>("h5_https_global", CollectionsKt.g1(tertiaryH5HttpsGlobalEndpoints)));
        // The tertiary resource key follows the same single-pair pattern, using
        // TertiaryH5ResourceHosts.getPrimaryHosts() and newEndpoint$default.
        Iterable tertiaryH5ResourceHosts = TertiaryH5ResourceHosts.INSTANCE.getPrimaryHosts();
        Collection tertiaryH5ResourceEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tertiaryH5ResourceHosts, 10));
        for (String host : (Iterable<String>) tertiaryH5ResourceHosts) {
            tertiaryH5ResourceEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Map tertiaryResources = kotlin.collections.m.o(new Pair<>("h5_resource_global", CollectionsKt.g1(tertiaryH5ResourceEndpoints)));
        // Same argument order as the other configs, with tertiaryUrls third.
        tertiaryConfig = new ServerConfig(timeout, retryCount, tertiaryUrls, true, tertiaryEndpoints, tertiaryResources);

        // Fallback configuration
        List fallbackUrls = CollectionsKt.emptyList();
        // The fallback config passes the empty list from Kotlin's emptyList(), read just above, as
        // its third ServerConfig argument instead of a DomainConfig list. Only the global st keys
        // exist here: st_https_global with "/exampleApp/ok", and st_wss_global through
        // newDefaultEndpoint, both from FallbackStHosts.getPrimaryHosts().
        Iterable fallbackStHttpsGlobalHosts = FallbackStHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackStHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackStHttpsGlobalHosts) {
            fallbackStHttpsGlobalEndpoints.add(INSTANCE.newEndpointWithPath(host, "/exampleApp/ok"));
        }
        Pair fallbackStHttpsGlobal = new Pair<>("st_https_global", CollectionsKt.g1(fallbackStHttpsGlobalEndpoints));
        Iterable fallbackStWssGlobalHosts = FallbackStHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackStWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackStWssGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackStWssGlobalHosts) {
            fallbackStWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackStWssGlobal = new Pair<>("st_wss_global", CollectionsKt.g1(fallbackStWssGlobalEndpoints));
        // Every nontrade, trade and trade_v2 key in this config, whether nv, hk or global, reads
        // its holder's getPrimaryHosts(). Keys within a group therefore differ only by name, and
        // none of them is a nontrade wss or mena key.
        Iterable fallbackNonTradeHttpsNvHosts = FallbackNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackNonTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) fallbackNonTradeHttpsNvHosts) {
            fallbackNonTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackNonTradeHttpsNv = new Pair<>("nontrade_https_nv", CollectionsKt.g1(fallbackNonTradeHttpsNvEndpoints));
        Iterable fallbackNonTradeHttpsHkHosts = FallbackNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackNonTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) fallbackNonTradeHttpsHkHosts) {
            fallbackNonTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackNonTradeHttpsHk = new Pair<>("nontrade_https_hk", CollectionsKt.g1(fallbackNonTradeHttpsHkEndpoints));
        Iterable fallbackNonTradeHttpsGlobalHosts = FallbackNonTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackNonTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackNonTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackNonTradeHttpsGlobalHosts) {
            fallbackNonTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackNonTradeHttpsGlobal = new Pair<>("nontrade_https_global", CollectionsKt.g1(fallbackNonTradeHttpsGlobalEndpoints));
        // Trade https keys use newEndpoint$default and trade wss keys use newDefaultEndpoint. For
        // one host h, trade_https_nv is Endpoint(h, "/check/status", "/check/status",
        // Long.MAX_VALUE) and trade_wss_nv is Endpoint(h, "/check/status", "/check/status", 0L).
        Iterable fallbackTradeHttpsNvHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeHttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsNvHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeHttpsNvHosts) {
            fallbackTradeHttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeHttpsNv = new Pair<>("trade_https_nv", CollectionsKt.g1(fallbackTradeHttpsNvEndpoints));
        Iterable fallbackTradeHttpsHkHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeHttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsHkHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeHttpsHkHosts) {
            fallbackTradeHttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeHttpsHk = new Pair<>("trade_https_hk", CollectionsKt.g1(fallbackTradeHttpsHkEndpoints));
        Iterable fallbackTradeHttpsGlobalHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeHttpsGlobalHosts) {
            fallbackTradeHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeHttpsGlobal = new Pair<>("trade_https_global", CollectionsKt.g1(fallbackTradeHttpsGlobalEndpoints));
        Iterable fallbackTradeWssNvHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeWssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssNvHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeWssNvHosts) {
            fallbackTradeWssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeWssNv = new Pair<>("trade_wss_nv", CollectionsKt.g1(fallbackTradeWssNvEndpoints));
        Iterable fallbackTradeWssHkHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeWssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssHkHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeWssHkHosts) {
            fallbackTradeWssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeWssHk = new Pair<>("trade_wss_hk", CollectionsKt.g1(fallbackTradeWssHkEndpoints));
        Iterable fallbackTradeWssGlobalHosts = FallbackTradeHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeWssGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeWssGlobalHosts) {
            fallbackTradeWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeWssGlobal = new Pair<>("trade_wss_global", CollectionsKt.g1(fallbackTradeWssGlobalEndpoints));
        // trade_v2 repeats the trade layout with FallbackTradeV2Hosts, all from its primary list.
        Iterable fallbackTradeV2HttpsNvHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsNvHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2HttpsNvHosts) {
            fallbackTradeV2HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeV2HttpsNv = new Pair<>("trade_v2_https_nv", CollectionsKt.g1(fallbackTradeV2HttpsNvEndpoints));
        Iterable fallbackTradeV2HttpsHkHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsHkHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2HttpsHkHosts) {
            fallbackTradeV2HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeV2HttpsHk = new Pair<>("trade_v2_https_hk", CollectionsKt.g1(fallbackTradeV2HttpsHkEndpoints));
        Iterable fallbackTradeV2HttpsGlobalHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2HttpsGlobalHosts) {
            fallbackTradeV2HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackTradeV2HttpsGlobal = new Pair<>("trade_v2_https_global", CollectionsKt.g1(fallbackTradeV2HttpsGlobalEndpoints));
        Iterable fallbackTradeV2WssNvHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2WssNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssNvHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2WssNvHosts) {
            fallbackTradeV2WssNvEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeV2WssNv = new Pair<>("trade_v2_wss_nv", CollectionsKt.g1(fallbackTradeV2WssNvEndpoints));
        Iterable fallbackTradeV2WssHkHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2WssHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssHkHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2WssHkHosts) {
            fallbackTradeV2WssHkEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeV2WssHk = new Pair<>("trade_v2_wss_hk", CollectionsKt.g1(fallbackTradeV2WssHkEndpoints));
        Iterable fallbackTradeV2WssGlobalHosts = FallbackTradeV2Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackTradeV2WssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackTradeV2WssGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackTradeV2WssGlobalHosts) {
            fallbackTradeV2WssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackTradeV2WssGlobal = new Pair<>("trade_v2_wss_global", CollectionsKt.g1(fallbackTradeV2WssGlobalEndpoints));
        Iterable fallbackFuturesHttpsGlobalHosts = FallbackFuturesHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackFuturesHttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackFuturesHttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackFuturesHttpsGlobalHosts) {
            fallbackFuturesHttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackFuturesHttpsGlobal = new Pair<>("futures_https_global", CollectionsKt.g1(fallbackFuturesHttpsGlobalEndpoints));
        // Futures keeps the split seen in every config: wss reads
        // FallbackFuturesHosts.getSecondaryHosts(), while https reads getPrimaryHosts().
        Iterable fallbackFuturesWssGlobalHosts = FallbackFuturesHosts.INSTANCE.getSecondaryHosts();
        Collection fallbackFuturesWssGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackFuturesWssGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackFuturesWssGlobalHosts) {
            fallbackFuturesWssGlobalEndpoints.add(INSTANCE.newDefaultEndpoint(host));
        }
        Pair fallbackFuturesWssGlobal = new Pair<>("futures_wss_global", CollectionsKt.g1(fallbackFuturesWssGlobalEndpoints));
        // Three h5 keys, all from FallbackH5Hosts.getPrimaryHosts() and all through
        // newEndpoint$default. The path is therefore "/check/status", as in the secondary config,
        // not the ".html" path used by primary and tertiary.
        Iterable fallbackH5HttpsNvHosts = FallbackH5Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackH5HttpsNvEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5HttpsNvHosts, 10));
        for (String host : (Iterable<String>) fallbackH5HttpsNvHosts) {
            fallbackH5HttpsNvEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackH5HttpsNv = new Pair<>("h5_https_nv", CollectionsKt.g1(fallbackH5HttpsNvEndpoints));
        Iterable fallbackH5HttpsHkHosts = FallbackH5Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackH5HttpsHkEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5HttpsHkHosts, 10));
        for (String host : (Iterable<String>) fallbackH5HttpsHkHosts) {
            fallbackH5HttpsHkEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Pair fallbackH5HttpsHk = new Pair<>("h5_https_hk", CollectionsKt.g1(fallbackH5HttpsHkEndpoints));
        Iterable fallbackH5HttpsGlobalHosts = FallbackH5Hosts.INSTANCE.getPrimaryHosts();
        Collection fallbackH5HttpsGlobalEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5HttpsGlobalHosts, 10));
        for (String host : (Iterable<String>) fallbackH5HttpsGlobalHosts) {
            fallbackH5HttpsGlobalEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        // 22 pairs: st (2), nontrade (3), trade (6), trade_v2 (6), futures (2), h5 (3), with
        // h5_https_global again built inline last.
        Map fallbackEndpoints = kotlin.collections.m.o(fallbackStHttpsGlobal, fallbackStWssGlobal,
                fallbackNonTradeHttpsNv, fallbackNonTradeHttpsHk, fallbackNonTradeHttpsGlobal, fallbackTradeHttpsNv,
                fallbackTradeHttpsHk, fallbackTradeHttpsGlobal, fallbackTradeWssNv, fallbackTradeWssHk,
                fallbackTradeWssGlobal, fallbackTradeV2HttpsNv, fallbackTradeV2HttpsHk, fallbackTradeV2HttpsGlobal,
                fallbackTradeV2WssNv, fallbackTradeV2WssHk, fallbackTradeV2WssGlobal, fallbackFuturesHttpsGlobal,
                fallbackFuturesWssGlobal, fallbackH5HttpsNv, fallbackH5HttpsHk,
                new Pair<>("h5_https_global", CollectionsKt.g1(fallbackH5HttpsGlobalEndpoints)));
        // The fallback resource key uses FallbackH5ResourceHosts.getPrimaryHosts() with
        // newEndpoint$default, like the other three resource maps.
        Iterable fallbackH5ResourceHosts = FallbackH5ResourceHosts.INSTANCE.getPrimaryHosts();
        Collection fallbackH5ResourceEndpoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fallbackH5ResourceHosts, 10));
        for (String host : (Iterable<String>) fallbackH5ResourceHosts) {
            fallbackH5ResourceEndpoints.add(newEndpoint$default(INSTANCE, host, null, 2, null));
        }
        Map fallbackResources = kotlin.collections.m.o(new Pair<>("h5_resource_global", CollectionsKt.g1(fallbackH5ResourceEndpoints)));
        // This is the last assignment in the static block. Once it completes, all four static
        // configs are set and class initialization finishes.
        fallbackConfig = new ServerConfig(timeout, retryCount, fallbackUrls, true, fallbackEndpoints, fallbackResources);
    }

    // Uses "/check/status" as the path when bit 2 of the mask is set.
    public static Endpoint newEndpoint$default(NetworkConfigs networkConfigs, String host, String path, int mask, Object unused) {
        // Every call in the static block passes mask 2 and a null path. Since 2 & 2 = 2 is
        // nonzero, the result is always newEndpointWithPath(host, "/check/status"). With a mask
        // whose 2-bit is clear, such as 0 or 1, the given path is used as is, null included; with
        // 3 or 6 it is replaced again. The networkConfigs argument is the receiver, so passing
        // null throws NullPointerException.
        return networkConfigs.newEndpointWithPath(host, (mask & 2) != 0 ? "/check/status" : path);
    }

    /**
     * Returns the static field, not per-instance state. After class initialization it is always
     * set, but a call made inside the static block before primaryConfig is assigned would return
     * null.
     */
    public final ServerConfig getPrimaryConfig() {
        return primaryConfig;
    }

    /**
     * Same static-field read as getPrimaryConfig, for secondaryConfig.
     */
    public final ServerConfig getSecondaryConfig() {
        return secondaryConfig;
    }

    /**
     * Same static-field read, for fallbackConfig.
     */
    public final ServerConfig getFallbackConfig() {
        return fallbackConfig;
    }

    /**
     * Builds an Endpoint with the caller's path second, the fixed "/check/status" third and
     * Long.MAX_VALUE fourth. The static block calls it directly with "/exampleApp/ok" or
     * "/check/status.html", and indirectly through newEndpoint$default with "/check/status". It
     * reads no fields, so it can run from the static block while the configs are still unset.
     */
    public final Endpoint newEndpointWithPath(String host, String path) {
        return new Endpoint(host, path, "/check/status", Long.MAX_VALUE);
    }

    /**
     * Equal to newEndpointWithPath(host, "/check/status") except that the fourth argument is 0L
     * instead of Long.MAX_VALUE. The static block uses it for every wss key and nowhere else.
     */
    public final Endpoint newDefaultEndpoint(String host) {
        return new Endpoint(host, "/check/status", "/check/status", 0L);
    }
}
