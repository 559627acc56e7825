/*
 * Supplies device, app and network details for the PlatformInfo interface through one shared
 * instance, mostly by forwarding to ThemeUtils, NetworkUtils and AppHolder's application context.
 * getUserAgent combines several of the other getters into one header-style string.
 */
package unnamed;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class AndroidPlatformInfo implements PlatformInfo {
    public static final AndroidPlatformInfo INSTANCE = new AndroidPlatformInfo();

    @Override
    public String getUserAgent() {
        // A blank model falls back to "Android". For example, version 1.2.3, model Pixel, OS 14
        // and density 2.625 give "AU_FX/1.2.3 (Pixel; Android 14; Scale/2.63)".
        String deviceModel = getDeviceModel();
        String device = StringsKt.isBlank(deviceModel) ? "Android" : deviceModel;
        String appVersion = getAppVersion();
        String osVersion = getOsVersion();
        float density = AppHolder.getAppContext().getResources().getDisplayMetrics().density;
        // Locale.US keeps the decimal separator a dot, so a device locale that writes commas
        // cannot change the Scale part.
        String str = "AU_FX/" + appVersion + " (" + device + "; Android " + osVersion + "; Scale/" + String.format(Locale.US, "%.2f", Float.valueOf(density)) + ")";
        String userAgent = str;
        return userAgent;
    }

    @Override
    public boolean isDebugEnabled() {
        return AppHolder.INSTANCE.isDebuggable();
    }

    @Override
    public String getAppVersion() {
        return ThemeUtils.INSTANCE.getAppVersion();
    }

    @Override
    public String getIpAddress() {
        String ipAddress = NetworkUtils.getIpAddress(AppHolder.getAppContext());
        return ipAddress != null ? ipAddress : "0.0.0.0";
    }

    @Override
    public String getDeviceModel() {
        return ThemeUtils.getDeviceModel();
    }

    @Override
    public String getDeviceManufacturer() {
        return ThemeUtils.getDeviceManufacturer();
    }

    @Override
    public String getDeviceId() {
        return ThemeUtils.INSTANCE.getDeviceId();
    }

    @Override
    public String getOsVersion() {
        return ThemeUtils.getOsVersion();
    }

    @Override
    public String getDeviceLanguage() {
        return DateUtils.nowTimestamp();
    }

    @Override
    public String getPlatform() {
        return "android";
    }

    @Override
    public boolean isEmulator() {
        return ThemeUtils.isEmulator();
    }

    @Override
    public int getTimeZoneOffset() {
        return ThemeUtils.getTimeZoneOffset();
    }
}
