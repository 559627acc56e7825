package unnamed

/**
 * The device and app details the platform reports to the shared code.
 */
interface PlatformInfo {
    val userAgent: String
    val isDebugEnabled: Boolean
    val appVersion: String
    val ipAddress: String
    val deviceModel: String
    val deviceManufacturer: String
    val deviceId: String
    val osVersion: String
    val deviceLanguage: String
    val platform: String
    val isEmulator: Boolean
    val timeZoneOffset: Int
}
