package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.quavalor.vau.common.storage.SpManager
import java.io.IOException
import java.util.TimeZone
import java.util.UUID

/**
 * The app theme, read from the stored style state (0 light, the default; 1 dark).
 */
object ThemeUtils {

    /**
     * True while the default style (state 0) is chosen.
     */
    @JvmStatic
    fun isDefaultTheme(): Boolean = SpManager.getStyleState(0) == 0

    @JvmStatic
    fun isDarkTheme(): Boolean = SpManager.getStyleState(0) == 1

    /**
     * Whether the system is in night mode, whatever style the app has stored.
     */
    @JvmStatic
    fun isDarkMode(): Boolean {
        val uiMode = AppHolder.getAppContext().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    val instance: ThemeUtils
        get() = this

    /**
     * True while the light style (state 0, the default) is chosen.
     */
    @JvmStatic
    fun isLightTheme(): Boolean = SpManager.getStyleState(0) == 0

    @JvmStatic
    fun isLightMode(): Boolean = isLightTheme()

    // ---- 设备与应用信息 ----

    private val context: Context
        get() = AppHolder.getAppContext()

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getDeviceManufacturer(): String = Build.MANUFACTURER

    /**
     * Whether the app runs on an emulator, judged by the build properties the common emulators set.
     */
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu")

    @JvmStatic
    fun getDeviceId(): String = DeviceInfo.getDeviceId()

    /**
     * 时区: the current offset from UTC in whole hours (daylight saving included; +5:30 gives 5).
     */
    @JvmStatic
    fun getZoneTime(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (3600 * 1000)

    @JvmStatic
    fun getTimeZoneOffset(): Int = getZoneTime()

    @JvmStatic
    fun getZoneOffset(): Int = getZoneTime()

    @JvmStatic
    fun getVersionCode(): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    @JvmStatic
    fun getVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    /**
     * Google 广告 ID. Blocks, so it is read off the main thread; "" when Play services cannot
     * give one.
     */
    @JvmStatic
    fun getGoogleAdvertisingId(): String = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
    } catch (e: IOException) {
        ""
    } catch (e: GooglePlayServicesNotAvailableException) {
        ""
    } catch (e: GooglePlayServicesRepairableException) {
        ""
    }

    fun appPackageName(): String = context.packageName

    fun appName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * A new id for one logged operation, shared by its start, success and failure entries.
     */
    @JvmStatic
    fun generateEventId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun getEventId(): String = generateEventId()

    @JvmStatic
    fun newEventId(): String = generateEventId()
}
