/*
 * Every member only forwards and reads its value again on each call; nothing is cached here. The
 * @JvmStatic functions are static for Java callers, but deviceId is an instance property.
 */
package unnamed

/**
 * 应用与设备信息 under the name some screens use; ThemeUtils, DeviceInfo and AppHolder hold the
 * values.
 */
object AppInfo {

    @JvmStatic
    fun getVersionName(): String = ThemeUtils.getVersionName()

    @JvmStatic
    fun versionName(): String = ThemeUtils.getVersionName()

    @JvmStatic
    fun getVersionCode(): Int = ThemeUtils.getVersionCode()

    @JvmStatic
    fun packageName(): String = ThemeUtils.appPackageName()

    @JvmStatic
    fun getAppId(): String = AppHolder.getAppId()

    @JvmStatic
    fun getModel(): String = ThemeUtils.getDeviceModel()

    @JvmStatic
    fun getOsVersion(): String = ThemeUtils.getOsVersion()

    /**
     * For Java, the getter of this property is named deviceIdValue, so callers use
     * AppInfo.INSTANCE.deviceIdValue(). DeviceInfo is asked on every access.
     */
    @get:JvmName("deviceIdValue")
    val deviceId: String
        get() = DeviceInfo.getDeviceId()

    /**
     * 时区: the current offset from UTC in whole hours.
     */
    @JvmStatic
    fun getZoneTime(): Int = ThemeUtils.getZoneTime()

    /**
     * This and the next two functions are other names for getZoneTime and return the same hour
     * offset.
     */
    @JvmStatic
    fun getTimeZoneOffset(): Int = ThemeUtils.getZoneTime()

    @JvmStatic
    fun timeZoneOffset(): Int = ThemeUtils.getZoneTime()

    @JvmStatic
    fun timeZone(): Int = ThemeUtils.getZoneTime()

    @JvmStatic
    fun generateEventId(): String = ThemeUtils.generateEventId()

    @JvmStatic
    fun getEventId(): String = ThemeUtils.generateEventId()

    @JvmStatic
    fun isLightMode(): Boolean = ThemeUtils.isLightTheme()

    @JvmStatic
    fun isDarkTheme(): Boolean = ThemeUtils.isDarkTheme()
}
