/*
 * Turns the platform's default LocaleList into HintLocales of LocaleWrapper entries, caching the
 * result under cacheLock, and parses language tags into Locale, calling LocaleFallback when a tag
 * resolves to the undefined locale.
 */
package unnamed

import android.os.LocaleList
import java.util.Locale

class AndroidLocaleResolver : LocaleResolver {
    private val cacheLock = Placeholder()
    private var cachedLocaleList: HintLocales? = null
    private var lastLocaleList: LocaleList? = null

    override fun getLocaleList(): HintLocales {
        val platformLocales = LocaleList.getDefault()
        return synchronized(cacheLock) {
            val lastResult = cachedLocaleList
            // The cache is reused only for the identical LocaleList instance, so a new instance,
            // even with equal contents, rebuilds it.
            if (lastResult != null && platformLocales === lastLocaleList) {
                lastResult
            } else {
                HintLocales(List(platformLocales.size()) {
                    LocaleWrapper(platformLocales[it])
                }).also {
                    lastLocaleList = platformLocales
                    cachedLocaleList = it
                }
            }
        }
    }

    override fun toLocale(languageTag: String): Locale {
        return Locale.forLanguageTag(languageTag).also {
            // "und" is the tag Locale gives when it has no language.
            if (it.toLanguageTag() == "und") {
                LocaleFallback.onUndefinedLocale()
            }
        }
    }
}
