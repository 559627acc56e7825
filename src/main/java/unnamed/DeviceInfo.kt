package unnamed

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import cn.com.torrovo.common.utils.SPUtil
import java.util.Locale
import java.util.UUID

/**
 * 设备信息。The app language is kept here: the locale chosen in the app, or the system locale until
 * one is chosen.
 */
object DeviceInfo {

    private const val PREFS_NAME = "device_info"
    private const val KEY_LOCALE = "locale"

    @Volatile
    private var appLocale: Locale? = null

    /**
     * Reads the stored choice once; needs AppHolder's context to be set.
     */
    @JvmStatic
    fun getLocale(): Locale {
        appLocale?.let { return it }
        val context = AppHolder.getAppContext()
        val tag = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LOCALE, null)
        val locale = if (tag.isNullOrEmpty()) {
            LocaleUtils.instance.getSystemLocale(context) ?: Locale.getDefault()
        } else {
            Locale.forLanguageTag(tag)
        }
        appLocale = locale
        return locale
    }

    /**
     * The language code of the app language, e.g. "en".
     */
    @JvmStatic
    fun getLanguage(): String = getLocale().language

    /**
     * Stores the app language, so it is kept across launches.
     */
    @JvmStatic
    fun setLocale(locale: Locale) {
        appLocale = locale
        AppHolder.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LOCALE, locale.toLanguageTag())
            .apply()
    }

    @JvmStatic
    fun locale(): Locale = getLocale()

    @JvmStatic
    fun currentLocale(): Locale = getLocale()

    /**
     * Whether the app language is written right to left (Arabic and the like).
     */
    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(getLocale()) == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun isLeftLayout(): Boolean = !isRtl()

    /**
     * A tablet: the smallest screen side is 600dp or more.
     */
    @JvmStatic
    fun isTablet(): Boolean = AppHolder.getAppContext().resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isPad(): Boolean = isTablet()

    /**
     * The device id: a UUID made on first use and kept under "uuid" in SPUtil's preferences (the
     * id SystemUtil.getUUID keeps), so it lasts until the app data is cleared.
     */
    @JvmStatic
    fun getDeviceId(): String {
        val context = AppHolder.getAppContext()
        val saved = SPUtil.getData(context, "uuid", "") as String
        if (saved.isNotEmpty()) return saved
        val id = UUID.randomUUID().toString()
        SPUtil.saveData(context, "uuid", id)
        return id
    }

    @JvmStatic
    fun deviceId(): String = getDeviceId()

    /**
     * A new id for one logged operation.
     */
    @JvmStatic
    fun getEventId(): String = UUID.randomUUID().toString()

    /**
     * Whether the system (not the app's stored style) is in night mode.
     */
    @JvmStatic
    fun isSystemDarkMode(): Boolean {
        val uiMode = AppHolder.getAppContext().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isDarkMode(): Boolean = isSystemDarkMode()
}
