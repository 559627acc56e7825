/*
 * Maps protocol types to domain suffixes and keys, reading the stored nontrade and trade domains
 * from the shared DomainSettings in ConfigHolder2. The apply methods pass the nontrade group, the
 * trade group or both to DomainManager2.instance.onRegionChanged, but only when
 * shouldUpdateDomains is true. Nontrade and H5Protocol types follow the nontrade domain, and the
 * three trade types follow the trade domain. ST and futures types use the fixed suffix "global".
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.g;
import kotlin.text.StringsKt;
import com.quavalor.vau.common.net.domain.data.DomainHttpType;

public final class ProtocolSchemeHelper {
    public static final ProtocolSchemeHelper INSTANCE = new ProtocolSchemeHelper();
    public static final List NONTRADE_PROTOCOLS = g.e(DomainHttpType.NONTRADE_HTTPS);
    /**
     * The trade group: two HTTPS types and the trade WSS type.
     */
    public static final List TRADE_PROTOCOLS = CollectionsKt.listOf(new ProtocolType[]{DomainHttpType.TRADE_HTTPS, DomainHttpType.TRADE2_HTTPS, WssProtocol.TRADE2_WSS});

    public final void applyAllProtocols() {
        // Skips the region change entirely when the manager reports that no domain update is
        // needed.
        if (!DomainManager2.instance.shouldUpdateDomains()) {
            return;
        }
        // Joins the nontrade and trade groups into a new list, so a single call covers both.
        DomainManager2.instance.onRegionChanged(CollectionsKt.plus(NONTRADE_PROTOCOLS, TRADE_PROTOCOLS));
    }

    public final void applyNontradeProtocols() {
        if (!DomainManager2.instance.shouldUpdateDomains()) {
            return;
        }
        DomainManager2.instance.onRegionChanged(NONTRADE_PROTOCOLS);
    }

    public final void applyTradeProtocols() {
        if (!DomainManager2.instance.shouldUpdateDomains()) {
            return;
        }
        DomainManager2.instance.onRegionChanged(TRADE_PROTOCOLS);
    }

    /**
     * After both domains are blanked, isSupported rejects nontrade and trade strings, and buildKey
     * without overrides falls back to the global suffix.
     */
    public final void clearDomains() {
        ConfigHolder2.INSTANCE.getConfig().setNontradeDomain("");
        ConfigHolder2.INSTANCE.getConfig().setTradeDomain("");
    }

    public final String getNontradeDomain() {
        return getConfig().getNontradeDomain();
    }

    /**
     * Example: TRADE2_WSS returns the stored trade domain, FUTURES_WSS returns "global", and a
     * type outside the listed ones returns an empty string.
     */
    public final String getSuffix(ProtocolType protocolType) {
        if (protocolType != DomainHttpType.NONTRADE_HTTPS && protocolType != H5Protocol.H5_HTTPS) {
            if (protocolType != DomainHttpType.TRADE_HTTPS && protocolType != DomainHttpType.TRADE2_HTTPS && protocolType != WssProtocol.TRADE2_WSS) {
                return (protocolType == DomainHttpType.ST_HTTPS || protocolType == DomainHttpType.FUTURES_HTTPS || protocolType == WssProtocol.FUTURES_WSS) ? "global" : "";
            }
            return getTradeDomain();
        }
        return getNontradeDomain();
    }

    public final String getTradeDomain() {
        return getConfig().getTradeDomain();
    }

    public final DomainSettings getConfig() {
        return ConfigHolder2.INSTANCE.getConfig();
    }

    /**
     * Classifies the string by its ending, checking "nontrade" before "trade" because any string
     * ending in "nontrade" also ends in "trade".
     */
    public final boolean isSupported(String str) {
        // Blank input is never supported.
        if (StringsKt.isBlank(str)) {
            return false;
        }
        String nontradeDomain = getNontradeDomain();
        String tradeDomain = getTradeDomain();
        // Every ending check here is case-sensitive, since ignoreCase is passed as false.
        if (!StringsKt.endsWith(str, "nontrade", false) && !StringsKt.endsWith(str, "h5", false)) {
            if (!StringsKt.endsWith(str, "trade", false)) {
                if (StringsKt.endsWith(str, "futures", false)) {
                    return StringsKt.endsWith(str, "global", false);
                }
                if (!StringsKt.endsWith(str, "st", false)) {
                    return false;
                }
                return StringsKt.endsWith(str, "global", false);
            }
            // Trade strings must also end with a non-blank stored trade domain; with the domain
            // "hk-trade", "api.hk-trade" passes and "api.trade" fails.
            if (StringsKt.isBlank(tradeDomain) || !StringsKt.endsWith(str, tradeDomain, false)) {
                return false;
            }
            return true;
        }
        // The same rule applies to nontrade and h5 strings, using the stored nontrade domain.
        if (StringsKt.isBlank(nontradeDomain) || !StringsKt.endsWith(str, nontradeDomain, false)) {
            return false;
        }
        return true;
    }

    /**
     * Kotlin default-argument bridge: bit value 2 in the mask nulls the nontrade override and bit
     * value 4 nulls the trade override. Example: a mask of 6 calls buildKey(type, null, null), so
     * both stored domains are used.
     */
    public static String buildKey$default(ProtocolSchemeHelper protocolSchemeHelper, ProtocolType protocolType, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        return protocolSchemeHelper.buildKey(protocolType, str, str2);
    }

    /**
     * Builds "bizName_protocol_suffix". The suffix is the resolved nontrade or trade domain, or
     * "global" when that domain is blank or the type is an ST or futures type. Any type not listed
     * gives an empty key.
     */
    public final String buildKey(ProtocolType protocolType, String str, String str2) {
        String nontradeDomain;
        String nontradeDomain2;
        String tradeDomain;
        String tradeDomain2;
        // A blank override falls back to the stored domain
        if (str != null) {
            if (StringsKt.isBlank(str)) {
                nontradeDomain2 = INSTANCE.getNontradeDomain();
                nontradeDomain2 = nontradeDomain2 == null ? getNontradeDomain() : nontradeDomain2;
            } else {
                nontradeDomain2 = str;
            }
            nontradeDomain = nontradeDomain2;
        } else {
            nontradeDomain = getNontradeDomain();
        }
        if (str2 != null) {
            if (StringsKt.isBlank(str2)) {
                tradeDomain2 = INSTANCE.getTradeDomain();
                tradeDomain = tradeDomain2 == null ? getTradeDomain() : tradeDomain2;
            } else {
                tradeDomain = str2;
            }
        } else {
            tradeDomain = getTradeDomain();
        }
        // Example: NONTRADE_HTTPS with a blank stored domain and no override yields
        // bizName_protocol_global.
        if (protocolType != DomainHttpType.NONTRADE_HTTPS && protocolType != H5Protocol.H5_HTTPS) {
            if (protocolType != DomainHttpType.TRADE_HTTPS && protocolType != DomainHttpType.TRADE2_HTTPS && protocolType != WssProtocol.TRADE2_WSS) {
                if (protocolType == DomainHttpType.ST_HTTPS) {
                    return protocolType.getBizName() + "_" + protocolType.getProtocol() + "_global";
                }
                // H5ProtocolSet.H5_HTTPS gets the global suffix here, while H5Protocol.H5_HTTPS
                // follows the nontrade domain above.
                if (protocolType != DomainHttpType.FUTURES_HTTPS && protocolType != WssProtocol.FUTURES_WSS && protocolType != H5ProtocolSet.H5_HTTPS) {
                    return "";
                }
                return protocolType.getBizName() + "_" + protocolType.getProtocol() + "_global";
            }
            return protocolType.getBizName() + "_" + protocolType.getProtocol() + "_" + String.valueOf(StringsKt.isBlank(tradeDomain) ? "global" : tradeDomain);
        }
        return protocolType.getBizName() + "_" + protocolType.getProtocol() + "_" + String.valueOf(StringsKt.isBlank(nontradeDomain) ? "global" : nontradeDomain);
    }
}
