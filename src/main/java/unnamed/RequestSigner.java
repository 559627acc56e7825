/*
 * Builds a request signature as an MD5 hash over the adjusted time, the device brand, the IP
 * address and the network code, joined with fixed strings in a set order.
 */
package unnamed;

import android.text.TextUtils;

public final class RequestSigner {
    public static final RequestSigner INSTANCE = new RequestSigner();

    public final String buildSignature() {
        // Current time in milliseconds minus the offset held by FeatureFlags7.
        String timestamp = String.valueOf(System.currentTimeMillis() - FeatureFlags7.INSTANCE.getTimeOffset());
        String deviceBrand = TextUtils.isEmpty(ThemeUtils.getDeviceBrand()) ? "Android" : ThemeUtils.getDeviceBrand();
        String ipAddress = NetworkUtils.getIpAddress(AppHolder.getAppContext());
        if (ipAddress == null) {
            ipAddress = "0.0.0.0";
        }
        return md5Sign(timestamp, deviceBrand, ipAddress, ThemeUtils.INSTANCE.getMnc());
    }

    /**
     * The parts are concatenated without separators, so changing their order or any fixed piece
     * changes the hash.
     */
    public final String md5Sign(String timestamp, String brand, String ip, String mnc) {
        StringBuilder builder = new StringBuilder();
        builder.append(timestamp);
        builder.append("acme");
        builder.append(brand);
        builder.append(ip);
        builder.append(mnc);
        builder.append("SIGN_SECRET_PLACEHOLDER");
        return HashUtils2.md5(builder.toString());
    }
}
