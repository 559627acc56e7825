package unnamed

import android.content.Context
import java.util.Locale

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
}
