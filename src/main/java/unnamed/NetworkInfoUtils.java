/*
 * Reads the device's connectivity from Android system services, reached through AppHolder's
 * application context, and reduces it to labels, small integer levels, DNS address strings and a
 * ConfigOptions record. The level methods build on the raw readers: getCellSignalLevel calls
 * getCellDbm, and getWifiSignalLevel calls getWifiRssi. Likewise getNetworkType calls
 * getMobileGeneration, and getNetworkInfo calls applyProxySettings for non-Wi-Fi networks. No
 * state is kept between calls, and each call queries the services afresh. Every method except
 * isConnected catches exceptions itself and returns a fallback such as "Unknown", "Mobile", -1,
 * false or an empty list.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 网络通用基础工具类
 */
public final class NetworkInfoUtils {
    public static final NetworkInfoUtils INSTANCE = new NetworkInfoUtils();

    /**
     * 检查当前是否联网
     * 通过 Android ConnectivityManager 检查网络能力
     */
    public static final boolean isConnected() {
        // True only when getNetworkInfo found the active network to have both the INTERNET and
        // VALIDATED capabilities; if its lookup threw, this returns whatever a fresh ConfigOptions
        // reports.
        return INSTANCE.getNetworkInfo().getEnabled();
    }

    /**
     * 获取当前网络类型
     * @return WiFi / 5G / 4G / 3G / 2G / Mobile / Unknown
     */
    public final String getNetworkType() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getAppContext().getSystemService("connectivity");
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Transport 1 is TRANSPORT_WIFI and 0 is TRANSPORT_CELLULAR. Wi-Fi is tested first, so
            // a network reporting both is labelled WiFi, and null capabilities (no active network)
            // fall through to "Unknown".
            if (networkCapabilities != null && networkCapabilities.hasTransport(1)) {
                return "WiFi";
            }
            if (networkCapabilities != null && networkCapabilities.hasTransport(0)) {
                return getMobileGeneration();
            }
            return "Unknown";
        } catch (Exception unused) {
            return "Unknown";
        }
    }

    /**
     * 获取移动网络代际
     * 通过 TelephonyManager 判断 5G/4G/3G/2G
     */
    public final String getMobileGeneration() {
        try {
            Object systemService = AppHolder.getAppContext().getSystemService("phone");
            // A missing service, or one that is not a TelephonyManager, yields the generic
            // "Mobile" label instead of a cast failure.
            TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            if (telephonyManager == null) {
                return "Mobile";
            }
            // Per-technology signal classes are read only from API 29, where
            // getCellSignalStrengths exists; older devices always get "Mobile".
            if (Build.VERSION.SDK_INT >= 29) {
                SignalStrength signalStrength = telephonyManager.getSignalStrength();
                if (signalStrength == null) {
                    return "Mobile";
                }
                List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
                if (!cellSignalStrengths.isEmpty()) {
                    // Only the first reported cell strength decides the result, e.g. a list headed
                    // by an LTE entry gives "4G" even if an NR entry follows. GSM and CDMA both
                    // map to "2G", and any other type falls through to "Mobile".
                    CellSignalStrength cellSignalStrength = cellSignalStrengths.get(0);
                    if (cellSignalStrength instanceof CellSignalStrengthNr) {
                        return "5G";
                    }
                    if (cellSignalStrength instanceof CellSignalStrengthLte) {
                        return "4G";
                    }
                    if (cellSignalStrength instanceof CellSignalStrengthWcdma) {
                        return "3G";
                    }
                    if (cellSignalStrength instanceof CellSignalStrengthGsm) {
                        return "2G";
                    }
                    if (cellSignalStrength instanceof CellSignalStrengthCdma) {
                        return "2G";
                    }
                }
            }
            return "Mobile";
        } catch (Exception unused) {
            return "Mobile";
        }
    }

    /**
     * 获取 WiFi 信号强度 RSSI（dBm）
     * API 29+ 使用 NetworkCapabilities，低版本使用 WifiManager
     *
     * @return -1 表示未获取到
     */
    public final int getWifiRssi() {
        int rssi = -1;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getAppContext().getSystemService("connectivity");
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Below API 29 the RSSI comes from WifiManager's connection info, because
            // NetworkCapabilities.getSignalStrength exists only from API 29.
            if (Build.VERSION.SDK_INT < 29) {
                WifiInfo connectionInfo = ((WifiManager) AppHolder.getAppContext().getSystemService("wifi")).getConnectionInfo();
                // A reading of -200 is treated as missing and leaves the -1 result.
                if (connectionInfo.getRssi() != -200) {
                    rssi = connectionInfo.getRssi();
                }
                return rssi;
            }
            if (networkCapabilities != null) {
                int signalStrength = networkCapabilities.getSignalStrength();
                // Integer.MIN_VALUE is the platform's unspecified-strength value, so it maps to -1
                // like a null capabilities object.
                if (signalStrength != Integer.MIN_VALUE) {
                    return signalStrength;
                }
            }
            return -1;
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * 获取移动网络信号值
     * 5G/4G 返回 dBm，3G/2G 返回 ASU 等级
     *
     * @return -1 表示未获取到
     */
    public final int getCellDbm() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getAppContext().getSystemService("connectivity");
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Only a cellular active network is measured; on Wi-Fi or with no network the result
            // is -1 without querying TelephonyManager.
            if (networkCapabilities != null && networkCapabilities.hasTransport(0)) {
                Object systemService = AppHolder.getAppContext().getSystemService("phone");
                TelephonyManager telephonyManager = (TelephonyManager) systemService;
                if (Build.VERSION.SDK_INT < 29) {
                    return -1;
                }
                SignalStrength signalStrength = telephonyManager.getSignalStrength();
                if (signalStrength == null) {
                    return -1;
                }
                List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
                if (cellSignalStrengths.isEmpty()) {
                    return -1;
                }
                // Only the first cell entry is used. NR and LTE return dBm, while WCDMA, GSM and
                // CDMA return the ASU level, so the unit depends on the technology and
                // getCellSignalLevel must re-check the type to read the number.
                CellSignalStrength cellSignalStrength = cellSignalStrengths.get(0);
                if (cellSignalStrength instanceof CellSignalStrengthNr) {
                    return ((CellSignalStrengthNr) cellSignalStrength).getDbm();
                }
                if (cellSignalStrength instanceof CellSignalStrengthLte) {
                    return ((CellSignalStrengthLte) cellSignalStrength).getDbm();
                }
                if (cellSignalStrength instanceof CellSignalStrengthWcdma) {
                    return ((CellSignalStrengthWcdma) cellSignalStrength).getAsuLevel();
                }
                if (cellSignalStrength instanceof CellSignalStrengthGsm) {
                    return ((CellSignalStrengthGsm) cellSignalStrength).getAsuLevel();
                }
                if (cellSignalStrength instanceof CellSignalStrengthCdma) {
                    return ((CellSignalStrengthCdma) cellSignalStrength).getAsuLevel();
                }
                return -1;
            }
            return -1;
        } catch (Exception e) {
            // The exception is logged and reported as the -1 no-reading value.
            Logger4.logThrowable(e);
            return -1;
        }
    }

    /**
     * 获取移动网络信号等级（0~4）
     * 5G/4G 按 dBm 区间映射，3G/2G 按 ASU 区间映射
     *
     * @return -1 表示未获取到
     */
    public final int getCellSignalLevel() {
        try {
            int cellDbm = getCellDbm();
            // -1 is getCellDbm's no-reading value and is passed straight through.
            if (cellDbm == -1) {
                return -1;
            }
            // The cell list is read again here only to choose the scale for cellDbm, since
            // getCellDbm returns a bare number.
            Object systemService = AppHolder.getAppContext().getSystemService("phone");
            TelephonyManager telephonyManager = (TelephonyManager) systemService;
            if (Build.VERSION.SDK_INT < 29) {
                return -1;
            }
            SignalStrength signalStrength = telephonyManager.getSignalStrength();
            if (signalStrength == null) {
                return -1;
            }
            List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
            if (cellSignalStrengths.isEmpty()) {
                return -1;
            }
            CellSignalStrength cellSignalStrength = cellSignalStrengths.get(0);
            // NR or LTE values are dBm with thresholds -65, -75, -85 and -95; e.g. -80 fails -75
            // but passes -85, giving level 2, and anything below -95 gives 0.
            if (cellSignalStrength instanceof CellSignalStrengthNr ? true : cellSignalStrength instanceof CellSignalStrengthLte) {
                if (cellDbm >= -65) {
                    return 4;
                }
                if (cellDbm >= -75) {
                    return 3;
                }
                if (cellDbm >= -85) {
                    return 2;
                }
                return cellDbm >= -95 ? 1 : 0;
            }
            // Other technologies are ASU values with thresholds 25, 19, 12 and 5; e.g. ASU 20
            // gives 3 and ASU 4 gives 0.
            if (cellDbm >= 25) {
                return 4;
            }
            if (cellDbm >= 19) {
                return 3;
            }
            if (cellDbm >= 12) {
                return 2;
            }
            return cellDbm >= 5 ? 1 : 0;
        } catch (Exception e) {
            Logger4.logThrowable(e);
            return -1;
        }
    }

    /**
     * 获取 WiFi 信号等级（0~4）
     * 按 RSSI 区间映射
     *
     * @return -1 表示未获取到
     */
    public final int getWifiSignalLevel() {
        try {
            int wifiRssi = getWifiRssi();
            // -1 is getWifiRssi's not-available value and is passed through.
            if (wifiRssi == -1) {
                return -1;
            }
            // Thresholds are -50, -70, -85 and -100 dBm; e.g. -60 fails -50 but passes -70, giving
            // 3, and anything below -100 gives 0.
            if (wifiRssi >= -50) {
                return 4;
            }
            if (wifiRssi >= -70) {
                return 3;
            }
            if (wifiRssi >= -85) {
                return 2;
            }
            return wifiRssi >= -100 ? 1 : 0;
        } catch (Exception e) {
            Logger4.logThrowable(e);
            return -1;
        }
    }


    /**
     * 判断当前是否开启 VPN 代理
     *
     * @return true 表示 VPN 已启用
     */
    public final boolean hasVpn() {
        try {
            Object systemService = AppHolder.getAppContext().getSystemService("connectivity");
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            if (connectivityManager == null) {
                return false;
            }
            Network[] allNetworks = connectivityManager.getAllNetworks();
            // Every known network is scanned, not just the active one. The first with transport 4
            // (TRANSPORT_VPN) and without capability 15 (NOT_VPN) returns true, and an empty
            // network array gives false.
            for (Network network : allNetworks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(4) && !networkCapabilities.hasCapability(15)) {
                    return true;
                }

            }
            return false;
        } catch (Exception e) {
            Logger4.logThrowable(e);
            return false;
        }
    }

    /**
     * 获取 DNS 解析服务器 IP 列表
     * 从 LinkProperties 中提取
     *
     * @return DNS 地址列表，如 ["8.8.8.8", "114.114.114.114"]
     */
    public final List getDnsServers() {
        ArrayList list = new ArrayList();
        try {
            Object systemService = AppHolder.getAppContext().getSystemService("connectivity");
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
            if (linkProperties != null) {
                Iterable<InetAddress> dnsServers = linkProperties.getDnsServers();
                if (dnsServers != null) {
                    for (InetAddress inetAddress : dnsServers) {
                        String hostAddress = inetAddress.getHostAddress();
                        // A null host string becomes an empty string here and is dropped by the
                        // filter below.
                        if (hostAddress == null) {
                            hostAddress = "";
                        }
                        list.add(hostAddress);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the addresses gathered so far are kept and still filtered, so the result
            // may be partial or empty but is not null.
            Logger4.logThrowable(e);
            String tmp = "获取 DNS 服务器失败: " + e.getMessage();
            Logger4.i("NetworkUtils", tmp, false, 4, null);
        }
        // Builds a new list without empty strings; e.g. host strings ["a", ""] become ["a"].
        Iterable<String> iterable = list;
        ArrayList arrayList = new ArrayList();
        for (String str2 : iterable) {
            if (str2.length() > 0) {
                arrayList.add(str2);
            }
        }
        return arrayList;
    }


    /**
     * 获取完整网络信息
     * INTERNET + VALIDATED 能力判断是否真正联网
     *
     * @return ConfigOptions
     */
    public final ConfigOptions getNetworkInfo() {
        ConfigOptions networkInformation = new ConfigOptions();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppHolder.getAppContext().getSystemService("connectivity");
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
            // Capability 12 is INTERNET and 16 is VALIDATED, and both are required, so a connected
            // but not yet validated network counts as disabled. No active network gives null
            // capabilities and the same result.
            if (networkCapabilities == null || !networkCapabilities.hasCapability(12) || !networkCapabilities.hasCapability(16)) {
                networkInformation.setEnabled(false);
                return networkInformation;
            }
            networkInformation.setEnabled(true);
            // Wi-Fi records minCount 1 and active false without reading proxy settings. Cellular
            // records 0 and other transports 9; both of those run applyProxySettings, which sets
            // active and, when a proxy host is found, label and maxCount.
            if (networkCapabilities.hasTransport(1)) {
                networkInformation.setMinCount(1);
                networkInformation.setActive(false);
                networkInformation.setName("WIFI");
                return networkInformation;
            }
            if (networkCapabilities.hasTransport(0)) {
                networkInformation.setMinCount(0);
                applyProxySettings(networkInformation);
                networkInformation.setName("MOBILE");
                return networkInformation;
            }
            networkInformation.setMinCount(9);
            applyProxySettings(networkInformation);
            networkInformation.setName("OTHER");
            return networkInformation;
        } catch (Exception e) {
            Logger4.logThrowable(e);
            // If any lookup throws, the partly filled object is returned rather than null.
            return networkInformation;
        }
    }

    /**
     * 将系统代理配置写入 NetworkInfo 对象
     * 读取 ProxySelector 默认配置，判断是否开启代理并记录地址信息
     */
    public final void applyProxySettings(ConfigOptions networkInfo) {
        try {
            ProxySelector def = ProxySelector.getDefault();
            List<Proxy> select;
            Proxy firstOrNull;
            SocketAddress address = null;
            // Only the first proxy the default selector picks for the trade server URL is used; a
            // null selector, null list or empty list leaves address null.
            if (def != null && (select = def.select(URI.create(ServerUrlConfig.INSTANCE.getTradeUrl()))) != null && (firstOrNull = CollectionsKt.firstOrNull(select)) != null) {
                address = firstOrNull.address();
            }
            // A direct entry has a null address, and any non-socket address fails this check, so
            // both set active to false. Only a non-empty host sets active true with label = host
            // and maxCount = port; e.g. host "proxy" on port 8080 gives label "proxy" and maxCount
            // 8080.
            if (address instanceof InetSocketAddress) {
                String hostString = ((InetSocketAddress) address).getHostString();
                if (hostString != null && hostString.length() != 0) {
                    networkInfo.setActive(true);
                    networkInfo.setLabel(hostString);
                    networkInfo.setMaxCount(((InetSocketAddress) address).getPort());
                } else {
                    networkInfo.setActive(false);
                }
            } else {
                networkInfo.setActive(false);
            }
        } catch (Exception unused) {
            // Exceptions, such as URI.create rejecting the trade URL, also leave active false.
            networkInfo.setActive(false);
        }
    }
}
